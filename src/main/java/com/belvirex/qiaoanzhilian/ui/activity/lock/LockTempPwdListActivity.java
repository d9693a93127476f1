/*
 * Shows a door lock's temporary passwords in a paged list with pull-to-refresh and load-more, and
 * lets the user add, delete, copy and share them. Pages are fetched through getTempList using the
 * shared index and size fields: page 1 replaces the list, later pages append to it, and the whole
 * accumulated list is then reordered so status 1 entries sit last. A delete confirmed in the
 * dialog goes to one of two backends, and both remove the row at mCurDeleteIndex from mTempPwdList
 * when they succeed. Sharing builds a WeChat webpage message from the entry's share URL.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.setting.bean.doorlock.DeleteLockUserPwdIdResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockTempPwdAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockTempPwdListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ShareBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LockTempPwdListActivity extends LockBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private RecyclerView mRv;
    private LockTempPwdAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<LockTempPwdListResponse.LockTempPwdInfo> mTempPwdList = new ArrayList<>();
    private ConstraintLayout mNoDataLayout;
    /**
     * Position in mTempPwdList of the row being deleted, recorded before the request so the
     * success callback knows which row to drop; -1 means no delete has started.
     */
    private int mCurDeleteIndex = -1;
    /**
     * Page number sent to the server, starting at 1; refresh resets it and load-more advances it.
     */
    private int index = 1;
    /**
     * Page size; a page shorter than this marks the end of the data.
     */
    private int size = 10;
    public AppCompatImageView addPwdImg;
    /**
     * Count of effective temporary passwords reported by the last successful page, passed on to
     * the add screen and lowered by one after each deleteValidTempPwd success.
     */
    private int mEffectTempPwdCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the device there is nothing to list, so the screen closes before any view or
        // request is set up.
        Serializable deviceInfo = getIntent().getSerializableExtra("DEVICE_INFO");
        if (deviceInfo == null) {
            finish();
            return;
        }
        mDeviceInfo = (NewDeviceInfo) deviceInfo;
        addPwdImg = findViewById(R.id.lock_add_temp_pwd_img);

        // mSettingHelp is not declared here; deletePwdRequest relies on it being set at this
        // point.
        mSettingHelp = new SettingHelp(mDeviceInfo);

        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.lock_temp_pwd_back_img).setOnClickListener(v -> finish());
        mNoDataLayout = findViewById(R.id.lock_no_data_layout);
        mSmartRefreshLayout = findViewById(R.id.lock_pwd_list_layout);
        mRv = findViewById(R.id.lock_pwd_lv);

        // The add button is shown only for the user's own device, and the click handler repeats
        // the check so a shared device still gets a permission toast.
        if (!mDeviceInfo.selfDevice()) {
            addPwdImg.setVisibility(View.GONE);
        } else {
            addPwdImg.setVisibility(View.VISIBLE);
        }
        addPwdImg.setOnClickListener(v -> {
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            IntentUtil.enterAddNewTempPwdActivity(LockTempPwdListActivity.this, mDeviceInfo, mEffectTempPwdCount);
        });

        // The adapter reports delete and share taps back through pwdListener, passing the row
        // position that deletePwdRequest and deleteValidTempPwd later use as an index into
        // mTempPwdList.
        mAdapter = new LockTempPwdAdapter(this, mDeviceInfo, pwdListener);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number is one past the last page requested, so deleting an item
                // does not change which page comes next.
                index++;
                getTempList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

    }

    /**
     * The no-more-data flag must be cleared before reloading from page 1; otherwise load-more
     * would stay disabled after an earlier short page.
     */
    private void onRefreshData() {
        mSmartRefreshLayout.setNoMoreData(false);
        index = 1;
        getTempList();
    }

    private void initData() {
        // The loading dialog is only shown for the first fetch; both callbacks in getTempList
        // dismiss it.
        showLoading(getResources().getString(R.string.dialog_loading));
        getTempList();
    }

    private void getTempList() {
        LockDoorModelImpl.getInstance().getLockTempPwdList(0, mDeviceInfo.getUId(), index, size, new LockDoorModel.LockTempPwdListListener() {
            @Override
            public void dataFailed(String msg) {
                // A failed page is requested again on the next load more.
                if (index > 1) {
                    index--;
                }
                // On failure the list keeps what it already had, so the empty view appears only if
                // nothing was ever loaded.
                if (mTempPwdList.isEmpty()) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.GONE);
                }

                finishRefreshOrLoadMoreLayout();
                dismissLoading();

                if (!TextUtils.isEmpty(msg)) {
                    //"E_000_003"---->token 无效。
                    if ("E_000_003".equals(msg)) {
                        tokenErrorToLogin();
                    }
                }
            }

            @Override
            public void dataSuccess(List<LockTempPwdListResponse.LockTempPwdInfo> data, int effectTempPwdCount) {
                // The count is taken from every successful page, so the latest response wins.
                mEffectTempPwdCount = effectTempPwdCount;
                finishRefreshOrLoadMoreLayout();
                // Page 1 means a first load or a refresh, so old rows are dropped before the new
                // ones are added.
                if (index == 1) {
                    mTempPwdList.clear();
                }
                if (data != null && !data.isEmpty()) {
                    mTempPwdList.addAll(data);
                    LogUtils.d("xsh", " mUserList==> " + mTempPwdList.size());
                }
                //重新排序,将 status 为 1 的密码排列至列表最后
                reOrderList(mTempPwdList);
                mAdapter.setList(mTempPwdList);
                // For example, with size 10 a page of 7 items (or a null page) switches off
                // load-more until the next refresh.
                if (data == null || data.size() < size) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }

                if (mTempPwdList.isEmpty()) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.GONE);
                }
                dismissLoading();
            }
        });
    }

    private void finishRefreshOrLoadMoreLayout() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 按状态分类排列：status 不为 1 的密码在前，status 为 1 的密码在后
     */
    private void reOrderList(List<LockTempPwdListResponse.LockTempPwdInfo> data) {
        // Splits the list into two groups and rebuilds mTempPwdList from them, keeping each
        // group's own order; for example [A(status 1), B(0), C(2)] becomes [B, C, A]. Because it
        // runs over the whole accumulated list, status 1 rows from earlier pages move below rows
        // from a newly loaded page.
        List<LockTempPwdListResponse.LockTempPwdInfo> mNewTempPwdList = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return;
        }
        List<LockTempPwdListResponse.LockTempPwdInfo> mOverdueList = new ArrayList<>();
        List<LockTempPwdListResponse.LockTempPwdInfo> mNeedRenewList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus() == 1) {
                mNeedRenewList.add(data.get(i));
            } else {
                mOverdueList.add(data.get(i));
            }
        }

        if (!mOverdueList.isEmpty()) {
            mNewTempPwdList.addAll(mOverdueList);
        }

        if (!mNeedRenewList.isEmpty()) {
            mNewTempPwdList.addAll(mNeedRenewList);
        }

        // The caller passes mTempPwdList itself, so the rebuilt order is written back in place and
        // the adapter then receives the reordered list.
        mTempPwdList.clear();
        mTempPwdList.addAll(mNewTempPwdList);

    }

    private LockTempPwdListener pwdListener = new LockTempPwdListener() {
        @Override
        public void deletePwd(LockTempPwdListResponse.LockTempPwdInfo info, int index) {
            showDeleteDialog(info, index);
        }

        @Override
        public void sharePwd(LockTempPwdListResponse.LockTempPwdInfo info) {
            showShareDialog(info);
        }
    };

    private ShareBottomDialog mDialog;

    private void showShareDialog(LockTempPwdListResponse.LockTempPwdInfo info) {
        // Ignores a second share tap while the sheet is already open, and entries without a share
        // URL cannot be shared at all.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(info.getShareUrl())){
            return;
        }
        mDialog = new ShareBottomDialog(LockTempPwdListActivity.this, R.style.ShareBottomSheetDialog, new ShareBottomDialog.ShareClickListener() {
            @Override
            public void onCopyUrl() {

                if (!TextUtils.isEmpty(info.getShareUrl())) {
                    copyClick(info.getShareUrl());
                    ToastUtil.showToast(getString(R.string.lock_copy_pwd_success));
                }
            }

            @Override
            public void onWechatShare() {
                shareLinkToFriend(info.getShareUrl());
            }
        });
        mDialog.show();
    }


    /**
     * Decodes the share icon and encodes it as PNG to use as the WeChat thumbnail bytes; the
     * quality value has no effect for PNG, which is lossless.
     */
    private byte[] getBitmapData() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.lock_share_pwd_icon);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }


    private void shareLinkToFriend(String url) {
        // Sharing silently does nothing when the WeChat API object is not available, and only
        // shows a tip when WeChat is not installed.
        if (ComponentManager.api == null) {
            return;
        }
        if (!ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showLong(getString(R.string.install_wechat_tip));
        } else {

            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(object);
            message.title = getString(R.string.lock_receive_share_msg);
            message.description = getString(R.string.lock_temp_pwd_valid_tip);
            message.thumbData = getBitmapData();


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = message;
            // WXSceneSession sends the link to a chat chosen in WeChat rather than to the moments
            // feed.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            ComponentManager.api.sendReq(req);
        }
    }

    /**
     * Makes a per-request transaction id by appending the current time in milliseconds to the
     * type, for example "webpage" and 12345 give "webpage12345"; a null type leaves just the time.
     */
    private String buildTransaction(final String type) {

        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 删除临时密码
     */
    private void deletePwdRequest(LockTempPwdListResponse.LockTempPwdInfo info, int index) {
        mCurDeleteIndex = index;
        // The backend call takes an array of lock ids, so the single id is wrapped in a
        // one-element array.
        int[] mLockId = new int[1];
        mLockId[0] = info.getTempwdLockId();
        mSettingHelp.deleteLockUserPwdId(1, mLockId, info.getSmartLockTempwdId(), 3, this::deleteLockUserPwdIdResponse);
    }

    public void deleteLockUserPwdIdResponse(DeleteLockUserPwdIdResp deleteLockUserPwdIdResp) {
        handleResponse(deleteLockUserPwdIdResp);
    }

    private void handleResponse(DeleteLockUserPwdIdResp result) {
        // The response is dropped when CommonUiHelper.interruptOverClick returns false, so no
        // toast or list change happens for it.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (result != null) {
            int status = result.status;
            // Status -1 and any other non-zero status both count as failure; a null result is
            // ignored.
            if (status == -1) {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
                return;
            }
            if (status == 0) {
                int buzType = result.getBuz_type();
                // Only buz_type 3 removes a row; a success carrying another buz_type leaves the
                // list as it was.
                if (buzType == 3) {

                    // The bounds check guards against the list having changed (for example by a
                    // refresh) since the delete started.
                    if (!mTempPwdList.isEmpty() && mCurDeleteIndex >= 0 && mCurDeleteIndex < mTempPwdList.size()) {
                        mTempPwdList.remove(mCurDeleteIndex);

                        mAdapter.setList(mTempPwdList);
                        ToastUtils.showShort(this, getResources().getString(R.string.lock_delete_pwd_success));

                        if (mTempPwdList.isEmpty()) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
            }
        }
    }


    /**
     * Deletes through LockDoorModelImpl by temp password id and device id; a failure only shows a
     * toast and leaves the list and count untouched.
     */
    private void deleteValidTempPwd(LockTempPwdListResponse.LockTempPwdInfo info, int index) {
        mCurDeleteIndex = index;
        LockDoorModelImpl.getInstance().deleteTempPwd(info.getSmartLockTempwdId(), mDeviceInfo.getUId(), new LockDoorModel.LockDeleteTempPwdListener() {
            @Override
            public void dataFailed() {
                ToastUtils.showShort(LockTempPwdListActivity.this, getResources().getString(R.string.lock_delete_failed));
            }

            @Override
            public void dataSuccess() {
                if (mCurDeleteIndex >= 0 && mCurDeleteIndex < mTempPwdList.size()) {
                    // Unlike deletePwdRequest, this path also lowers the effective count that is
                    // handed to the add screen.
                    mEffectTempPwdCount--;
                    mTempPwdList.remove(mCurDeleteIndex);
                    mAdapter.setList(mTempPwdList);
                    ToastUtils.showShort(LockTempPwdListActivity.this, getResources().getString(R.string.lock_delete_pwd_success));

                    if (mTempPwdList.isEmpty()) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_temp_pwd_list;
    }

    /**
     * The first callback does nothing; the second runs the chosen delete, with info and index
     * taken from the row that was tapped.
     */
    private void showDeleteDialog(LockTempPwdListResponse.LockTempPwdInfo info, int index) {
        CommonDialog mDialog = new CommonDialog(LockTempPwdListActivity.this, getString(R.string.lock_delete_tip_title), getString(R.string.lock_delete_tip_content), getString(R.string.ok), getString(R.string.cancel), true,
                () -> {

                },
                () -> {
                    // status 为 1 或 MBQ 门锁走 deleteTempPwd 接口，其余走 deleteLockUserPwdId
                    if (info.getStatus() == 1 || DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                        deleteValidTempPwd(info, index);
                    } else {
                        deletePwdRequest(info, index);
                    }
                });
        mDialog.show();
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing whatever clip was there
     * before.
     */
    private void copyClick(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mDeviceInfo != null) {
            onRefreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
