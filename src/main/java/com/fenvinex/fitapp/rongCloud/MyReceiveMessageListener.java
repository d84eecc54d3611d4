/*
 * Handles incoming RongCloud messages by type: a comment is saved as an SQLComment row and
 * announced by a broadcast carrying its fid, while a friend message only triggers the friend
 * broadcast with no extras. It returns true for these two types and false for any other.
 */
package com.fenvinex.fitapp.rongCloud;

import android.content.Intent;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.activity.FitMainActivity;
import com.fenvinex.fitapp.model.SQLComment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.sql.SQLException;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    //message 接收到的消息的实体信息

    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent content = message.getContent();
        if (content instanceof CommentMessage) {

            SQLComment sqlComment = ((CommentMessage) content).getSQLComment();
            try {
                Dao<SQLComment, Integer> commentDao = FitApp.mDbHelper.getSQLComment();
                // A failed insert is only printed, and the broadcast below is still sent, so
                // listeners may find no new row.
                commentDao.create(sqlComment);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(FitMainActivity.FidBroadcast);
            Bundle bundle = new Bundle();
            bundle.putString("fid", ((CommentMessage) content).getFid());
            intent.putExtras(bundle);
            FitApp.getContext().sendBroadcast(intent);

            return true;
        } else if (content instanceof AddFriendMessage) {
            Intent intent = new Intent(FitMainActivity.FriendBroadcast);
            FitApp.getContext().sendBroadcast(intent);

            return true;

        }


        return false;
    }
}
