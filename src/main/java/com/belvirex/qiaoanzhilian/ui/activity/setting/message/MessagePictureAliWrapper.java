package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.biz.msg_list.AliAlarmMessageInfo;

import java.util.List;

public class MessagePictureAliWrapper implements MessagePictureAdapterInterface{
    private Context mContext;
    private Intent mIntent;
    private int mPosition = 0;
    private MessagePictureCallback mCallback;
    /**
     * Static list shared by every instance; it must be set before either navigation method runs.
     */
    public static List<AliAlarmMessageInfo> mAliMsgList;

    public MessagePictureAliWrapper(Context context, Intent intent, MessagePictureCallback callback){
        mContext = context;
        mIntent = intent;
        mCallback = callback;

        // Navigation starts from the index passed in the "position" extra, or 0 if absent.
        mPosition = mIntent.getIntExtra("position", 0);
    }

    private AliAlarmMessageInfo getNextMessage(){

        // Messages with an empty picture URL are skipped; mPosition moves to the index returned.
        for (int i = mPosition + 1; i < mAliMsgList.size(); i++) {
            AliAlarmMessageInfo msg = mAliMsgList.get(i);
            if (TextUtils.isEmpty(msg.getEventPicUrl())) continue;

            mPosition = i;
            return msg;
        }

        return null;
    }

    private AliAlarmMessageInfo getPreviousMessage() {
        for (int i = mPosition - 1; i >= 0; i--) {
            AliAlarmMessageInfo msg = mAliMsgList.get(i);
            if (TextUtils.isEmpty(msg.getEventPicUrl())) continue;

            mPosition = i;
            return msg;
        }

        return null;
    }

    @Override
    public void nextMessage() {
        // At or past the last index, noNext is reported without scanning.
        if (mAliMsgList != null && mAliMsgList.size() > 0 && mPosition >= mAliMsgList.size() - 1) {
            mCallback.noNext();
            return;
        }
        AliAlarmMessageInfo messageData = getNextMessage();
        if (messageData == null) {
            mCallback.noNext();
            return;
        }
        mCallback.nextMessage(messageData);

    }

    @Override
    public void previousMessage() {
        // Index 0 or below has nothing before it, so no scan is made.
        if (mPosition <= 0) {
            mCallback.noPrevious();
            return;
        }

        AliAlarmMessageInfo messageData = getPreviousMessage();
        if (messageData == null) {
            mCallback.noPrevious();
            return;
        }

        mCallback.previousMessage(messageData);
    }

    @Override
    public int getPosition() {
        return mPosition;
    }
}
