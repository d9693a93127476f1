/*
 * Shows a bottom sheet of eight selectable event rows plus a close icon, marks the current
 * selection with a check image, and reports the tapped row's integer code through
 * EventTypeClickListener. The four-argument constructor stores the context, listener and current
 * code, then calls init(). init() inflates the layout, looks up the rows and check images, runs
 * initEventType() to choose which check image shows, and wires the clicks. The same codes are used
 * in both directions: the code a row sends out is the one that checks that row when the dialog is
 * built again with it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.qiaoanzhilian.R;

public class LockCloudyStorageBottomDialog extends BottomSheetDialog {
    private Context mContext;
    /**
     * Receives the tapped row's code at click time; when null, the rows only dismiss the sheet.
     */
    private EventTypeClickListener mTypeClickListener;
    private AppCompatImageView lingersImg;
    /**
     * Current selection, read once by initEventType(); -1 is the default and matches the
     * all-events row.
     */
    private int eventType = -1;
    private AppCompatImageView ringImg;
    private AppCompatImageView antiTamperImg;
    private AppCompatImageView hostageAlarmImg;
    private AppCompatImageView childOutImg;
    private AppCompatImageView packageFrontOfDoorImg;
    private AppCompatImageView systemFreezeImg;
    private AppCompatImageView allEventImg;

    public LockCloudyStorageBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Fields are assigned before init() because init() inflates with mContext and initEventType()
     * reads eventType; the listener is only read later, on a click.
     */
    public LockCloudyStorageBottomDialog(@NonNull Context context, int theme, EventTypeClickListener listener, int type) {
        super(context, theme);
        mContext = context;
        mTypeClickListener = listener;
        eventType = type;
        init();
    }

    public LockCloudyStorageBottomDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_cloudy_storage, null);
        setContentView(view);

        LinearLayoutCompat lingersLayout = view.findViewById(R.id.lock_someone_lingers_layout);
        LinearLayoutCompat ringLayout = view.findViewById(R.id.lock_someone_ring_layout);
        LinearLayoutCompat antiTamperLayout = view.findViewById(R.id.lock_anti_tamper_alarm_layout);
        LinearLayoutCompat hostageAlarmLayout = view.findViewById(R.id.lock_hostage_alarm_layout);
        LinearLayoutCompat childOutLayout = view.findViewById(R.id.lock_children_go_out_layout);
        LinearLayoutCompat packageFrontOfDoorLayout = view.findViewById(R.id.lock_package_front_of_door_layout);
        LinearLayoutCompat systemFreezeLayout = view.findViewById(R.id.lock_system_freeze_layout);
        LinearLayoutCompat allEventLayout = view.findViewById(R.id.lock_all_event_video_layout);

        // The check images are kept as fields because initEventType() changes their visibility
        // after this lookup.
        lingersImg = view.findViewById(R.id.lock_someone_lingers_selected_img);
        ringImg = view.findViewById(R.id.lock_someone_ring_select_img);
        antiTamperImg = view.findViewById(R.id.lock_anti_tamper_alarm_selected_img);
        hostageAlarmImg = view.findViewById(R.id.lock_hostage_alarm_selected_img);
        childOutImg = view.findViewById(R.id.lock_children_go_out_selected_img);
        packageFrontOfDoorImg = view.findViewById(R.id.lock_package_front_of_door_selected_img);
        systemFreezeImg = view.findViewById(R.id.lock_system_freeze_selected_img);
        allEventImg = view.findViewById(R.id.lock_all_event_video_selected_img);

        //关闭
        AppCompatImageView closeImg = view.findViewById(R.id.event_close_img);

        // Must run after the image fields above are assigned, or initEventType() would call
        // setVisibility on null.
        initEventType();

        // Every row follows one pattern: report its fixed code if a listener is set, then dismiss
        // whether or not one is. Codes per row: lingers 201, ring 202, anti-tamper 1016, hostage
        // alarm 1015, children out 1018, package 1017, system freeze 1014, all events -1. Each
        // code matches the branch in initEventType() that checks that same row.
        lingersLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(201);
            }
            dismiss();
        });
        ringLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(202);
            }
            dismiss();
        });
        antiTamperLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1016);
            }
            dismiss();
        });
        hostageAlarmLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1015);
            }
            dismiss();
        });
        childOutLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1018);
            }
            dismiss();
        });
        packageFrontOfDoorLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1017);
            }
            dismiss();
        });
        systemFreezeLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1014);
            }
            dismiss();
        });
        // -1 is the value initEventType() treats as the all-events selection, so reopening with
        // the reported code checks this row again.
        allEventLayout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(-1);
            }
            dismiss();
        });
        // Closing sends no code, so the caller's selection stays as it was.
        closeImg.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * For each of the eight known codes, exactly one check image is made VISIBLE and the other
     * seven INVISIBLE. INVISIBLE keeps their space, so the rows do not shift. For example,
     * eventType 1016 makes antiTamperImg VISIBLE and the rest INVISIBLE. A code outside the eight
     * handled values changes nothing, leaving each image as the layout declares it.
     */
    private void initEventType() {
        if (eventType == 201) {
            lingersImg.setVisibility(View.VISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 202) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.VISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1016) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.VISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1015) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.VISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1018) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.VISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1017) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.VISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1014) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.VISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == -1) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for row taps; the argument is the row's event code (201, 202, 1014 to 1018, or -1),
     * not a list index.
     */
    public interface EventTypeClickListener {
        void selectLayoutClick(int pos);
    }
}
