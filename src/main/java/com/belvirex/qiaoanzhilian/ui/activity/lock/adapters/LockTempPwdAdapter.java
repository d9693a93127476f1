/*
 * Binds a list of temporary lock passwords into a RecyclerView, showing each one as either a
 * one-time password card or a visitor password card with a weekly or monthly schedule.
 * getItemViewType combines each item's type with the lock model (MA2 or MBQ, from DeviceConfig)
 * into a view type, and onCreateViewHolder turns that into a layout and holder. onBindViewHolder
 * then fills the holder with text, colors and backgrounds that depend on the model and on whether
 * the password's status is 1, which is shown as invalid. The list arrives through setList, and
 * delete and share taps are forwarded to the LockTempPwdListener given at construction.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockTempPwdListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class LockTempPwdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only through setList and kept by reference; while it is null or empty, getItemCount
     * returns 0 and onBindViewHolder returns early.
     */
    private List<LockTempPwdListResponse.LockTempPwdInfo> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null; both click handlers check it and then do nothing.
     */
    private LockTempPwdListener mListener;
    /**
     * Drives every model-specific choice in this adapter; onBindViewHolder calls selfDevice() on
     * it directly, so it has to be non-null by the time rows are bound.
     */
    private NewDeviceInfo deviceInfo;

    /**
     * The inflater is built once from the given context and reused for every row that
     * onCreateViewHolder creates.
     */
    public LockTempPwdAdapter(Context context, NewDeviceInfo deviceInfo, LockTempPwdListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.deviceInfo = deviceInfo;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        if (mList == null || mList.isEmpty()){
            return 0;
        }else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // MA2 passes the item's type through unchanged and MBQ adds two, so onCreateViewHolder can
        // tell four layouts apart. Type 1 becomes 1 on MA2 and 3 on MBQ, both one-time cards; type
        // 2 becomes 2 or 4, both visitor cards. With an empty list or any other model, the default
        // from super is returned.
        if (mList != null && !mList.isEmpty()){
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                return mList.get(position).getType();
            }else if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                return mList.get(position).getType() + 2;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns without touching the holder when there is no list, so the row keeps whatever it
        // showed before.
        if (mList == null || mList.isEmpty()){
            return;
        }

        LockTempPwdListResponse.LockTempPwdInfo lockTempPwdInfo = mList.get(position);
        String dateTv = "";

        // The period text is the effective time, the lock_to string, then the expired time. For
        // MBQ visitor cards each time is cut at its first space, keeping only the part before it.
        if (DeviceConfig.isLockDoorMBQ(deviceInfo) && holder instanceof TempVisitorPwdViewHold
            && !TextUtils.isEmpty(lockTempPwdInfo.getEffectiveTime()) && lockTempPwdInfo.getEffectiveTime().contains(" ")
            && !TextUtils.isEmpty(lockTempPwdInfo.getExpiredTime()) && lockTempPwdInfo.getExpiredTime().contains(" ")){
            dateTv = lockTempPwdInfo.getEffectiveTime().substring(0, lockTempPwdInfo.getEffectiveTime().indexOf(" ")) + mContext.getString(R.string.lock_to) + lockTempPwdInfo.getExpiredTime().substring(0, lockTempPwdInfo.getExpiredTime().indexOf(" "));
        }else if (DeviceConfig.isLockDoorMBQ(deviceInfo) && holder instanceof TempOneTimePwdViewHold
                && !TextUtils.isEmpty(lockTempPwdInfo.getEffectiveTime()) && lockTempPwdInfo.getEffectiveTime().contains(":")
                && !TextUtils.isEmpty(lockTempPwdInfo.getExpiredTime()) && lockTempPwdInfo.getExpiredTime().contains(":")){

            // For MBQ one-time cards each time is cut at its last colon, which drops the final
            // field: a time ending in 08:30:15 becomes 08:30.
            dateTv = lockTempPwdInfo.getEffectiveTime().substring(0, lockTempPwdInfo.getEffectiveTime().lastIndexOf(":")) + mContext.getString(R.string.lock_to) + lockTempPwdInfo.getExpiredTime().substring(0, lockTempPwdInfo.getExpiredTime().lastIndexOf(":"));

        }else {
            // Every other case, including MBQ values that lack the expected separator, joins the
            // two times unchanged; string concatenation turns a null time into the text null.
            dateTv = lockTempPwdInfo.getEffectiveTime() + mContext.getString(R.string.lock_to) + lockTempPwdInfo.getExpiredTime();
        }

        if (holder instanceof TempOneTimePwdViewHold){
            // The delete icon is shown only when selfDevice() is true; the share icon is further
            // limited to passwords whose status isn't 1, below.
            boolean selfDevice = deviceInfo.selfDevice();
            if (!selfDevice){
                ((TempOneTimePwdViewHold) holder).deleteImg.setVisibility(View.GONE);
            }else {
                ((TempOneTimePwdViewHold) holder).deleteImg.setVisibility(View.VISIBLE);
            }


            // Each resource below has two choices: MA2 takes the first, and every other model, not
            // only MBQ, takes the second.
            int pwdTypeInvalidColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdTypeInvalidColor = mContext.getResources().getColor(R.color.color_CCCCCC);
            }else {
                pwdTypeInvalidColor = mContext.getResources().getColor(R.color.color_C9C9C9);
            }

            int pwdInvalidColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdInvalidColor = mContext.getResources().getColor(R.color.color_CCCCCC);
            }else {
                pwdInvalidColor = mContext.getResources().getColor(R.color.color_C9C9C9);
            }

            // effectiveBgRes and effectiveDeleteRes are applied in the status 1 branch, while
            // inValidBgRes and invalidDeleteRes are applied for any other status.
            int effectiveBgRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                effectiveBgRes = R.drawable.bg_r16_ffeeeeee;
            }else {
                effectiveBgRes = R.mipmap.lock_mbq_bg_invalid;
            }
            int inValidBgRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                inValidBgRes = R.mipmap.lock_one_time_pwd_bg;
            }else {
                inValidBgRes = R.mipmap.lock_mbq_bg_pwd_temp;
            }
            int invalidDeleteRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                invalidDeleteRes = R.mipmap.lock_delete;
            }else {
                invalidDeleteRes = R.drawable.icon_mbq_del;
            }
            int effectiveDeleteRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                effectiveDeleteRes = R.mipmap.lock_gray_delete;
            }else {
                effectiveDeleteRes = R.drawable.icon_mbq_del;
            }
            int invalidTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                invalidTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                invalidTextColor = mContext.getResources().getColor(R.color.color_3A3A3A);
            }

            int pwdTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                pwdTextColor = mContext.getResources().getColor(R.color.color_0199FB);
            }

            int validTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                validTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                validTextColor = mContext.getResources().getColor(R.color.color_666666);
            }


            // Status 1 gets the invalid label, greyed text and no share icon; any other status
            // gets the effective label, the model's colors and a share icon for the owner only.
            if (lockTempPwdInfo.getStatus() == 1){
                ((TempOneTimePwdViewHold) holder).pwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_invalid));
                ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.GONE);
                ((TempOneTimePwdViewHold) holder).parentLayout.setBackgroundResource(effectiveBgRes);
                ((TempOneTimePwdViewHold) holder).pwdStatusTv.setTextColor(pwdInvalidColor);
                ((TempOneTimePwdViewHold) holder).pwdTv.setTextColor(pwdInvalidColor);
                ((TempOneTimePwdViewHold) holder).effectiveTv.setTextColor(pwdInvalidColor);
                ((TempOneTimePwdViewHold) holder).pwdTypeTv.setTextColor(pwdTypeInvalidColor);
                ((TempOneTimePwdViewHold) holder).effectiveTitleTv.setTextColor(pwdInvalidColor);
                ((TempOneTimePwdViewHold) holder).deleteImg.setImageResource(effectiveDeleteRes);
            }else {
                ((TempOneTimePwdViewHold) holder).pwdStatusTv.setTextColor(pwdTextColor);
                ((TempOneTimePwdViewHold) holder).pwdTv.setTextColor(pwdTextColor);
                ((TempOneTimePwdViewHold) holder).effectiveTv.setTextColor(validTextColor);
                ((TempOneTimePwdViewHold) holder).pwdTypeTv.setTextColor(invalidTextColor);
                ((TempOneTimePwdViewHold) holder).effectiveTitleTv.setTextColor(validTextColor);
                ((TempOneTimePwdViewHold) holder).pwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_effective));
                ((TempOneTimePwdViewHold) holder).parentLayout.setBackgroundResource(inValidBgRes);
                ((TempOneTimePwdViewHold) holder).deleteImg.setImageResource(invalidDeleteRes);

                // Visibility is set both ways because holders are recycled; a row that earlier
                // showed an invalid password would otherwise keep its share icon hidden.
                boolean selfDev = deviceInfo.selfDevice();
                if (!selfDev){
                    ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.GONE);
                }else {
                    ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.VISIBLE);
                }
            }
            ((TempOneTimePwdViewHold) holder).pwdTv.setText(lockTempPwdInfo.getTempwd());
            ((TempOneTimePwdViewHold) holder).effectiveTv.setText(dateTv);
            ((TempOneTimePwdViewHold) holder).deleteImg.setOnClickListener(view -> {
                if (mListener == null){
                    return;
                }
                // The item and the position captured when this row was bound are handed to
                // deletePwd.
                mListener.deletePwd(lockTempPwdInfo, position);
            });
            ((TempOneTimePwdViewHold) holder).shareImg.setOnClickListener(view -> {
                if (mListener == null){
                    return;
                }
                // Share passes only the item, not its position.
                mListener.sharePwd(lockTempPwdInfo);
            });

        }else if (holder instanceof TempVisitorPwdViewHold){

            boolean selfDev = deviceInfo.selfDevice();
            if (!selfDev){
                ((TempVisitorPwdViewHold) holder).deleteImg.setVisibility(View.GONE);
            }else {
                ((TempVisitorPwdViewHold) holder).deleteImg.setVisibility(View.VISIBLE);
            }

            String tempwd = lockTempPwdInfo.getTempwd();
            if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                // Long MBQ visitor passwords get a smaller size: 18 above 19 characters and 20 for
                // 17 to 19. Passwords of 16 characters or fewer keep the layout's size.
                ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TempVisitorPwdViewHold) holder).visitorPwdDefaultTextSize);
                if (!TextUtils.isEmpty(tempwd)){
                    if (tempwd.length() > 19){
                        ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }else if (tempwd.length() > 16){
                        ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                }
            }

            ((TempVisitorPwdViewHold) holder).visitorPwdTv.setText(tempwd);
            ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setText(dateTv);
            // Collects the schedule text; it stays empty when neither week nor month yields one,
            // so the title then shows only the lock_pwd_effective_time label.
            String timeUnitDatory = "";
            // Stays null unless the month branch runs, which the MBQ background choice further
            // down relies on.
            int [] monthTemp = null;
            char [] weekTemp = null;
            String weekOrMonth = "";
            // A non-empty week takes priority; the month field is read only when week is empty.
            if(!TextUtils.isEmpty(lockTempPwdInfo.getWeek())){
                Gson gson = new Gson();
                if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                    String weekStr;
                    if (!TextUtils.isEmpty(lockTempPwdInfo.getWeek())){
                        // MBQ week text is parsed by hand: surrounding brackets are stripped if
                        // both are present, the rest is split on commas, and the first character
                        // of each piece is kept. For example, [1,3,5] gives the chars 1, 3 and 5,
                        // and a value without commas gives a one-element array.
                        if (lockTempPwdInfo.getWeek().startsWith("[") && lockTempPwdInfo.getWeek().endsWith("]")){
                            weekStr = lockTempPwdInfo.getWeek().substring(1, lockTempPwdInfo.getWeek().length() -1);
                        }else {
                            weekStr = lockTempPwdInfo.getWeek();
                        }
                        if (weekStr.contains(",")){
                            String[] split = weekStr.split(",");
                            weekTemp = new char [split.length];
                            for (int i = 0; i < split.length; i ++){
                                weekTemp[i] = split[i].charAt(0);
                            }
                        }else {
                            weekTemp = new char[] {weekStr.charAt(0)};
                        }
                    }
                }else {
                    // Other models hold week as a JSON array that Gson reads directly into char[];
                    // an empty array leaves weekTemp with length 0, so neither branch below sets
                    // any text.
                    weekTemp = gson.fromJson(lockTempPwdInfo.getWeek(), new TypeToken<char[]>() {
                    }.getType());
                }


                String endTime = lockTempPwdInfo.getEndTime();
                // On MBQ an end time of 23:59 is displayed as 00:00; the month branch repeats the
                // same rule.
                if (DeviceConfig.isLockDoorMBQ(deviceInfo) && "23:59".equals(endTime)){
                    endTime = "00:00";
                }
                // Seven week entries mean every day: MBQ appends a fixed every-day suffix after
                // the range, while other models put the every_day string before it. Two to six
                // entries are turned into text by StringsUtil.getWeekResult.
                if(weekTemp.length > 1){
                    if (weekTemp.length == 7){
                        if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                            timeUnitDatory = lockTempPwdInfo.getStartTime()+"-"+endTime+"(每天)";
                        }else {
                            timeUnitDatory = mContext.getResources().getString(R.string.every_day)+" " + lockTempPwdInfo.getStartTime()+"-"+endTime;
                        }
                    }else {
                        String strD = StringsUtil.getWeekResult(weekTemp,mContext);
                        timeUnitDatory = mContext.getString(R.string.lock_week_unit)+strD+" "+
                                lockTempPwdInfo.getStartTime()+"-"+endTime;
                    }
                }else if (weekTemp.length == 1){
                    String strD;
                    // A single day is named by getWeekName2 on MBQ and by getWeekName elsewhere,
                    // each given the char as a one-character string.
                    if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                        strD = StringsUtil.getWeekName2(String.valueOf(weekTemp[0]),mContext);
                    }else {
                        strD = StringsUtil.getWeekName(String.valueOf(weekTemp[0]),mContext);
                    }
                    timeUnitDatory = mContext.getString(R.string.lock_week_unit)+strD+" "+
                            lockTempPwdInfo.getStartTime()+"-"+endTime;
                }
            }else if(!TextUtils.isEmpty(lockTempPwdInfo.getMonth())){
                String endTime = lockTempPwdInfo.getEndTime();
                if (DeviceConfig.isLockDoorMBQ(deviceInfo) && "23:59".equals(endTime)){
                    endTime = "00:00";
                }

                String monthStr;
                if (!TextUtils.isEmpty(lockTempPwdInfo.getMonth())){
                    // Month text is parsed like the MBQ week text, but each piece goes through
                    // Integer.parseInt, so [1,15] gives the days 1 and 15. A piece that isn't a
                    // plain integer, such as one with a leading space, makes parseInt throw.
                    if (lockTempPwdInfo.getMonth().startsWith("[") && lockTempPwdInfo.getMonth().endsWith("]")){
                        monthStr = lockTempPwdInfo.getMonth().substring(1, lockTempPwdInfo.getMonth().length() -1);
                    }else {
                        monthStr = lockTempPwdInfo.getMonth();
                    }
                    if (monthStr.contains(",")){
                        String[] split = monthStr.split(",");
                        monthTemp = new int [split.length];
                        for (int i = 0; i < split.length; i ++){
                            monthTemp[i] = Integer.parseInt(split[i]);
                        }
                    }else {
                        monthTemp = new int[] {Integer.parseInt(monthStr)};
                    }
                }

                // All 31 days count as every day and are formatted like the seven-day week case.
                // Any other count, one included, is listed by getMonthResultWithOr between the
                // per_day_in_month and day3 strings.
                if(monthTemp.length > 1){
                    if (monthTemp.length == 31){
                        if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                            timeUnitDatory = lockTempPwdInfo.getStartTime()+"-"+endTime+"(每天)";
                        }else {
                            timeUnitDatory = mContext.getResources().getString(R.string.every_day)+" " + lockTempPwdInfo.getStartTime()+"-"+endTime;
                        }
                    }else {
                        String strD = StringsUtil.getMonthResultWithOr(monthTemp);
                        timeUnitDatory = mContext.getString(R.string.per_day_in_month)+ strD +mContext.getString(R.string.day3)+" "+
                                lockTempPwdInfo.getStartTime()+"-"+endTime;
                    }
                }else if (monthTemp.length == 1){
                    String strD = StringsUtil.getMonthResultWithOr(monthTemp);
                    timeUnitDatory = mContext.getString(R.string.per_day_in_month)+strD+mContext.getString(R.string.day3)+" "+
                            lockTempPwdInfo.getStartTime()+"-"+endTime;
                }

            }
            weekOrMonth = timeUnitDatory;
            ((TempVisitorPwdViewHold) holder).visitorEffectiveTitleTv.setText(mContext.getResources().getString(R.string.lock_pwd_effective_time)+weekOrMonth);
            ((TempVisitorPwdViewHold) holder).deleteImg.setOnClickListener(view -> {
                if (mListener == null){
                    return;
                }
                mListener.deletePwd(lockTempPwdInfo, position);
            });
            ((TempVisitorPwdViewHold) holder).shareImg.setOnClickListener(view -> {
                if (mListener == null){
                    return;
                }
                mListener.sharePwd(lockTempPwdInfo);
            });

            // The visitor card makes the same model-based choices as the one-time card, except for
            // its valid-state password color and its non-MA2 background.
            int pwdTypeInvalidColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdTypeInvalidColor = mContext.getResources().getColor(R.color.color_CCCCCC);
            }else {
                pwdTypeInvalidColor = mContext.getResources().getColor(R.color.color_C9C9C9);
            }

            int pwdInvalidColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdInvalidColor = mContext.getResources().getColor(R.color.color_CCCCCC);
            }else {
                pwdInvalidColor = mContext.getResources().getColor(R.color.color_C9C9C9);
            }

            int effectiveBgRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                effectiveBgRes = R.drawable.bg_r16_ffeeeeee;
            }else {
                effectiveBgRes = R.mipmap.lock_mbq_bg_invalid;
            }
            int inValidBgRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                inValidBgRes = R.mipmap.lock_visitor_pwd_bg;
            }else {
                // On non-MA2 models a month schedule of 12 to 30 days gets the taller background,
                // for example 12 days; 31 days, or a week schedule where monthTemp is null, keeps
                // the regular one.
                if (monthTemp != null && monthTemp.length > 11 && monthTemp.length != 31){
                    inValidBgRes = R.mipmap.lock_mbq_bg_pwd_visitor_high;
                }else {
                    inValidBgRes = R.mipmap.lock_mbq_bg_pwd_visitor;
                }

            }
            int invalidDeleteRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                invalidDeleteRes = R.mipmap.lock_delete;
            }else {
                invalidDeleteRes = R.drawable.icon_mbq_del;
            }
            int effectiveDeleteRes;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                effectiveDeleteRes = R.mipmap.lock_gray_delete;
            }else {
                effectiveDeleteRes = R.drawable.icon_mbq_del;
            }
            int invalidTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                invalidTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                invalidTextColor = mContext.getResources().getColor(R.color.color_3A3A3A);
            }

            int pwdTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                pwdTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                pwdTextColor = mContext.getResources().getColor(R.color.color_FB8801);
            }

            int validTextColor;
            if (DeviceConfig.isLockDoorMA2(deviceInfo)){
                validTextColor = mContext.getResources().getColor(R.color.color_FFFFFF);
            }else {
                validTextColor = mContext.getResources().getColor(R.color.color_666666);
            }

            // All seven text views are recolored in both branches, so a recycled holder never
            // keeps colors from the other state.
            if (lockTempPwdInfo.getStatus() == 1){
                ((TempVisitorPwdViewHold) holder).visitorEffectiveDurationTitleTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdTypeTv.setTextColor(pwdTypeInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorEffectiveTitleTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setTextColor(pwdInvalidColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_invalid));
                ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.GONE);
                ((TempVisitorPwdViewHold) holder).parentLayout.setBackgroundResource(effectiveBgRes);
                ((TempVisitorPwdViewHold) holder).deleteImg.setImageResource(effectiveDeleteRes);
            }else {
                ((TempVisitorPwdViewHold) holder).visitorEffectiveDurationTitleTv.setTextColor(validTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveTv.setTextColor(validTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdTypeTv.setTextColor(invalidTextColor);
                ((TempVisitorPwdViewHold) holder).visitorEffectiveTitleTv.setTextColor(validTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setTextColor(pwdTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextColor(pwdTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setTextColor(validTextColor);
                ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_effective));
                ((TempVisitorPwdViewHold) holder).parentLayout.setBackgroundResource(inValidBgRes);
                ((TempVisitorPwdViewHold) holder).deleteImg.setImageResource(invalidDeleteRes);

                // As on the one-time card, the share icon is shown only for the owner's device and
                // only for passwords whose status isn't 1.
                boolean selfDev1 = deviceInfo.selfDevice();
                if (!selfDev1){
                    ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.GONE);
                }else {
                    ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.VISIBLE);
                }
            }

        }

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Only 1 and 3 give a one-time card, with 1 picking the MA2 layout and 3 the MBQ one.
        // Every other value, including the default returned for unknown models, gives a visitor
        // card, using the MA2 layout only for 2.
        if (viewType == 1 || viewType == 3){
            view = mLayoutInflater.inflate(viewType == 1 ? R.layout.item_temp_pwd_layout : R.layout.item_temp_pwd_mbq_layout, parent, false);
            return new TempOneTimePwdViewHold(view);
        }else {
            view = mLayoutInflater.inflate(viewType == 2 ? R.layout.item_visitor_pwd_layout : R.layout.item_visitor_pwd_mbq_layout, parent, false);
            return new TempVisitorPwdViewHold(view);
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again and its click handlers capture fresh positions.
     */
    public void setList(List<LockTempPwdListResponse.LockTempPwdInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Views of a one-time password card; both one-time layouts have to provide these ids, since
     * the lookups are done once here and reused on every rebind.
     */
    public static class TempOneTimePwdViewHold extends RecyclerView.ViewHolder{
        private ConstraintLayout parentLayout;
        private AppCompatImageView shareImg;
        private AppCompatImageView deleteImg;
        private AppCompatTextView   pwdTv;
        private AppCompatTextView   pwdStatusTv;
        private AppCompatTextView  effectiveTv;
        private AppCompatTextView  pwdTypeTv;
        private AppCompatTextView  effectiveTitleTv;
        public TempOneTimePwdViewHold(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.lock_pwd_layout);
            shareImg = itemView.findViewById(R.id.lock_pwd_share_img);
            deleteImg = itemView.findViewById(R.id.lock_pwd_delete_img);
            pwdTv = itemView.findViewById(R.id.lock_pwd_tv);
            pwdStatusTv = itemView.findViewById(R.id.lock_pwd_status_tv);
            effectiveTv = itemView.findViewById(R.id.lock_effective_time_tv);
            pwdTypeTv = itemView.findViewById(R.id.lock_pwd_type_tv);
            effectiveTitleTv = itemView.findViewById(R.id.lock_effective_tv);
        }
    }

    /**
     * Views of a visitor password card; both visitor layouts have to provide these ids.
     */
    public static class TempVisitorPwdViewHold extends RecyclerView.ViewHolder{
        private ConstraintLayout parentLayout;
        private AppCompatImageView shareImg;
        private AppCompatImageView deleteImg;
        private AppCompatTextView visitorPwdTv;
        private AppCompatTextView visitorPwdStatusTv;
        private AppCompatTextView visitorPwdEffectiveTv;
        private AppCompatTextView visitorPwdEffectiveDurationTv;
        private AppCompatTextView visitorPwdTypeTv;
        private AppCompatTextView visitorEffectiveTitleTv;
        private AppCompatTextView visitorEffectiveDurationTitleTv;
        private float visitorPwdDefaultTextSize;
        public TempVisitorPwdViewHold(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.lock_visitor_pwd_layout);
            shareImg = itemView.findViewById(R.id.lock_visitor_pwd_share_img);
            deleteImg = itemView.findViewById(R.id.lock_visitor_pwd_delete_img);
            visitorPwdTv = itemView.findViewById(R.id.lock_visitor_pwd_tv);
            visitorPwdStatusTv = itemView.findViewById(R.id.lock_visitor_pwd_status_tv);
            visitorPwdEffectiveTv = itemView.findViewById(R.id.lock_visitor_effective_time_tv);
            visitorPwdEffectiveDurationTv = itemView.findViewById(R.id.lock_visitor_effective_duration_tv);
            visitorPwdTypeTv = itemView.findViewById(R.id.lock_visitor_pwd_type_tv);
            visitorEffectiveTitleTv = itemView.findViewById(R.id.lock_visitor_effective_tv);
            visitorEffectiveDurationTitleTv = itemView.findViewById(R.id.lock_visitor_effective_duration_title_tv);
            // Captured in pixels right after inflation, before any bind can shrink it, so
            // onBindViewHolder can restore the layout's size with COMPLEX_UNIT_PX on a recycled
            // holder.
            visitorPwdDefaultTextSize = visitorPwdTv.getTextSize();
        }
    }
}
