/*
 * Lets the user pick up to nine local pictures into a grid, upload them one at a time, and then
 * hand off to sendRecord, which subclasses override to post the entry. The pics list always ends
 * with an empty string for the add-picture cell, so its size is the picture count plus one, and
 * ten means the grid is full. send uploads when there is at least one picture and otherwise calls
 * sendRecord at once. Each upload completion in onUploadFileEnd starts the next upload until all
 * are done, then uploadPicOk runs. A successful add request sets RESULT_OK and closes the screen.
 */
package com.fenvinex.fitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.DeletePicActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.util.FengDateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPicActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    /**
     * Backing list for the grid: chosen local paths followed by one empty entry for the add cell;
     * every change is pushed to the grid with commonBaseAdapter.replaceAll.
     */
    public ArrayList<String> pics;
    /**
     * Paths in this list are deleted from disk in finish; this class only reads it.
     */
    public ArrayList<String> delePic;
    @Bind(R.id.gv)
    GridView gridView;
    private CommonBaseAdapter commonBaseAdapter;
    /**
     * Scratch copy of pics without the add entry, handed to DeletePicActivity.
     */
    private ArrayList<String> urls = new ArrayList<>();
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_date)
    TextView tv_date;
    /**
     * Must be true for onUploadFileEnd to move on to the next picture; uploadPics sets it.
     */
    private boolean keepUpload;
    /**
     * Local paths in upload order; the index of the next upload equals the number of server paths
     * already in uploadpath.
     */
    private List<String> uploadUrls;
    /**
     * Server paths reported by each finished upload, in the same order as uploadUrls; subclasses
     * send these with the entry.
     */
    ArrayList<String> uploadpath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadThumbHeadImage(iv_head, UserUtil.loginUser.getHeadUrl(), UserUtil.loginUser.getSex());
        tv_date.setText(FengDateUtil.getDay());
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gridView.setAdapter(commonBaseAdapter);
        pics = new ArrayList<>();
        // the empty entry is the "add picture" cell at the end of the grid
        pics.add("");
        commonBaseAdapter.replaceAll(pics);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the last cell opens the picker unless nine pictures are already chosen;
                // e.g. with three pictures pics.size() is 4, so up to 6 more can be picked, which
                // fills the grid to 10 entries.
                if (position == pics.size() - 1 && pics.size() != 10) {
                    choosePic(10 - pics.size());
                } else {
                    urls.clear();
                    urls.addAll(pics);
                    // The add entry is dropped so the preview list holds only real paths; position
                    // is passed unchanged.
                    urls.remove("");
                    DeletePicActivity.launch(AddPicActivity.this, urls, position);
                }
            }
        });
        tv_send.setOnClickListener(this);
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_square_imageview, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new PicViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new cell is built only when there is no recycled view to reuse.
        return convertView == null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_send) {
            send();
        }
    }

    public void send() {
        // More than one entry means at least one real picture besides the add entry.
        if (pics.size() > 1) {
            // A fresh copy is used so removing the add entry leaves pics untouched; uploadPics
            // then stores this list in the uploadUrls field.
            List<String> uploadUrls = new ArrayList<>();
            uploadUrls.addAll(pics);
            uploadUrls.remove("");
            uploadPics(uploadUrls);
        } else {
            sendRecord();
        }
    }

    /**
     * Empty here; subclasses override it to post the entry once any pictures are uploaded.
     */
    protected void sendRecord() {

    }

    @Override
    public void onPicChoose(final List<String> resultList) {
        super.onPicChoose(resultList);
        if (resultList.size() > 0) {
            showLoadingDialog();
            // The merge runs 10 ms later on the handler, after the loading dialog is shown; the
            // add entry is taken out, the new paths are appended and the add entry is put back so
            // it stays last.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pics.remove("");
                    for (String string : resultList) {
                        pics.add(string);
                    }
                    pics.add("");
                    commonBaseAdapter.replaceAll(pics);
                    hideLoadingDialog();
                }
            }, 10);
        }
    }

    @Override
    public void finish() {
        // Each path in delePic that still exists on disk is deleted before the screen closes.
        if (delePic != null && delePic.size() > 0) {
            for (String imgPath : delePic) {
                File file = new File(imgPath);
                if (file.exists())
                    file.delete();
            }
        }
        super.finish();
    }

    public void uploadPics(List<String> urls) {
        keepUpload = true;
        uploadUrls = urls;
        // Results from an earlier run are cleared so the count in onUploadFileEnd starts at zero.
        uploadpath.clear();
        mToastManager.show("开始上传图片");
        uploadPosition(0);
    }

    private void uploadPosition(int position) {
        // Progress text is one-based, e.g. the first of three pictures shows (1/3).
        setUpmsg("(" + (position + 1) + "/" + uploadUrls.size() + ")");
        upload(FitCode.uploadPic, "upload.do", uploadUrls.get(position));
    }

    @Override
    public void onUploadFileEnd(int code, String filepath, String thumbpath) {
        super.onUploadFileEnd(code, filepath, thumbpath);
        if (code == FitCode.uploadPic) {
            uploadpath.add(filepath);
            // Each finished upload adds one path, so the list size is the index of the next
            // upload: with three pictures, after the first result the size is 1 and index 1
            // uploads next; after the third the size is 3 and uploadPicOk runs. Results with other
            // codes are ignored.
            if (keepUpload && uploadpath.size() < uploadUrls.size()) {
                uploadPosition(uploadpath.size());
            } else {
                uploadPicOk(uploadpath);
            }

        }
    }

    public void uploadPicOk(ArrayList<String> uploadpath) {
        // Posts message 1000 to the shared handler and shows a toast; the subclasses shown call
        // super and then sendRecord.
        handler.sendEmptyMessage(1000);
        mToastManager.show("图片上传完毕");
    }


    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // A successful reply to either add request ends the screen with RESULT_OK.
        if ((code == FitCode.addTimeLine || code == FitCode.communityAppAddFit) && success) {
            mToastManager.show("发布成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request 10112 with RESULT_OK, the returned urls list replaces all
        // pictures and the add entry is appended again.
        if (requestCode == 10112 && resultCode == RESULT_OK) {
            pics.clear();
            ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("urls");
            pics.addAll(result);
            pics.add("");
            commonBaseAdapter.replaceAll(pics);
        }
    }


    /**
     * Fills one grid cell: a real path loads that local image, while the empty add entry shows the
     * add icon and is hidden once pics holds ten entries.
     */
    class PicViewHolder extends ViewHolder {
        @Bind(R.id.iv)
        ImageView imageView;

        public PicViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object data, int position) {
            // Only the add cell gets a content description, which accessibility services read out.
            imageView.setContentDescription(TextUtils.isEmpty((String) data) ? "添加图片" : null);
            if (!TextUtils.isEmpty((String) data)) {
                loadLocalUrlImage(imageView, (String) data);
                imageView.setVisibility(View.VISIBLE);
            } else {
                loadUrlImage(imageView, R.mipmap.add_pic);
                imageView.setVisibility(pics.size() == 10 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
