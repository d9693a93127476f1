/*
 * Shows a paged list of visit records for one of the user's devices, with a drop-down for
 * switching devices and pull-to-refresh plus load-more paging. While no alias names are cached, a
 * query chains three requests: the user's device IDs, their alias names, then a page of records
 * for the first alias. Later queries go straight to the records request for the selected device.
 * The server's nextStartRowKey is kept between calls as the paging cursor and reset to null on
 * refresh. success() flattens each response into date title rows, each followed by its record
 * rows, inside the data list that the adapter displays.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.data.bean.QuickMultipleEntity;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordContentItem;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordTitleItem;
import com.belvirex.qiaoanzhilian.databinding.FragmentVisitRecordBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.BelvirexLinearLayoutManager;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.UseRecordAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.DevicePopWindow;
import com.belvirex.sdk.http.RequestUtils;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.VisitRecordResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitRecordFragment extends Fragment {

    private FragmentVisitRecordBinding binding;
    private UseRecordAdapter adapter;
    /**
     * Holds every request subscription so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    static {
        // Runs once when the class loads and registers process-wide default header and footer
        // factories for SmartRefreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_101010);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_101010);
            ClassicsFooter footer = new ClassicsFooter(context);
            // Load-more is disabled while the rows do not fill the screen, so a short first page
            // cannot immediately trigger a second request.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            return footer;
        });
    }
    /**
     * Flat list of title and content rows, passed by reference to UseRecordAdapter in initView;
     * success() edits it in place and then calls notifyDataSetChanged.
     */
    private List<QuickMultipleEntity> data = new ArrayList<>();
    /**
     * Paging cursor from the last successful response; null requests the first page, and a null
     * returned by the server means there is no further page.
     */
    private String nextStartRowKey = null;
    /**
     * Device IDs from the first request of the chain; used by the offline refresh path to decide
     * whether the device selector stays visible.
     */
    private List<String> deviceIdList = new ArrayList<>();
    /**
     * Number of records requested per page.
     */
    private int pageSize = 10;
    /**
     * Dates that already have a title row, so a date split across two pages gets only one header.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Builds the success handler; refresh decides whether existing rows are replaced or appended
     * to, and whether the refresh or the load-more indicator is finished.
     */
    private Consumer<VisitRecordResponse> success(boolean refresh) {
        return response -> {
            if (response.getError_code().equals("0")) {
                binding.clSelectBody.setVisibility(View.VISIBLE);
                // Stored before the branches so the next load-more continues from this response's
                // cursor.
                nextStartRowKey = response.getNextStartRowKey();
                if (refresh) {
                    // A refresh drops both the rows and the known dates before the new page is
                    // added, so titles are rebuilt from scratch.
                    data.clear();
                    dateList.clear();
                    binding.mRefreshLayout.finishRefresh();
                    // When the first page already returns no cursor, load-more is put straight
                    // into the no-more-data state; otherwise it is re-enabled.
                    if (null == nextStartRowKey) {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (null == nextStartRowKey) {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.mRefreshLayout.finishLoadMore();
                    }
                }
                if (null != response.getData()) {
                    for (VisitRecordResponse.Content content : response.getData()) {
                        // Example: page one holds date A with 3 records, giving title A plus 3
                        // rows; a load-more page holding date A again adds its 2 records without a
                        // second title, for 1 title and 5 rows.
                        if (!dateList.contains(content.getDate())) {
                            VisitRecordTitleItem titleItem = new VisitRecordTitleItem();
                            titleItem.setDate(content.getDate());
                            // The weekday comes from the first record of the date; a date with no
                            // records gets a title without a weekday.
                            if (null != content.getRecords() && !content.getRecords().isEmpty()) {
                                titleItem.setWeekday(content.getRecords().get(0).getDateWeek());
                            }
                            data.add(titleItem);
                            dateList.add(content.getDate());
                        }
                        if (null != content.getRecords()) {
                            for (VisitRecordResponse.Content.Record record : content.getRecords()) {
                                VisitRecordContentItem visitRecordContentItem = getVisitRecordContentItem(record);
                                data.add(visitRecordContentItem);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A success code with a null data list ends the refresh, or, for load-more,
                    // marks that no more pages exist.
                    if (refresh) {
                        binding.mRefreshLayout.finishRefresh();
                    } else {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // A non-zero error code is handled the same way, and the rows already shown are
                // kept.
                if (refresh) {
                    binding.mRefreshLayout.finishRefresh();
                } else {
                    binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs for every outcome, so a refresh that cleared the rows and added none shows the
            // no-data text.
            if (data.isEmpty()) {
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
                binding.mRecyclerView.setVisibility(View.GONE);
                binding.mNoDataTV.setText(R.string.no_data_available);
            } else {
                binding.mNoDataLayout.setVisibility(View.GONE);
                binding.mRecyclerView.setVisibility(View.VISIBLE);
            }
        };
    }

    @NonNull
    private static VisitRecordContentItem getVisitRecordContentItem(VisitRecordResponse.Content.Record record) {
        VisitRecordContentItem visitRecordContentItem = new VisitRecordContentItem();
        visitRecordContentItem.setDate(record.getDate());
        visitRecordContentItem.setDateHour(record.getDateHour());
        visitRecordContentItem.setDateWeek(record.getDateWeek());
        visitRecordContentItem.setId(record.getId());
        visitRecordContentItem.setDeviceId(record.getDeviceId());
        visitRecordContentItem.setOperationTime(record.getOperationTime());
        visitRecordContentItem.setOperationType(record.getOperationType());
        visitRecordContentItem.setOwnerAccount(record.getOwnerAccount());
        visitRecordContentItem.setOwnerId(record.getOwnerId());
        visitRecordContentItem.setOperatorId(record.getOperatorId());
        visitRecordContentItem.setOperatorAccount(record.getOperatorAccount());
        visitRecordContentItem.setDeviceAliasName(record.getDeviceAliasName());
        visitRecordContentItem.setUserId(record.getUserId());
        return visitRecordContentItem;
    }

    /**
     * Builds the error handler; the throwable's message replaces the list as the empty-state text,
     * and a failed load-more puts paging into the no-more-data state.
     */
    private Consumer<Throwable> failed(boolean refresh) {
        return throwable -> {
            binding.mNoDataLayout.setVisibility(View.VISIBLE);
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mNoDataTV.setText(throwable.getMessage());
            if (refresh) {
                binding.mRefreshLayout.finishRefresh();
            } else {
                binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        };
    }

    /**
     * Created lazily by getPopWindow and released in onDestroy.
     */
    private DevicePopWindow mPopWindow;
    /**
     * Empty until the alias request succeeds; while it is empty, queryRecord runs the full
     * three-request chain and the selector does not react to touches.
     */
    private List<AliasNameResponse.AliasName> deviceAliasNameList = new ArrayList<>();
    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        binding.clSelectBody.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                // Without alias names the touch is not consumed, and the popup is never created.
                if (null != deviceAliasNameList && !deviceAliasNameList.isEmpty()) {
                    if (getPopWindow().isShowing()){
                        getPopWindow().dismiss();
                        binding.imgArrow.setImageResource(R.drawable.vector_arrow_down);
                    } else {
                        // The current selection is passed in before showing, so the popup opens
                        // with the active device marked.
                        getPopWindow().setSelectItem(selectDeviceItem);
                        getPopWindow().showAsDropDown(binding.clSelectBody);
                        binding.imgArrow.setImageResource(R.drawable.vector_arrow_up);
                    }
                    return true;
                }
            }
            return false;
        });

        binding.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh is ended at once with the no-data view; the selector stays
            // visible only if both device IDs and alias names are already known.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(getResources().getString(R.string.please_check_network));
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
                binding.mRecyclerView.setVisibility(View.GONE);
                binding.mNoDataTV.setText(R.string.no_data_available);
                if (null == deviceIdList || deviceIdList.isEmpty() || null == deviceAliasNameList || deviceAliasNameList.isEmpty()) {
                    binding.clSelectBody.setVisibility(View.GONE);
                } else {
                    binding.clSelectBody.setVisibility(View.VISIBLE);
                }
                binding.mRefreshLayout.finishRefresh();
                return;
            }
            // A refresh always starts again from the first page.
            nextStartRowKey = null;
            queryRecord(true);
        });
        binding.mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more reuses the cursor saved by the last success.
            queryRecord(false);
        });
        // Starts the refresh animation, which calls the refresh listener above and so runs the
        // first query.
        binding.mRefreshLayout.autoRefresh();
        adapter = new UseRecordAdapter(data);
        binding.mRecyclerView.setLayoutManager(new BelvirexLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.mRecyclerView.setAdapter(adapter);
        // The footer is added after all record rows in the adapter.
        View footerView = getLayoutInflater().inflate(R.layout.layout_record_footer, null);
        adapter.addFooterView(footerView);
    }

    /**
     * Builds the device popup on first use and reuses it afterwards; it receives the
     * deviceAliasNameList instance current at that moment.
     */
    private DevicePopWindow getPopWindow() {
        if (mPopWindow == null) {
            mPopWindow = new DevicePopWindow(requireContext(),deviceAliasNameList, deviceAliasNameItem -> {
                // A null pick is ignored and leaves the popup open.
                if (null == deviceAliasNameItem) {
                    return;
                }
                selectDeviceItem = deviceAliasNameItem;
                binding.tvDeviceName.setText(deviceAliasNameItem.getAliasName());
                // Refreshing resets the cursor through the refresh listener, so the newly chosen
                // device is loaded from its first page.
                binding.mRefreshLayout.autoRefresh();
                mPopWindow.dismiss();
            });
            // The arrow is reset on every dismissal, including those from onPause and from the
            // selection callback.
            mPopWindow.setOnDismissListener(() -> binding.imgArrow.setImageResource(R.drawable.vector_arrow_down));
            // 外部区域不可触摸
            mPopWindow.setOutsideTouchable(false);
            mPopWindow.setTouchable(true);
        }
        return mPopWindow;
    }
    /**
     * Loads one page of records; refresh selects replace-versus-append in success() and which
     * indicator failed() finishes.
     */
    public void queryRecord(boolean refresh) {
        // The chain runs only while alias names are missing; once they are cached, only the
        // records request is sent.
        if (null == deviceAliasNameList || deviceAliasNameList.isEmpty()) {
            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV3Header2());
            // obtains the device IDs of the end user.
            disposables.add(RequestUtils.createMainApi(CloudApiV5.class).queryUserAllDeviceId(RequestUtils.createRequestBody(params))
                    .subscribeOn(Schedulers.io()) // 运行在IO线程中
                    .observeOn(AndroidSchedulers.mainThread()) // 在UI线程中处理结果
                    .doOnNext(deviceIDResponse -> {
                        // This main-thread step only updates the selector's visibility; the
                        // following flatMap, on the IO thread, checks the same response again to
                        // decide the next request.
                        if ("0".equalsIgnoreCase(deviceIDResponse.getError_code())) {
                            deviceIdList = deviceIDResponse.getData();
                        } else {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }
                        if (null == deviceIdList || deviceIdList.isEmpty()) {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(response -> {
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            deviceIdList = response.getData();
                            if (null != deviceIdList && !deviceIdList.isEmpty()) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("header", HeaderHelper.getV2Header(deviceIdList));
                                return RequestUtils.createMainApi(AMApiV3.class).getAllDeviceAliasName(RequestUtils.createRequestBody(map));
                            }
                            // Errors raised inside the chain skip the remaining steps and reach
                            // failed(refresh), which shows their message.
                            return Observable.error(new Exception(getString(R.string.no_data_available)));
                        }
                        return Observable.error(new Exception(response.getError_msg()));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aliasNameResponse -> {
                        // Main-thread step for the alias response: it caches the list and shows
                        // the first alias as the selected device name.
                        if ("0".equalsIgnoreCase(aliasNameResponse.getError_code())) {
                            deviceAliasNameList = aliasNameResponse.getDeviceAliasNameList();
                            binding.clSelectBody.setVisibility(View.VISIBLE);
                        } else {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }

                        if (null != deviceAliasNameList && !deviceAliasNameList.isEmpty()) {
                            // The first alias becomes the selected device.
                            selectDeviceItem = deviceAliasNameList.get(0);
                            if (null == selectDeviceItem) {
                                binding.clSelectBody.setVisibility(View.GONE);
                                return;
                            }
                            binding.tvDeviceName.setText(selectDeviceItem.getAliasName());
                            binding.clSelectBody.setVisibility(View.VISIBLE);
                        } else {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(aliasNameResponse -> {
                        // IO-thread step that reuses the alias response to request the records
                        // page for that first alias.
                        if ("0".equalsIgnoreCase(aliasNameResponse.getError_code())) {
                            deviceAliasNameList = aliasNameResponse.getDeviceAliasNameList();
                            if (null != deviceAliasNameList && !deviceAliasNameList.isEmpty()) {
                                selectDeviceItem = deviceAliasNameList.get(0);
                                if (null == selectDeviceItem) {
                                    return Observable.error(new Exception(aliasNameResponse.getError_msg()));
                                }
                                CloudApiV2 recordService = RequestUtils.createMainApi(CloudApiV2.class);
                                Map<String, Object> map = new HashMap<>();
                                map.put("header", HeaderHelper.getV2Header(selectDeviceItem.getDeviceId()));
                                Map<String, Object> queryMap = new HashMap<>();
                                // The page object carries the cursor and the page size; on the
                                // chain path the cursor is whatever nextStartRowKey holds when
                                // this step runs.
                                queryMap.put("nextStartRowKey", nextStartRowKey);
                                queryMap.put("size", pageSize);
                                map.put("page", queryMap);
                                return recordService.queryVisitRecord(RequestUtils.createRequestBody(map));
                            }
                            return Observable.error(new Exception(getString(R.string.no_data_available)));
                        }
                        return Observable.error(new Exception(aliasNameResponse.getError_msg()));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success(refresh), failed(refresh)));
        } else {
            if (null == selectDeviceItem) {
                // Falls back to the first alias when nothing has been chosen; a chosen device
                // persists across refreshes.
                selectDeviceItem = deviceAliasNameList.get(0);
            }
            CloudApiV2 recordService = RequestUtils.createMainApi(CloudApiV2.class);
            Map<String, Object> map = new HashMap<>();
            map.put("header", HeaderHelper.getV2Header(selectDeviceItem.getDeviceId()));
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("nextStartRowKey", nextStartRowKey);
            queryMap.put("size", pageSize);
            map.put("page", queryMap);
            Observable<VisitRecordResponse> response = recordService.queryVisitRecord(RequestUtils.createRequestBody(map));
            disposables.add(response.subscribeOn(Schedulers.io()) // 运行在IO线程中
                    .observeOn(AndroidSchedulers.mainThread()) // 在UI线程中处理结果
                    .subscribe(success(refresh),failed(refresh)));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVisitRecordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() cancels pending requests so they do not touch the binding after the view is
        // gone, and it leaves the container usable if the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes getPopWindow build a new popup if it is needed again.
        if (null != mPopWindow) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open popup when the fragment pauses; its dismiss listener resets the arrow.
        if (null != mPopWindow && mPopWindow.isShowing()){
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The device whose records are queried; set from the first alias or from a pick in the popup.
     */
    private AliasNameResponse.AliasName selectDeviceItem = null;
    private boolean isShow = false;
}
