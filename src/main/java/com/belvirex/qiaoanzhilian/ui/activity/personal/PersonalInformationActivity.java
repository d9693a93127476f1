/*
 * Shows the signed-in account's phone number and offers a QR code, a password change, third-party
 * login binding and logout. Views are bound in onViewCreated, and onStart re-reads the phone from
 * AccountManager each time, opening LoginActivity when it is empty. Logout runs in a chain: a
 * confirm dialog, then AliAccountHelper.logout unless CommonManager.isLenovoApp is true, then
 * PersonalInformationPresenter.logout. The onLogoutSuccess callback then runs logoutSuccess, which
 * clears device, connection and stored login state, opens a login screen and finishes all
 * activities.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.PersonInformationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.m7.imkfsdk.utils.NotificationUtils;

import java.io.File;

public class PersonalInformationActivity extends BelvirexBaseActivity implements PersonalInformationView {
    public TextView exit_app_btn;
    public ImageView ivQrCodeImg, ivQrCodeRight;
    public EnterItemView rlEmailNumber, rl_third_party_login;
    public TextView titleTv;
    /**
     * Filled from AccountManager.getPhone in onStart; it is the input for the QR request and the
     * user id label in the QR dialog.
     */
    private String mUsername = "";
    private final int REQUEST_CHANGE_PWD = 0x01;

    private void bindViews() {
        titleTv = findViewById(R.id.title_tv);
        rlEmailNumber = findViewById(R.id.rl_email_number);
        ivQrCodeImg = findViewById(R.id.iv_qr_code_img);
        ivQrCodeRight = findViewById(R.id.iv_qr_code_right);
        exit_app_btn = findViewById(R.id.exit_app_btn);
        rl_third_party_login = findViewById(R.id.rl_third_party_login);

        findViewById(R.id.rl_qr_code_img).setOnClickListener(v -> onQrCodeClick());
        findViewById(R.id.rl_change_password).setOnClickListener(v -> onChangePasswordClick());
        exit_app_btn.setOnClickListener(v -> exit());
        findViewById(R.id.return_back).setOnClickListener(v -> Return_back());
        rl_third_party_login.setOnClickListener(v -> thirdPartyLoginAccountBind());
    }

    private void exitApp(String title, String msg, boolean isShowCancel) {
        // Logout is requested only from this OK listener; the cancel button is shown when
        // isShowCancel is true.
        final NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, title, msg, getString(R.string.ok), getString(R.string.cancel), isShowCancel);
        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // AliAccountHelper.logout is skipped when CommonManager.isLenovoApp is true; the
                // server logout below runs in both cases with the stored user id and token.
                if (!CommonManager.isLenovoApp(getPackageName())) {
                    AliAccountHelper.logout();
                }
                PersonalInformationPresenter presenter = new PersonalInformationPresenter(PersonalInformationActivity.this);
                presenter.logout(AccountManager.getUserId(), AccountManager.getToken());
            }
        });
    }

    private void logoutSuccess() {
        // In-memory state is cleared first: notifications, P2P connections, the device list, and
        // P2PManager.mAllChannelArrayList, which is null-checked before clearing.
        DeviceListUtil.getInstance().closeAllNotification(this);
        P2PManager.getInstance().disConnectAllDisconnect();
        MainPageHelper.getDeviceListData().clear();
        if (P2PManager.mAllChannelArrayList != null)
            P2PManager.mAllChannelArrayList.clear();
        MainPageHelper.getDeviceListData().clear();

        // Then the stored login state is removed: the "mqtt_url_list" entry, token, password,
        // region and related flags.
        SharedPrefsManager.remove("mqtt_url_list");
        SharedPrefsManager.putString("login_token", "");
        AccountManager.clearPwd();
        SharedPrefsManager.putBoolean("cameraTurnedOff", false);
        AccountManager.setRegion("");
        SharedPrefsManager.remove("no_device");
        // Resets the record path to local/Record/ under the app's external DCIM files directory,
        // for example <app files>/DCIM/local/Record/.
        PathConfig.PATH_RECORD = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "local/Record/";
        // The login screen is chosen by package: LenovoLoginActivity when
        // CommonManager.isLenovoApp is true, LoginActivity otherwise, both started with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (CommonManager.isLenovoApp(getPackageName())) {
            Intent intent = new Intent(this, LenovoLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 销毁其他Activity
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 销毁其他Activity
            startActivity(intent);
        }
        //清除所有通知栏信息
        NotificationUtils.getInstance(this).clearNotification();
        ActivityManager.getInstance().finishAllActivity();
    }

    public void Return_back() {
        finish();
    }

    public void exit() {
        exitApp(getString(R.string.tips), getString(R.string.vsaas_tips_log_out), true);
    }

    public void onChangePasswordClick() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
        /**修改密码日志*/
        MainEventClsLogger.reportEvent("2", "settings_data_change_psd", "settings");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLogoutFailed(String code) {
        // "E_000_003" goes to tokenErrorToLogin instead of an error toast; any other code shows
        // the generic logout error.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showToast(getString(R.string.logout_error));
        }
    }

    @Override
    public void onLogoutSuccess() {
        logoutSuccess();
    }

    public void onQrCodeClick() {
        // Continues only when CommonUiHelper.interruptOverClick() returns true; the presenter
        // answers through onQrCodeShow or onQrCodeShowFailed.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        new PersonInformationPresenterImpl(this)
                .onQrCodeClick(mUsername, this);
    }

    @Override
    public void onQrCodeShow(final Bitmap bitmap) {
        // The dialog is built inside runOnUiThread because views and dialogs must be created on
        // the main thread; a null bitmap shows a failure toast instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    View translate = getLayoutInflater().inflate(R.layout.create_qr_code_dialog, null);

                    Dialog dialog = new Dialog(PersonalInformationActivity.this, R.style.Bottom_Dialog);
                    TextView user_id_tv = translate.findViewById(R.id.user_id_tv);
                    user_id_tv.setText(getString(R.string.user_id) + mUsername);
                    ImageView iv_qr_code = (ImageView) translate.findViewById(R.id.iv_qr_code);
                    iv_qr_code.setImageBitmap(bitmap);

                    dialog.setContentView(translate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                    DisplayMetrics d = getResources().getDisplayMetrics();

                    lp.x = 0;
                    lp.y = 0;
                    // Width is 80% of the screen width, so 1080 px gives 864. measure(0, 0) uses
                    // UNSPECIFIED specs, so the height is the layout's natural height.
                    lp.width = (int) (d.widthPixels * 0.8);
                    translate.measure(0, 0);
                    lp.height = translate.getMeasuredHeight();

                    lp.alpha = 1f;
                    dialogWindow.setAttributes(lp);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                } else {
                    ToastUtil.showToast(getResources().getString(R.string.toast_generate_qr_code_failed), 1);
                }
            }
        });

    }

    @Override
    public void onQrCodeShowFailed() {
        ToastUtil.showShort(getResources().getString(R.string.toast_generate_qr_code_failed));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the phone label is refreshed after returning from other screens.
        titleTv.setText(getResources().getString(R.string.personal_information));
        mUsername = AccountManager.getPhone();
        if (TextUtils.isEmpty(mUsername)) {
            // With no stored phone the login screen is opened, but this activity is not finished.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            rlEmailNumber.setRightArrowText(mUsername);
            rlEmailNumber.setEnterDrawableEnd(null, 0, 0);
        }

    }

    @Override
    public void onViewCreated() {
        // bindViews runs here, and titleTv and rlEmailNumber, which onStart uses, come from it;
        // the third-party login row and the logout button are then hidden according to their
        // feature flags.
        super.onViewCreated();
        bindViews();
        if (!CommonManager.isOpenWeChatLogin()) {
            rl_third_party_login.setVisibility(View.GONE);
        }
        if (ControlFunctionsHelp.hideLoginoutBtnPersonalInformationPage()) {
            exit_app_btn.setVisibility(View.GONE);
        }
    }

    public void thirdPartyLoginAccountBind() {
        startActivity(new Intent(this, ThirdLoginAccountBindInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }
}
