// Stand-in for the Honor push SDK (not served): the message service base class. No token is ever
// issued; a data message reaches the app's service when an Intent with EXTRA_DATA is started on it.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_DATA)) {
            HonorPushDataMsg msg = new HonorPushDataMsg();
            msg.setData(intent.getStringExtra(EXTRA_DATA));
            onMessageReceived(msg);
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String pushToken) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
