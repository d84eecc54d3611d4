/*
 * Previews a list of image paths in a pager and lets the user delete the current one with a
 * title-bar button. The title shows the position as "current/total". Each delete immediately puts
 * the shortened list into the result with RESULT_OK. It then either finishes when the list is
 * empty or rebuilds the pager near the same position. launch copies the list and starts it for a
 * result with request code 10112.
 */
package valsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import valsaria.R;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 预览已选图片并删除，返回剩下的图片（extra "urls"）
 */
public class DeletePicActivity extends FengBaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private ArrayList<String> urls;
    private ShowBigPicActivity.PicAdapter picAdapter;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mAddBackButton = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        vp = (ViewPager) findViewById(R.id.vp);
        picAdapter = new ShowBigPicActivity.PicAdapter(this, urls);
        vp.setAdapter(picAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
        addTitleRightTextView("删除");
        setPageTitle();
    }

    private void setPageTitle() {
        // Example: page index 1 of 3 shows "2/3".
        setTitle((vp.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Override
    public void onTitleRightViewClick(View v) {
        super.onTitleRightViewClick(v);
        // Removes the entry for the page on screen; the result is set before any finish so the
        // caller always gets the new list.
        urls.remove(vp.getCurrentItem());
        Intent data = new Intent();
        data.putExtra("urls", urls);
        setResult(RESULT_OK, data);
        if (urls.isEmpty()) {
            finish();
            return;
        }
        // Example: three images, delete index 2, two left, so the pager moves to min(2, 1) = 1.
        int position = Math.min(vp.getCurrentItem(), urls.size() - 1);
        // A new adapter forces every page to be rebuilt from the shortened list.
        picAdapter = new ShowBigPicActivity.PicAdapter(this, urls);
        vp.setAdapter(picAdapter);
        vp.setCurrentItem(position);
        setPageTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the "n/total" title in step with swiping.
        setPageTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static void launch(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, DeletePicActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 10112);
    }
}
