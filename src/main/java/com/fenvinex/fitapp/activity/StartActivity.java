/*
 * Decides at start-up between showing a first-run guide and going on to sign-in. When the value
 * saved under "versionName" differs from the running app's version name, a pager of four guide
 * images appears. Tapping the last image saves the current version, opens LoginActivity and
 * finishes. Otherwise the stored phone and password are used to log in, unless either is empty, in
 * which case LoginActivity opens. GuidePageAdapter keeps one view per page and reuses it.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;
import valsaria.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends FitBaseActivity {


	@Bind(R.id.vp)
	ViewPager vp;
	private PagerAdapter vpAdapter;
	private String versionName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		versionName = SystemUtils.getVersionName(FitApp.getContext());
		// Any stored value other than the current version name, such as one saved by an earlier
		// version, shows the guide.
		if (!spGetString("versionName").equals(versionName)){
			vp.setVisibility(View.VISIBLE);
			List<Integer> pics = new ArrayList<Integer>();
			pics.add(R.mipmap.guide_1);
			pics.add(R.mipmap.guide_2);
			pics.add(R.mipmap.guide_3);
			pics.add(R.mipmap.guide_4);
			vpAdapter = new GuidePageAdapter(pics);
			vp.setAdapter(vpAdapter);

		}else {
			// An empty or null credential sends the user to LoginActivity. When both are present,
			// they are reused with the stored role.
			if (TextUtils.isEmpty(spGetString("phone"))
					|| TextUtils.isEmpty(spGetString("password"))) {
				LoginActivity.launch(StartActivity.this);
			} else {
				login(spGetString("phone"),spGetString("password"),spGetLong("role"));
			}
		}
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mHasTitle = false;
	}
	//提供快速启动的lunch
	public static void launch(Activity activity, String targetId) {
		Intent intent = new Intent(activity, StartActivity.class);
		intent.putExtra("targetId",targetId);
		activity.startActivity(intent);
		activity.finish();
	}


	class GuidePageAdapter extends PagerAdapter implements View.OnClickListener {

		/**
		 * Holds page views by index. Each is created once and then kept, so revisiting a page
		 * shows the same view.
		 */
		private SparseArray<View> mMapPosToView = new SparseArray<>();

		private final List<Integer> pics;

		public GuidePageAdapter(List<Integer> pics) {
			this.pics = pics;
		}

		public SparseArray<View> getmMapPosToView() {
			return mMapPosToView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only hides the page. The view stays in the container and in the cache, so
			// instantiateItem can show it again.
			mMapPosToView.get(position).setVisibility(View.GONE);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = mMapPosToView.get(position);
			if (v == null) {
				v = getView(position);
				mMapPosToView.put(position, v);
				// A view is added only when newly created and still without a parent, so a cached
				// view is never added to the container twice.
				if (v.getParent() == null) {
					container.addView(v);
				}
			}
			v.setVisibility(View.VISIBLE);
			return v;
		}

		protected View getView(int nPos) {
			ImageView view = new ImageView(StartActivity.this);
			view.setImageResource(pics.get(nPos));
			// Only the last guide page listens for clicks; with four pictures that is index 3.
			if (nPos == pics.size()-1){
				view.setOnClickListener(this);
			}
			return view;
		}

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity decides the match.
			return view == object;
		}

		@Override
		public void onClick(View v) {
			// Saving the version first means the next start skips the guide.
			spSetString("versionName",versionName);
			LoginActivity.launch(StartActivity.this);
			StartActivity.this.finish();
		}
	}

	@Override
	public void responseFail() {

	}
}
