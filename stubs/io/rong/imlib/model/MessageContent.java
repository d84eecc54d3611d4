// Stand-in for RongCloud IM 2.x (io.rong.imlib.model.MessageContent): a message's content. A subclass is
// tagged with @MessageTag, sent as encode()'s bytes and rebuilt at the receiver by its (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
