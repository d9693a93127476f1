/*
 * Lets the user choose the NAS (Samba) directory where a device stores its data, either for the
 * first time or to replace an existing location. The device and its current storage config come in
 * as intent extras, and the directory list is then requested. Belvirex devices answer through a
 * SettingHelp callback; for Ali devices the IPCManager request's result arrives as a /thing/events
 * message on a ChannelManager listener that is registered only between onResume and onPause. Both
 * routes end in searchSambaServiceResponse, which fills the list and preselects the current node.
 * Saving follows the same split, and a successful change is handed back to the caller as the
 * activity result before the screen closes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.samba.DirectoryListBean;
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp;
import com.belvirex.androidmysdk.setting.bean.samba.SearchSambaServiceResp;
import com.belvirex.androidmysdk.setting.bean.samba.SetSambaStorePathResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NasSelectOrCancleDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * nas修改存储位置
 */
public class NasModifyStorageLocationActivity extends BaseActivity {
    /**
     * Decides which route each request takes, Belvirex through SettingHelp or Ali through
     * IPCManager and ChannelManager.
     */
    private NewDeviceInfo mDevice;
    /**
     * The same list instance is shared with the adapter, and selection is kept as a flag on each
     * item rather than as an index.
     */
    public List<DirectoryListBean> mList = new ArrayList<>();
    private NasStorageDirectryAdapter mAdapter;

