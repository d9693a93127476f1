/*
 * Operations behind a device-unbind application: requesting a verification code (plainly or with
 * captcha results), getting a photo upload URL, uploading the image and submitting the
 * application.
 */
package com.belvirex.biz_dm.add_device;

import android.content.Context;
import android.net.Uri;

public interface ApplyUnbindDevicePresenter {
    void applyUnbindDevice(String device_id,String username,String phone,String reason,String upImgName,String deviceType,String struct_version,String verify_code);
    void getPhotoUploadUrl(String device_id,String fileImgNameWithSuffix,String verify_code,String user_id);

    void getVerificationCode(String account);
    void getVerificationCodeByJiYan(String account, String lotNumber, String captchaOutput, String passToken, String genTime);
    void uploadImage(Context context, String url, Uri imagePath, String contentType);//上传图片
}
