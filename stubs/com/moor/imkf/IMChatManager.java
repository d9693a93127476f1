// Stand-in for the 7moor customer-service SDK (not served). The chat cloud is not reached: no
// message ever arrives, so the unread count it answers is the count it holds, 0.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

public class IMChatManager {
    private static IMChatManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int unreadCount;

    public interface HttpUnReadListen {
        void getUnRead(int counts);
    }

    public static synchronized IMChatManager getInstance() {
        if (instance == null) instance = new IMChatManager();
        return instance;
    }

    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listen) {
        final int counts = unreadCount;
        if (listen != null) handler.post(() -> listen.getUnRead(counts));
    }
}
