/*
 * Full-screen image viewer without a title bar: it pages through "urls" starting at "position",
 * and tapping an image closes it. launch can start it with a scale-up animation from the tapped
 * view's bounds. The nested PicAdapter, also used by DeletePicActivity, builds one ImageView per
 * page. It picks local or remote loading by the path's form and gives the image the hosting
 * activity as click listener.
 */
package valsaria.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import valsaria.R;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图（可左右滑动，点击关闭）
 */
public class ShowBigPicActivity extends FengBaseActivity {
    protected ViewPager vp;
    protected ArrayList<String> urls;
    protected PicAdapter picAdapter;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // With no title bar the title-right methods cannot be used on this page.
        ba.mHasTitle = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        vp = (ViewPager) findViewById(R.id.vp);
        picAdapter = new PicAdapter(this, urls);
        vp.setAdapter(picAdapter);
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        // super handles nothing here because the back and right-container fields are null, so any
        // ImageView click finishes.
        super.onClick(v);
        if (v instanceof ImageView) {
            finish();
        }
    }

    public static void launch(Activity activity, ArrayList<String> urls, int position, View from) {
        Intent intent = new Intent(activity, ShowBigPicActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        if (from != null) {
            // The new activity scales up from the whole area of the tapped view.
            activity.startActivity(intent, ActivityOptions.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static void launch(Activity activity, String url, View from) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        launch(activity, urls, 0, from);
    }

    /**
     * 图片页：服务器文件名或网址用 getRealUrl，本地路径直接加载
     */
    static class PicAdapter extends PagerAdapter {
        private final FengBaseActivity activity;
        private final List<String> urls;

        PicAdapter(FengBaseActivity activity, List<String> urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of failing.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = urls.get(position);
            // Absolute paths load as local files; anything else goes through loadUrlImage and
            // getRealUrl, and an empty string leaves the page blank.
            if (url.startsWith("/")) {
                activity.loadLocalUrlImage(iv, url);
            } else {
                activity.loadUrlImage(iv, url);
            }
            // In DeletePicActivity this listener is BaseActivity.onClick, which ignores the image
            // because its parent is the pager, so tapping does not close that page.
            iv.setOnClickListener(activity);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
