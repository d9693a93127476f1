/*
 * Turns a user id into a QR bitmap and reports the result synchronously, on the caller's thread,
 * through one of the listener's two callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo;

import android.content.Context;
import android.graphics.Bitmap;

import com.belvirex.biz_am.person_info.PersonInformationModel;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

/**
 * Builds the account QR code: the user id encoded as a square QR image of QR_SIZE_DP.
 */
public class PersonInformationModelImpl implements PersonInformationModel {

    private static final int QR_SIZE_DP = 200;

    @Override
    public void onQrCodeClick(String userId, Context context, onQrCodeListener listener) {
        // The side length is converted from dp, so the code has the same physical size at any
        // screen density.
        int size = CommonUtil.dp2px(context, QR_SIZE_DP);
        Bitmap bitmap = EncodingUtils.createQRCode(userId, size, size, null);
        if (bitmap == null) {
            listener.onQrCodeFailed();
        } else {
            listener.onQrCodeSuccess(bitmap);
        }
    }
}
