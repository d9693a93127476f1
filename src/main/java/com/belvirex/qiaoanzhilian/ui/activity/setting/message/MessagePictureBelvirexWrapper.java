package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

public class MessagePictureBelvirexWrapper implements MessagePictureAdapterInterface {
    private Context mContext;
    private Intent mIntent;
    private int mPosition = 0;
    private MessagePictureCallback mCallback;
    /**
     * Static list shared by every instance and read on each navigation; a null list reports no
     * neighbour.
     */
    public static List<MessageData> mMsgList;

    public MessagePictureBelvirexWrapper(Context context, Intent intent, MessagePictureCallback callback) {
        mContext = context;
        mIntent = intent;
        mCallback = callback;

        // The starting index comes from the "position" extra, defaulting to 0.
        mPosition = mIntent.getIntExtra("position", 0);
    }

    private MessageData getNextMessage() {
        if (mMsgList == null) return null;

        for (int i = mPosition + 1; i < mMsgList.size(); i++) {
            MessageData msg = mMsgList.get(i);
            // A message is skipped only if it has no image URL and its flag is "-1" (any case). A
            // "-1" message that has an image is still shown.
            boolean hidden = TextUtils.isEmpty(msg.getImageUrl()) && "-1".equalsIgnoreCase(msg.getFlag());
            if (hidden) continue;

            mPosition = i;
            return msg;
        }

        return null;
    }

    private MessageData getPreviousMessage() {
        if (mMsgList == null) return null;

        for (int i = mPosition - 1; i >= 0; i--) {
            MessageData msg = mMsgList.get(i);
            boolean hidden = TextUtils.isEmpty(msg.getImageUrl()) && "-1".equalsIgnoreCase(msg.getFlag());
            if (hidden) continue;

            mPosition = i;
            return msg;
        }

        return null;
    }

    @Override
    public void nextMessage() {
        // When already on the last index, noNext is reported without scanning.
        if (mMsgList != null && mMsgList.size() > 0 && mPosition >= mMsgList.size() - 1) {
            mCallback.noNext();
            return;
        }
        MessageData messageData = getNextMessage();
        if (messageData == null) {
            mCallback.noNext();
            return;
        }
        mCallback.nextMessage(messageData);

    }

    @Override
    public void previousMessage() {
        // Index 0 or below has nothing earlier, so no scan is made.
        if (mPosition <= 0) {
            mCallback.noPrevious();
            return;
        }

        MessageData messageData = getPreviousMessage();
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