    // nas设置新的存储路径 回调 (also used for the Ali directory list request in getDirectory)
    public IPanelCallback setPathCallBack = new IPanelCallback() {
        @Override
        public void onComplete(boolean result, @androidx.annotation.Nullable Object response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This hides the loader and reports a failed request. For Ali devices the outcome of a path change is
                    // handled when SetSambaStorePathNotification arrives through
                    // iMobileMsgListener.
                    dismissLoading();
                    // A false result or a null response counts as failure; success shows nothing
                    // here.
                    if (!(result && response != null)) {
                        ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
                    }

                }
            });
        }
    };

    /**
     * An empty node means no storage location has been set yet, which switches titles, back
     * handling and the save flow; it is updated after a successful save and returned to the
     * caller.
     */
    private GetSambaStoreConfigResp nasStorageConfig;
    private SettingHelp mSettingHelp;
    public TextView tx_save;
    public RecyclerView recycleview;
    public NasSelectOrCancleDialog selectDialog;
    public ConfirmOrCancelDialog confirmOrCancelDialog;
    public TextView tx_title;


    private void initData() {
        // Both extras are read without null checks, and initView dereferences the config at once,
        // so the caller must supply them.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        nasStorageConfig = (GetSambaStoreConfigResp) getIntent().getSerializableExtra("NasStorageConfig");
        mSettingHelp = new SettingHelp(mDevice);
    }

    private void initView() {
        tx_save = findViewById(R.id.tx_save);
        tx_title = findViewById(R.id.title_tv);

        recycleview = findViewById(R.id.recycleview);

        // Giving the adapter mList itself means that clearing and refilling it, followed by
        // notifyDataSetChanged, refreshes the rows.
        mAdapter = new NasStorageDirectryAdapter(this, mList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(mAdapter);

        //显示初始化数据
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
            // First-time setup shows a "please select" title and a Done button; an existing
            // location shows a modify title and a Save button.
            tx_title.setText(R.string.nas_please_select_storage_location);
            tx_save.setText(R.string.vsaas_txt_done);
        } else {
            tx_title.setText(R.string.nas_modify_select_storage_location);
            tx_save.setText(R.string.save);
        }
        findViewById(R.id.return_back).setOnClickListener(v -> {
            back();
        });
        tx_save.setOnClickListener(v -> {
            save();
        });
    }

    public void back() {
        // In first-time setup, leaving needs a confirmation because no location has been chosen
        // yet.
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    public void save() {
        // Nothing is selected until a directory list has arrived and the user or initSelect has
        // marked an item.
        DirectoryListBean selectDirectoryListBean = getSelectDirectoryListBean();
        if (selectDirectoryListBean == null) {
            ToastUtil.showShort(R.string.nas_not_selected_storage_path);
            return;
        }

        // 设置新的存储路径
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) { //初始状态下设置
            // First-time setup always sends type 0, and the keep/delete dialog is not shown.
            if (mDevice.isPlatformBelvirex()) {
                setNasStoragePath(selectDirectoryListBean.getNode(), 0);
            } else {
                // The loader stays up until setPathCallBack dismisses it.
                showLoading(getString(R.string.setting));
                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(selectDirectoryListBean.getNode(), 0, setPathCallBack);
            }

        } else {  //修改存储位置

            // Replacing an existing location first asks whether the old data is kept (type 0) or
            // deleted (type 1).
            showSaveSelectDialog(selectDirectoryListBean);
        }

    }

    /**
     * Belvirex devices answer through SettingHelp. Ali devices deliver the list later as
     * SearchSambaDirectoryListNotification, handled in iMobileMsgListener.
     */
    private void getDirectory() {
        if (mDevice.isPlatformBelvirex()) {
            // Passes empty strings for both leading arguments, and the result comes back through
            // searchSambaServiceResponse.
            mSettingHelp.searchSambaService("", "",this::searchSambaServiceResponse);
        } else if (mDevice.isPlatformAli()) {
            showLoading(getString(R.string.loading));
            // 获取目录列表
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasStorageDirectory(setPathCallBack);
        }

    }

    /**
    * @description: 获取nas返回的目录列表
    */
    private void searchSambaServiceResponse(SearchSambaServiceResp response) {
        // Only status 0 with a non-null list updates the screen; any other response leaves the
        // current list unchanged and shows no message.
        if (response != null && response.status == 0) {
            if ( response.getSamba_list() != null) {
                // Clearing first makes a repeated response replace the rows instead of appending
                // to them.
                mList.clear();
                mList.addAll(response.getSamba_list());
                // Selecting before notifying makes the current node appear already selected when
                // the rows are redrawn.
                initSelect();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //获取选择目录项
    private DirectoryListBean getSelectDirectoryListBean() {
        // Returns the first flagged item, or null when no item is flagged or the list is empty.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return mList.get(i);
            }
        }
        return null;
    }

    /**
     * 设置新的存储路径
     *
     */
    private void setNasStoragePath(String node, int type) {
        // The dialog maps position 0 (keep) to type 0 and position 1 (delete) to type 1.
        mSettingHelp.setSambaStorePath(node, type,this::setSambaStorePathResponse);
    }

    private void setSambaStorePathResponse(SetSambaStorePathResp response) {
        if (response != null) {
            // Status 0 is success, -4 gets its own message about switching during transmission,
            // and any other status gets the generic failure toast; a null response is ignored.
            if (response.status == 0) {
                ToastUtil.showShort(R.string.set_success);
                // The switch is turned on only when this was the first location set.
                if(TextUtils.isEmpty(nasStorageConfig.getNode())){
                    nasStorageConfig.setStore_switch(1);
                }
                // The node stored is the one the response reports, not the node that was selected
                // locally.
                nasStorageConfig.setNode(response.getNode());

                // Uses the same key as the incoming extra so the caller can read the updated
                // config.
                Intent intent = new Intent();
                intent.putExtra("NasStorageConfig",nasStorageConfig);
                setResult(Activity.RESULT_OK, intent);

                // 设置成功返回上一界面
                finish();
            } else if (response.status == -4) {
                ToastUtil.showShort(R.string.nas_cannot_emptied_switched_during_transmission);
            } else {
                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
            }
        }
    }


    private void showSaveSelectDialog(DirectoryListBean directoryListBean) {
        // Prevents stacking a second dialog when save is tapped again while one is showing.
        if (selectDialog != null && selectDialog.isShowing()) {
            return;
        }
        // The order of the options fixes the positions that onComfirmClick checks: 0 keeps, 1
        // deletes.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.nas_keep));
        list.add(getString(R.string.delete));
        selectDialog = new NasSelectOrCancleDialog(this, list);
        selectDialog.setOnClickListener(new NasSelectOrCancleDialog.onClickListener() {


            @Override
            public void onComfirmClick(int position) {
                if (directoryListBean != null) {
                    // 保留
                    if (position == 0) {
                        if (mDevice.isPlatformBelvirex()) {
                            setNasStoragePath(directoryListBean.getNode(), 0);
                        } else if (mDevice.isPlatformAli()) {
                            showLoading(getString(R.string.setting));
                            IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(), 0, setPathCallBack);
                        }
                    } else if (position == 1) { //删除
                        // Unlike the keep branch, any device that is not Belvirex goes through
                        // IPCManager here, and no loader is shown.
                        if (mDevice.isPlatformBelvirex()) {
                            setNasStoragePath(directoryListBean.getNode(), 1);
                        } else {
                            IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(), 1, setPathCallBack);
                        }
                    }

                }
            }
        });
        selectDialog.showDialog();
    }


    public void initSelect() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // Marks only the first item whose node equals the current one. For example, with
                // current node "A" and list nodes ["B","A"], item 1 is selected. getNode() on the
                // config must not be null here.
                if (nasStorageConfig.getNode().equals(mList.get(i).getNode())) {
                    mList.get(i).setSelect(true);
                    break;
                }
            }
        }

    }


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, which reads the config, and initView must run before
        // getDirectory so the adapter exists when results arrive.
        initData();
        initView();
        getDirectory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_choose_storage_location;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Notifications that arrive while the screen is paused are not received.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume also catches the directory notification answering the request
        // sent from onCreate.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    //退出提示
    private void showQuitDialog() {
        if (confirmOrCancelDialog != null && confirmOrCancelDialog.isShowing()) {
            return;
        }
        // The left button ("ok") leaves the screen without a location; the right button ("cancel")
        // only closes the dialog.
        confirmOrCancelDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.nas_unselected_storage_location_tips), getString(R.string.ok), getString(R.string.cancel), false);
        confirmOrCancelDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick() {
                confirmOrCancelDialog.dismiss();
            }

            @Override
            public void onKeyBack() {

            }
        });
        confirmOrCancelDialog.show();
    }

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {

        @Override
        public void onCommand(String messageFrom, String data) {
            // Moved onto the UI thread because both handlers change views and the list that backs
            // the adapter.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Only thing events are handled, and the identifier inside the payload chooses
                    // between the directory list and the path-change result.
                    if ("/thing/events".equals(messageFrom)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            String identifier = jsonObject.getString("identifier");

                            if ("SearchSambaDirectoryListNotification".equals(identifier)) {
                                // The list under value.directory_list is read as text and then
                                // parsed with Gson into the same response type that the Belvirex
                                // route returns.
                                String search_object = jsonObject.getJSONObject("value").getString("directory_list");
                                // 搜索存储设备
                                if (!NasModifyStorageLocationActivity.this.isFinishing()) {
                                    SearchSambaServiceResp modelResp = new Gson().fromJson(search_object, SearchSambaServiceResp.class);
                                    searchSambaServiceResponse(modelResp);
                                }
                            } else if ("SetSambaStorePathNotification".equals(identifier)) {
                                JSONObject search_object = jsonObject.getJSONObject("value");
                                // 设置存储路径结果
                                if (!NasModifyStorageLocationActivity.this.isFinishing()) {
                                    SetSambaStorePathResp modelResp = new Gson().fromJson(search_object.toJSONString(), SetSambaStorePathResp.class);
                                    setSambaStorePathResponse(modelResp);
                                }
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a missing value object ends up here, and the
                            // message is dropped after being logged.
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    };

}
