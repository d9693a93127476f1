/*
 * Shows two bar charts for one device, battery level and wake-up counts, each over a time window
 * ending now. onViewCreated reads the device id from the arguments, fills the placeholder labels,
 * configures both charts, and then starts two independent network requests. Each request's
 * callback either plots the returned list or puts its chart into a placeholder state with
 * transparent zero-height bars and a visible "no data" text. The update methods cast the axis
 * value formatters back to the types installed during chart setup, so setup must run before any
 * response arrives.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.databinding.FragmentDaysElectricChangeBinding;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 电量及唤醒次数变化
 */
public class ElectricDaysChangeFragment extends Fragment {

    /**
     * Assigned in onCreateView; every chart method reads it, so none of them may run before the
     * view is inflated.
     */
    private FragmentDaysElectricChangeBinding binding;
    /**
     * Replaced wholesale by the list from a successful battery response and read only by
     * updateBatteryChartData.
     */
    private List<QueryBatteryResponse.Response.Data> batteryList = new ArrayList<>();
    /**
     * Replaced wholesale by the list from a successful wake-up response; updateWakeUpChart reads
     * it through this. because a local variable there has the same name.
     */
    private List<QueryWakeUpResponse.Response.Data> wakeUpList = new ArrayList<>();
    /**
     * Stays empty if there are no arguments; Bundle.getString returns null when the key is
     * missing, so it can also become null.
     */
    private String deviceId = "";

    /**
     * Eleven fixed labels set by initData, used only by the two no-data methods as x labels for
     * the placeholder bars.
     */
    private List<String> emptyTimeList;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; the
     * device id travels in the arguments instead.
     */
    public ElectricDaysChangeFragment() {
    }

    /**
     * Builds the fragment with deviceId stored under the "deviceId" argument key, which
     * parseIntent reads back; callers should use this rather than the constructor.
     */
    public static ElectricDaysChangeFragment getInstance(String deviceId) {
        ElectricDaysChangeFragment electricDaysChangeFragment = new ElectricDaysChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        electricDaysChangeFragment.setArguments(bundle);
        return electricDaysChangeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container, and the binding's root becomes this fragment's
        // view.
        binding = FragmentDaysElectricChangeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: deviceId must be read before requestData uses it, and emptyTimeList
        // must exist before a no-data callback. Both charts need their formatters installed before
        // any update method casts them.
        parseIntent();
        initData();
        initBatteryLevelChart();
        initWakeUpLineChart();
        initRefreshLayout();

    }

    /**
     * The placeholder has 11 labels, so the no-data paths zoom by 11 / 8 = 1.375 and show about
     * eight slots at a time.
     */
    private void initData() {
        emptyTimeList = new ArrayList<>();
        emptyTimeList.add("1/1");
        emptyTimeList.add("1/2");
        emptyTimeList.add("1/3");
        emptyTimeList.add("1/4");
        emptyTimeList.add("1/5");
        emptyTimeList.add("1/6");
        emptyTimeList.add("1/7");
        emptyTimeList.add("1/8");
        emptyTimeList.add("1/9");
        emptyTimeList.add("1/10");
        emptyTimeList.add("1/11");
    }


    /**
     * Only starts the two requests; nothing here re-triggers them later.
     */
    private void initRefreshLayout() {
        requestData();
    }

