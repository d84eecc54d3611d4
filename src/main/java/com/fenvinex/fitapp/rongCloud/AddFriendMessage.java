/*
 * Carries a friend-request notice over the RongCloud message channel with no payload: encode
 * always yields an empty JSON object, and the parcel form writes and reads nothing, so every
 * instance is alike. Receivers act only on its type, as MyReceiveMessageListener does by sending
 * the friend broadcast.
 */
package com.fenvinex.fitapp.rongCloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

@MessageTag(value = "RC:AddFriendMessage", flag = 0)
public class AddFriendMessage extends MessageContent {
    public AddFriendMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }



    }
    public AddFriendMessage() {
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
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

    }

    public static final Parcelable.Creator<AddFriendMessage> CREATOR = new Parcelable.Creator<AddFriendMessage>() {

        @Override
        public AddFriendMessage createFromParcel(Parcel source) {
            // Builds a fresh empty message because writeToParcel puts nothing in the parcel, which
            // keeps reading and writing in step.
            AddFriendMessage part = new AddFriendMessage();
            return part;
        }

        @Override
        public AddFriendMessage[] newArray(int size) {
            return new AddFriendMessage[size];
        }
    };
}
