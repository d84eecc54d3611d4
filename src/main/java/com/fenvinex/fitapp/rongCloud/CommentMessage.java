/*
 * Carries a comment notice as a RongCloud message tagged RC:CommentMessage, holding a fid, the
 * text and a creation time. Outgoing messages are built with the two-argument constructor, which
 * stamps the current time, and encode turns them into UTF-8 JSON. Incoming bytes go back through
 * the byte-array constructor, and getSQLComment turns the fields into a database row. The same
 * three fields also travel through a Parcel in a fixed order.
 */
package com.fenvinex.fitapp.rongCloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvinex.fitapp.model.SQLComment;

import valsaria.util.FengDateUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:CommentMessage", flag = 0 )
public class CommentMessage extends MessageContent {

    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public CommentMessage() {
    }

    public CommentMessage(String fid,String msg){
        this.fid = fid;
        this.msg = msg;
        // The stamp comes from the current clock, so a message records when it was built on the
        // sending side, not when it arrives.
        this.createtime = FengDateUtil.getCreatedate(System.currentTimeMillis());
    }

    public CommentMessage(byte []data){
        String jsonStr = null;
        try {
            jsonStr = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        // Each key is read only when present, so a missing key leaves that field null; malformed
        // JSON is swallowed and leaves all three fields null.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if(jsonObj.has("fid")){
                fid = jsonObj.optString("fid");
            }

            if(jsonObj.has("msg")){
                msg = jsonObj.optString("msg");
            }

            if(jsonObj.has("createtime")){
                createtime = jsonObj.optString("createtime");
            }

        } catch (JSONException e) {


        }

    }

    public SQLComment getSQLComment(){

        return new SQLComment(fid,msg,createtime);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value drops the key, so a message without createtime
            // encodes without it and decodes back to null.
            jsonObj.put("fid", fid);
            jsonObj.put("msg", msg);
            jsonObj.put("createtime", createtime);

        } catch (JSONException e) {

        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fid, msg, createtime must match the three readString calls in CREATOR,
        // or the fields come back swapped.
        ParcelUtils.writeToParcel(dest, fid);
        ParcelUtils.writeToParcel(dest, msg);
        ParcelUtils.writeToParcel(dest, createtime);
    }

    public static final Parcelable.Creator<CommentMessage> CREATOR = new Parcelable.Creator<CommentMessage>() {

        @Override
        public CommentMessage createFromParcel(Parcel source) {
            String fid = source.readString();
            String msg = source.readString();
            String createtime = source.readString();

            CommentMessage part = new CommentMessage();
            part.setFid(fid);
            part.setMsg(msg);
            part.setCreatetime(createtime);
            return part;
        }

        @Override
        public CommentMessage[] newArray(int size) {
            return new CommentMessage[size];
        }
    };
}
