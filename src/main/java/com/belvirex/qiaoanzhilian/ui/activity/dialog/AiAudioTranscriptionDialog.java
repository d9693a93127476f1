/*
 * Shows a non-cancelable bottom sheet where the user picks a start and an end time of day on mDate
 * for audio transcription, then hands them to a listener. One pair of hour and minute pickers
 * serves both times: isStartSeleted decides which string and text view the pickers edit, and
 * tapping a time row makes it active and loads its time back into the pickers. The start button
 * turns both times into minute counts, checks the span, and calls onAiAudioTrans or shows a toast.
 * The static TimePickerView.MARGIN_ALPHA is raised in init and set back in dismiss.
 */
package com.belvirex.qiaoanzhilian.ui.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.picker.view.TimePickerView;

import java.util.ArrayList;
import java.util.List;

public class AiAudioTranscriptionDialog extends BottomSheetDialog {

    private TextView tv_start_transcription;
    private Context context;
    private String mDate;
    private long mCurrentTime;
    /**
     * Compared against differences of hour*60+minute values, so spans longer than 300 minutes are
     * refused.
     */
    private static final int MAX_TIME = 5 * 60;

    /**
     * Kept as they are when mCurrentTime is not positive; init replaces both otherwise.
     */
    private String startTimeStr = "12:30";
    private String endTimeStr = "12:40";
    /**
     * True while the start row is active; both picker listeners and both row click handlers read
     * it.
     */
    private boolean isStartSeleted = true;

    /**
     * init runs last, so the listener, date and time are already assigned when it builds the
     * views.
     */
    public AiAudioTranscriptionDialog(@NonNull Context context , String mDate,long mCurrentTime, OnAiAudioTransListener onAiAudioTransListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mDate = mDate;
        this.mCurrentTime = mCurrentTime;
        this.onAiAudioTransListener = onAiAudioTransListener;
        init();
    }

    /**
     * Filled in init with the two-digit strings 00 to 23 and 00 to 59 as the picker data.
     */
    public List<String> startData = new ArrayList<>();
    public List<String> startMinute = new ArrayList<>();

    public List<String> endData = new ArrayList<>();
    public List<String> endSeconds = new ArrayList<>();

    private void init() {
        // Static and shared by every TimePickerView, so it stays at 3 until dismiss sets it back
        // to 2.5.
        TimePickerView.MARGIN_ALPHA = 3f;

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ai_audio_transcription, null);
        setContentView(view);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(String.format(context.getString(R.string.ai_audio_transcription_time_tip),mDate));

        LinearLayout ll_start_time = view.findViewById(R.id.ll_start_time);
        TextView tv_start_tip = view.findViewById(R.id.tv_start_tip);
        TextView tv_start_time = view.findViewById(R.id.tv_start_time);

        // The start row begins highlighted, matching the initial true of isStartSeleted.
        ll_start_time.setSelected(true);
        tv_start_tip.setSelected(true);
        tv_start_time.setSelected(true);

        LinearLayout ll_end_time = view.findViewById(R.id.ll_end_time);
        TextView tv_end_tip = view.findViewById(R.id.tv_end_tip);
        TextView tv_end_time = view.findViewById(R.id.tv_end_time);

        ll_end_time.setSelected(false);
        tv_end_tip.setSelected(false);
        tv_end_time.setSelected(false);

        TimePickerView hour_pv = view.findViewById(R.id.hour_pv);
        TimePickerView minute_pv = view.findViewById(R.id.minute_pv);

        for (int i = 0; i < 24; i++) {
            startData.add(i >= 10 ? "" + i : "0" + i);
        }

        for (int i = 0; i < 60; i++) {
            startMinute.add(i >= 10 ? "" + i : "0" + i);
        }

        // One-element arrays so the anonymous listeners and lambdas below can update them; they
        // hold the last hour and minute chosen for whichever row is active.
        final String[] hourText = {"12"};
        final String[] minuteText = {"30"};

        hour_pv.setData(startData);
        minute_pv.setData(startMinute);

        // mCurrentTime is read as seconds: for 45296, the hour is 45296/60/60 = 12 and the minute
        // 45296/60%60 = 34, giving start 12:34 and end 12:39. Inside this block startMinute is the
        // local long, hiding the list field.
        if (mCurrentTime > 0) {
            long startHour = mCurrentTime / 60 / 60;
            long startMinute = mCurrentTime / 60 % 60;
            String startHourStr = startHour > 9 ? startHour + "" : "0" + startHour;
            String startMinuteStr = startMinute > 9 ? startMinute + "" : "0" + startMinute;

            hour_pv.setSelected(startHourStr);
            minute_pv.setSelected(startMinuteStr);
            hourText[0] = startHourStr;
            minuteText[0] = startMinuteStr;

            startTimeStr = startHourStr + ":" + startMinuteStr;
            tv_start_time.setText(startTimeStr);

            // default end time is five minutes after the start
            if (startMinute + 5 < 60) {
                endTimeStr = startHourStr + ":" + (startMinute + 5 > 9 ? startMinute + 5 + "" : "0" + (startMinute + 5));
            } else {
                // Past the hour the minute wraps and the hour goes up by one with no wrap at 24,
                // so a start of 23:57 gives an end of 24:02.
                endTimeStr = (startHour + 1 > 9 ? startHour + 1 + "" : "0" + (startHour + 1)) + ":" + (startMinute + 5 - 60 > 9 ? startMinute + 5 - 60 + "" : "0" + (startMinute + 5 - 60));
            }

            tv_end_time.setText(endTimeStr);
        }

