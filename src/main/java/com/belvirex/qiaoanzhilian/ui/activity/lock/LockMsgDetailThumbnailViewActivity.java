/*
 * Reads the MessageData and NewDeviceInfo extras and finishes if either is absent. Otherwise it
 * fills the title with the device nickname, sets the action and time texts, and hands the image
 * URL to CloudImageLoader.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The picture a lock took for a message ("MessageData"), opened with the device's key when stored encrypted, with
 * the event and its time.
 */
public class LockMsgDetailThumbnailViewActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_msg_detail_thumbnail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageData messageData = (MessageData) getIntent().getSerializableExtra("MessageData");
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        if (messageData == null || deviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(deviceInfo.getNickName());
        ((TextView) findViewById(R.id.tv_msg_action)).setText(messageData.getMessageAction());
        ((TextView) findViewById(R.id.tv_msg_time)).setText(messageData.getEvent_time());
        ImageView imageView = findViewById(R.id.iv_msg_thumbnail);
        // The device id and device password go to CloudImageLoader with the URL. What the final
        // true selects is decided inside that loader.
        CloudImageLoader.getInstance().loadImage(messageData.getImageUrl(), imageView, deviceInfo.getDeviceid(),
                deviceInfo.getDevicePasswd(), true);
    }
}
