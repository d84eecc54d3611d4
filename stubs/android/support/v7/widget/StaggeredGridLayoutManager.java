// Stand-in for the Android support library (recyclerview-v7): StaggeredGridLayoutManager, each item placed in the
// shortest of spanCount lanes.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }
}
