package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The system-message filter: one check row per message type, opened under the type label. Type 0
 * stands for all messages: checking it clears the others, and checking any other clears it.
 * Confirm hands the checked types to the callback (empty when none is checked).
 */
public class SystemMessageTypePopup {

    public interface ConfirmCallBack {
        void onConfirm(List<Integer> supTypes);
    }

    private final Activity activity;
    private final View anchor;
    private ConfirmCallBack confirmCallBack;
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public SystemMessageTypePopup(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void setConfirmCallBack(ConfirmCallBack confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
    }

    /** Shows [typeBeans] with [checked] ticked, its top [y] pixels down the window. */
    public void show(List<SystemTypeBean> typeBeans, List<Integer> checked, int y) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_system_message_type, null);
        LinearLayout list = content.findViewById(R.id.ll_system_types);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        boxes.clear();
        types.clear();
        for (SystemTypeBean bean : typeBeans) {
            CheckBox box = new CheckBox(activity);
            box.setText(bean.name);
            box.setMinHeight(activity.getResources().getDimensionPixelSize(R.dimen.dp_48));
            box.setChecked(checked != null && checked.contains(bean.supType));
            int type = bean.supType;
            box.setOnClickListener(v -> onTypeClicked(type, box.isChecked()));
            list.addView(box);
            boxes.add(box);
            types.add(type);
        }
        content.findViewById(R.id.tv_system_type_confirm).setOnClickListener(v -> {
            window.dismiss();
            if (confirmCallBack != null) {
                confirmCallBack.onConfirm(checkedTypes());
            }
        });
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, y);
    }

    private void onTypeClicked(int type, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        for (int i = 0; i < boxes.size(); i++) {
            int other = types.get(i);
            if (other != type && (type == 0 || other == 0)) {
                boxes.get(i).setChecked(false);
            }
        }
    }

    private List<Integer> checkedTypes() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                result.add(types.get(i));
            }
        }
        return result;
    }
}
