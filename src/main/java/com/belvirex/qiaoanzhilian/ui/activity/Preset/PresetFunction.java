/*
 * Keeps the camera preset-position list for one device, shows it in a bottom popup and sends add,
 * rename, delete and move requests to the device through SettingHelp. Device responses come back
 * through callbacks and EventBus events, and these update presetPositionList (first ball) or
 * multiplePresetPositionListSecond (second ball). The popup holds a reference to one of these
 * lists, and each change is followed by notifyDataSetChanged. When multipleMotorsType is 2, the
 * type and motIndex fields pick the ball. Other motor types use the first list and motor index 0.
 * EventBus registration in the constructor must be matched by a call to onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity.Preset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeleteCoordinateMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateInfoBean;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetMultiResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetResp;
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetListener;
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.ChangePresetPositionResponseEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresetFunction {

    /**
     * These values are compared with the mot_index of delete responses in deletePresetModel to
     * pick which list loses entries.
     */
    public static final int MOTORS_INDEX_first = 0;
    public static final int MOTORS_INDEX_SECOND = 1;
    private NewDeviceInfo mDeviceInfo;
    private MYCamera mCamera;
    /**
     * Filled from DeviceConfig in init unless the three-argument constructor overrides it. Value 2
     * selects the per-ball request and response paths, and 0, 1 and 3 share the single-list paths.
     */
    private int multipleMotorsType;

    private Activity mContext;
    private String TAG = "PresetFunction";
    /**
     * The popup is built with this same list object, so in-place changes here appear after
     * notifyDataSetChanged. Replacing the reference would leave the popup showing the old list.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Read in deletPresetPosition to block deletion for the first ball. Filled by
     * getCruiseSettingsResponse or setCruiseSettingBean and still null before either runs.
     */
    public CruiseSettingBean cruiseSettingBean;
    public CruiseSettingBean secondCruiseSettingBean;
    private SettingHelp mSettingHelp;
    private PresetPositionViewPop positionViewPop;
    private PresetPopupWindow mPresetPopupWindow;
    private OnPopListener mOnPopListener;
    public PresetDialog addPresetDialog;
    public PresetDialog modifyPresetNameDialog;
    private PresetPositionViewPop.OnFocalPointChangeListener listener;
    public ActivityCameraPlayerNewBinding binding;
    private OnSnapshotAction mOnSnapshotAction;

    /**
     * Presets of the second ball (mot_index 1). Only multi-ball responses fill it.
     */
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    private int type; // type = 1 第一路, type = 2 第二路
    private int motIndex; // 球机序号 0 第一路, 1 第二路

    public interface PresetPopupWindow {
        void close();
    }

    /**
     * Runs init first, so mCamera, multipleMotorsType and mSettingHelp are ready before EventBus
     * can deliver onResponse.
     */
    public PresetFunction(Activity context, NewDeviceInfo deviceInfo) {
        Log.e(TAG, "PresetFunction()");
        mContext = context;
        init(deviceInfo);
        EventBus.getDefault().register(this);
    }

    public PresetFunction(Activity context, NewDeviceInfo deviceInfo, int multipleMotorsType) {
        // The chained constructor's init sets multipleMotorsType from DeviceConfig, and the next
        // line overwrites it. A later setDeviceInfo call re-runs init and restores the
        // DeviceConfig value.
        this(context, deviceInfo);
        this.multipleMotorsType = multipleMotorsType;
    }

    /**
     * A null deviceInfo leaves mCamera null and multipleMotorsType unchanged, but mSettingHelp is
     * still built. Snapshots then go to OnSnapshotAction.
     */
    private void init(NewDeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
        if (mDeviceInfo != null) {
            mCamera = DeviceUtil.getCamera(mDeviceInfo.getUId());
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(deviceInfo);
        }
        mSettingHelp = new SettingHelp(this.mDeviceInfo);
    }

    /**
     * Set only when a fetch response reports status 0, so a failed fetch is retried the next time
     * the popup opens.
     */
    private boolean isGetPresetPosition = false;

    /**
     * Builds a new popup on every call, unlike showPresetPopupWindow, which reuses one. The type
     * argument only sets up the popup and does not change this.type or motIndex.
     */
    public void addPerset(int type, ActivityCameraPlayerNewBinding bindings) {
        binding = bindings;
        if (!isGetPresetPosition) {
            // Called before the popup is created. If the response fills the list later, the null
            // check in the response handler still reaches the popup once positionViewPop is
            // assigned below.
            getPresetPosition();
        }
        PresetPositionViewPop viewPop = new PresetPositionViewPop(mContext, presetPositionList, type, listener);
        viewPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        viewPop.setListener(presetClickListener);
        positionViewPop = viewPop;
    }

    public void setOnPopListener(OnPopListener l) {
        mOnPopListener = l;
    }

    /**
     * Sends nothing unless the device passes isPlatformBelvirex(). For types 0, 1 and 3 it fetches
     * one list, and for type 2 it fetches both ball lists in one request. Unknown types send
     * nothing.
     */
    public void getPresetPosition() {
        if (mDeviceInfo.isPlatformBelvirex()) {
            switch (multipleMotorsType) {
                case 0:
                case 1:
                case 3:
                    mSettingHelp.getPresetData(this::getPresetDataResponse);
                    break;
                case 2:
                    mSettingHelp.getPresetDataMulti(this::getPresetDataMultiResponse);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With a live camera, the snapshot is taken over P2P with type as the ball index. Otherwise it
     * goes to the OnSnapshotAction hook if one is set. With neither, the listener is never called
     * and no add dialog appears.
     */
    public void presetSnapshotCommand(String imagePath, int type, CameraListener2 listener) {
        if (mCamera != null) {
            P2pPlayHelper.snapshotCommand(mCamera, type, imagePath, listener, false, mContext, false);
        } else if (mOnSnapshotAction != null) {
            mOnSnapshotAction.onSnapshot(imagePath, type, listener);
        }
    }

    /**
     * Ignores null and non-zero status. On success it rebuilds presetPositionList in place, and
     * each entry's image path is keyed by device UID and coordinate ID alone. For example,
     * coordinate 5 maps to the key "5".
     */
    public void getPresetDataResponse(GetPresetResp presetResp) {
        LogUtils.d(TAG, "获取预置位回调 event = " + new Gson().toJson(presetResp));
        if (presetResp != null) {
            if (presetResp.status == 0) {
                isGetPresetPosition = true;
                List<GetCoordinateInfoBean> coordinateInfoBeans = presetResp.getPtz_coordinate();
                presetPositionList.clear();
                for (GetCoordinateInfoBean infoBean : coordinateInfoBeans) {
                    String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(infoBean.getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(infoBean.getCoordinateID(), infoBean.getName(), imagePath);
                    presetPositionList.add(presetPositionBean);
                }
                if (positionViewPop != null)
                    positionViewPop.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only entries with mot_index 0 or 1 are used, and each list is cleared only when its own
     * entry is present. An entry missing from the response leaves that list as it was.
     */
    public void getPresetDataMultiResponse(GetPresetMultiResp presetMultiResps) {
        LogUtils.d(TAG, "获取多球机预置位回调 event = " + new Gson().toJson(presetMultiResps));
        if (presetMultiResps != null) {
            if (presetMultiResps.status == 0) {
                isGetPresetPosition = true;
                List<GetCoordinateMultiResp> coordinateMultiResps = presetMultiResps.getPtz_coordinate();
                for (GetCoordinateMultiResp coordinateMultiResp : coordinateMultiResps) {
                    if (coordinateMultiResp.getMot_index() == 0) {
                        List<GetCoordinateInfoBean> coordinateInfoBeans = coordinateMultiResp.getPtz_coordinate();
                        presetPositionList.clear();
                        for (int i = 0; i < coordinateInfoBeans.size(); i++) {
                            // Multi-ball image keys put the motor index before the coordinate ID.
                            // Motor 1 with coordinate 3 gives the key "13", and motor 0 gives
                            // "03". Add, rename and setImageForPresetPoint build the same key, so
                            // the thumbnails line up.
                            String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), coordinateMultiResp.getMot_index() + String.valueOf(coordinateInfoBeans.get(i).getCoordinateID()));
                            PresetPositionBean presetPositionBean = new PresetPositionBean(coordinateInfoBeans.get(i).getCoordinateID(), coordinateInfoBeans.get(i).getName(), imagePath);
                            presetPositionList.add(presetPositionBean);
                        }
                    }
                    if (coordinateMultiResp.getMot_index() == 1) {
                        multiplePresetPositionListSecond.clear();
                        List<GetCoordinateInfoBean> coordinateInfoBeans1 = coordinateMultiResp.getPtz_coordinate();
                        for (int i = 0; i < coordinateInfoBeans1.size(); i++) {
                            String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), coordinateMultiResp.getMot_index() + String.valueOf(coordinateInfoBeans1.get(i).getCoordinateID()));
                            PresetPositionBean presetPositionBean = new PresetPositionBean(coordinateInfoBeans1.get(i).getCoordinateID(), coordinateInfoBeans1.get(i).getName(), imagePath);
                            multiplePresetPositionListSecond.add(presetPositionBean);
                        }
                    }
                }
                if (positionViewPop != null)
                    positionViewPop.notifyDataSetChanged();
            }
        }
    }

    /**
     * Actions from the popup. Each handler reads the current type and motIndex, so
     * setPresetWhichBall must run before these for multi-ball devices.
     */
    public PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {
        @Override
        public void close() {
            // Dismisses the popup first, then tells both optional listeners, so hosts see the
            // popup as already closed.
            positionViewPop.dismiss();
            if (mPresetPopupWindow != null)
                mPresetPopupWindow.close();
            if (mOnPopListener != null)
                mOnPopListener.onDismiss();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> receiverList) {
            // The whole add flow is dropped when CommonUiHelper.interruptOverClick() returns
            // false.
            if (!CommonUiHelper.interruptOverClick()) return;
            // The cap is six presets per list. For type 2, this.type picks which ball's list is
            // counted. Any other motor type skips the check.
            if (multipleMotorsType == 0 || multipleMotorsType == 1){
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
            } else if (multipleMotorsType == 2) {
                if (type == 2) {
                    if (multiplePresetPositionListSecond.size() >= 6) {
                        ToastUtil.showShort(R.string.preset_position_has_maximum);
                        return;
                    }
                } else {
                    if (presetPositionList.size() >= 6) {
                        ToastUtil.showShort(R.string.preset_position_has_maximum);
                        return;
                    }
                }
            } else if (multipleMotorsType == 3) {
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
            }
            // Any old temp snapshot is deleted first, so the add dialog and setImageForPresetPoint
            // only see the image taken for this add.
            String imagePath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            // Maps the ball selection to the snapshot channel: type 2 gives ball 1, and anything
            // else gives ball 0.
            int ballIndex = 0;
            if (type == 2) {
                ballIndex = 1;
            }
            // The snapshot callback ignores its result arguments and always opens the add dialog
            // with the temp path.
            presetSnapshotCommand(imagePath, ballIndex, (path, flag, snapshotFile, flag1, flag2, flag3) -> {
                showAddPresetDialog(imagePath);
            });
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> deleteList) {
            LogUtils.i(TAG, "presetPositionList = " + presetPositionList.size() + " ,deleteList = " + deleteList.size());
            LogUtils.i(TAG, "multipleMotorsType = " + multipleMotorsType + " ,getCruise_switch = " + mDeviceInfo.getCruise_switch() + " ,getCruise_model = " + mDeviceInfo.getCruise_model());
            // Deletion is refused while the relevant cruise setting has switch 1 and model 2.
            // Single-list types read these from the device info, and multi-ball reads the cruise
            // bean of the selected ball.
            if (multipleMotorsType == 3 ||
                multipleMotorsType == 0 || multipleMotorsType == 1) {
                if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2) {
                    ToastUtil.showShort(R.string.preset_delete_hint);
                    return;
                }
            } else if (multipleMotorsType == 2) {
                // If the chosen cruise bean is still null because cruise settings have not
                // arrived, the exception is caught and deletion goes ahead.
                try {
                    if (type == 1) {
                        if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == 2) {
                            ToastUtil.showShort(R.string.preset_delete_hint);
                            return;
                        }
                    } else if (type == 2) {
                        if (secondCruiseSettingBean.getCruise_switch() == 1 && secondCruiseSettingBean.getCruise_model() == 2) {
                            ToastUtil.showShort(R.string.preset_delete_hint);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (multipleMotorsType == 3 ||
                multipleMotorsType == 0 || multipleMotorsType == 1) {
                // Only the coordinate IDs are sent. The lists change later, in the response
                // handlers, for the IDs the device confirms.
                mSettingHelp.deletePresetModel(getPresetPositionIds(deleteList), response -> deletePresetModelResponse(response));
            } else if (multipleMotorsType == 2) {
                mSettingHelp.deletePresetModelMulti(motIndex, getPresetPositionIds(deleteList), response -> deletePresetModelMultiResponse(response));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean, PresetPositionViewPop.OnPresetPositionResultCallback callback) {
            // Local mode moves the camera through the local-mode controller and never calls the
            // callback.
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(presetPositionBean.getCoordinateID());
            } else {
                if (multipleMotorsType == 3 ||
                    multipleMotorsType == 0 || multipleMotorsType == 1) {
                    // Single-list types always move motor 0. The response's value becomes the
                    // preset's focal point, stored as text.
                    mSettingHelp.movePresetModel(presetPositionBean.getCoordinateID(), 0, new MovePresetListener() {
                        @Override
                        public void getResultData(@NonNull MovePresetResp event) {
                            PresetPositionBean bean = setGetPresetPositionById(event.getCoordinateID());
                            if (bean != null) {
                                bean.setFocalPoint(String.valueOf(event.getValue()));
                                LogUtils.d("helloTAG", "聚焦改变:" + bean.getFocalPoint() );
                                try {
                                    // Only a positive zoom is forwarded. For example, a value of 3
                                    // calls onFocalPointChange(3, false) and sets the popup zoom
                                    // to 3 for the "JA-B1H" model, or 0 for other models. A
                                    // non-numeric value throws, and the catch ignores it.
                                    int zoom = Integer.parseInt(bean.getFocalPoint());
                                    if (zoom > 0) {
                                        listener.onFocalPointChange(zoom, false);
                                        if (mDeviceInfo.getDeviceModel().equals("JA-B1H"))
                                            positionViewPop.setZoom(zoom);
                                        else
                                            positionViewPop.setZoom(0);
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // The status goes back to the popup whether or not a matching preset
                            // was found.
                            if (callback != null)
                                callback.onResultCallback(event.status);
                        }
                    });
                } else if (multipleMotorsType == 2) {
                    // The multi-ball path moves the ball in motIndex and only shows a toast on
                    // status 0. The callback and focal point are not touched here.
                    mSettingHelp.movePresetModel(presetPositionBean.getCoordinateID(), motIndex, new MovePresetListener() {
                        @Override
                        public void getResultData(@NonNull MovePresetResp event) {
                            if (event.status == 0) {
                                ToastUtil.showShort(R.string.preset_function_tip);
                            }
                        }
                    });
                }
            }
        }

    };

    /**
     * 删除预置位回调
     */
    private void deletePresetModelResponse(DeletePresetResp response) {
        // A single-list response always updates the first-ball list (index 0).
        if (response != null && response.status == 0) {
            deletePresetModel(0, response.getPtz_coordinate());
        }
    }

    /**
     * 多球机删除预置位回调
     */
    public void deletePresetModelMultiResponse(DeletePresetMultiResp response) {
        // Each entry carries its own motor index, so one response can remove presets from both
        // lists.
        if (response != null && response.status == 0) {
            List<DeleteCoordinateMultiResp> multiResps = response.getPtz_coordinate();
            for (DeleteCoordinateMultiResp infoBean : multiResps) {
                deletePresetModel(infoBean.getMot_index(), infoBean.getCoordinate_info());
            }
        }
    }

    /**
     * Compares each list entry with every confirmed ID, so n entries and m IDs take n×m checks.
     * positionViewPop must exist here because it is used without a null check.
     */
    private void deletePresetModel(int index, List<PtzCoordinateBean> infoBeans) {
        List<PresetPositionBean> removeList = new ArrayList<>();
        switch (index) {
            case MOTORS_INDEX_first:
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int coordinateId = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < infoBeans.size(); j++) {
                        if (infoBeans.get(j).getCoordinateID() == coordinateId) {
                            removeList.add(presetPositionList.get(i));
                        }
                    }
                }
                // Matches are collected first and removed afterwards, so the list does not shift
                // while the loop indexes it.
                presetPositionList.removeAll(removeList);
                // Points the popup back at the list just changed. Deleting on the second ball
                // therefore leaves the popup showing the second list.
                positionViewPop.setList(presetPositionList);
                break;
            case MOTORS_INDEX_SECOND:
                for (int i = 0; i < multiplePresetPositionListSecond.size(); i++) {
                    int coordinateId = multiplePresetPositionListSecond.get(i).getCoordinateID();
                    for (int j = 0; j < infoBeans.size(); j++) {
                        if (infoBeans.get(j).getCoordinateID() == coordinateId) {
                            removeList.add(multiplePresetPositionListSecond.get(i));
                        }
                    }
                }
                multiplePresetPositionListSecond.removeAll(removeList);
                positionViewPop.setList(multiplePresetPositionListSecond);
                break;
            // For any other index nothing is removed, but the popup is still refreshed and the
            // success toast still shows.
            default:
        }
        Gson gson = new Gson();
        LogUtils.d(TAG, "motIndex = " + index + " ,要删除的位置 = " + gson.toJson(removeList));
        positionViewPop.notifyDataSetChanged();
        ToastUtil.showToast("删除成功");
    }

    /**
     * Renames the matching preset in place. The toast shows on status 0 even when no preset in the
     * current list has that ID.
     */
    public void modifyPresetModelResponse(ModifyPresetResp event) {
        LogUtils.d(TAG, "修改预置点回调 = " + new Gson().toJson(event));
        if (event != null) {
            if (event.status == 0) {
                PresetPositionBean bean = setGetPresetPositionById(event.getCoordinateID());
                if (bean != null) {
                    bean.setName(event.getName());
                    positionViewPop.notifyDataSetChanged();
                }
                ToastUtil.showToast("修改成功");
            }
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch the popup and
     * toasts. The success toast is shown before the lookup, so it appears even when no preset
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ChangePresetPositionResponseEvent event) {
        if (event != null) {
            PresetPositionBean bean = setGetPresetPositionById(event.getCoordinateID());
            ToastUtil.showToast(mContext.getString(R.string.set_success));
            if (bean != null) {
                bean.setName(event.getName());
                bean.setFocalPoint(String.valueOf(event.getFocalPoint()));
                LogUtils.d("helloTAG", "聚焦改变:" + bean.getFocalPoint() );
                try {
                    // Same zoom rule as the move response: only values above zero reach the
                    // listener and the popup. A non-numeric focal point is caught and ignored.
                    int zoom = Integer.valueOf(bean.getFocalPoint());
                    if (zoom > 0) {
                        listener.onFocalPointChange(zoom, false);
                        if (mDeviceInfo.getDeviceModel().equals("JA-B1H"))
                            positionViewPop.setZoom(zoom);
                        else
                            positionViewPop.setZoom(0);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    //修改预置点名
    private void modifyPresetNameDialog(PresetPositionBean presetPositionBean) {
        // Stops a second rename dialog from opening on top of a visible one.
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String coordinateID = String.valueOf(presetPositionBean.getCoordinateID()); //预置位图片文件名, 多球机时加上球机序号前缀
        // Multi-ball image keys put motIndex first, matching the fetch and add paths. For example,
        // motIndex 1 and ID 4 give "14".
        if (multipleMotorsType == 2) {
            coordinateID = motIndex + coordinateID;
        }
        String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), coordinateID);
        modifyPresetNameDialog = new PresetDialog(mContext, mContext.getString(R.string.edit_name), presetPositionBean.getName(), imagePath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                // Empty names and unchanged names keep the dialog open with a hint. Only a new,
                // non-empty name closes it and sends the request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                } else if (content.equals(presetPositionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                } else {
                    modifyPresetNameDialog.dismiss();
                    if (mDeviceInfo.isPlatformBelvirex()) {
                        switch (multipleMotorsType) {
                            case 0:
                            case 1:
                            case 3:
                                // Single-list types send a null motor index, and type 2 sends
                                // motIndex. Unknown types and other platforms close the dialog
                                // without sending anything.
                                mSettingHelp.modifyPresetModel(presetPositionBean.getCoordinateID(), content, null, response -> modifyPresetModelResponse(response));
                                break;
                            case 2:
                                mSettingHelp.modifyPresetModel(presetPositionBean.getCoordinateID(), content, motIndex, response -> modifyPresetModelResponse(response));
                                break;
                            default:
                        }
                    }
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    private void showAddPresetDialog(String imagePath) {
        // Returns early if an add dialog is already showing, so only one is open at a time.
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(mContext, mContext.getString(R.string.add_preset), imagePath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                } else {
                    // The six-preset cap is checked again at confirm time because fetch or add
                    // responses can change the lists while the dialog is open.
                    if (multipleMotorsType == 0 || multipleMotorsType == 1) {
                        if (presetPositionList.size() >= 6) {
                            ToastUtil.showShort(R.string.preset_position_has_maximum);
                            return;
                        }
                    } else if (multipleMotorsType == 2) {
                        if (type == 2) {
                            if (multiplePresetPositionListSecond.size() >= 6) {
                                ToastUtil.showShort(R.string.preset_position_has_maximum);
                                return;
                            }
                        } else {
                            if (presetPositionList.size() >= 6) {
                                ToastUtil.showShort(R.string.preset_position_has_maximum);
                                return;
                            }
                        }
                    } else if (multipleMotorsType == 3) {
                        if (presetPositionList.size() >= 6) {
                            ToastUtil.showShort(R.string.preset_position_has_maximum);
                            return;
                        }
                    }
                    addPresetDialog.dismiss();
                    // Single-list devices always add on motor 0. The new preset joins a list only
                    // when addPresetPointResponse gets status 0.
                    if (mDeviceInfo.isPlatformBelvirex()) {
                        if (multipleMotorsType == 2) {
                            mSettingHelp.addPresetPoint(motIndex, presetName, response -> addPresetPointResponse(response));
                        } else {
                            mSettingHelp.addPresetPoint(0, presetName, response -> addPresetPointResponse(response));
                        }
                    }
                }
            }
        });
        addPresetDialog.show();
    }

    /**
     * Status 0 files the preset by the response's own mot_index, not by the current type. Codes -2
     * and -3 show their own hints, and those hints are suppressed when interruptOverClick(false)
     * returns false. Any exception is caught and only printed.
     */
    public void addPresetPointResponse(AddPresetResp response) {
        try {
            LogUtils.d(TAG, "添加预置位回调 = " + new Gson().toJson(response));
            if (response != null) {
                switch (response.status) {
                    case 0:
                        ToastUtil.showToast(mContext.getString(R.string.set_success));
                        if (multipleMotorsType == 3 ||
                            multipleMotorsType == 0 || multipleMotorsType == 1) {
                            String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(response.getCoordinateID()));
                            addDefaultPresetPoint(response, imagePath);
                        } else if (multipleMotorsType == 2) {
                            if (response.getMot_index() == 0) {
                                String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), response.getMot_index() + String.valueOf(response.getCoordinateID()));
                                addDefaultPresetPoint(response, imagePath);
                            } else {
                                String imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), response.getMot_index() + String.valueOf(response.getCoordinateID()));
                                addSecondPresetPoint(response, imagePath);
                            }
                        }
                        break;
                    case -2:
                        if (!CommonUiHelper.interruptOverClick(false)) return;
                        ToastUtil.showShort(R.string.preset_position_already_exists);
                        break;
                    case -3:
                        if (!CommonUiHelper.interruptOverClick(false)) return;
                        ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                        break;
                    default:
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * contains() relies on PresetPositionBean's equals, so a repeated success response does not
     * add a duplicate. The temp snapshot is moved before the entry is added, so the popup finds
     * the image at its final path.
     */
    private void addDefaultPresetPoint(AddPresetResp response, String imagePath) {
        PresetPositionBean presetPositionBean = new PresetPositionBean(response.getCoordinateID(), response.getName(), imagePath);
        if (!presetPositionList.contains(presetPositionBean)) {
            setImageForPresetPoint(response);
            presetPositionList.add(presetPositionBean);
            positionViewPop.notifyDataSetChanged();
        }
    }

    /**
     * Same as addDefaultPresetPoint, but for the second ball's list.
     */
    private void addSecondPresetPoint(AddPresetResp response, String imagePath) {
        PresetPositionBean presetPositionBean = new PresetPositionBean(response.getCoordinateID(), response.getName(), imagePath);
        if (!multiplePresetPositionListSecond.contains(presetPositionBean)) {
            setImageForPresetPoint(response);
            multiplePresetPositionListSecond.add(presetPositionBean);
            positionViewPop.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each selected preset's coordinate ID in a PtzCoordinateBean. This is the only field
     * the delete requests carry. An empty selection gives an empty list.
     */
    private List<PtzCoordinateBean> getPresetPositionIds(List<PresetPositionBean> selectedList) {
        List<PtzCoordinateBean> coordinateBeans = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            PtzCoordinateBean infoBean = new PtzCoordinateBean();
            infoBean.setCoordinateID(selectedList.get(i).getCoordinateID());
            coordinateBeans.add(infoBean);
        }
        return coordinateBeans;
    }

    /**
     * Moves the temp snapshot taken before the add to the preset's permanent path, using the same
     * key rules as the fetch responses. An existing file at the target is deleted first. With no
     * temp file present, nothing changes.
     */
    private void setImageForPresetPoint(AddPresetResp response) {
        String imagePath = "";
        String path = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
        if (multipleMotorsType == 3 ||
            multipleMotorsType == 0 || multipleMotorsType == 1) {
            imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(response.getCoordinateID()));
        } else if (multipleMotorsType == 2) {
            if (response.getMot_index() == 0) {
                imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), response.getMot_index() + String.valueOf(response.getCoordinateID()));
            } else {
                imagePath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), response.getMot_index() + String.valueOf(response.getCoordinateID()));
            }
        }
        File file = new File(imagePath);
        File pic = new File(path);
        if (pic.exists()) {
            if (file.exists()) {
                file.delete();
            }
            OtherUtil.renameFile(path, imagePath);
        }
    }

    /**
     * The Serializable casts need the caller's list to be serializable. An ArrayList works, but
     * other List types can throw ClassCastException. The result comes back to the hosting activity
     * under requestCode.
     */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetPositionBeans) {
        Intent intent = new Intent(mContext, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionBeans);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the second ball's list under its own extra key, for use by multi-ball devices.
     */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetPositionBeans, List<PresetPositionBean> presetPositionBeans1) {
        Intent intent = new Intent(mContext, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionBeans);
        intent.putExtra("preset_position_list_second", (Serializable) presetPositionBeans1);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the same intent as the two-list launcher but leaves starting it to the caller, for
     * example with a different launcher or context.
     */
    public Intent getCruiseSetIntent(Context context, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetPositionBeans, List<PresetPositionBean> presetPositionBeans1) {
        Intent intent = new Intent(context, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionBeans);
        intent.putExtra("preset_position_list_second", (Serializable) presetPositionBeans1);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        return intent;
    }

    /**
     * Clears only the first ball's list and leaves isGetPresetPosition set, so opening the popup
     * again does not fetch again.
     */
    public void clearPresetData() {
        if (presetPositionList != null)
            presetPositionList.clear();
    }

    /**
     * Swaps only the device reference. mCamera, multipleMotorsType and mSettingHelp still reflect
     * the earlier device, unlike setDeviceInfo.
     */
    public void updateNewDeviceInfo(NewDeviceInfo newDeviceInfo1) {
        this.mDeviceInfo = newDeviceInfo1;
    }

    /**
     * Returns the live list, not a copy, so callers' changes reach the popup.
     */
    public List<PresetPositionBean> getPresetPositionList() {
        if (presetPositionList != null)
            return presetPositionList;
        return null;
    }

    public List<PresetPositionBean> getMultiplePresetPositionListSecond() {
        if (multiplePresetPositionListSecond != null)
            return multiplePresetPositionListSecond;
        return null;
    }

    /**
     * Re-runs init, which rebuilds mSettingHelp and resets multipleMotorsType from DeviceConfig,
     * dropping any value given to the constructor.
     */
    public void setDeviceInfo(NewDeviceInfo newDeviceInfo) {
        init(newDeviceInfo);
    }

    /**
     * Closes the popup and the add dialog but not the rename dialog. The unregister call must run
     * once when the host is finished, or EventBus keeps a reference to this object.
     */
    public void onDestroy() {
        if (positionViewPop != null && positionViewPop.isShowing()) {
            positionViewPop.dismiss();
        }
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            addPresetDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * this.type is always stored, but motIndex and the popup title and list change only when the
     * popup exists. showPresetPopupWindow re-applies the stored type after building the popup to
     * sync them.
     */
    public void setPresetWhichBall(int type) {
        this.type = type;
        switch (type) {
            case 1:
                if (positionViewPop != null) {
                    positionViewPop.setTitle(mContext.getString(R.string.preset_point) + "-" + mContext.getString(R.string.camera_ball_string_first));
                    positionViewPop.notifyDataSetChanged(presetPositionList);
                    motIndex = 0;
                }
                break;
            case 2:
                if (positionViewPop != null) {
                    positionViewPop.setTitle(mContext.getString(R.string.preset_point) + "-" + mContext.getString(R.string.camera_ball_string_second));
                    positionViewPop.notifyDataSetChanged(multiplePresetPositionListSecond);
                    motIndex = 1;
                }
                break;
            default:
        }
    }

    /**
     * Reuses the existing popup and only resizes it, so the list reference passed at creation
     * stays bound. A zoom value is shown only for the "JA-B1H" model, and other models get 0.
     */
    public void showPresetPopupWindow(int type, int zoom, PresetPopupWindow popupWindow) {
        if (!isGetPresetPosition) {
            getPresetPosition();
        }
        mPresetPopupWindow = popupWindow;
        if (positionViewPop == null) {
            positionViewPop = new PresetPositionViewPop(mContext, presetPositionList, type, listener);
        } else {
            positionViewPop.setHeight(type);
        }
        if (mDeviceInfo.getDeviceModel() != null && mDeviceInfo.getDeviceModel().equals("JA-B1H"))
            positionViewPop.setZoom(zoom);
        else
            positionViewPop.setZoom(0);
        positionViewPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        positionViewPop.setListener(presetClickListener);
        if (this.type != 0)
            setPresetWhichBall(this.type);
        // Cruise settings are fetched on every open. They feed the multi-ball deletion guard in
        // deletPresetPosition.
        if (!mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex())
            mSettingHelp.getCruiseSettings(response -> {
                getCruiseSettingsResponse(response);
            });
    }

    /**
     * Stores one cruise bean per mot_index (0 and 1). A later entry with the same index replaces
     * the earlier one, and any exception while reading is caught and printed.
     */
    public void getCruiseSettingsResponse(CruiseSettingsMultiResp cruiseSettingsMultiResp) {
        LogUtils.d("helloTAG", "获取巡航成功:" + String.valueOf(cruiseSettingsMultiResp.getCruise_setting()));
        if (cruiseSettingsMultiResp.status == 0) {
            try {
                List<CruiseSettingBean> list = cruiseSettingsMultiResp.getCruise_setting();
                for (CruiseSettingBean cruiseSettingBean : list) {
                    if (cruiseSettingBean.getMot_index() == 0) {
                        LogUtils.d("helloTAG", "获取巡航1成功:" + cruiseSettingBean.toString());
                        this.cruiseSettingBean = cruiseSettingBean;
                    }
                    if (cruiseSettingBean.getMot_index() == 1) {
                        LogUtils.d("helloTAG", "获取巡航2成功:" + cruiseSettingBean.toString());
                        this.secondCruiseSettingBean = cruiseSettingBean;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(PresetPositionViewPop.OnFocalPointChangeListener l) {
        listener = l;
    }

    /**
     * Goes through the popup's own close action instead of dismissing it directly.
     */
    public void closePresetPositionViewPop() {
        if (positionViewPop != null && positionViewPop.isShowing()) {
            positionViewPop.closeClick();
        }
    }

    /**
     * Returns false if it closed the popup or the add dialog, and true if neither was showing.
     */
    public boolean dismissPreset() {
        boolean flag = true;
        if (positionViewPop != null && positionViewPop.isShowing()) {
            positionViewPop.dismiss();
            flag = false;
        }
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            addPresetDialog.dismiss();
            flag = false;
        }
        return flag;
    }

    public boolean isPresetOpen() {
        boolean flag = false;
        if (positionViewPop != null && positionViewPop.isShowing()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns the first preset with the given ID. Multi-ball devices search only the list picked
     * by this.type, so with type 0 or an unknown motor type it returns null.
     */
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {
        if (multipleMotorsType == 3 ||
            multipleMotorsType == 0 ||
            multipleMotorsType == 1) {
            for (int i = 0; i < presetPositionList.size(); i++) {
                if (coordinateID == presetPositionList.get(i).getCoordinateID()) {
                    return presetPositionList.get(i);
                }
            }
        } else if (multipleMotorsType == 2) {
            if (1 == type) {
                for (int j = 0; j < presetPositionList.size(); j++) {
                    if (coordinateID == presetPositionList.get(j).getCoordinateID()) {
                        return presetPositionList.get(j);
                    }
                }
            } else if (2 == type) {
                for (int k = 0; k < multiplePresetPositionListSecond.size(); k++) {
                    if (coordinateID == multiplePresetPositionListSecond.get(k).getCoordinateID()) {
                        return multiplePresetPositionListSecond.get(k);
                    }
                }
            }
        }
        return null;
    }

    public void setCruiseSettingBean(CruiseSettingBean cruiseSettingBean) {
        this.cruiseSettingBean = cruiseSettingBean;
    }

    public void setSecondCruiseSettingBean(CruiseSettingBean secondCruiseSettingBean) {
        this.secondCruiseSettingBean = secondCruiseSettingBean;
    }

    /**
     * Only used when no P2P camera was found for the device. See presetSnapshotCommand.
     */
    public void setOnSnapshotAction(OnSnapshotAction onSnapshotAction) {
        this.mOnSnapshotAction = onSnapshotAction;
    }

    /**
     * 给出关闭预置位接口
     */
    public interface OnPopListener {
        void onDismiss();
    }

    /**
     * Takes the snapshot on a device without a live camera. It must call listener when done, or
     * the add dialog never opens.
     */
    public interface OnSnapshotAction {
        void onSnapshot(String imagePath, int type, CameraListener2 listener);
    }
}
