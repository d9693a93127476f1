package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageEventFragment;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageSystemFragment;

/**
 * The message tab of the main screen: device event messages and system messages, one shown at a
 * time. The main screen opens the system tab for a system push and refreshes both lists when the
 * device list is reloaded.
 */
public class MsgFragment extends BaseFragment {

    private TextView tvTabEvent;
    private TextView tvTabSystem;
    private MessageEventFragment eventFragment;
    private MessageSystemFragment systemFragment;
    /** A tab asked for before the view exists is shown once it does. */
    private boolean showEvent = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        tvTabEvent = view.findViewById(R.id.tv_tab_event);
        tvTabSystem = view.findViewById(R.id.tv_tab_system);
        tvTabEvent.setOnClickListener(v -> showTab(true));
        tvTabSystem.setOnClickListener(v -> showTab(false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventFragment = (MessageEventFragment) getChildFragmentManager().findFragmentByTag("msg_event");
        systemFragment = (MessageSystemFragment) getChildFragmentManager().findFragmentByTag("msg_system");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (eventFragment == null) {
            eventFragment = new MessageEventFragment();
            transaction.add(R.id.fl_msg_fragment_container, eventFragment, "msg_event");
        }
        if (systemFragment == null) {
            systemFragment = new MessageSystemFragment();
            transaction.add(R.id.fl_msg_fragment_container, systemFragment, "msg_system");
        }
        transaction.commitNow();
        showTab(showEvent);
    }

    /** Opens the system-message tab (a system push was tapped). */
    public void showSystemTab() {
        showTab(false);
    }

    /** Reloads both message lists from the server. */
    public void refreshMsgData() {
        if (eventFragment != null && eventFragment.isAdded()) {
            eventFragment.onRefresh();
        }
        if (systemFragment != null && systemFragment.isAdded()) {
            systemFragment.onRefresh();
        }
    }

    private void showTab(boolean event) {
        showEvent = event;
        if (tvTabEvent == null || eventFragment == null) {
            return;
        }
        tvTabEvent.setSelected(event);
        tvTabSystem.setSelected(!event);
        Fragment shown = event ? eventFragment : systemFragment;
        Fragment hidden = event ? systemFragment : eventFragment;
        getChildFragmentManager().beginTransaction().show(shown).hide(hidden).commitAllowingStateLoss();
    }
}
