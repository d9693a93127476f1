package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;

/** Results of asking to unbind a device someone else has bound (proof photo, verification code, request). */
public interface ApplyUnbindDeviceView {
    void applySuccess();

    void applyFail(String code, String message);

    void applyFail();

    void getPhotoUrlSuccess(GetPhotoUrlRsp rsp);

    void getPhotoUrlFail(GetPhotoUrlRsp rsp);

    void getPhotoUrlFailure();

    void getGetVerificationCodeSuccess();

    void getGetVerificationCodeFail(String msg);

    void upLoadImgSuccess();

    void upLoadImgFail();
}
