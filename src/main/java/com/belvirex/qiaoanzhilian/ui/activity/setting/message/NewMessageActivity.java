package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageEventFragment;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageSystemFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message centre: the devices' alarm messages and the system messages, one tab each. The alarm
 * tab carries a red dot while a device has unread alarm messages.
 */
public class NewMessageActivity extends BelvirexBaseActivity {

    private TextView tvTabEvent;
    private TextView tvTabSystem;
    private View eventDot;
    private Fragment eventFragment;
    private Fragment systemFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTabEvent = findViewById(R.id.tv_tab_event);
        tvTabSystem = findViewById(R.id.tv_tab_system);
        eventDot = findViewById(R.id.view_event_dot);
        eventFragment = new MessageEventFragment();
        systemFragment = new MessageSystemFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_message_container, eventFragment)
                .add(R.id.fl_message_container, systemFragment)
                .commitNow();
        tvTabEvent.setOnClickListener(v -> showTab(true));
        tvTabSystem.setOnClickListener(v -> showTab(false));
        showTab(true);
        eventDot.setVisibility(MessageManager.hasUnread() ? View.VISIBLE : View.GONE);
    }

    private void showTab(boolean event) {
        tvTabEvent.setSelected(event);
        tvTabSystem.setSelected(!event);
        getSupportFragmentManager().beginTransaction()
                .show(event ? eventFragment : systemFragment)
                .hide(event ? systemFragment : eventFragment)
                .commit();
    }

    /** A message arrived (dot on) or a device's messages were read (dot stays only while another is unread). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmMessageArray(MessageArriveEvent event) {
        if (eventDot == null) {
            return;
        }
        boolean unread = !event.isRemove() || MessageManager.hasUnread();
        eventDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
