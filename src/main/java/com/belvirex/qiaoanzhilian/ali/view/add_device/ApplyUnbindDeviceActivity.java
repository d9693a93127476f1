/*
 * Collects an unbind application for a device held by another account and sends it through
 * ApplyUnbindDevicePresenter, which answers through the ApplyUnbindDeviceView callbacks. Without a
 * photo, or with one already uploaded, submit applies at once. Otherwise it runs a chain:
 * getPhotoUploadUrl, then getPhotoUrlSuccess, then uploadImage, then upLoadImgSuccess, then apply.
 * photoUri and photoObjectKey carry the state from step to step. Every failure callback re-enables
 * the submit button; a successful application closes the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.add_device.ApplyUnbindDevicePresenter;
import com.belvirex.biz_dm.add_device.ApplyUnbindDevicePresenterImpl;
import com.belvirex.biz_dm.add_device.ApplyUnbindDeviceView;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;

/**
 * Asks the platform to release a device that another account has bound (started by HasBeenBoundActivity with
 * deviceId, device_name and product_key). The applicant gives a contact phone, the phone the device was bound
 * with, a reason and the verification code sent to the contact phone; a proof photo, when picked, is uploaded
 * first and its object key goes with the application.
 */
public class ApplyUnbindDeviceActivity extends BaseActivity implements ApplyUnbindDeviceView {
    private static final String TAG = "ApplyUnbindDeviceActivity";
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    static final int REQUEST_PHOTO = 0x2101;

    private ApplyUnbindDevicePresenter presenter;
    private String deviceId;
    private String deviceName;
    private String productKey;
    private EditText etContactPhone;
    private EditText etBindPhone;
    private EditText etReason;
    private EditText etVerifyCode;
    private TextView tvSubmit;
    private ImageView ivPhoto;
    private Uri photoUri;
    /**
     * The object key of the proof photo on the server. It stays empty until an upload URL arrives,
     * and is cleared again when a new photo is picked or the upload fails.
     */
    private String photoObjectKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_unbind_device;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras set by the screen that starts this one; any missing extra is null.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("device_name");
        productKey = getIntent().getStringExtra("product_key");
        presenter = new ApplyUnbindDevicePresenterImpl(this);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.apply_unbind_title);
        ((TextView) findViewById(R.id.tv_device_id)).setText(getString(R.string.apply_unbind_device_id, deviceId));
        etContactPhone = findViewById(R.id.et_contact_phone);
        etBindPhone = findViewById(R.id.et_bind_phone);
        etReason = findViewById(R.id.et_reason);
        etVerifyCode = findViewById(R.id.et_verify_code);
        ivPhoto = findViewById(R.id.iv_photo);
        tvSubmit = findViewById(R.id.tv_submit);
        // The contact phone starts with the account's phone and can be edited.
        etContactPhone.setText(AccountManager.getPhone());

        findViewById(R.id.iv_return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_get_code).setOnClickListener(v -> getCode());
        ivPhoto.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PHOTO);
        });
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            // A newly picked photo makes any earlier key stale, so the next submit uploads again.
            photoObjectKey = "";
            ivPhoto.setImageURI(photoUri);
        }
    }

    private String text(EditText et) {
        // Trimmed, so a field holding only spaces counts as empty in the checks below.
        return et.getText().toString().trim();
    }

    private void getCode() {
        if (TextUtils.isEmpty(text(etContactPhone))) {
            ToastUtil.showShort(R.string.apply_unbind_need_contact);
            return;
        }
        presenter.getVerificationCode(text(etContactPhone));
    }

    private void submit() {
        if (TextUtils.isEmpty(text(etContactPhone)) || TextUtils.isEmpty(text(etBindPhone))) {
            ToastUtil.showShort(R.string.apply_unbind_need_contact);
            return;
        }
        if (TextUtils.isEmpty(text(etVerifyCode))) {
            ToastUtil.showShort(R.string.data_err_verification_code);
            return;
        }
        // Disabled until the chain ends. Each failure callback enables it again, and success
        // finishes the activity, which prevents duplicate submissions.
        tvSubmit.setEnabled(false);
        if (photoUri != null && TextUtils.isEmpty(photoObjectKey)) {
            // The file name is the device id, an underscore, the current milliseconds and ".jpg",
            // e.g. "abc_<millis>.jpg".
            presenter.getPhotoUploadUrl(deviceId, deviceId + "_" + System.currentTimeMillis() + ".jpg",
                    text(etVerifyCode), text(etContactPhone));
        } else {
            apply();
        }
    }

    private void apply() {
        presenter.applyUnbindDevice(deviceId, text(etContactPhone), text(etBindPhone), text(etReason), photoObjectKey,
                deviceName, productKey, text(etVerifyCode));
    }

    @Override
    public void applySuccess() {
        ToastUtil.showShort(R.string.apply_unbind_submitted);
        finish();
    }

    @Override
    public void applyFail(String code, String message) {
        tvSubmit.setEnabled(true);
        ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(code, message));
    }

    @Override
    public void applyFail() {
        tvSubmit.setEnabled(true);
        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
    }

    @Override
    public void getPhotoUrlSuccess(GetPhotoUrlRsp rsp) {
        // The key is stored before the upload so that apply sends it once upload succeeds.
        photoObjectKey = rsp.getPhoto_object_key();
        presenter.uploadImage(this, rsp.getUpload_url(), photoUri, "image/jpeg");
    }

    @Override
    public void getPhotoUrlFail(GetPhotoUrlRsp rsp) {
        tvSubmit.setEnabled(true);
        // Only the error code is available here, so the shown text comes from the code alone.
        ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(rsp.getError_code(), ""));
    }

    @Override
    public void getPhotoUrlFailure() {
        // A failed URL request is handled like a failed application.
        applyFail();
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        ToastUtil.showShort(R.string.apply_unbind_code_sent);
    }

    @Override
    public void getGetVerificationCodeFail(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void upLoadImgSuccess() {
        // The last step of the photo chain: the application now goes out with the uploaded key.
        apply();
    }

    @Override
    public void upLoadImgFail() {
        LogUtils.i(TAG, "proof photo upload failed");
        // Cleared so that the next submit requests a new URL and uploads the photo again.
        photoObjectKey = "";
        applyFail();
    }
}
