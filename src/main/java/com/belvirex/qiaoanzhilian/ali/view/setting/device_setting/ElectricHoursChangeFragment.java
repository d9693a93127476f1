/*
 * Builds two bar charts for one device, battery level and wake-ups, from two independent cloud
 * queries sent when the view is created. Each query covers the span from
 * DateUtil.getTimeByDayOffset(1) up to now. Its records become parallel lists of time strings and
 * integer values, which showBars turns into one bar per record. Both charts are set up by
 * initChart, which installs the HoursXLineFormat that showBars later fills with labels, so
 * initChart must run before any answer arrives. If a query fails or returns no records, that chart
 * shows its no-data text and drops its data, and the other chart is not affected.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.StringUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "24 hours" page of the power management screen: the device's battery level and its
 * wake-ups over the last day, one bar per record the cloud keeps, labelled with the record's
 * time of day. No record (or a failed query) shows the no-data text instead of the chart.
 */
public class ElectricHoursChangeFragment extends Fragment {

    /**
     * Empty until the arguments are read; getInstance puts the id into the arguments.
     */
    private String deviceId = "";
    private BarChart levelChart;
    private BarChart wakeUpChart;
    private TextView tvNoBattery;
    private TextView tvNoWakeUp;

    /**
     * Stores the device id in the fragment's arguments, so the id survives when the fragment is
     * recreated.
     */
    public static ElectricHoursChangeFragment getInstance(String deviceId) {
        ElectricHoursChangeFragment fragment = new ElectricHoursChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hours_electric_change, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId", "");
        }
        levelChart = view.findViewById(R.id.hourLevelBarChart);
        wakeUpChart = view.findViewById(R.id.hourWakeUpBarChart);
        tvNoBattery = view.findViewById(R.id.tv_no_hour_battery_data);
        tvNoWakeUp = view.findViewById(R.id.tv_no_hour_wakeup_data);
        initChart(levelChart);
        initChart(wakeUpChart);
        // Requests start only after both charts are configured, so the formatter cast in showBars
        // finds its target.
        requestData();
    }

    private void initChart(BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        // Each chart gets its own formatter instance, so the two charts' labels do not mix.
        chart.getXAxis().setValueFormatter(new HoursXLineFormat());
        // A granularity of 1 keeps one axis label per bar index and none between them.
        chart.getXAxis().setGranularity(1f);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Builds a new map on each call, so each request body is separate; the header comes from
     * HeaderHelper and the span ends at the current time in "yyyy-MM-dd HH:mm:ss".
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("deviceId", deviceId);
        params.put("startTime", DateUtil.getTimeByDayOffset(1));
        params.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        return params;
    }

    private void requestData() {
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RxRequestUtils.request(this, api.queryBatteryData(RequestUtils.createRequestBody(params())), new DefaultRequestListener<QueryBatteryResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                // Passing null lists sends showBars down its no-data branch.
                showBars(levelChart, tvNoBattery, null, null);
            }

            @Override
            public void onSuccess(QueryBatteryResponse response) {
                List<String> times = new ArrayList<>();
                List<Float> values = new ArrayList<>();
                // A missing data block or list leaves both lists empty, which also shows the
                // no-data text.
                if (response.getData() != null && response.getData().getList() != null) {
                    for (QueryBatteryResponse.Response.Data d : response.getData().getList()) {
                        times.add(d.getTime());
                        // Record values arrive as strings, are converted to int, then stored as
                        // floats for the chart.
                        values.add((float) StringUtil.convert2Int(d.getData()));
                    }
                }
                showBars(levelChart, tvNoBattery, times, values);
            }
        });
        RxRequestUtils.request(this, api.queryWakeUpData(RequestUtils.createRequestBody(params())), new DefaultRequestListener<QueryWakeUpResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                showBars(wakeUpChart, tvNoWakeUp, null, null);
            }

            @Override
            public void onSuccess(QueryWakeUpResponse response) {
                List<String> times = new ArrayList<>();
                List<Float> values = new ArrayList<>();
                if (response.getData() != null && response.getData().getList() != null) {
                    for (QueryWakeUpResponse.Response.Data d : response.getData().getList()) {
                        times.add(d.getTime());
                        values.add((float) StringUtil.convert2Int(d.getData()));
                    }
                }
                showBars(wakeUpChart, tvNoWakeUp, times, values);
            }
        });
    }

    /** One bar per record, labelled with its time of day ("HH:mm" of "yyyy-MM-dd HH:mm:ss"). */
    private void showBars(BarChart chart, TextView noData, List<String> times, List<Float> values) {
        // Answers can arrive after the fragment has left its activity; in that case nothing is
        // drawn.
        if (!isAdded() || chart == null) {
            return;
        }
        // Clearing the data as well as showing the text removes bars left from an earlier answer.
        if (times == null || times.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            chart.setData(null);
            chart.invalidate();
            return;
        }
        noData.setVisibility(View.GONE);
        List<String> labels = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i);
            // A 19-character "yyyy-MM-dd HH:mm:ss" string gives characters 11 to 15, the "HH:mm"
            // part; a shorter string is used whole, and a null time becomes "null".
            labels.add(time != null && time.length() >= 16 ? time.substring(11, 16) : String.valueOf(time));
            // The x value is the record's index, which the formatter maps back to the label at
            // that index; values has the same length as times because both lists are filled
            // together.
            entries.add(new BarEntry(i, values.get(i), null));
        }
        ((HoursXLineFormat) chart.getXAxis().getValueFormatter()).setXValues(labels);
        BarDataSet set = new BarDataSet(entries, "");
        set.setColor(Color.parseColor("#81CCFF"));
        set.setDrawValues(false);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData data = new BarData(sets);
        // Each bar takes 0.3 of the one-unit spacing between indices, leaving gaps between bars.
        data.setBarWidth(0.3f);
        chart.setData(data);
        // Widens the x range by half a bar at each end so the outer bars are not cut off.
        chart.setFitBars(true);
        chart.invalidate();
    }
}
