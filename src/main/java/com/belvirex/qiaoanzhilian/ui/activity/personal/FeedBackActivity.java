/*
 * Collects a feedback report (problem type, description, device, time of occurrence, optional
 * pictures or videos and an optional zipped log) and submits it to the server. onCreate starts the
 * device and problem-type queries, wires the form, checks the log-cache setting and registers the
 * settings launcher. Every form change goes through checkEnable, which keeps submitEnable and the
 * commit button's activated state in step. Submitting chains the work through callbacks: each
 * media file gets an upload URL and is uploaded in turn, then the log zip if needed, then
 * postFeedBack sends the collected URLs. Any failure along that chain dismisses the loading dialog
 * and stops it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.adapter.CommonViewHolder;
import com.belvirex.lib_common_ui.adapter.MultiTypeCommonAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.dialog.BottomDeviceListDialog;
import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CustomDatePicker;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.MediaItem;
import com.belvirex.qiaoanzhilian.ali.view.CacheSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityFeedBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.UploadUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.http.listener.DefaultUploadListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BelvirexBaseActivity {

    private ActivityFeedBackBinding binding;

    private static final String TAG = "FeedBackActivity";

    //问题类型
    private String reasonType = "";
    //反馈的设备类型
    private String deviceTypeUID = "";
    private String deviceName = "";

    //选择列表
    private List<DeviceResponse.DeviceData> mDeviceList;

    private List<BottomListBean> mTypeList;

    private BottomListPopup<BottomListBean> questionTypePopup;
    private BottomDeviceListDialog deviceTypePopup;
    private CustomDatePicker datePicker;

    private String selectTime = "";

    /**
     * Width in pixels given to every media cell, set once in initData so three cells fill the row.
     */
    private int itemWidth = 0;

    private CommonDialog dialog;

    //视频缓存日志开启状态
    private boolean cacheOpen = false;
    /**
     * Mirror of the last checkEnable result; the commit click only starts uploading when it is
     * true.
     */
    private boolean submitEnable = false;

    /**
     * Upload URLs gathered during one submit, media first and then the log zip; cleared at the
     * start of each submit and sent as picUrl.
     */
    private List<String> picUrl = new ArrayList<>();
    /**
     * Index 0 always holds the add-media button (type 0); picked media (type 1) follow it.
     */
    private MultiTypeCommonAdapter<MediaItem> adapter;

    //问题描述
    private String describe;

    /**
     * Latest selectable time for the date picker, fixed to the moment initData ran.
     */
    private String maxTime = "";
    /**
     * Opens the cache setting screen from the prompt dialog; its result is handled by
     * dealAfterSetting.
     */
    private ActivityResultLauncher<Intent> openLaunch;
    private ActivityResultLauncher<PickVisualMediaRequest> getImageOrVideoRequest;

    /**
     * Created lazily by getLoadingDialog and shared by every submit step that must dismiss it.
     */
    private LoadingNewDialog loadingDialog;

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    /**
     * Returns 0 because onCreate sets the content view through data binding instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before any later step touches views, so this runs first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);

        initData();
        queryDeviceData();
        queryFeedBackType();
        initView();
        checkCacheOpen();
        // openLaunch is only assigned here, but the prompt that uses it is posted 500 ms later by
        // checkCacheOpen, so it is set by the time the dialog can launch it.
        registerForResult();
    }

    private void initData() {
        // Registered during onCreate, before the activity is started, as the Activity Result API
        // requires; a null uri reaches onSelectedResult when nothing is picked.
        getImageOrVideoRequest = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), uri -> onSelectedResult(uri));

        mTypeList = new ArrayList<>();

        // For example, a 1080 px wide screen with dp_90 at 270 px gives (1080 - 270) / 3 = 270 px
        // per cell.
        itemWidth = (ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_90)) / 3;

        mDeviceList = new ArrayList<>();
        // The default time shown in the form is now, and it also becomes the picker's upper bound.
        selectTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm");
        maxTime = selectTime;
    }

    /**
     * The dialog is built on first use; later calls return the same instance so show and dismiss
     * act on one dialog.
     */
    private LoadingNewDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.submit_ing));
        }
        return loadingDialog;
    }

    private void initView() {
        binding.titleLayout.returnBack.setOnClickListener(v -> {
            finish();
        });
        binding.titleLayout.titleTv.setText(R.string.feedback);

        //问题类型
        binding.rlTypeSelect.setOnClickListener(view -> {
            // The list is filled only by queryFeedBackType, so until it answers (or after it
            // fails) the picker is not opened.
            if (mTypeList == null || mTypeList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showTypeDialog();
        });


        //问题描述输入
        binding.describeET.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = binding.describeET.getSelectionStart();
                editEnd = binding.describeET.getSelectionEnd();
                // The counter shows the length before any trimming below, so it can briefly read
                // above 500.
                binding.tvDescribeCount.setText(String.valueOf(temp.length()));
                // Past 500 characters the excess just before the cursor is removed and the text is
                // set back, with the cursor where the removal began.
                if (temp.length() > 500) {
                    // Example: 503 characters with the cursor at 10 gives excess 3 and deleteStart
                    // 7, so characters 7 to 9 are removed and the cursor goes to 7.
                    int excess = temp.length() - 500;
                    int deleteStart = Math.max(0, editStart - excess);
                    s.delete(deleteStart, deleteStart + excess);
                    int tempSelection = deleteStart;
                    binding.describeET.setText(s);
                    binding.describeET.setSelection(tempSelection);
                }

                // Stored trimmed, so a description of only spaces counts as empty for checkEnable.
                describe = s.toString().trim();
                checkEnable();
            }
        });

        //设备类型
        binding.rlTypeAdviceSelect.setOnClickListener(view -> {
            // queryDeviceData always leaves at least the extra placeholder entry after it answers,
            // so an empty list here means no answer yet.
            if (mDeviceList == null || mDeviceList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showDeviceTypeDialog();
        });

        //时间
        binding.tvTimeSelect.setText(selectTime);
        binding.rlTime.setOnClickListener(view -> {
            showDatePickDialog(selectTime);
        });


        //缓存开启-- 设置
        binding.btnToOpen.setOnClickListener(view -> {
            Intent intent = new Intent(FeedBackActivity.this, CacheSettingActivity.class);
            // Request code 256 is handled in onActivityResult; the prompt dialog reaches the same
            // screen through openLaunch instead.
            startActivityForResult(intent, 256);
        });
        binding.imgClose.setOnClickListener(view -> binding.cacheOpenLayout.setVisibility(View.GONE));


        adapter = new MultiTypeCommonAdapter<MediaItem>() {

            @Override
            public int getItemViewType(MediaItem mediaItem, int position) {
                return mediaItem.getType();
            }

            @Override
            public int getLayoutIdByType(int viewType) {
                if (viewType == 0) {
                    return R.layout.adapter_media_item;
                }
                return R.layout.item_layout_media;
            }

            @NonNull
            @Override
            public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                CommonViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // Forcing the shared width keeps the add button and media cells the same size.
                holder.itemView.getLayoutParams().width = itemWidth;
                if (viewType == 1) {
                    holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The live adapter position is read at click time, since earlier
                            // deletions shift positions; the bounds check skips a holder that is
                            // already being removed.
                            int position = holder.getAdapterPosition();
                            if (position >= 0 && position < adapter.getDataList().size()) {
                                adapter.getDataList().remove(position);
                                adapter.notifyItemRemoved(position);
                                // One is subtracted for the add button, so one button plus two
                                // media shows 2.
                                binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
                            }
                        }
                    });
                }
                return holder;
            }

            @Override
            public void bindData2ViewHolder(MediaItem item, int viewType, int position, @NonNull CommonViewHolder holder) {
                if (viewType == 1) {
                    Glide.with(holder.itemView).load(item.getUri())
                            .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8)))
                            .into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                } else {
                    // Only the add button (type 0) opens the picker.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPermissionOrSelectedMedia();
                        }
                    });
                }
            }
        };

        binding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // No gap before the first cell; every later cell gets dp_13 on its left.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_13);
                }
            }
        });
        binding.rvMedia.setAdapter(adapter);
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Seeds the add button at index 0, which the count and upload code rely on.
        adapter.addData(new MediaItem(null, null, 0));

        //上传当前数据
        binding.mSelectImgV.setSelected(true);
        binding.mSelectImgV.setOnClickListener(v -> {
            binding.mSelectImgV.setSelected(!binding.mSelectImgV.isSelected());
        });

        //提交按钮
        binding.btnCommit.setOnClickListener(v -> {
            // When the form is incomplete, only the first missing field is reported; if none of
            // these checks fires the click still does nothing.
            if (!submitEnable) {
                if (TextUtils.isEmpty(reasonType)) {
                    ToastUtil.showToast(getString(R.string.please_select_problem_type));
                    return;
                }
                if (TextUtils.isEmpty(describe)) {
                    ToastUtil.showToast(getString(R.string.please_input_describe));
                    return;
                }
                // A device is accepted either by a non-empty id or by the placeholder entry's
                // label, which has an empty id.
                if (TextUtils.isEmpty(deviceTypeUID) && (TextUtils.isEmpty(deviceName) || !deviceName.equals("\u65e0"))) {
                    ToastUtil.showToast(getString(R.string.please_select_device_type));
                    return;
                }
                if (TextUtils.isEmpty(selectTime)) {
                    ToastUtil.showToast(getString(R.string.please_select_happen_time));
                    return;
                }
                return;
            }

            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            showCommitLoading();
            picUrl.clear();

            // A single entry is only the add button, so there is no media and the chain goes
            // straight to the log step.
            if (adapter.getDataList() == null || adapter.getDataList().size() == 1) { //说明没有文件需要上传
                uploadLog();
                return;
            }
            //否则需要上传文件
            List<MediaItem> dataList = new ArrayList<>();
            // Copies the list so the removals done by uploadMedias do not touch the adapter;
            // subList(1, ...) skips the add button.
            dataList.addAll(adapter.getDataList());

            uploadMedias(dataList.subList(1, adapter.getDataList().size()));
        });
    }


    /**
     * 上传媒体文件
     */
    private void uploadMedias(List<MediaItem> data) {
        // Takes the head of the list and recurses from the upload callback, so files go one at a
        // time in list order; an error stops the chain because the callback is then never called.
        getUploadUrl(data.remove(0), false, v -> {
            if (!data.isEmpty()) {
                uploadMedias(data);
            } else {
                uploadLog();
            }
        });
    }

    private void uploadLog() {

        // The log goes only when the user kept the checkbox selected and the cache setting is on.
        if (binding.mSelectImgV.isSelected() && cacheOpen) {
            //需要上传日志
            compressLog();
            // Type 1 with a null uri; only the path is used by getUploadUrl and uploadFile.
            getUploadUrl(new MediaItem(null, PathConfig.PATH_ROOT + File.separator + "log.zip", 1), true, v -> {
                postFeedBack();
            });
        } else {
            //不需要上传日志
            postFeedBack();
        }


    }

    //获取文件上传地址
    private void getUploadUrl(MediaItem mediaItem, boolean isLog, Consumer<Void> consumer) {
        List<Map<String, String>> params = new ArrayList<>();
        Map<String, String> fileMap = new HashMap<>();
        // Every non-log file, videos included, is requested with fileType "image".
        fileMap.put("fileType", isLog ? "log" : "image");
        // Only the file's last path segment is sent as its name.
        fileMap.put("fileName", new File(mediaItem.getPath()).getName());
        params.add(fileMap);

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("data", params);

        // Body shape: {"header": ..., "data": [{"fileType": ..., "fileName": ...}]}, one file per
        // request.
        RxUtils.launchObservable(this, RequestUtils.createMainApi(AMApiV3.class).getUploadUrl(RequestUtils.createRequestBody(map)), new RxUtils.RequestResultListener<UploadUrlResponse>() {
            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }

            @Override
            public void onSuccess(UploadUrlResponse uploadUrlResponse) {
                if (uploadUrlResponse == null || uploadUrlResponse.getData() == null || uploadUrlResponse.getData().isEmpty()) {
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    return;
                }

                // Only the first returned entry is used, matching the one file asked for.
                String url = uploadUrlResponse.getData().get(0).getUploadUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The URL is recorded before the upload runs, so it is already in picUrl when
                    // the upload finishes.
                    picUrl.add(url);
                    uploadFile(url, mediaItem.getPath(), isLog, consumer);
                } else {
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                }
            }
        });
    }

    private void uploadFile(String url, String path, boolean isLog, Consumer<Void> consumer) {
        LogUtils.d(TAG, "url:" + url + ", filePath:" + path);
        UploadUtils.uploadFile(this, url, path, new DefaultUploadListener() {
            @Override
            public void onSuccess() {
                // Callback work is moved to the UI thread because it touches views, dialogs and
                // the next request.
                runOnUiThread(() -> {
                    if (isLog) {
                        // The log zip is removed once uploaded; onDestroy also removes it if the
                        // screen closes first.
                        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
                    }
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable t) {
                runOnUiThread(() -> {
                    LogUtils.d(TAG, " upload error");
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                });
            }
        });
    }


    /**
     * Last step of the submit chain; every earlier step funnels here or stops on an error.
     */
    private void postFeedBack() {

        List<String> deviceList = new ArrayList<>();
        // The placeholder device has an empty id, so choosing it sends an empty device list.
        if (!TextUtils.isEmpty(deviceTypeUID)) {
            deviceList.add(deviceTypeUID);
        }

        if (picUrl == null) {
            picUrl = new ArrayList<>();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceList));
        map.put("suggestType", String.valueOf(reasonType));
        map.put("suggestDesc", describe);
        map.put("picUrl", picUrl);
        map.put("happenTime", selectTime);
        // Sent from the checkbox alone, independent of whether the cache setting allowed a log
        // upload.
        map.put("logOpen", binding.mSelectImgV.isSelected() ? 1 : 0);

        RxRequestUtils.request(this, RequestUtils.createMainApi(AMApiV3.class).postFeedBack(RequestUtils.createRequestBody(map)), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                // Closing the screen on success also runs onDestroy, which clears the dialogs and
                // the log zip.
                finish();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                // Every error code dismisses the loading dialog in this callback.
                getLoadingDialog().dismiss();
                // That code gets its own limit message; any other code shows the server's message
                // as given.
                if (TextUtils.equals(errorCode, "E_000_005")) {
                    //提交次数超出限制
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.feedback_commit_limit);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * 查询问题类型列表
     */
    private void queryFeedBackType() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("dictType", "problem_type");
        RxRequestUtils.request(this, RequestUtils.createMainApi(AMApiV3.class).queryFeedBackType(RequestUtils.createRequestBody(map)), new DefaultRequestListener<FeedBackResponse>() {
            @Override
            public void onSuccess(FeedBackResponse feedBackResponse) {
                // Refilled in place so the same list object stays shared with questionTypePopup
                // after it is built.
                mTypeList.clear();
                if (feedBackResponse.getData() == null) {
                    return;
                }
                for (FeedBackResponse.Dict item : feedBackResponse.getData()) {
                    // Each dictionary entry becomes a row from its value and label; the row's id
                    // string later becomes reasonType.
                    mTypeList.add(new BottomListBean(item.getDictValue(), item.getDictLabel(), false, 0));
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                mTypeList.clear();
            }
        });
    }

    /**
     * 查询设备列表
     */
    private void queryDeviceData() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        RxRequestUtils.request(this, RequestUtils.createMainApi(AMApiV3.class).queryDeviceListByUserId(RequestUtils.createRequestBody(map)), new DefaultRequestListener<DeviceResponse>() {
            @Override
            public void onSuccess(DeviceResponse deviceResponse) {
                // The list is refilled in place because deviceTypePopup is built on the same
                // object.
                mDeviceList.clear();
                if (deviceResponse.getData() == null || deviceResponse.getData().isEmpty()) {
                    // Every outcome, success with devices, empty success or error, ends with the
                    // placeholder entry last, which lets a user report without a device.
                    mDeviceList.add(new DeviceResponse.DeviceData("\u65e0", "", false));
                    return;
                }
                mDeviceList.addAll(deviceResponse.getData());
                mDeviceList.add(new DeviceResponse.DeviceData("\u65e0", "", false));
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                mDeviceList.clear();
                mDeviceList.add(new DeviceResponse.DeviceData("\u65e0", "", false));
            }
        });
    }


    /**
     * 问题类型选择器
     */
    private void showTypeDialog() {
        // An open popup is closed first so show() below starts fresh.
        if (questionTypePopup != null && questionTypePopup.isShowing()) {
            questionTypePopup.dismiss();
        }
        // Built once; later opens reuse it with the same list and listener.
        if (questionTypePopup == null) {
            questionTypePopup = new BottomListPopup<>(this, mTypeList);
            questionTypePopup.setOnItemClickListener((view, position, bottomListBean) -> {
                binding.tvTypeSelect.setText(bottomListBean.getName());
                reasonType = bottomListBean.getIdStr();
                questionTypePopup.dismiss();
                checkEnable();
            });
        }
        questionTypePopup.setTitle(getString(R.string.problem_type));
        questionTypePopup.show();
    }

    /**
     * Index of the last device chosen, or -1 before any choice, so the dialog reopens with that
     * row selected.
     */
    public int mPosition = -1;

    /**
     * 设备类型选择器
     */
    private void showDeviceTypeDialog() {
        if (deviceTypePopup != null && deviceTypePopup.isShowing()) {
            deviceTypePopup.dismiss();
        }
        if (deviceTypePopup == null) {
            deviceTypePopup = new BottomDeviceListDialog(this, mDeviceList);
            deviceTypePopup.showSearchView(true);
            deviceTypePopup.setOnItemClickListener((view, position, bean) -> {
                mPosition = position;
                binding.tvTypeDeviceSelect.setText(bean.getDeviceLabel());
                // The placeholder entry sets an empty id here, which checkEnable and the commit
                // checks accept through deviceName.
                deviceTypeUID = bean.getDeviceValue();
                deviceName = bean.getDeviceLabel();
                deviceTypePopup.dismiss();
                checkEnable();
            });
        }
        deviceTypePopup.setTitle(getString(R.string.device_type));

        if (mPosition != -1) {
            deviceTypePopup.showAndSelect(mPosition);
        } else {
            deviceTypePopup.show();
        }
    }

    /**
     * 初始化日期弹窗
     */
    private void showDatePickDialog(String dateTime) {
        // Built once, so the range set below keeps the maxTime known at first open.
        if (datePicker != null) {
            datePicker.dismiss();
        }
        if (datePicker == null) {
            datePicker = new CustomDatePicker(this, result -> {
                // A result with a time part is cut to hours and minutes, for example a time part
                // of 08:30:00 becomes 08:30.
                if (result.contains(" ")) {
                    String dateStr = result.split(" ")[0];
                    String timeStr = result.split(" ")[1].substring(0, 5);
                    binding.tvTimeSelect.setText(new StringBuilder().append(dateStr).append(" ").append(timeStr));
                } else {
                    binding.tvTimeSelect.setText(result);
                }
                // selectTime is read back from the view so it matches the text shown exactly.
                selectTime = binding.tvTimeSelect.getText().toString();
                checkEnable();
            }, "2010-03-15 00:00", maxTime);
            datePicker.showDetailToMinute();
        }
        // An empty time opens the picker at midnight of the date DateUtil.getDate(0) returns.
        if (TextUtils.isEmpty(dateTime)) {
            datePicker.show(DateUtil.getDate(0) + " 00:00");
        } else {
            datePicker.show(dateTime);
        }
    }

    /**
     * 校验所有必填项目
     */
    private void checkEnable() {
        // Time, description and problem type must all be non-empty, and the device needs either an
        // id or the placeholder label.
        boolean enable =
                !TextUtils.isEmpty(selectTime)
                        && !TextUtils.isEmpty(describe)
                        && !TextUtils.isEmpty(reasonType)
                        && (!TextUtils.isEmpty(deviceTypeUID)
                        || (!TextUtils.isEmpty(deviceName) && deviceName.equals("\u65e0")));

        submitEnable = enable;

        // Activated only restyles the button; clicks still reach the listener, which checks
        // submitEnable itself.
        binding.btnCommit.setActivated(enable);
    }


    /**
     * 根据存储权限处理后续操作
     */
    private void checkPermissionOrSelectedMedia() {

        // The last argument is true for two specific device brands; its meaning is defined by the
        // base class.
        boolean agree = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                0, EventReportUtils.getBrand().equals("HUAWEI") || EventReportUtils.getBrand().equals("HONOR"));
        if (agree) {
            getImageOrVideoRequest.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build());
        }
    }

    private void onSelectedResult(Uri uri) {
        // A null uri means the picker closed without a choice, so nothing changes.
        if (uri == null) {
            return;
        }
        String mimeType = getContentResolver().getType(uri);
        // Files whose type cannot be read are dropped without a message.
        if (mimeType == null) {
            return;
        }

        String mediaPath = PhotoFileUtil.getFilePathByUri(this, uri);
        if (mediaPath == null) {
            ToastUtil.showShort(R.string.read_file_error);
            return;
        }

        if (mimeType.startsWith("video")) {
            // Videos above 10 in the unit returned by PhotoFileUtil.sizeOf, or above 600000 (10 *
            // 60 * 1000) in the unit returned by getVideoDuration, are rejected.
            if (PhotoFileUtil.sizeOf(mediaPath) > 10) {
                ToastUtil.showShort(R.string.video_out_size);
                return;
            }

            if (PhotoFileUtil.getVideoDuration(mediaPath) > 10 * 60 * 1000) {
                ToastUtil.showShort(R.string.video_out_time);
                return;
            }
        }

        if (mimeType.startsWith("image")) {
            // Images are limited to 5 in the same size unit; types other than image and video pass
            // with no limit.
            if (PhotoFileUtil.sizeOf(mediaPath) > 5) {
                ToastUtil.showShort(R.string.picture_out_size);
                return;
            }
        }

        // Appended after the add button as type 1, so it gets the delete button and thumbnail.
        adapter.addData(new MediaItem(uri, mediaPath, 1));

        // Scrolls to the new last cell, and the count again subtracts the add button.
        binding.rvMedia.scrollToPosition(adapter.getItemCount() - 1);
        binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
    }

    /**
     * 检查缓存开启状态
     */
    private void checkCacheOpen() {

        // cacheOpen also decides in uploadLog whether a log can be sent.
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);

        if (cacheOpen) {
            // Builds the zip early while the setting is on; uploadLog rebuilds it before sending.
            compressLog();
        }

        boolean hadShow = SharedPrefsManager.getBoolean("had_show_cache_setting_dialog", false);

        // The prompt appears only once ever: its dismissal callback stores the shown flag.
        if (!cacheOpen && !hadShow) {
            binding.titleLayout.returnBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOpenDialog();
                }
            }, 500);
        }

        // Only when the platform constant equals this literal does the banner get the alternate
        // background.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            binding.cacheOpenLayout.setBackgroundColor(getResources().getColor(R.color.color_D9FFF5));
        }

        // Banner is visible only when caching is off and the prompt was already shown; on a first
        // visit the delayed prompt appears instead.
        if (cacheOpen) {
            //缓存已开启，隐藏提示
            binding.cacheOpenLayout.setVisibility(View.GONE);
        } else if (hadShow) {
            binding.cacheOpenLayout.setVisibility(View.VISIBLE);
        } else {
            binding.cacheOpenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the activity is closing so the caller skips showing; otherwise it leaves a
     * built, dismissed dialog in the field.
     */
    private boolean checkDialog() {
        if (isFinishing() || isDestroyed()) {
            return true;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null) {
            // The first callback records that the prompt was shown and reveals the banner; the
            // second opens the cache settings through openLaunch, with its outcome handled by
            // dealAfterSetting.
            dialog = new CommonDialog(this, "", "", "", "", true, Gravity.CENTER, () -> {
                SharedPrefsManager.putBoolean("had_show_cache_setting_dialog", true);
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }, () -> {
                Intent intent = new Intent(FeedBackActivity.this, CacheSettingActivity.class);
                openLaunch.launch(intent);
            }, true);

            dialog.getTvContent().setGravity(Gravity.START | Gravity.TOP);
            // The dialog can only be left through its buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return false;
    }

    private void showOpenDialog() {
        if (checkDialog()) {
            return;
        }
        dialog.setTitle(getString(R.string.log_switch_open_tip));
        dialog.setContent(getString(R.string.log_switch_to_open_request));
        dialog.setOKName(getString(R.string.to_open));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    /**
     * 压缩log 文件
     */
    private void compressLog() {
        // The old zip is removed first, so the archive holds only the current log folder.
        String zipPath = PathConfig.PATH_ROOT + File.separator + "log.zip";
        MyFileUtil.deleteFile(zipPath);
        MyFileUtil.zipFolder(PathConfig.PATH_ROOT + File.separator + "log", zipPath);
    }


    /**
     * Runs after returning from settings opened by the prompt: if caching is still off the prompt
     * is shown again, otherwise the prompt closes and the banner hides.
     */
    private void dealAfterSetting() {
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (!cacheOpen) {
            // dialog is normally set here, because only the dialog launches openLaunch; the banner
            // branch covers a missing dialog.
            if (dialog == null) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            binding.cacheOpenLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the banner's button: the setting is read again and the banner
        // shown or hidden to match it.
        if (requestCode == 256) {
            //缓存设置回调
            cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
            if (!cacheOpen) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                binding.cacheOpenLayout.setVisibility(View.GONE);
            }
        }
    }

    private void registerForResult() {
        openLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            dealAfterSetting();
        });
    }

    private void showCommitLoading() {
        // Skips showing when the activity is ending, since a dialog cannot be shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        getLoadingDialog().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String zipPath = PathConfig.PATH_ROOT + File.separator + "log.zip";
        // Removes any zip left behind, whether from checkCacheOpen or an unfinished upload.
        MyFileUtil.deleteFile(zipPath);

        // Each dialog is dismissed and dropped so none outlives the activity.
        if (questionTypePopup != null) {
            questionTypePopup.dismiss();
            questionTypePopup = null;
        }

        if (deviceTypePopup != null) {
            deviceTypePopup.dismiss();
            deviceTypePopup = null;
        }

        if (datePicker != null) {
            datePicker.destroy();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
