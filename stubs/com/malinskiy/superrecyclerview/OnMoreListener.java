// Stand-in for SuperRecyclerView's OnMoreListener (com.malinskiy.superrecyclerview): asked for the next page when
// the list is scrolled near its end.
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
