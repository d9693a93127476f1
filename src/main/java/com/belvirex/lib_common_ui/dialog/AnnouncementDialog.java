/*
 * Shows an announcement web page in a full-screen AlertDialog that back presses and outside
 * touches do not close, so it closes through its button or through a dismiss made by code. The
 * button starts unclickable and is enabled by the ten-second countdown in getVerCodeSuccess. The
 * page URL and every link the page opens are checked with H5Helper.verify; a URL that fails is not
 * loaded and is reported through H5ExceptionTools. Each showDialog call replaces the view, button
 * and dialog, while the countdown timer is created once and reused.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.sdk.logger.LogUtils;

public class AnnouncementDialog {

    private Context mContext;
    private AlertDialog dialog;
    /**
     * Replaced on every showDialog; the shared timer always writes to the current button through
     * this field.
     */
    public AppCompatTextView tv_iknow;
    /**
     * Created on the first countdown, restarted by later ones and cancelled when the button is
     * clicked.
     */
    public CountDownTimer mTimer;
    private OnClickListener listener;

    public AnnouncementDialog(Context context) {
        mContext = context;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates a new view and creates a new AlertDialog, replacing the field (a previous
     * one still showing is dismissed first). enable only controls whether the button is visible.
     */
    public void showDialog(String htmlPath, boolean enable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_announcement, null);
        WebView webView = view.findViewById(R.id.webview);
        tv_iknow = view.findViewById(R.id.tv_iknow);

        if (enable) {
            tv_iknow.setVisibility(View.VISIBLE);
        } else {
            tv_iknow.setVisibility(View.GONE);
        }

        // Cancels the countdown before notifying and dismissing, so no later tick rewrites the
        // button.
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTime();
                if (listener != null) {
                    listener.onClickCanel();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        //build 和 create
        dialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_DARK).create();

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置可以使用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Returning true keeps the WebView from loading the link; a verified URL returns false and
        // loads normally.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean h5Verify = H5Helper.verify(url);
                LogUtils.i("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(mContext, url);
                }
                return !h5Verify;
            }
        });
        //清除缓存
        webView.clearCache(true);
        // An unverified path leaves the page empty and shows the report instead.
        if (H5Helper.verify(htmlPath)) {
            webView.loadUrl(htmlPath);
        } else {
            H5ExceptionTools.showH5Ex(mContext, htmlPath);
        }
        /**
         * 设置保持dialog一直存在，点击或监听Key事件都不会让dialog消失
         * 只有在被自己代码强制dismiss的情况下才会消失
         */
        dialog.setOnKeyListener(keylistener);
        // mContext must be an Activity. If it is finishing, the dialog is not shown, but it is
        // still configured below and the countdown still starts.
        if(!((Activity)mContext).isFinishing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View decorView = window.getDecorView();
        decorView.setPadding(24, 0, 24, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Set after show because an AlertDialog installs its own layout when it is first shown;
        // this way the inflated announcement view replaces that layout.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        getVerCodeSuccess();
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Makes the button unclickable and runs a ten-second countdown that ticks every second.
     * Integer division labels 9500 ms as "9s". The label returns to plain text and the button is
     * enabled once under a second remains, and again in onFinish.
     */
    public void getVerCodeSuccess() {
        tv_iknow.setClickable(false);
        tv_iknow.setSelected(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_iknow.setText(mContext.getResources().getString(R.string.iknow) + " " + millisUntilFinished / 1000 + "s");
                    if (millisUntilFinished / 1000 == 0) {
                        tv_iknow.setClickable(true);
                        tv_iknow.setSelected(true);
                        tv_iknow.setText(R.string.iknow);
                    }
                }

                @Override
                public void onFinish() {
                    tv_iknow.setClickable(true);
                    tv_iknow.setSelected(true);
                    tv_iknow.setText(R.string.iknow);
                }
            };
            mTimer.start();
        } else {
            // start() on the existing timer restarts it from the full ten seconds.
            mTimer.start();
        }
    }

    public interface OnClickListener {
        void onClickCanel();
    }

    /**
     * Consumes back key events whose repeat count is 0, which keeps the dialog open; repeated
     * events fall through to default and return false.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0)
                        return true;
                    default:
                        return false;
            }
        }
    };
}