    /**
     * Sets up the wake-up chart's look and touch behaviour once; its y maximum is left open and is
     * set later by updateWakeUpChart or updateNoWakeUpData.
     */
    private void initWakeUpLineChart() {
        //设置背景颜色
        binding.wakeUpTimeBarChart.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
        //设置描述信息
        binding.wakeUpTimeBarChart.getDescription().setEnabled(false);


        binding.wakeUpTimeBarChart.setTouchEnabled(true);
        binding.wakeUpTimeBarChart.setDoubleTapToZoomEnabled(false);
        binding.wakeUpTimeBarChart.setDragEnabled(true);
        binding.wakeUpTimeBarChart.setScaleEnabled(false);
        binding.wakeUpTimeBarChart.setPinchZoom(false);
        binding.wakeUpTimeBarChart.setDrawGridBackground(false);
        // Plays a 1.4 s vertical animation when the chart first draws; the update methods start
        // their own animation again.
        binding.wakeUpTimeBarChart.animateY(1400);
        binding.wakeUpTimeBarChart.setNoDataText(getString(R.string.no_wakeup_data_available));
        // Attaches a marker view to this chart so touching a bar can show a popup.
        DaysWakeUpMarker cdrv = new DaysWakeUpMarker(requireContext());
        cdrv.setChartView(binding.wakeUpTimeBarChart);
        binding.wakeUpTimeBarChart.setMarker(cdrv);


        DaysXLineFormat xLineFormat = new DaysXLineFormat();
        XAxis xAxis = binding.wakeUpTimeBarChart.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // The update methods cast this formatter back to DaysXLineFormat to hand it the time
        // labels, so it must stay that type.
        xAxis.setValueFormatter(xLineFormat);
        //左右边距调整
        xAxis.setSpaceMin(0.99f);
        xAxis.setSpaceMax(0.99f);
        // Keeps x labels on whole numbers, which match the integer indices used for the bar
        // entries.
        xAxis.setGranularity(1f);

        // This formatter gets its label strings later through setXValues in the update methods;
        // the cast there depends on this type.
        HoursYLineFormat yLineFormat = new HoursYLineFormat();
        YAxis yAxis = binding.wakeUpTimeBarChart.getAxisLeft();
        yAxis.setAxisLineColor(Color.BLACK);
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(3f);
        yAxis.setValueFormatter(yLineFormat);
        yAxis.setAxisMinimum(0f);
        // Forces exactly six evenly spaced labels between 0 and the maximum set later; with a
        // maximum of 15, labels sit at 0, 3, 6, 9, 12 and 15.
        yAxis.setLabelCount(6, true);

        binding.wakeUpTimeBarChart.getAxisLeft().setEnabled(true);
        binding.wakeUpTimeBarChart.getAxisRight().setEnabled(false);
        Legend legend = binding.wakeUpTimeBarChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Sets up the battery chart with a fixed 0–100 scale, unlike the wake-up chart, whose maximum
     * depends on the data.
     */
    private void initBatteryLevelChart() {
        //设置背景颜色
        binding.dayLevelBarChart.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
        //设置描述信息
        binding.dayLevelBarChart.getDescription().setEnabled(false);
        binding.dayLevelBarChart.setTouchEnabled(true);
        binding.dayLevelBarChart.setDoubleTapToZoomEnabled(false);
        binding.dayLevelBarChart.setDragEnabled(true);
        binding.dayLevelBarChart.setScaleEnabled(false);
        // Attaches the battery marker view for popups on touched bars.
        DaysBatterLevelMarker markerView = new DaysBatterLevelMarker(requireContext());
        markerView.setChartView(binding.dayLevelBarChart);
        binding.dayLevelBarChart.setMarker(markerView);
        binding.dayLevelBarChart.setPinchZoom(false);
        binding.dayLevelBarChart.setDrawGridBackground(false);
        binding.dayLevelBarChart.animateY(1400);
        binding.dayLevelBarChart.setNoDataText(getString(R.string.no_battery_data_available));
        DaysXLineFormat xLineFormat = new DaysXLineFormat();
        XAxis xAxis = binding.dayLevelBarChart.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // Replaced by the time labels in both battery update paths, which cast it back to
        // DaysXLineFormat.
        xAxis.setValueFormatter(xLineFormat);
        //左右边距调整
        xAxis.setSpaceMin(0.99f);
        xAxis.setSpaceMax(0.99f);
        xAxis.setGranularity(1f);

        HoursYLineFormat yLineFormat = new HoursYLineFormat();
        YAxis yAxis = binding.dayLevelBarChart.getAxisLeft();
        yAxis.setAxisLineColor(Color.BLACK);
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(3f);
        yAxis.setValueFormatter(yLineFormat);
        yAxis.setAxisMinimum(0f);
        // A maximum of 102 instead of 100 leaves a little headroom, so a full 100 bar is not
        // clipped at the top.
        yAxis.setAxisMaximum(100f + 2);
        // A step of 20 gives ticks at 0, 20, 40, 60, 80 and 100, matching the six labels built
        // below.
        yAxis.setGranularity(20f);

        binding.dayLevelBarChart.getAxisLeft().setEnabled(true);
        binding.dayLevelBarChart.getAxisRight().setEnabled(false);
        Legend legend = binding.dayLevelBarChart.getLegend();
        legend.setEnabled(false);

        // These six strings match the ticks that granularity 20 produces on the 0–102 axis.
        List<String> yAxisLabels = new ArrayList<>();
        yAxisLabels.add("0");
        yAxisLabels.add("20");
        yAxisLabels.add("40");
        yAxisLabels.add("60");
        yAxisLabels.add("80");
        yAxisLabels.add("100");

        // The cast succeeds because the formatter set on this axis earlier is a HoursYLineFormat.
        HoursYLineFormat hoursYLineFormat = (HoursYLineFormat) binding.dayLevelBarChart.getAxisLeft().getValueFormatter();
        hoursYLineFormat.setXValues(yAxisLabels);
    }


    /**
     * Reads the id stored by getInstance; with no arguments it returns early and deviceId keeps
     * its empty default.
     */
    private void parseIntent() {
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getString("deviceId");
    }


    /**
     * Sends the battery and wake-up queries independently; their callbacks may arrive in either
     * order, and each updates only its own chart. Both use the same window, from the time given by
     * DateUtil.getTimeByDayOffset(30) to the current time in "yyyy-MM-dd HH:mm:ss".
     */
    private void requestData() {
        Map<String, Object> batteryParams = new HashMap<>();
        batteryParams.put("header", HeaderHelper.getV3Header2());
        batteryParams.put("deviceId", deviceId);
        batteryParams.put("startTime", DateUtil.getTimeByDayOffset(30));
        batteryParams.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // The fragment itself is passed as the first argument along with the request built from
        // the battery parameter map.
        RxRequestUtils.request(this, RequestUtils.createMainApi(CloudApiV2.class).queryBatteryData(RequestUtils.createRequestBody(batteryParams)), new DefaultRequestListener<QueryBatteryResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                // The default error handling runs first, and then the battery chart switches to
                // its placeholder.
                super.onError(code, message);
                updateNoBatteryData();
            }

            @Override
            public void onSuccess(QueryBatteryResponse response) {
                // A null data object or null list counts as no data; an empty but non-null list
                // goes to updateBatteryChartData and plots zero entries.
                if (response.getData() != null && response.getData().getList() != null) {
                    // 表示有数据
                    batteryList = response.getData().getList();
                    updateBatteryChartData();
                } else {
                    // 表示无数据
                    updateNoBatteryData();
                }
            }
        });


