/*
 * Abstract callback with two outcomes: a non-null list of CertificateIdResponse.CertificateData on
 * success, or a nullable error string on failure.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.certificate.CertificateIdResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GetCertificateCallBack {

    /**
     * The wildcard lets implementers accept lists of any CertificateData subtype.
     */
    public abstract void onSuccess(@NotNull List<? extends CertificateIdResponse.CertificateData> datas);

    public abstract void onFail(@Nullable String error);

}
