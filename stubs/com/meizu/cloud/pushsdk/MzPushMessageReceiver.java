// Stand-in for the Meizu push SDK (not served): the receiver base class. Registration never
// succeeds here; a notification click reaches the app's receiver when an Intent with
// EXTRA_SELF_DEFINE_CONTENT (and EXTRA_TYPE = TYPE_CLICKED or TYPE_ARRIVED) is delivered to onReceive.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SELF_DEFINE_CONTENT = "self_define_content";

    /**
     * Unlike the Meizu SDK, which reports registration, unregistration, push switch, tag and alias
     * results through the abstract status callbacks, this stub's onReceive never calls them and
     * only dispatches notification clicks and arrivals.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        MzPushMessage message = new MzPushMessage(intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_SELF_DEFINE_CONTENT));
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_CLICKED.equals(type)) {
            onNotificationClicked(context, message);
        } else if (TYPE_ARRIVED.equals(type)) {
            onNotificationArrived(context, message);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}