        hour_pv.setOnSelectListener(new TimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Picking an hour keeps the last chosen minute and rewrites only the active row's
                // string and text.
                hourText[0] = text;
                if (isStartSeleted) {
                    startTimeStr = text + ":" + minuteText[0];
                    tv_start_time.setText(startTimeStr);
                } else {
                    endTimeStr = text + ":" + minuteText[0];
                    tv_end_time.setText(endTimeStr);
                }
            }
        });

        minute_pv.setOnSelectListener(new TimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Picking a minute keeps the last chosen hour, the mirror of the hour listener
                // above.
                minuteText[0] = text;
                if (isStartSeleted) {
                    startTimeStr = hourText[0] + ":" + text;
                    tv_start_time.setText(startTimeStr);
                } else {
                    endTimeStr = hourText[0] + ":" + text;
                    tv_end_time.setText(endTimeStr);
                }
            }
        });

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_start_transcription = view.findViewById((R.id.tv_start_transcription));

        tv_cancel.setOnClickListener((v) -> dismiss());

        ll_start_time.setOnClickListener((v)->{
            if (isStartSeleted) {
                return;
            }
            isStartSeleted = true;
            // The displayed text is split on ":" and loaded into the pickers and both holders, so
            // further picks edit this row; it relies on the text being in hh:mm form.
            startTimeStr = tv_start_time.getText().toString().trim();
            String[] timeArray = startTimeStr.split(":");
            hour_pv.setSelected(timeArray[0]);
            minute_pv.setSelected(timeArray[1]);
            hourText[0] = timeArray[0];
            minuteText[0] = timeArray[1];
            ll_start_time.setSelected(true);
            tv_start_tip.setSelected(true);
            tv_start_time.setSelected(true);
            ll_end_time.setSelected(false);
            tv_end_tip.setSelected(false);
            tv_end_time.setSelected(false);
        });

        ll_end_time.setOnClickListener((v)->{
            if (!isStartSeleted) {
                return;
            }
            isStartSeleted = false;
            endTimeStr = tv_end_time.getText().toString().trim();
            String[] timeArray = endTimeStr.split(":");
            hour_pv.setSelected(timeArray[0]);
            minute_pv.setSelected(timeArray[1]);
            hourText[0] = timeArray[0];
            minuteText[0] = timeArray[1];
            ll_start_time.setSelected(false);
            tv_start_tip.setSelected(false);
            tv_start_time.setSelected(false);

            ll_end_time.setSelected(true);
            tv_end_tip.setSelected(true);
            tv_end_time.setSelected(true);
        });

        tv_start_transcription.setOnClickListener((v) -> {
            try {
                // a midnight end is treated as hour 24 so it counts after the other hours; a
                // midnight start is treated the same only when the end is also in that hour
                String startTime = endTimeStr.startsWith("00:") ? startTimeStr.replace("00:", "24:") : startTimeStr;
                String endTime = endTimeStr.replace("00:", "24:");
                String[] startTimeArray = startTime.split(":");
                String[] endTimeArray = endTime.split(":");
                // Both values are hour*60+minute: 12:30 to 12:40 gives 750 and 760, an interval of
                // 10; with start 23:58 and end 00:03 the end becomes 24:03, so 1438 to 1443 gives
                // 5.
                int startSeconds = (Integer.parseInt(startTimeArray[0]) * 60) + Integer.parseInt(startTimeArray[1]);
                int endSeconds = (Integer.parseInt(endTimeArray[0]) * 60) + Integer.parseInt(endTimeArray[1]);
                int intervalTime = endSeconds - startSeconds;
                // A zero or negative span shows ai_audio_trans_tip, and a span over MAX_TIME shows
                // ai_audio_trans_tip2; neither reaches the listener.
                if (intervalTime > 0) {
                    if (intervalTime > MAX_TIME) {
                        ToastUtil.showShort(context.getString(R.string.ai_audio_trans_tip2));
                    } else {
                        if (onAiAudioTransListener != null) {
                            // The listener gets the rewritten times with the date in front, so a
                            // midnight start with a midnight end arrives as mDate + " 24:mm".
                            onAiAudioTransListener.onAiAudioTrans(mDate+" "+startTime, mDate+" "+endTime,intervalTime);
                        }
                    }
                } else {
                    ToastUtil.showShort(context.getString(R.string.ai_audio_trans_tip));
                }
            }catch (Exception e){}
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        TimePickerView.MARGIN_ALPHA = 2.5f;
    }

    public interface OnAiAudioTransListener {
        void onAiAudioTrans(String mStartTime,String mEndTime,int intervalTime);
    }

    /**
     * Assigned in the constructor before init runs; it may be null, which the start handler
     * checks.
     */
    private OnAiAudioTransListener onAiAudioTransListener;
}
