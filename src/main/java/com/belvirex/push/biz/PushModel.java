package com.belvirex.push.biz;

import com.belvirex.push.PushChannel;

/** Tells the business server the push token this phone got from a push service, so pushes reach it. */
public interface PushModel {

    void onReportToken(String token, String appVersionCode, PushChannel channel, ReportCallback callback);

    interface ReportCallback {
        void onReportSuccess();

        void onReportFailed(String errorMessage);
    }
}
