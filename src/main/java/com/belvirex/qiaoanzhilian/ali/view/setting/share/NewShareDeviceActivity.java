/*
 * Shows the accounts a device is shared with and lets the user add shares (typed account, QR scan
 * or contact list) or delete them. onCreate reads the NewDeviceInfo extra and builds a
 * ShareFunctionAdapter that calls back into this activity through ShareCallBack. Each callback
 * stores the result in aliShareList or mSharesInfo, chosen by mDevice.isPlatformAli(), and then
 * runs shareDeviceCallback to redraw the list, either directly or through handler message 4. On
 * Ali devices, adding calls addShare at once; other devices first pass a registration-status
 * request and ShareSettingActivity. lastShareTargetAccount feeds the E_009_003 retry, and
 * needUpdate decides whether the caller gets RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareFunctionAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ShareDialogManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_qrcode.activity.CaptureActivity;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Implements ShareCallBack so the ShareFunctionAdapter built in initLayout can report list, add
 * and delete results here. Some callbacks switch to the main thread with runOnUiThread or the
 * handler before touching views.
 */
public class NewShareDeviceActivity extends BelvirexBaseActivity implements View.OnClickListener , ShareCallBack {

    /**
     * Share list for devices that are not on the Ali platform. belvirexGetShareListSuccess and a
     * full belvirexShareSuccesss result replace the whole list object. deleteShareUser and the
     * append path of belvirexShareSuccesss edit it in place. Because the list can be replaced, the
     * view is refreshed through adapter.upDateAdapter.
     */
    private List<QueryDeviceShareUsersResponse.DeviceShareInfo> mSharesInfo = new ArrayList<>();

    private ListView listView;
    private ShareDeviceAdapter adapter;

    public RelativeLayout rl_share;
    public TextView tv_ok;
    public ClearEditText et_clear_edittext;
    public ImageView img_icon;
    public RelativeLayout rl_input;
    public EnterItemView enterItemViewQr;
    public EnterItemView enterItemViewMobile;
    public View line2;
    /**
     * Created on first use in showDecryptionDialog and reused after that; it is only shown again
     * when it is not already showing.
     */
    public CommonDialog1 decryptionDialog;


    private NewDeviceInfo mDevice;
    private ShareFunctionAdapter mShareFunctionAdapter;
    /**
     * The add-account dialog and its input field, both created anew by each showAddDialog call;
     * confirmAdd reads mEditText.
     */
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;

    /**
     * Trimmed account of the share attempt in progress. It is cleared at the start of each typed
     * attempt, on success, on non-retry errors and when the retry is declined.
     * belvirexShareError's E_009_003 retry reads it before falling back to the text field.
     */
    private String lastShareTargetAccount;

    private void clearLastShareTargetAccount() {
        lastShareTargetAccount = null;
    }

