/*
 * Handles the JavaScript dialogs and console output of the payment page's WebView natively.
 * Console messages are logged, then passed on to the default handling. Alerts whose message
 * matches a known code are confirmed at once, and most of them also raise a native confirm dialog
 * whose OK button closes the host Activity. All confirm and prompt dialogs are answered
 * immediately, with no UI shown. The Activity given to the constructor supplies the string
 * resources and hosts the dialog.
 */
package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvirex.biz_vas.R;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.sdk.logger.LogUtils;

public class PayWebChromeClient extends WebChromeClient {
    /**
     * Used for resource lookups, as the dialog's host, and as the Activity that is finished when a
     * mapped alert is acknowledged.
     */
    private Activity mActivity;

    public PayWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs level, text, source and line of each page console call before deferring to the base
        // class for the return value.
        LogUtils.i( "H5中的console日志[" + consoleMessage.messageLevel() + "] " +
                consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String errorCode, JsResult jsResult) {
        LogUtils.d("onJsAlert, url = " + url + " , errorCode = " + errorCode + ", , result = " + jsResult.toString());
        // The third argument is the alert message, named errorCode here, compared
        // case-insensitively. These four codes share one resource string with the received code
        // appended, so "e_008_012" shows that text followed by "e_008_012" exactly as the page
        // sent it.
        if ("E_008_008".equalsIgnoreCase(errorCode) || "E_008_012".equalsIgnoreCase(errorCode) ||
                "E_008_014".equalsIgnoreCase(errorCode) || "E_008_027".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_008_0XX) + errorCode);
            // Confirming immediately unblocks the page's alert() before the user touches the
            // native dialog; returning true stops WebView from drawing its own alert.
            jsResult.confirm();
            return true;
        } else if ("E_000_001".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_000_001));
            jsResult.confirm();
            return true;
        } else if ("E_000_002".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_000_002));
            jsResult.confirm();
            return true;
        } else if ("E_000_003".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_000_003));
            jsResult.confirm();
            return true;
        } else if ("E_000_004".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_000_004));
            jsResult.confirm();
            return true;
        } else if ("E_000_005".equalsIgnoreCase(errorCode)) {
            showJsAlert(mActivity.getResources().getString(R.string.E_000_005));
            jsResult.confirm();
            return true;
        } else if ("E_000_006".equalsIgnoreCase(errorCode)) {
            // This code is suppressed silently: no native dialog, but the alert is still confirmed
            // and consumed.
            jsResult.confirm();
            return true;
        }
        // Any other message is neither confirmed nor consumed, so WebView falls back to its
        // default alert handling.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str1, String str2, JsResult jsResult) {
        LogUtils.d("onJsConfirm, str1 = " + str1 + " , str2 = " + str2 + ", , result = " + jsResult.toString());
        // Every window.confirm() in the page is answered as accepted, with no user choice.
        jsResult.confirm();
        return true; // 这里不处理各种confirm弹窗，因此返回true, 禁止系统弹窗
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String defaultValue, String type, JsPromptResult result) {
        // The prompt is confirmed without a user-entered value before logging, and true keeps
        // WebView from showing its input box.
        result.confirm();
        LogUtils.d("onJsPrompt, url = " + url + " , message = " + defaultValue + ", , result = " + result.toString());
        return true; // 这里不处理输入框类型的弹窗，因此返回true, 禁止系统弹窗
    }

    private void showJsAlert(final String content) {
        // For a missing or finishing Activity no dialog is built; the alert was already confirmed,
        // so the message is simply dropped.
        if (null != mActivity && !mActivity.isFinishing()) {
            final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(mActivity);
            confirmDialog.setContent(content);
            confirmDialog.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
                @Override
                public void okClick() {
                    if (confirmDialog != null)
                        confirmDialog.dismissDialog();
                    // OK closes the whole Activity, not just the dialog, so every shown mapped
                    // alert ends the payment screen.
                    if (mActivity != null)
                        mActivity.finish();
                }
            });

            confirmDialog.showDialog();

        }
    }

}
