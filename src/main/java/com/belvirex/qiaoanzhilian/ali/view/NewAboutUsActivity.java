/*
 * Shows the app's about screen: the current version, a support phone number chosen by package
 * checks, an optional website row, and an update row that stays disabled until update info is
 * known. Update info comes either from the launching intent's "updateInfo" extra or from an
 * AppUpdatePresenterImpl check that calls back into onAppUpdateSuccess or onAppUpdateFailed. Both
 * paths end in showUpgradeInfo, which sets the row text, the new-version badge and whether the row
 * is clickable. When a stored cache switch is on, the log folder is zipped on entry, and five
 * quick taps on the logo share that zip through the system share sheet.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;

/**
 * @description: 关于我们
 **/
public class NewAboutUsActivity extends BelvirexBaseActivity implements AppUpdateView {
    public TextView tv_title;
    //软件版本号
    public TextView tv_softwareVersion;
    //app版本检测
    public TextView tv_appVersion;
    public RelativeLayout cl_appVersion;
    public ImageView iv_showHasNew;
    public RelativeLayout belvirex_official_website;
    public RelativeLayout other_set;
    public TextView tx_phone;
    public ImageView iv_logo;
    /**
     * Latest update info. It stays null until the intent extra or a successful check supplies it,
     * and appVersionRl opens the update dialog only when it is set.
     */
    private AppUpdateResponse mAppUpdateResponse;
    private AppUpdatePresenterImpl mAppUpdatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestInstallPermission();
        // bindViews must run before initLayout, which writes to tv_appVersion, cl_appVersion, the
        // website row and tx_phone without null checks. initView supplies tv_title, which
        // initLayout does check.
        bindViews();
        initView();
        initLayout();
        initData();
    }

    private void bindViews() {
        tv_softwareVersion = findViewById(R.id.software_version_tv);
        tv_appVersion = findViewById(R.id.app_version_tv);
        cl_appVersion = findViewById(R.id.app_version_rl);
        iv_showHasNew = findViewById(R.id.iv_show_hasnew);
        belvirex_official_website = findViewById(R.id.belvirex_official_website);
        other_set = findViewById(R.id.other_set);
        tx_phone = findViewById(R.id.tx_phone);
        iv_logo = findViewById(R.id.iv_logo);
        // The version row starts disabled in initLayout, so this listener only fires after
        // showUpgradeInfo has enabled the row.
        findViewById(R.id.app_version_rl).setOnClickListener(v -> {
            appVersionRl();
        });

        findViewById(R.id.other_set).setOnClickListener(v -> {
            otherSet();
        });

        findViewById(R.id.return_back).setOnClickListener(v -> {
            ReturnBack();
        });
    }


    private void initView() {
        tv_title = findViewById(R.id.title_tv);
    }

    private void initLayout() {
        if (tv_title != null) {
            tv_title.setText(getResources().getString(R.string.about_app));
        }
        // The same version name is shown twice: prefixed in the software version line, and bare in
        // the update row until an update result replaces it.
        String versionName = AppUtil.getAppVersionName();
        if (tv_softwareVersion != null) {
            tv_softwareVersion.setText(getResources().getString(R.string.current_version) + versionName);
        }
        tv_appVersion.setText(versionName);
        cl_appVersion.setEnabled(false);//刚进这个页面时，是检测中，先不能点击
        if (CommonManager.isShowOfficialWebsiteAddress()) {
            belvirex_official_website.setVisibility(View.VISIBLE);
        } else {
            belvirex_official_website.setVisibility(View.GONE);
        }
        // 科沃尔电话
        if (CommonManager.isCowelf(getPackageName())) {
            tx_phone.setText(R.string.cowelf_phone_number);
        }else if (CommonManager.isEscan(getPackageName())){
            tx_phone.setText(R.string.escan_phone_number);
        }else if (CommonManager.isFingertip(getPackageName())) {//指尖互联
            tx_phone.setText(R.string.fingertip_phone_number);
        }else if (CommonManager.isLenovoApp(getPackageName())){
            tx_phone.setText(R.string.len_phone_number);
        }else if (CommonManager.isDuYan(getPackageName())) {
            tx_phone.setText(R.string.duyan_phone_number);
        }else if (CommonManager.isArmySeeCloud(getPackageName())){
            tx_phone.setText(R.string.armyseecloud_phone_number);
        }else {
            tx_phone.setText(R.string.belvirex_phone_number);
        }
    }

    private void initData() {
        mAppUpdatePresenter = new AppUpdatePresenterImpl(this);
        // A caller that already has update info passes it as the serializable "updateInfo" extra,
        // which skips the check. Otherwise the presenter checks and reports back through the
        // AppUpdateView callbacks, leaving the row disabled until then.
        mAppUpdateResponse = (AppUpdateResponse) getIntent().getSerializableExtra("updateInfo");
        if (mAppUpdateResponse == null) {
            mAppUpdatePresenter.checkAppUpdate(this, "0", "", "", false);
        } else {
            setData();
        }
        // Log sharing is set up on both paths, whatever the update result turns out to be.
        shareLog();
    }

    /**
     * 连续点击5次（每次间隔不超过2秒）触发分享日志
     */
    private int clickCount = 0;
    /**
     * Worked example: taps at 0, 1.5, 3, 4.5 and 6 seconds are each at most 2 s apart, so the
     * fifth tap reaches the threshold. A gap of 2.5 s resets the count to 0 before the increment,
     * so that tap counts as 1.
     */
    private long lastClickTime = 0;

    private void shareLog() {
        try {
            // The logo listener is attached only when the "cache_setting_switch" preference is
            // true; otherwise logo taps do nothing. Any exception while zipping or attaching is
            // swallowed, so the screen still opens.
            boolean cacheValue = SharedPrefsManager.getBoolean("cache_setting_switch", false);
            if (cacheValue) {
                // The zip is rebuilt on every entry, so a later share sends the log as it was when
                // the screen opened.
                compressLog();
                iv_logo.setOnClickListener((v) -> {
                    long clickTime = System.currentTimeMillis();
                    //  如果距离上一次点击超过2秒，重置计数
                    if (clickTime - lastClickTime > 2000) {
                        clickCount = 0;
                    }
                    lastClickTime = clickTime;
                    clickCount++;
                    // 当计数达到5次时，触发特定动作
                    if (clickCount >= 5) {
                        // The count is reset before the permission check, so a denied permission
                        // means the user needs another five taps.
                        clickCount = 0;
                        // The share goes ahead only when the base-class storage permission check
                        // returns true.
                        boolean state = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0);
                        if (state) {
                            File file = new File(PathConfig.PATH_ROOT + File.separator + "log.zip");
                            // If the zip is absent, for example because zipping failed, the fifth
                            // tap does nothing.
                            if (file.exists()) {
                                Uri fileUri;
                                // From Android 10 (API 29) the URI comes from ShareUtil's
                                // FileProvider helper. Earlier versions use the share library's
                                // FileUtil with a wildcard MIME type.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    fileUri = ShareUtil.getFileProvider(NewAboutUsActivity.this, file);
                                } else {
                                    fileUri = FileUtil.getFileUri(NewAboutUsActivity.this, "*/*", file);
                                }
                                if (ShareUtil.checkShareUriCanResolve(NewAboutUsActivity.this, fileUri, "*/*")) {
                                    ToastUtil.showShort(R.string.not_found_app_to_share);
                                } else {
                                    new Share2.Builder(NewAboutUsActivity.this)
                                            .setContentType("*/*")
                                            .setShareFileUri(fileUri)
                                            .setTitle("Share log")
                                            .setOnActivityResult(10)
                                            .build().shareBySystem();
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    private void compressLog() {
        // Any previous log.zip is deleted first, then PATH_ROOT/log is zipped into the same path,
        // so only one archive ever exists there.
        final String logZipPath = PathConfig.PATH_ROOT + File.separator + "log.zip";
        MyFileUtil.deleteFile(logZipPath);
        String inPutPath = PathConfig.PATH_ROOT + File.separator + "log";
        String outPutPath = PathConfig.PATH_ROOT + File.separator + "log.zip";
        MyFileUtil.zipFolder(inPutPath, outPutPath);
    }

    /**
     * canRequestPackageInstalls exists only from Android 8.0 (API 26), so the version test must
     * come first in the condition. The request is made without waiting for its result.
     */
    private void requestInstallPermission() {
        // 检查应用是否已经获得安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(this, PermissionConstant.INSTALL_PERMISSIONS, 0X102);
        }
    }

    /**
     * Requires mAppUpdateResponse to be non-null, which both callers guarantee. When
     * VersionCompareUtil.compare returns true, the row shows the target version with the badge and
     * becomes clickable; otherwise it shows the up-to-date text, hides the badge and stays
     * disabled.
     */
    private void setData() {
        String appVersion = AppUtil.getAppVersionName();
        String versionName = mAppUpdateResponse.getVersion_upgrade_to();
        if (VersionCompareUtil.compare(appVersion, versionName)) {
            showUpgradeInfo(versionName, View.VISIBLE, true);
        } else {
            showUpgradeInfo(getResources().getString(R.string.is_new_version), View.GONE, false);
        }
    }


    /**
     * Every view is null-guarded here. This is the only place that enables the update row after
     * initLayout disabled it.
     */
    private void showUpgradeInfo(String text, int visibility, boolean clickEnable) {
        if (tv_appVersion != null) {
            tv_appVersion.setText(text);
        }
        if (iv_showHasNew != null) {
            iv_showHasNew.setVisibility(visibility);
        }
        if (cl_appVersion != null) {
            cl_appVersion.setEnabled(clickEnable);
        }
    }

    public void ReturnBack() {
        finish();
    }

    public void otherSet() {
        Intent intent = new Intent(NewAboutUsActivity.this, OtherSetActivity.class);
        startActivity(intent);
    }

    /**
     * While a background download is flagged in VersionUpdateConstants, a toast is shown and the
     * dialog is not opened again. A denied storage permission also leaves the row without effect.
     */
    public void appVersionRl() {
        boolean cacheValue = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description_up), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0);
        if (cacheValue) {
            if (VersionUpdateConstants.isVersionUpdate) {
                ToastUtil.showToast(R.string.backstage_downloading_waiting, Toast.LENGTH_LONG);
                return;
            }
            if (mAppUpdateResponse != null) {
                new AppUpdateManager(this).showUpdateDialog(mAppUpdateResponse);
            }
        }
    }


    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateResponse) {
        // A null response is treated like a failure: the row shows the up-to-date text and stays
        // disabled.
        if (appUpdateResponse != null) {
            mAppUpdateResponse = appUpdateResponse;
            setData();
        } else {
            showUpgradeInfo(getResources().getString(R.string.is_new_version), View.GONE, false);
        }
    }

    @Override
    public void onAppUpdateFailed(String msg, boolean existNewVersion) {
        showUpgradeInfo(getResources().getString(R.string.is_new_version), View.GONE, false);
    }

    /**
     * Copies the number chosen by getPhoneNumber to the clipboard as plain text with a null label,
     * then confirms with a toast.
     */
    public void clickPhone(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, getPhoneNumber());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showSuccessToast(this, getString(R.string.copy_phone_number_success));
    }
    /**
     * Picks the number with its own chain of package checks, so the copied number depends on this
     * order rather than on what tx_phone shows. The first match wins, and the default number
     * covers all other packages.
     */
    private String getPhoneNumber(){
        String number="";
        if (CommonManager.isCowelf(getPackageName())) {
            number = getString(R.string.cowelf_phone_number);
        }else if (CommonManager.isArmySeeCloud(getPackageName())){
            number =getString(R.string.armyseecloud_phone_number);
        }else if (CommonManager.isEscan(getPackageName())){
            number =getString(R.string.escan_phone_number);
        }else if (CommonManager.isFingertip(getPackageName())) {
            number = getString(R.string.fingertip_phone_number);
        }else if (CommonManager.isLenovoApp()) {
            number = getString(R.string.len_phone_number);
        }else if (CommonManager.isDuYan(getPackageName())) {
            number = getString(R.string.duyan_phone_number);
        }else{
            number = getString(R.string.belvirex_phone_number);
        }
        return number;
    }
}
