/*
 * Callback interface that receives an updated unread message count.
 */
package com.fenvinex.fitapp.rongCloud;

public interface RongCloudUnReadMsg {
    void onCountChanged(int count);
}
