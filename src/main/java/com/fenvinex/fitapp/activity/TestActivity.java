/*
 * Fills a RecyclerView with twenty sample feed rows built from fixed data. HomeAdapter inflates
 * item_state_news for each row and, on every bind, wraps the row view in a new StateNews.
 * StateNews binds its child views and fills them with a grid of one to five pictures, a likes line
 * of sample users and a list of four sample comments. Tapping a user in the likes line shows a
 * toast with that user's name and id. What a row shows depends only on its position.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.adapter.GridAdapter;

import valsaria.adapter.CommentAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;
import valsaria.view.wxView.CommentModel;
import valsaria.view.wxView.TextTopicClickListener;
import valsaria.view.wxView.TopicTextView;
import valsaria.view.wxView.WxUser;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends FitBaseActivity {
	@Bind(R.id.recycle_view)
	RecyclerView recycle_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recycle_view.setLayoutManager(new LinearLayoutManager(this));
		recycle_view.setAdapter(new HomeAdapter());
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mTitleTextStringId = R.string.lose_weight_plan;
	}

	class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
					TestActivity.this).inflate(R.layout.item_state_news,
					parent, false));
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, final int position) {
			// A fresh StateNews is made on each bind, so the child views are looked up again every
			// time. The row view is passed as data, but updateView does not read it.
			new StateNews(holder.getView()).updateView(holder.getView(),position);
		}

		@Override
		public int getItemCount() {
			// Fixed count, so positions run from 0 to 19.
			return 20;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {

			private final View view;

			public MyViewHolder(View view) {
				super(view);
				this.view = view;
			}

			public View getView() {
				return view;
			}

		}

	}
	class StateNews extends ViewHolder {

		@Bind(R.id.gv_pics)GridView gv_pics;
		private ArrayList<String> pics;
		@Bind(R.id.ptv_favour)TopicTextView ptv_favour;
		@Bind(R.id.lv_comment)ListView lv_comment;
		@Bind(R.id.layout_details_button)LinearLayout layout_details_button;
		@Bind(R.id.layout_details)LinearLayout layout_details;
		public StateNews(View view) {
			// gv_pics is used right after super(view), so the fields must already be bound when
			// the base constructor returns.
			super(view);
			gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				}
			});
		}

		@Override
		public void updateView(final Object data, final int position) {
			pics = new ArrayList<>();
			pics.add("http://img.jgzyw.com:8000/d/img/touxiang/2015/01/08/2015010800092419694.jpg");
			// The picture count is 1 plus position%9, capped at 5. Position 2 gives 3 pictures; 13
			// gives 13%9=4, so 5; 9 gives 0, so 1.
			if (position%9 > 0) {
				pics.add("http://img.qqai.net/uploads/i_0_634020998x3749489834_21.jpg");
				if (position%9 > 1) {
					pics.add("http://v1.qzone.cc/avatar/201408/19/20/53/53f348e7c09ee044.jpg%21200x200.jpg");
					if (position%9 > 2) {
						pics.add("http://p1.qqyou.com/touxiang/uploadpic/2012-7/15/2012071516005292547.jpg");
						if (position%9 > 3) {
							pics.add("http://p1.wmpic.me/article/2014/07/16/1405500666_qmHZwXqZ.png");
						}
					}
				}
			}
			// Columns follow the count: 1 picture takes one column, 2 to 4 take two, and 5 take
			// three. For example, position 2 with 3 pictures gets a 2-column grid.
			if (pics.size() == 1){
				gv_pics.setNumColumns(1);
			}else if (pics.size() <=4){
				gv_pics.setNumColumns(2);
			}else {
				gv_pics.setNumColumns(3);
			}
			GridAdapter gridAdapter = new GridAdapter(TestActivity.this,pics);
			gv_pics.setAdapter(gridAdapter);
			ArrayList<WxUser> likeUsers = new ArrayList<>();
			// Ids run from 1 to 19, giving nineteen users.
			for (int i =1; i < 20;i++){
				likeUsers.add(new WxUser(i,"群众演员"+i));
			}
			ptv_favour.setPic(R.mipmap.icon_thumbs_up_normal);
			ptv_favour.setTextTopicClickListener(new TextTopicClickListener() {
				@Override
				public void onTopicClick(View view, WxUser wxUser) {
					mToastManager.show(wxUser.getName() + "的id：" + wxUser.getId());
				}
			});
			ptv_favour.setTopics(likeUsers);

			List<CommentModel> commentList = new ArrayList<>();
			for (int i = 1; i <=4; i++) {
				CommentModel model = new CommentModel();
				// Reply ids run from 0 to 3 as i goes from 1 to 4.
				model.setReplyUid(i - 1);
				model.setReplyUName("被回复者 " + i);
				model.setReviewUName("回复者 " + i);
				// Every comment shares the same fixed review text, with its index appended.
				model.setReviewContent("\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d\u56de\u590d" + i);
				commentList.add(model);
			}
			CommentAdapter commentAdapter = new CommentAdapter(TestActivity.this, commentList,null);
			lv_comment.setAdapter(commentAdapter);

		}
	}
}
