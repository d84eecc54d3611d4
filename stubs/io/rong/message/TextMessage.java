// Stand-in for RongCloud IM 2.x (io.rong.message.TextMessage): the text typed on the conversation screen.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        return new TextMessage(text.getBytes(StandardCharsets.UTF_8));
    }

    public TextMessage(byte[] data) {
        content = new String(data, StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Encodes the bare UTF-8 text, unlike RongCloud's TextMessage, which encodes a JSON object
        // with a content field.
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
