/*
 * Fetches the account's login records for roughly the last six months, keeps only those whose
 * event time is later than a fixed cutoff, and lists them, switching to a no-data view when
 * nothing arrives. onViewCreated clears mDataList, starts loginRecords() and binds a
 * LoginRecordAdapter over that same list. The request listener shows a loading dialog when loading
 * starts and dismisses it in onSuccess or onError. A non-empty response goes through ScreenTime,
 * which appends the matching records to mDataList and hands the list to the adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.biz_dm.adapter.LoginRecordAdapter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.databinding.FragmentLoginRecordBinding;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LoginRecordFragment extends Fragment {

    private String TAG = LoginRecordFragment.class.getSimpleName();

    private FragmentLoginRecordBinding binding;
    public LoginRecordAdapter loginRecordAdapter;
    /**
     * Shared with the adapter created in onViewCreated; ScreenTime only appends to it, so it must
     * be cleared before each new load.
     */
    private List<LoginRecordsResponse.Data> mDataList = new ArrayList<>();

    private void ScreenTime(LoginRecordsResponse response){

        // The cutoff is parsed with the same pattern as the event times, and the comparison below
        // is strict, so a record stamped exactly at the cutoff is dropped.
        long subTime = stringToLong("2024-08-09 00:00:00", "yyyy-MM-dd HH:mm:ss");

        Log.e(TAG,"subTime:" + subTime);

        for (int i = 0; i < response.getData().size(); i++) {

            // A malformed event time makes stringToDate throw a RuntimeException, which stops the
            // loop part way, with earlier matches already added.
            long eventTime = stringToLong(response.getData().get(i).getEventTime(), "yyyy-MM-dd HH:mm:ss");

            Log.e(TAG,"eventTime:" + eventTime);

            if(eventTime > subTime){
                mDataList.add(response.getData().get(i));
            }

        }
        binding.linListview.setVisibility(View.VISIBLE);
        binding.linNoData.setVisibility(View.GONE);
        // The list passed here is the same instance the adapter already holds.
        loginRecordAdapter.setmDataList(mDataList);

    }

    public long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Builds the query window from six months ago up to now, both formatted as "yyyy-MM-dd
     * HH:mm:ss" strings, and sends it with the V3 header.
     */
    public void loginRecords() {
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH).format(new Date());

        // Calendar.add clamps the day of the month, so the 31st moved back six months into a
        // 30-day month lands on the 30th.
        Calendar calendar = Calendar.getInstance();

        // 当前日期往前推半年
        calendar.add(Calendar.MONTH, -6);
        Date halfYearAgo = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format1 = simpleDateFormat.format(halfYearAgo);


        Log.e(TAG, "Half year ago: " + halfYearAgo + "  format1:" + format1);
        String endTime = format;
        Log.e(TAG, "endTime:" + endTime);

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("begin_time_str", format1);
        map.put("end_time_str", endTime);

        DefaultRequestListener<LoginRecordsResponse> requestListener = new DefaultRequestListener<LoginRecordsResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                LoadingDialog.dismiss(requireActivity());
                ToastUtil.showToast(getString(R.string.access_to_information_failed));
                binding.linNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading(boolean isLoading) {
                super.onLoading(isLoading);
                // Only the start of loading is handled here; the dialog is closed in onSuccess and
                // onError instead.
                if (isLoading) {
                    LoadingDialog.show(requireActivity(), LoadingConfig.create(getResources().getString(R.string.dialog_loading),true));
                }
            }

            @Override
            public void onSuccess(LoginRecordsResponse response) {
                LoadingDialog.dismiss(requireActivity());

                // A null or empty data list hides the list and shows the no-data view without
                // calling ScreenTime.
                if(null != response.getData() && response.getData().size() > 0){
                    ScreenTime(response);
                }else {
                    binding.linListview.setVisibility(View.GONE);
                    binding.linNoData.setVisibility(View.VISIBLE);
                }

            }
        };

        RxRequestUtils.request(this,
                RequestUtils.createMainApi(CloudApiV4.class)
                        .loginRecords(RequestUtils.createRequestBody(map)), requestListener);
    }

    /**
     * Returns epoch milliseconds for the parsed text, or 0 when stringToDate gives null.
     */
    public long stringToLong(String source, String format) {
        Date date = stringToDate(source, format);
        return date == null ? 0 : dateToLong(date);
    }

    public Date stringToDate(String source, String format) {
        // A new SimpleDateFormat per call, using the default locale, avoids sharing one
        // non-thread-safe formatter.
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(source);
        } catch (ParseException e) {
            // The checked ParseException is wrapped so callers need not declare it; the failure
            // still propagates.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentLoginRecordBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing here keeps a recreated view from showing records appended by an earlier load.
        mDataList.clear();
        loginRecords();
        loginRecordAdapter = new LoginRecordAdapter(requireActivity(),mDataList);
        binding.listview.setAdapter(loginRecordAdapter);


    }




}