        Map<String, Object> wakeupParams = new HashMap<>();
        wakeupParams.put("header", HeaderHelper.getV3Header2());
        wakeupParams.put("deviceId", deviceId);
        wakeupParams.put("startTime", DateUtil.getTimeByDayOffset(30));
        wakeupParams.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // Same pattern as the battery request, but it calls queryWakeUpData and feeds the wake-up
        // chart.
        RxRequestUtils.request(this, RequestUtils.createMainApi(CloudApiV2.class).queryWakeUpData(RequestUtils.createRequestBody(wakeupParams)), new DefaultRequestListener<QueryWakeUpResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                updateNoWakeUpData();
            }

            @Override
            public void onSuccess(QueryWakeUpResponse response) {
                // A null data object or null list leads to the placeholder; an empty list is
                // plotted as-is.
                if (response.getData() != null && response.getData().getList() != null) {
                    // 表示有数据
                    wakeUpList = response.getData().getList();
                    updateWakeUpChart();
                } else {
                    // 表示无数据
                    updateNoWakeUpData();
                }
            }
        });
    }

    /**
     * Turns batteryList into one bar per item, placed at x = its index. The item's data string
     * must parse as a float for the bar height, and the item itself becomes the entry's payload.
     */
    private void updateBatteryChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < batteryList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(batteryList.get(i).getData()), batteryList.get(i)));
            timeList.add(batteryList.get(i).getTime());
        }
        // x轴标签
        DaysXLineFormat dayLineFormat = (DaysXLineFormat) binding.dayLevelBarChart.getXAxis().getValueFormatter();
        dayLineFormat.setXValues(timeList);

        // Zooms horizontally so about eight bars fit on screen: 31 items give 31 / 8 = 3.875,
        // while fewer than eight give a factor below 1.
        float count = timeList.size() / 8.0f;
        binding.dayLevelBarChart.zoom(count, 1, 0, 0);
        binding.dayLevelBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);
        // If the chart already has a data set, for example from the placeholder, its values are
        // swapped in place and the chart is notified. Otherwise a new styled data set is built.
        if (binding.dayLevelBarChart.getData() != null &&
                binding.dayLevelBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) binding.dayLevelBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            binding.dayLevelBarChart.getBarData().notifyDataChanged();
            binding.dayLevelBarChart.notifyDataSetChanged();
            // Scrolls the view to the last entry's x position.
            binding.dayLevelBarChart.moveViewToX(set1.getXMax());
        } else {
            BarDataSet set1 = new BarDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setColor(Color.parseColor("#81CCFF"));
            set1.setHighLightColor(Color.parseColor("#0099FF"));
            set1.setHighlightEnabled(true);
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // create a data object with the data sets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 30% of an x unit; setFitBars pads the x range by half a bar width so
            // the edge bars show in full.
            data.setBarWidth(0.30f);
            binding.dayLevelBarChart.setFitBars(true);
            binding.dayLevelBarChart.setData(data);
            binding.dayLevelBarChart.moveViewToX(data.getXMax());
        }
    }

    /**
     * Draws 11 zero-height bars with null payloads, labelled from emptyTimeList, and shows the
     * battery no-data text.
     */
    private void updateNoBatteryData() {
        binding.tvNoBatteryData.setVisibility(View.VISIBLE);
        ArrayList<BarEntry> values = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < emptyTimeList.size(); i++) {
            values.add(new BarEntry(i, 0, null));
            timeList.add(emptyTimeList.get(i));
        }
        // Touch is turned off so the placeholder bars cannot be highlighted or open the marker.
        binding.dayLevelBarChart.setTouchEnabled(false);
        binding.dayLevelBarChart.setDragEnabled(true);

        // x轴标签
        DaysXLineFormat dayLineFormat = (DaysXLineFormat) binding.dayLevelBarChart.getXAxis().getValueFormatter();
        dayLineFormat.setXValues(timeList);

        float count = timeList.size() / 8.0f;
        // 11 placeholder labels give a zoom factor of 1.375.
        binding.dayLevelBarChart.zoom(count, 1, 0, 0);

        binding.dayLevelBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);
        if (binding.dayLevelBarChart.getData() != null &&
                binding.dayLevelBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) binding.dayLevelBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            binding.dayLevelBarChart.getBarData().notifyDataChanged();
            binding.dayLevelBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            // The bars are transparent, so only the axes and labels show.
            set1.setColor(Color.TRANSPARENT);
            set1.setHighLightColor(Color.parseColor("#0099FF"));
            set1.setHighlightEnabled(true);
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // create a data object with the data sets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.30f);
            binding.dayLevelBarChart.setFitBars(true);
            binding.dayLevelBarChart.setData(data);
        }
    }

    /**
     * Wake-up placeholder: 11 zero bars, 11 y label strings of "0", and a fixed maximum of 5.
     */
    private void updateNoWakeUpData() {
        binding.tvNoWakeupData.setVisibility(View.VISIBLE);
        List<String> yAxisLabels = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < emptyTimeList.size(); i++) {
            values.add(new BarEntry(i, 0, null));
            timeList.add(emptyTimeList.get(i));
            // One "0" per placeholder slot is collected and later handed to the y formatter as its
            // label list.
            yAxisLabels.add("0");
        }
        binding.wakeUpTimeBarChart.setDragEnabled(true);
        binding.wakeUpTimeBarChart.setTouchEnabled(false);
        // x轴标签
        DaysXLineFormat dayLineFormat = (DaysXLineFormat) binding.wakeUpTimeBarChart.getXAxis().getValueFormatter();
        dayLineFormat.setXValues(timeList);

        float count = timeList.size() / 8.0f;
        binding.wakeUpTimeBarChart.zoom(count, 1, 0, 0);
        binding.wakeUpTimeBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);

        // With every value at 0, a maximum of 5 and six forced labels gives ticks at 0, 1, 2, 3, 4
        // and 5.
        binding.wakeUpTimeBarChart.getAxisLeft().setAxisMaximum(5f);

        HoursYLineFormat hoursYLineFormat = (HoursYLineFormat) binding.wakeUpTimeBarChart.getAxisLeft().getValueFormatter();
        hoursYLineFormat.setXValues(yAxisLabels);

        if (binding.wakeUpTimeBarChart.getData() != null &&
                binding.wakeUpTimeBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) binding.wakeUpTimeBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            binding.wakeUpTimeBarChart.getData().notifyDataChanged();
            binding.wakeUpTimeBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            // Transparent bars keep the placeholder invisible; the highlight colour matches the
            // one used by the real wake-up data set.
            set1.setColor(Color.TRANSPARENT);
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(Color.parseColor("#FFA224"));
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // create a data object with the data sets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.30f);
            binding.wakeUpTimeBarChart.setData(data);
            binding.wakeUpTimeBarChart.setFitBars(true);
        }
    }

    /**
     * The local wakeUpList collects the raw data strings for the y formatter, while
     * this.wakeUpList is the response data being read.
     */
    private void updateWakeUpChart() {
        List<String> wakeUpList = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        float maxData = 0f;
        for (int i = 0; i < this.wakeUpList.size(); i++) {
            // Each item's data string is parsed twice, once for the bar height and once for the
            // running maximum, and must be numeric both times.
            values.add(new BarEntry(i, Float.parseFloat(this.wakeUpList.get(i).getData()), this.wakeUpList.get(i)));
            timeList.add(this.wakeUpList.get(i).getTime());
            wakeUpList.add(this.wakeUpList.get(i).getData());
            maxData = Math.max(maxData, Float.parseFloat(this.wakeUpList.get(i).getData()));
        }

        // x轴标签
        DaysXLineFormat dayLineFormat = (DaysXLineFormat) binding.wakeUpTimeBarChart.getXAxis().getValueFormatter();
        dayLineFormat.setXValues(timeList);

        // Same zoom rule as the battery chart, about eight bars per screen width.
        float count = timeList.size() / 8.0f;
        binding.wakeUpTimeBarChart.zoom(count, 1, 0, 0);
        binding.wakeUpTimeBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);
        // y轴最大值向上取到5的倍数
        float groundingY = 5f;
        if (!(maxData <= 5f)) {
            while (true) {
                // Counts up one at a time until the value is a multiple of 5: a maximum of 12
                // steps through 13 and 14 to 15, while 20 is kept as it is.
                if ((maxData % 10) == 0 || (maxData % 10) == 5) {
                    groundingY = maxData;
                    break;
                }
                maxData++;
            }
        }


        // The rounded maximum, together with the six forced labels, sets the tick spacing, so a
        // maximum of 15 gives a step of 3.
        binding.wakeUpTimeBarChart.getAxisLeft().setAxisMaximum(groundingY);

        HoursYLineFormat hoursYLineFormat = (HoursYLineFormat) binding.wakeUpTimeBarChart.getAxisLeft().getValueFormatter();
        // The formatter receives the raw wake-up strings in entry order.
        hoursYLineFormat.setXValues(wakeUpList);

        // Reuses an existing data set, such as the placeholder, or builds a new orange-styled one,
        // and then scrolls to the last entry.
        if (binding.wakeUpTimeBarChart.getData() != null &&
                binding.wakeUpTimeBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) binding.wakeUpTimeBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            binding.wakeUpTimeBarChart.getData().notifyDataChanged();
            binding.wakeUpTimeBarChart.notifyDataSetChanged();
            binding.wakeUpTimeBarChart.moveViewToX(set1.getXMax());
        } else {
            BarDataSet set1 = new BarDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setColor(Color.parseColor("#FFD8A5"));
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(Color.parseColor("#FFA224"));
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // create a data object with the data sets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.30f);
            binding.wakeUpTimeBarChart.setData(data);
            binding.wakeUpTimeBarChart.setFitBars(true);
            binding.wakeUpTimeBarChart.moveViewToX(data.getXMax());
        }
    }
}
