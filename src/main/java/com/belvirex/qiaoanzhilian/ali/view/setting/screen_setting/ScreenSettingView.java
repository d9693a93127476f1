package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;

/**
 * What ScreenSettingPresenter reports about the screen picture: the upload URL it was given, the
 * upload itself and the picture the server now holds for the device.
 */
public interface ScreenSettingView {
    void getPhotoUrlSuccess(GetPhotoUrlRsp rsp);

    /** The server refused the URL request; rsp carries only its error code. */
    void getPhotoUrlFail(GetPhotoUrlRsp rsp);

    /** The URL request did not get through. */
    void getPhotoUrlFail();

    void upLoadImgSuccess();

    void upLoadImgFail();

    /** isAddpicture: the query follows an upload of a new picture. */
    void shareSuccess(QueryDeviceScreenImageResponse response, boolean isAddpicture);

    void shareError(String message, String errorCode);
}
