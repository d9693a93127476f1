package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener,
        RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener,
        FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";


    public SuperSwipeRefreshLayout mSwipeRefreshLayout;

    public LinearLayout networkErrorLayout;
    public TextView mTxNetworkError;


    public RecyclerView mDeviceListRecyclerView;
    private LinearLayout linNoDevice;
    public DeviceFunctionDialog deviceFunctionDialog;
    private ImageView deleteIv;
    private IMainPagePresenter mMainPagePresenter;
    private NicknameChangedPresenter nicknameChangedPresenter;


    private TrafficRedEnvelopDialog redEnvelopDialog;
    private ShowMoreDialog showMoreDialog;

    /**
     * 续费提醒
     */
    public ConfirmOrCancelDialog cloudStorageDialog;
    public ConfirmOrCancelDialog expiredPhoneDialog;

    private boolean adDisplay;

    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * 默认全部设备
     */
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    private boolean isZhiLian = false;

    private ClaimFlowPkgPresenter claimFlowPkgPresenter;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HomeFragment.this.dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {
        // A second long-press while the menu is open does nothing.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) {
            return;
        }
        deviceFunctionDialog = new DeviceFunctionDialog(getmActivity(), deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onDeleteDevice(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(mDevice);
            }

            @Override
            public void onModifyDeviceName(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceInfo);
            }

            @Override
            public void onTopDevice(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                toTopDevice(deviceInfo);
            }
        });
        deviceFunctionDialog.show();
    }

    private void showDeviceResult() {
        // An empty device list posts message 1 with "NO_DEVICE" through mUIHandler and turns the
        // ad flag off. Otherwise ads are loaded.
        if (MainPageHelper.getDeviceListData().isEmpty()) {
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
            adDisplay = false;
        } else {
            if (linNoDevice != null) {
                //切换分组，判断该分组下是否有设备
                if (isAllDevice) {
                    linNoDevice.setVisibility(View.GONE);
                } else {
                    // Reached only when a group is selected. mGropingPosition must then be a valid
                    // index into mGroupingList. The empty-group view shows for a null group or a
                    // count of 0.
                    GroupingBean mGroupingBean = mGroupingList.get(mGropingPosition);
                    //切换分组，判断该分组下是否有设备
                    if (mGroupingBean != null && mGroupingBean.getDeviceCount() > 0) {
                        linNoDevice.setVisibility(View.GONE);
                    } else {
                        linNoDevice.setVisibility(View.VISIBLE);
                    }
                }
            }
            loadAd();
        }
    }


    /***********展示云续费弹框***************/

    /**
     * 提示用户要续费
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo device) {
        // Only one renewal dialog is shown at a time. A second request while it is open is
        // dropped.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), device, false, null, false);
            }

            // Back key is left without action here.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }


    private void showExpiredPhoneReminderDialog(NewDeviceInfo device) {
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),
                getString(R.string.cancel), getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(getmActivity(), device);
            }

            @Override
            public void onKeyBack() {

            }
        });
        expiredPhoneDialog.show();
    }


    @SuppressLint("SetTextI18n")
    private void showGetDeviceListErrorUI(String errMsg) {
        Activity mActivity = getActivity();
        // Skips all view updates once the host activity is finishing or destroyed, or the fragment
        // is detached.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && isAdded()) {
            // In ZhiLian mode the list stays visible and only the error text changes.
            if (!isZhiLian) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
            // With no message from the server, a generic network hint is shown. Otherwise the
            // message follows a fixed prefix.
            if (TextUtils.isEmpty(errMsg)) {
                mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
            } else {
                mTxNetworkError.setText(getString(R.string.error_str_other) + errMsg);
            }
        }
    }


    /**
     * @方法说明：强制打开软件盘
     */
    private void showKeyboard(final EditText editText) {
        // Opens the keyboard after a 200 ms delay. The Timer runs on a background thread, so the
        // focus and IME calls are moved back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                getmActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
            }
        }, 200);
    }

    private void showMoreDialog(NewDeviceInfo deviceInfo) {
        ShowMoreDialog.DialogOnClick dialogOnClick = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onCloud() {
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    // Cloud info already on the list item is used directly. Otherwise the device
                    // detail is fetched first and the fetched bean is used.
                    if (deviceInfo.getCsInfo() != null) {
                        clickCloudStorage(deviceInfo);
                    } else {
                        //获取云服务信息
                        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                                dismissLoading();
                                clickCloudStorage(deviceBean);
                            }

                            @Override
                            public void onGetDeviceDetailError(String errMsg) {
                                showErrMessage(null);
                            }
                        });
                    }
                }
                //友盟添加相应的事件
                EventTracer.typeUmeng().eventId("More_Cloud_click").trace();
            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        NewDeviceSettingActivity.toSettingActivity(getmActivity(), deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });

            }

            @Override
            public void onShare() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        toShareDeviceActivity(deviceInfo);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });
            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        toMsgListActivity(deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrorMsg(null);
                    }
                });
            }

            @Override
            public void onWarmPush(ImageView buzzerView) {
                if (isRebooting(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                    return;
                }
                if (isDataCardSwitchDevice(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                    return;
                }

                if (!deviceInfo.isDeviceOnline()) {
                    ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                    return;
                }
                if (DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
                    ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);
                    return;
                }
                mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        setAlarmPushSwitchStatus(buzzerView, deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });
            }

        };
        // Only one "more" dialog exists at a time. The old one is closed before a new one replaces
        // the field.
        if (showMoreDialog != null && showMoreDialog.isShowing()) {
            showMoreDialog.dismiss();
        }
        // The third argument is false only for devices that support the elevator call alarm
        // switch.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtils.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        // The dialog is built first, then suppressed for Ali-platform devices whose status is not
        // 0. In that case only a toast appears, and the previous dialog has already been
        // dismissed.
        if (deviceInfo.isPlatformAli() && deviceInfo.getStatus() != 0) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            return;
        }
        showMoreDialog.show();
    }

    /**
     * Only for the user's own device. The claim flag is a string compared with "true" ignoring
     * case, so a null value gives false rather than throwing.
     */
    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        return deviceBean.selfDevice()
                && "true".equalsIgnoreCase(deviceBean.getIsClaimVas())
                && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }

    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                showLoading(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        // The flag is stored per device under a key ending in its UId. It is cleared as soon as
        // the dialog is shown, not when the user confirms.
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }


    private Dialog mAlertDialog = null;
    private EditText mEditText = null;

    @SuppressLint("InflateParams")
    private void showUpCameraNameDialog(NewDeviceInfo itemBean) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new Dialog(getmActivity(), R.style.Bottom_Dialog);
        View view = LayoutInflater.from(getmActivity()).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = view.findViewById(R.id.input_up_camera_name_et);

        deleteIv = view.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(v -> onDeleteIvClick(v));
        // MBQ door locks also get a 20-character limit. All devices get the emoji filter.
        if (DeviceConfig.isLockDoorMBQ(itemBean)) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiFilter(50)});
        } else {
            mEditText.setFilters(new InputFilter[]{new EmojiFilter(50)});
        }
        mEditText.setText(itemBean.getNickName());
        // Puts the cursor after the current nickname so typing appends to it.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        LogUtils.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        // The dialog is shown before its window is sized and its content is set. If any of this
        // throws, the method returns before the buttons get listeners.
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp;
            window.getDecorView().setPadding(48, 0, 48, 0);//设置window与Activity界面布局的距离
            lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            mAlertDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                // An empty or blank name shows a toast and returns early, so the dialog stays open
                // for another try.
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, 0);
                    return;
                } else {
                    // The trimmed text is compared with the current nickname. Only a different
                    // name is sent for the change; an equal name just shows a toast and closes the
                    // dialog.
                    if (!device_name.equals(itemBean.getNickName())) {
                        modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                    } else {
                        ToastUtil.showToast(R.string.same_as_the_original_name, 0);
                    }
                }
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }

            }
        });
        showKeyboard(mEditText);
    }

    private boolean isSmoothScrolling = false;
    private int temSearchTop = CommonUtil.dp2px(46.0F);

    /**
     * Snaps the list so the header row at adapter position 0 is either fully shown or fully
     * hidden. The isSmoothScrolling flag makes repeat calls return at once. It is set here and not
     * cleared in this method. onSmoothScrollDelayed is posted 500 ms later.
     */
    private void smoothScrollToShowSearch() {
        try {
            if (isSmoothScrolling) return;
            isSmoothScrolling = true;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                RecyclerView.ViewHolder viewHolder = mDeviceListRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                if (viewHolder != null) {
                    int searchTop = viewHolder.itemView.getTop();
                    // Integer division, so an odd pixel height rounds down. At 2x density
                    // temSearchTop is 92 px and the half is 46 px.
                    int halfTemSearchTop = temSearchTop / 2;
                    // Acts only when the header is partly off screen. A top of 0 or less than
                    // -temSearchTop leaves the list alone.
                    if (searchTop < 0 && searchTop > -temSearchTop) {
                        // Less than half hidden: scroll back by the negative top to reveal it.
                        // With top -30 that is smoothScrollBy(0, -30).
                        if (searchTop > -halfTemSearchTop) {
                            mDeviceListRecyclerView.smoothScrollBy(0, searchTop);
                        } else {
                            mDeviceListRecyclerView.smoothScrollBy(0, searchTop + temSearchTop);
                        }
                    }
                }
            }
            mDeviceListRecyclerView.postDelayed(() -> onSmoothScrollDelayed(), 500);
        } catch (Exception e) {
        }
    }

    private void startNotificationSettingClick() {
        MainPageHelper.startNotificationSetting(getmActivity());
    }
}