    private void rememberLastShareTargetAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            lastShareTargetAccount = account.trim();
        }
    }

    /**
     * Share list for Ali-platform devices; aliShareSucess and aliGetShareListSuccess replace it
     * with the list they receive.
     */
    public List<ShareListResponse.ShareInfo> aliShareList = new ArrayList<>();

    /**
     * Starts from the SHARE_UPDATE intent extra. It becomes true when a share is deleted locally
     * or the reported list size changes. returnBackClick sets RESULT_OK only when it is true.
     */
    private boolean needUpdate = false;

    /**
     * -1 means no list has been seen yet. If the first list has 2 entries, the value becomes 2 and
     * nothing is flagged. A later list of 3 sets needUpdate and stores 3.
     */
    private int lastShareListSize = -1;
    private boolean isAddAccount = false;

    /**
     * Must run before initLayout, which attaches listeners to enterItemViewQr,
     * enterItemViewMobile, tv_ok and et_clear_edittext and changes line2.
     */
    private void bindViews() {
        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        enterItemViewQr = (EnterItemView) findViewById(R.id.enterItemViewQr);
        enterItemViewMobile = (EnterItemView) findViewById(R.id.enterItemViewMobile);
        et_clear_edittext = (ClearEditText) findViewById(R.id.et_clear_edittext);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        line2 = findViewById(R.id.line2);
    }

    /**
     * Only dismisses the dialog; the reference stays, and showAddDialog's isShowing check then
     * lets a new dialog open.
     */
    private void cancelAdd() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private void confirmAdd() {
        // Cleared first because rememberLastShareTargetAccount ignores empty input and would
        // otherwise leave an older account for the retry path in belvirexShareError.
        clearLastShareTargetAccount();
        // Not trimmed, unlike the tv_ok path, so surrounding spaces make the mobile/email checks
        // below fail.
        String account = mEditText.getText().toString();

        if (!TextUtils.isEmpty(account)) {
            if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                // An account equal to the logged-in phone is refused before the duplicate check.
                if (account.equals(AccountManager.getPhone())) {
                    ToastUtil.showShort(R.string.can_not_share_to_yourself);
                } else if (sharerIsAdd(account)){
                    ToastUtil.showShort(R.string.already_shared);
                } else {
                    rememberLastShareTargetAccount(account);
                    // Unlike the tv_ok path, this calls addShare directly on every platform, with
                    // no loading indicator and no registration-status check.
                    mShareFunctionAdapter.addShare(account, false);
                }
            } else {
                ToastUtil.showShort(getString(R.string.input_correct_mobile_number_or_email));
            }
        }

        // The dialog closes whatever the outcome, including rejected input, so a bad entry has to
        // be typed again.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Removes the first entry whose share_user_phone matches. needUpdate is set only when such an
     * entry was found, so an unknown account changes nothing.
     */
    private void deleteShareUser(String userAccount) {
        QueryDeviceShareUsersResponse.DeviceShareInfo deleteShareUser = getShareUserByUserAccount(userAccount);
        if (mSharesInfo != null && deleteShareUser != null) {
            mSharesInfo.remove(deleteShareUser);

            needUpdate = true;
        }
    }

    /**
     * Linear scan that returns the first entry with an equal share_user_phone, or null when none
     * matches or the list is null.
     */
    private QueryDeviceShareUsersResponse.DeviceShareInfo getShareUserByUserAccount(String userAccount) {
        if (mSharesInfo == null) {
            return null;
        }

        for (int i = 0; i < mSharesInfo.size(); i++) {
            if (mSharesInfo.get(i).getShare_user_phone().equals(userAccount)) {
                return mSharesInfo.get(i);
            }
        }
        return null;
    }

    /**
     * Builds a fresh invitation-tip dialog on each call. Its go button closes it and opens
     * InvitationShareActivity; cancel only closes it.
     */
    private void goToInvitation() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invitation_register_tip, null);
        try {
            alertDialog.setView(view);
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
            alertDialog.setCancelable(true);
            // A transparent window background leaves only the inflated layout's own shape visible.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, the method returns before the listeners are attached and before
            // isShareList is changed.
            return;
        }
        view.findViewById(R.id.tv_goto_invitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startActivity(new Intent(NewShareDeviceActivity.this, InvitationShareActivity.class));
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        // A resume that does not follow onRestart (the activity was only paused) then skips
        // reloading the list. onRestart sets the flag back to true.
        isShareList = false;
    }

    private void gotoPositiveShareSetting(final String account, final boolean byQrCode) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        final Map map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());

        showLoading();
        if (ZhengZeUtil.isMobile(account)) {
            map.put("registerMode", "0");
            map.put("phoneNo", account);
        } else {
            map.put("registerMode", "1");
            map.put("email", account);
        }
        // A successful response leads to the invitation dialog. onError leads on to
        // ShareSettingActivity. Loading is dismissed in both cases before the result is handled.
        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class)
                        .checkAccountRegisterStatus(RequestUtils.createRequestBody(map))
                , new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> baseResponeseBaseResponseV3) {
                        dismissLoading();
                        getUserStatusComplete(account, byQrCode, false);
                    }

                    @Override
                    public void onError(@NonNull String message, @Nullable String code, @Nullable Throwable throwable) {
                        super.onError(message, code, throwable);
                        dismissLoading();
                        getUserStatusComplete(account, byQrCode, true);
                    }
                });
    }

    /**
     * When isPositiveShare is false, only the invitation dialog is shown. Otherwise
     * ShareSettingActivity opens with request code 3, and onActivityResult turns its RESULT_OK
     * into an addShare call using the returned permission.
     */
    public void getUserStatusComplete(String account, boolean byQrCode, boolean isPositiveShare) {
        if (!isPositiveShare) {
            goToInvitation();
        } else {
            Intent intent = new Intent(this, ShareSettingActivity.class);
            intent.putExtra("isPositiveShare", true);
            intent.putExtra("byQrCode", byQrCode);
            intent.putExtra("account", account);
            intent.putExtra("DEVICE_INFO", mDevice);
            startActivityForResult(intent, 3);
        }
    }

    private void getUserStatus(final String account, boolean byQrCode) {

    }

    private Dialog dialog;
    private View view;

    /**
     * Builds a full-screen dialog, anchored at the bottom, with a QR code of an invite URL. The
     * URL is picked by comparing a fixed package string against PlatformConstant values, with a
     * default URL when none match.
     */
    private void inVitationDialog() {
        dialog = new Dialog(NewShareDeviceActivity.this, R.style.DialogPlayBlackType);
        view = View.inflate(NewShareDeviceActivity.this, R.layout.dialog_invitation_uri, null);
        final ImageView img_qrcode_url = (ImageView) view.findViewById(R.id.img_qrcode_url);
        final TextView tv_in_tips = (TextView) view.findViewById(R.id.tv_in_tips);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
        dialog.setContentView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        String url = null;
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            url = CommonConstant.INVITE_SHARE_ZHILIAN_URL;
        } else if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            url = CommonConstant.INVITE_SHARE_MAOYAN_URL;
        } else if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ESCANU)) {
            url = CommonConstant.INVITE_SHARE_ESCANU_URL;
        } else if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_COWELF)) {
            url = CommonConstant.INVITE_SHARE_COWELF_URL;
        } else if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            url = CommonConstant.INVITE_SHARE_ARMYSEECLOUD_URL;
        } else {
            url = "https://sj.qq.com/appdetail/com.belvirex.taisiwei";
        }
        // Tip text is the invitation_tips string followed by the app name and "App".
        tv_in_tips.setText(getString(R.string.invitation_tips) + getString(R.string.app_name) + "App");
        if (!TextUtils.isEmpty(url)) {
            // The QR bitmap is a square 150 dp wide, converted to pixels for the current screen
            // density.
            int width = (int) MainUtil.dip2px(this, 150.0F);
            Bitmap bitmap = EncodingUtils.createQRCode(url, width, width, null);
            img_qrcode_url.setImageBitmap(bitmap);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        // Long-pressing the card saves it as a picture through sharePath type "2"; returning false
        // leaves the event unconsumed.
        rl_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sharePath(rl_share, "2");
                return false;
            }
        });
        // Posts message 1 to mHandle, so sharePath(rl_share, "1") runs after the current
        // main-thread task and not inline.
        mHandle.sendEmptyMessage(1);
    }

    /**
     * Requires parseIntent to have set mDevice and bindViews to have set the views; both are
     * dereferenced here without null checks.
     */
    private void initLayout() {
        mShareFunctionAdapter = new ShareFunctionAdapter(mDevice, this);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(R.string.device_share);
        findViewById(R.id.return_back).setOnClickListener(this);

        tv_show_share_list_tip = (TextView) findViewById(R.id.tv_show_share_list_tip);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter is bound to the list matching the device platform; later updates go through
        // upDateAdapter with whichever list is current.
        if (mDevice.isPlatformAli()) {
            adapter = new ShareDeviceAdapter<ShareListResponse.ShareInfo>(this, aliShareList, mDevice.getSolution());
        } else {
            adapter = new ShareDeviceAdapter<QueryDeviceShareUsersResponse.DeviceShareInfo>(this, mSharesInfo, mDevice.getSolution());
        }
        listView.setAdapter(adapter);
        adapter.setListener(new ShareDeviceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, Object shareInfo) {
                // Tapping an entry opens ShareSettingActivity with request code 2. Ali entries
                // send the identityAlias as username when the phone is empty. onActivityResult
                // removes the entry it returns.
                if (!mDevice.isPlatformAli()) {
                    QueryDeviceShareUsersResponse.DeviceShareInfo item = (QueryDeviceShareUsersResponse.DeviceShareInfo) shareInfo;
                    Intent intent = new Intent(NewShareDeviceActivity.this, ShareSettingActivity.class);
                    intent.putExtra("sharepermission", item.getShare_permissions());
                    intent.putExtra("username", item.getShare_user_phone());
                    intent.putExtra("DeviceShareInfo", item);
                    intent.putExtra("DEVICE_INFO", mDevice);
                    startActivityForResult(intent, 2);
                } else {
                    ShareListResponse.ShareInfo item = (ShareListResponse.ShareInfo) shareInfo;
                    Intent intent = new Intent(NewShareDeviceActivity.this, ShareSettingActivity.class);
                    intent.putExtra("sharepermission", item.getShare_permissions());
                    if (TextUtils.isEmpty(item.getShare_user_phone())) { //防止新应用被分享文本显示为null
                        intent.putExtra("username", item.getIdentityAlias());
                    } else {
                        intent.putExtra("username", item.getShare_user_phone());
                    }
                    intent.putExtra("ali_share_info", item);
                    intent.putExtra("DEVICE_INFO", mDevice);
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void onItemLongClick(View v, Object shareInfo) {
                showDeleteDialog(shareInfo);
            }
        });
        if (CommonManager.isLenovoApp()) {
            enterItemViewQr.setVisibility(View.GONE);//隐藏扫码分享
        }
        // throttleFirst passes the first click and drops the others within 600 ms. Clicks at 0,
        // 300 and 700 ms run the handler at 0 and 700 only.
        Observable observableQr = RxView.clicks(enterItemViewQr);
        observableQr.throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    MainEventClsLogger.reportEvent("2", "devices_setting_scan_codes_sharing", "devices_setting");
                    qrcodeClick();
                });
        Observable observableMobile = RxView.clicks(enterItemViewMobile);
        // Contact-list sharing starts only when hasReadContactsPermission returns true; the event
        // is reported only in that case.
        observableMobile.throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (hasReadContactsPermission(getString(R.string.str_readcontacts_description),
                            getString(R.string.str_unopened_readcontacts),
                            getString(R.string.str_readcontacts_set))){
                        MainEventClsLogger.reportEvent("2", "devices_setting_address_book_sharing", "devices_setting");
                        startMobile();
                    }
                });
        tv_ok.setOnClickListener(this);
        // The OK button is enabled, with theme colours, only when the trimmed text is non-empty,
        // so input of only spaces leaves it disabled and grey.
        et_clear_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("".equals(et_clear_edittext.getText().toString().trim())) {
                    tv_ok.setBackgroundResource(R.drawable.btn_ee_round);
                    tv_ok.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                    line2.setBackgroundResource(R.color.grey_transfer);
                    tv_ok.setEnabled(false);
                } else {
                    tv_ok.setBackgroundResource(R.drawable.btn_f8_round);
                    tv_ok.setTextColor(getResources().getColor(R.color.mainThemeColor));
                    line2.setBackgroundResource(R.color.mainThemeColor);
                    tv_ok.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns true once the platform's list holds 5 or more entries; a null list counts as empty.
     * Example: 4 entries gives false, 5 gives true.
     */
    private boolean isExceedAddNumber() {
        if (mDevice.isPlatformAli()) {
            if (null == aliShareList || aliShareList.size() < 5) {
                return false;
            } else {
                return true;
            }
        } else {
            if (null == mSharesInfo || mSharesInfo.size() < 5) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Checks the list matching mDevice's platform; a null or zero-size list counts as empty.
     */
    private boolean isShareListEmpty() {
        if (mDevice.isPlatformAli()) {
            if (null == aliShareList || aliShareList.size() <= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (null == mSharesInfo || mSharesInfo.size() <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_device_list_belvirex;
    }

    /**
     * Main-thread handler. The list-success callbacks post message 4 to it so that
     * shareDeviceCallback touches views on the UI thread. Every message ends with dismissLoading,
     * whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.setVisibility(View.VISIBLE);
                    adapter.upDateAdapter(mSharesInfo);
                    break;
                case 2:
                    listView.setVisibility(View.GONE);
                    break;
                case 3:
                    dismissLoading();
                    ToastUtil.showToast((String) msg.obj, 0);
                    break;
                case 4:
                    dismissLoading();
                    shareDeviceCallback();
                    break;
                default:
                    break;
            }
            dismissLoading();
        }
    };

    /**
     * DEVICE_INFO must be present, since later code calls mDevice methods without a null check.
     * SHARE_UPDATE seeds needUpdate, so the caller can get RESULT_OK even with no change here.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            needUpdate = intent.getBooleanExtra("SHARE_UPDATE", false);
        }
    }

    /**
     * Dismisses the add dialog first, because the dialog's own QR link routes here through
     * enterItemViewQr. Scanning starts only when hasCameraPermission returns true.
     */
    private void qrcodeClick() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (hasCameraPermission(getString(R.string.str_camera_description),
                getString(R.string.str_unopened_camera),
                getString(R.string.str_camera_perssion_set))){
            startQrCode();
        }
    }

    /**
     * Both lists are sent back as Serializable extras, but setResult is called only when
     * needUpdate is true. Otherwise the activity finishes with Android's default RESULT_CANCELED
     * and no data.
     */
    private void returnBackClick() {
        Intent intent = new Intent();
        intent.putExtra("aliShareList", (Serializable) aliShareList);
        intent.putExtra("mSharesInfo", (Serializable) mSharesInfo);
        int resultCode = RESULT_OK;
        if (needUpdate) {
            setResult(resultCode, intent);
            LogUtils.i("onActivityResult, requestCode = RESULT_OK");
        }
        finish();
    }

    /**
     * Caps shares at 5 per device before opening the add dialog; isExceedAddNumber picks the list
     * by platform.
     */
    private void shareButtonClick() {

        if (isExceedAddNumber()) {
            ToastUtil.showToast(getString(R.string.maximum_shares_cannot_exceed_5));
        } else {
            showAddDialog();
        }
    }

    /**
     * Does nothing once the activity is finishing, so late callbacks do not touch torn-down views.
     * A non-empty list refreshes the adapter, shows the list and tip, and resets the input box and
     * OK button. An empty list hides both.
     */
    private void shareDeviceCallback() {
        if (isFinishing()) {
            return;
        }
        if (!isShareListEmpty()) {
            if (mDevice.isPlatformAli()) {
                adapter.upDateAdapter(aliShareList);
            } else {
                adapter.upDateAdapter(mSharesInfo);
            }
            // The list and tip are shown only when the adapter reports at least one row after the
            // update.
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                tv_show_share_list_tip.setVisibility(View.VISIBLE);
            }
            et_clear_edittext.setText("");
            tv_ok.setBackgroundResource(R.drawable.btn_ee_round);
            tv_ok.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            line2.setBackgroundResource(R.color.grey_transfer);
            tv_ok.setEnabled(false);
        } else {
            tv_show_share_list_tip.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders rl into a bitmap through its drawing cache and writes it as a PNG to
     * PathConfig.getSharePath(). Type "1" then offers the file to the system share sheet; type "2"
     * saves it as a picture and shows a toast when SnapshotHelper reports success.
     */
    private void sharePath(RelativeLayout rl, String shareType) {
        String path = PathConfig.getSharePath();
        File file = new File(path);
        // The parent directories are created first so createNewFile and the output stream can open
        // the path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        if (!rl.isDrawingCacheEnabled()) {
            rl.setDrawingCacheEnabled(true);
        }
        rl.buildDrawingCache();

        Bitmap bitmap = rl.getDrawingCache();
        String url = file.getAbsolutePath();
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(url);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The cache is turned off again after the bitmap is written, releasing it for the next
        // capture.
        rl.setDrawingCacheEnabled(false);
        File shareFile = new File(url);
        if (shareType.equals("1")) {
            if (shareFile.exists()) {
                Uri fileUri;
                // On Android 10 (Q) and later the URI comes from ShareUtil.getFileProvider;
                // earlier versions use FileUtil.getFileUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileUri = ShareUtil.getFileProvider(this, shareFile);
                } else {
                    fileUri = FileUtil.getFileUri(this, "image/*", shareFile);
                }
                if (ShareUtil.checkShareUriCanResolve(this, fileUri, "image/*")) {
                    ToastUtil.showShort(R.string.not_found_app_to_share);
                    return;
                }
                Share2 share = new Share2.Builder(this)
                        .setContentType("image/*")
                        .setShareFileUri(fileUri)
                        .setTitle("Share Image")
                        .setOnActivityResult(10)
                        .build();
                share.shareBySystem();
            }
        } else if (shareType.equals("2")) {
            if (SnapshotHelper.handleMsgSnapshotPic(this, shareFile)) {
                ToastUtil.showLong(getString(R.string.picture_save_success));
            }
        }
    }

    /**
     * Ali entries are matched on identityAlias and Belvirex entries on share_user_phone. Devices of
     * any other platform are never reported as already shared.
     */
    private boolean sharerIsAdd(String account) {//判断添加对象是否已经添加过
        if (mDevice.isPlatformAli()) {
            for (int i = 0;i < aliShareList.size();i++) {
                if (account.equals(aliShareList.get(i).getIdentityAlias())) {
                    return true;
                }
            }
        } else if (mDevice.isPlatformBelvirex()) {
            for (int i = 0;i < mSharesInfo.size();i++) {
                if (account.equals(mSharesInfo.get(i).getShare_user_phone())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps do not stack dialogs. Each
     * call replaces mAlertDialog and mEditText with new instances.
     */
    private void showAddDialog() {

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }

        mAlertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.input_share_account_dialog, null);
        mEditText = (EditText) view.findViewById(R.id.input_share_account_et);

        try {
            mAlertDialog.setView(view);
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        view.findViewById(R.id.qrcode_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to enterItemViewQr.callOnClick(), so the 600 ms throttle and event
                // report in initLayout also apply here.
                enterItemViewQr.callOnClick();
            }
        });
        // Both buttons go through onClick, which sends cancel_tv to cancelAdd and sure_tv to
        // confirmAdd.
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        view.findViewById(R.id.sure_tv).setOnClickListener(this);
        // The keyboard is raised after a delay, once the dialog's field can take focus.
        showKeyboard(mEditText);
    }

    /**
     * The first call builds the dialog through DialogHelper; later calls only show it again when
     * it is hidden. Its button dismisses it but keeps the instance.
     */
    private void showDecryptionDialog() {
        if (decryptionDialog == null) {
            decryptionDialog = DialogHelper.showCommonDialog1(this,
                    getString(R.string.device_share_dialog_title),
                    getString(R.string.device_share_dialog_content),
                    getString(R.string.ok), new CommonDialog1.KnowListener() {
                        @Override
                        public void clickKnow() {
                            decryptionDialog.dismiss();
                        }
                    });
        } else {
            if (!decryptionDialog.isShowing()) {
                decryptionDialog.show();
            }
        }
    }

    /**
     * Confirming shows loading and asks ShareFunctionAdapter to delete the entry; its failure
     * comes back through aliDeleteError.
     */
    private void showDeleteDialog(final Object shareInfo) {
        final NormalDialog instance = NormalDialog.getInstance();
        instance.showFunctionDialog(this,
                getString(R.string.delete_share),
                getString(R.string.ensure_delete),
                getString(R.string.ok),
                getString(R.string.cancel),
                true);

        instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                showLoading(getString(R.string.loading_please_wait));
                mShareFunctionAdapter.deleteShare(shareInfo);
            }
        });
    }

    /**
     * Waits 200 ms on a Timer thread, then switches to the UI thread to focus the field and toggle
     * the soft keyboard. The task cancels its own timer so the Timer thread ends after one run.
     */
    private void showKeyboard(final EditText editText) {
        //其中Timer为java.util包
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            //如果开始时已经弹出键盘，则点击会让键盘消失
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                    }
                });
            }
        }, 200);
    }

    /**
     * True means the next onResume reloads the share list. goToInvitation clears it for one
     * resume.
     */
    private boolean isShareList = true;

    private TextView tv_show_share_list_tip;

    /**
     * Returning from another activity closes the invitation QR dialog and re-enables the list
     * reload in the following onResume.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isShareList = true;
    }

    /**
     * Reloads the list on each resume unless goToInvitation cleared the flag. Resetting it
     * afterwards makes that skip last for one resume only. Loading is dismissed by whichever
     * ShareCallBack method answers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShareList) {
            showLoading(getString(R.string.loading_please_wait));
            mShareFunctionAdapter.getShareList();
        }
        isShareList = true;
    }
    /**
     * Request codes: 1 carries a scanned "result" account, 2 returns an entry removed in
     * ShareSettingActivity, 256 comes from ShareMailListActivity, and 3 returns the permission
     * chosen in the positive-share flow. Only RESULT_OK is handled, and data is used without a
     * null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showToast(R.string.please_scan_correct_account, 0);
            } else {
                if (ZhengZeUtil.isMobile(result) || ZhengZeUtil.isEmail(result)) {
                    if (result.equals(AccountManager.getPhone())) {
                        ToastUtil.showShort(getString(R.string.can_not_share_to_yourself));
                    } else {
                        rememberLastShareTargetAccount(result);
                        // Ali devices add the scanned account at once. Other devices first go
                        // through the registration-status check, with byQrCode set to true.
                        if (mDevice.isPlatformAli()) {
                            showLoading(getString(R.string.adding_please_wait));
                            mShareFunctionAdapter.addShare(result, false);
                        } else {
                            gotoPositiveShareSetting(result, true);
                        }
                    }
                } else {
                    ToastUtil.showShort(R.string.input_correct_mobile_number_or_email);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (mDevice.isPlatformAli()) {
                ShareListResponse.ShareInfo shareInfo = (ShareListResponse.ShareInfo) data.getSerializableExtra("DeviceShareInfo");
                if (shareInfo != null) {
                    if (null != aliShareList) {
                        // Removal uses List.remove, which matches by equals() against the
                        // deserialized ShareInfo.
                        aliShareList.remove(shareInfo);
                    }
                    shareDeviceCallback();
                }
            } else {
                QueryDeviceShareUsersResponse.DeviceShareInfo deviceShareInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) data.getSerializableExtra("DeviceShareInfo");
                if (deviceShareInfo != null) {
                    // Entries on other platforms are removed by matching share_user_phone, which
                    // also sets needUpdate.
                    deleteShareUser(deviceShareInfo.getShare_user_phone());
                    shareDeviceCallback();
                }
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // An isDncrypt value of 1 from the contact-list screen opens the decryption dialog; a
            // missing extra defaults to 0.
            int isDold = data.getIntExtra("isDncrypt", 0);
            if (isDold == 1) {
                showDecryptionDialog();
            }
        }else if (requestCode == 3 && resultCode == RESULT_OK) {
            String perMission = data.getStringExtra("DeviceSharePermission");
            boolean byQrCode = data.getBooleanExtra("byQrCode", false);
            String account = data.getStringExtra("account");
            rememberLastShareTargetAccount(account);
            showLoading(getString(R.string.adding_please_wait));
            // The permission must be set on the adapter before addShare, which sends it with the
            // account.
            mShareFunctionAdapter.setPermission(perMission);
            mShareFunctionAdapter.addShare(account, false);
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 512)
    private void startQrCode() {
        CaptureActivity.shareDeviceByScanCode(this);
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 768)
    private void startMobile() {
        Intent intent = new Intent(NewShareDeviceActivity.this, ShareMailListActivity.class);
        intent.putExtra("aliShareList", (Serializable) aliShareList);
        intent.putExtra("mSharesInfo", (Serializable) mSharesInfo);
        intent.putExtra("DEVICE_INFO", mDevice);
        startActivityForResult(intent, 256);
    }

    /**
     * Handles the back button, the add dialog's cancel and confirm buttons, and the inline OK
     * button; other ids fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                returnBackClick();
                break;
            case R.id.cancel_tv:
                cancelAdd();
                break;
            case R.id.sure_tv:
                confirmAdd();
                break;
            case R.id.tv_ok:
                MainEventClsLogger.reportEvent("2", "devices_setting_account_sharing", "devices_setting");
                // Cleared before validation so a rejected input leaves no account behind for the
                // retry in belvirexShareError.
                clearLastShareTargetAccount();
                // Trimmed here, unlike confirmAdd, so surrounding spaces do not fail validation.
                String account = et_clear_edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    // Both branches apply the same checks. Ali devices then show loading and call
                    // addShare. Other devices go to gotoPositiveShareSetting, which shows its own
                    // loading.
                    if (mDevice.isPlatformAli()) {
                        if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                            if (account.equals(AccountManager.getPhone())) {
                                ToastUtil.showShort(R.string.can_not_share_to_yourself);
                            } else if (sharerIsAdd(account)){
                                ToastUtil.showShort(R.string.already_shared);
                            } else {
                                rememberLastShareTargetAccount(account);
                                showLoading(getString(R.string.adding_please_wait));
                                mShareFunctionAdapter.addShare(account, false);
                            }
                        } else {
                            ToastUtil.showShort(getString(R.string.input_correct_mobile_number_or_email));
                        }

                    } else {
                        if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                            if (account.equals(AccountManager.getPhone())) {
                                ToastUtil.showShort(R.string.can_not_share_to_yourself);
                            } else if (sharerIsAdd(account)){
                                ToastUtil.showShort(R.string.already_shared);
                            } else {
                                rememberLastShareTargetAccount(account);
                                gotoPositiveShareSetting(account, false);
                            }
                        } else {
                            ToastUtil.showShort(getString(R.string.input_correct_mobile_number_or_email));
                        }

                    }
                }
                break;
        }
    }

    /**
     * The order matters: initLayout needs the views from bindViews and the mDevice from
     * parseIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        parseIntent();
        initLayout();
        rl_input.setVisibility(View.VISIBLE);
    }

    /**
     * Pending messages are removed and both handlers set to null. Because the list callbacks check
     * handler before posting, results that arrive after destroy are dropped.
     */
    @Override
    public void onDestroy() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mHandle) {
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }
        super.onDestroy();
    }

    /**
     * Only what == 1 is handled; it shares the invitation card through sharePath type "1" when the
     * card view exists.
     */
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (rl_share != null) {
                    sharePath(rl_share, "1");
                }
            }
        }
    };

    /**
     * Back navigation reuses returnBackClick, so the result and list extras are the same as for
     * the title-bar button.
     */
    @Override
    public void onBackPressedSupport() {
        returnBackClick();
    }

    @Override
    public void aliDeleteError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(R.string.delete_fail_try_again_later);
            }
        });
    }

    /**
     * The message text is not used; any failure ends in the invitation dialog.
     */
    @Override
    public void aliShareError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                goToInvitation();
            }
        });
    }

    /**
     * Replaces the Ali list with the returned one and redraws it on the UI thread.
     */
    @Override
    public void aliShareSucess(final List<ShareListResponse.ShareInfo> newList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aliShareList = newList;
                dismissLoading();
                shareDeviceCallback();
            }
        });
    }

    /**
     * Stores the list immediately but leaves the redraw and loading dismissal to handler message 4
     * on the main thread.
     */
    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> datas) {
        aliShareList = datas;
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void aliGetShareListFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showToast(getString(R.string.request_fail));
            }
        });
    }

    /**
     * Same size check as in belvirexShareSuccesss: the first list only records its size, and a
     * later size change sets needUpdate.
     */
    @Override
    public void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
        LogUtils.d("belvirexShareSuccesss lastShareListSize size is e : " + lastShareListSize + " list size is : " + list.size());
        if (lastShareListSize == -1) {
            lastShareListSize = list.size();
        } else if (lastShareListSize != list.size()) {
            needUpdate = true;
            lastShareListSize = list.size();
        }
        mSharesInfo = list;
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void belvirexGetShareListFail(final String msg, String errorCode) {

        // E_000_003 goes to tokenErrorToLogin on the calling thread; any other code shows the
        // server message and dismisses loading on the UI thread.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(msg);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> newList, int shareType, boolean isShareAll) {
        // The attempt has finished, so the remembered account is cleared and a later E_009_003
        // retry falls back to the text field.
        clearLastShareTargetAccount();
        LogUtils.d("belvirexShareSuccesss lastShareListSize size is : " + lastShareListSize + " list size is : " + newList.size());
        // Same size baseline as in belvirexGetShareListSuccess: the first result only records the
        // size, and a later size change marks the caller for refresh.
        if (lastShareListSize == -1) {
            lastShareListSize = newList.size();
        } else if (lastShareListSize != newList.size()) {
            needUpdate = true;
            lastShareListSize = newList.size();
        }
        // A full result replaces mSharesInfo. When shareType is 1, the decryption dialog is shown
        // after the redraw.
        if (isShareAll) {
            mSharesInfo = newList;
            dismissLoading();
            shareDeviceCallback();
            if (shareType == 1) {
                showDecryptionDialog();
            }
        } else {
            dismissLoading();
            if (!newList.isEmpty()) {
                // Only the first returned entry is examined. It is appended locally when its
                // operation is "0" and needAliShare is true for the device uid; otherwise a
                // share-success dialog is shown without changing the list.
                QueryDeviceShareUsersResponse.DeviceShareInfo deviceShareInfo = newList.get(0);
                if ("0".equals(deviceShareInfo.getOperation())) {// 0 追加方式
                    if (AliDevice2RtcDeviceHelper.needAliShare(mDevice.getUId())) {
                        mSharesInfo.add(deviceShareInfo);
                    } else {
                        ShareDialogManager mgr = ShareDialogManager.Companion.getInstance();
                        mgr.showShareSuccessDialog(NewShareDeviceActivity.this,
                                new ShareDialogManager.ShareMessage(),
                                aBoolean -> Unit.INSTANCE);
                    }
                }
            }
            shareDeviceCallback();
        }
    }

    @Override
    public void belvirexShareError(String msg, String errorCode) {
        dismissLoading();
        // E_009_003 asks the user to confirm. On confirm, the remembered account is retried
        // through addShareAgain, or the text field's account if none was remembered, after the
        // same self and duplicate checks. On decline, the remembered account is cleared.
        if ("E_009_003".equals(errorCode)) {
            ShareDialogManager mgr = ShareDialogManager.Companion.getInstance();
            mgr.showShareRemindDialog(NewShareDeviceActivity.this, new ShareDialogManager.ShareMessage(),
                    (Boolean isConfirm) -> {
                        if (isConfirm) {
                            String account;
                            if (!TextUtils.isEmpty(lastShareTargetAccount)) {
                                account = lastShareTargetAccount.trim();
                            } else {
                                account = et_clear_edittext.getText().toString().trim();
                            }
                            if (!TextUtils.isEmpty(account)) {
                                if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                                    if (account.equals(AccountManager.getPhone())) {
                                        ToastUtil.showShort(R.string.can_not_share_to_yourself);
                                    } else if (sharerIsAdd(account)){
                                        ToastUtil.showShort(R.string.already_shared);
                                    } else {
                                        showLoading(getString(R.string.adding_please_wait));
                                        mShareFunctionAdapter.addShareAgain(account);
                                    }
                                } else {
                                    ToastUtil.showShort(getString(R.string.input_correct_mobile_number_or_email));
                                }
                            }
                        } else {
                            clearLastShareTargetAccount();
                        }
                        return Unit.INSTANCE;
                    });
        } else {
            // All other codes end the attempt, so the remembered account is cleared before the
            // code is handled.
            clearLastShareTargetAccount();
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            } else {
                if (errorCode.equals("E_006_029")) {
                    goToInvitation();
                } else if (errorCode.equals("E_006_076")) {
                    mShareFunctionAdapter.getShareList();
                    ToastUtil.showMsgOnUi(this, getString(R.string.already_share_the_user));
                } else if (errorCode.equals("E_006_135")) {
                    mShareFunctionAdapter.getShareList();
                    ToastUtil.showMsgOnUi(this, getString(R.string.device_can_not_share));
                } else {
                    ToastUtil.showMsgOnUi(this, msg);
                }
            }
        }
    }

    /**
     * Redraws with whatever list is already held, so an empty list hides the list view, then
     * reports the failure.
     */
    @Override
    public void belvirexGetShareListFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                shareDeviceCallback();
                ToastUtil.showToast(getString(R.string.request_fail));
            }
        });
    }

    /**
     * With an empty errorCode only the loading indicator is dismissed. E_006_071 and E_006_076
     * show the server's text, E_000_003 goes to tokenErrorToLogin, and any other code shows the
     * invitation dialog.
     */
    @Override
    public void aliShareError(String errorCode, String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (!TextUtils.isEmpty(errorCode)) {
                    if ("E_000_003".equals(errorCode)) {
                        tokenErrorToLogin();
                    } else if ("E_006_071".equals(errorCode)) {
                        ToastUtil.showShort(error);
                    } else if ("E_006_076".equals(errorCode)) {
                        ToastUtil.showShort(error);
                    } else {
                        goToInvitation();
                    }
                }
            }
        });
    }
}
