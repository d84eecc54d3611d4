/*
 * Sets up an image carousel of four images bundled with the app. Their resource ids go into
 * list_path, and the banner hands each id back to MyLoader, which loads it into an ImageView
 * through Glide. The banner is configured and started from onCreate, and initData and initView are
 * empty.
 */
package com.fenvinex.fitapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.fenvinex.fitapp.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class BlecourseFragment extends FitBaseFragment {
    @Bind(R.id.blecourse_banner)
    Banner blecourse_banner;
    /**
     * Holds drawable resource ids boxed as Integer, and these come back to MyLoader as the Object
     * path. Every call to setBanner appends four more ids to this list.
     */
    ArrayList<Integer> list_path =new ArrayList<>();
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBanner();
    }

    private void setBanner() {
        list_path.add(R.mipmap.punch_course);
        list_path.add(R.mipmap.punch_course2);
        list_path.add(R.mipmap.punch_course3);
        list_path.add(R.mipmap.punch_course4);

        // The chain sets the style, turns off automatic paging, supplies the id list and loader,
        // picks the default page transition and indicator placement, and then start() shows the
        // banner.
        blecourse_banner.setBannerStyle(1)
                .isAutoPlay(false)
                //设置图片集合
                .setImages(list_path)
                .setImageLoader(new MyLoader())
                .setBannerAnimation(Transformer.Default)
                .setIndicatorGravity(6)
                .start();
    }

    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Unboxes the path back to an int resource id, so any element of the image list that
            // is not an Integer throws ClassCastException here.
            Glide.with(context).load((int)path).into(imageView);
        }
    }

    @Override
    protected void setTitle(BaseAttribute baseAttribute) {
        baseAttribute.mHasTitle =false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView =inflater.inflate(R.layout.fragment_blecourse,null);
    }
    /**
     * Attaches an empty argument Bundle, and nothing reads it.
     */
    public static BlecourseFragment newInstance() {
        BlecourseFragment newFragment = new BlecourseFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

}
