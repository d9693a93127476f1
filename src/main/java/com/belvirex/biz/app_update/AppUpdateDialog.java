/*
 * Shows an app-update prompt built from an AppUpdateResponse and passes taps on its OK button,
 * with the latest download progress, to a ButtonOkListener. A local broadcast receiver, registered
 * in the constructor, keeps that progress current from "DOWNLOAD_UPDATE" intents. The
 * shared-preference flag "App_Update_Dialog_Show" is written true when a dialog is shown and false
 * on the paths that close it or finish the download, so it tracks whether the prompt is up.
 * setButtonOkListener must be called before OK is tapped, and showUpdateDialog must run before any
 * button exists.
 */
package com.belvirex.biz.app_update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.R;

public class AppUpdateDialog implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    /**
     * Last percentage received from the download broadcast; it starts at 0 and is the value an OK
     * tap hands to the listener.
     */
    private int progress;
    /**
     * Response from the latest showUpdateDialog call; while it is null, onClick skips every
     * strength check.
     */
    private AppUpdateResponse mResponse;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            // A missing extra reads as 0. Only exactly 100 clears the shown flag, so broadcasts of
            // 99 and then 100 clear it on the second one.
            progress = intent.getIntExtra( "progress",0 );
            Log.d( "TAG", "更新app版本下载进度progress:" + progress );
            if (progress==100){
                SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
            }
        }
    };
    // 定义回调接口
    public interface ButtonOkListener {
        void onClick(int progress);
    }



    private ButtonOkListener buttonOkListener;



    public AppUpdateDialog(Context context) {
        this.context = context;
        // Each new AppUpdateDialog registers its own receiver for the same action.
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_UPDATE"));
        // The receiver lives as long as the screen that owns the dialog.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.tv_ok){
            // For strength 3 the dialog stays open and the flag stays true after OK, so this
            // button never closes it. Other strengths close it and clear the flag first.
            if (mResponse!=null && mResponse.getUpgrade_remind_strength() != 3) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
            }
            // 更新
            buttonOkListener.onClick(progress);

        }else  if(viewId == R.id.tv_cancel){
            if (null != dialog) {
                // cancel() also fires the OnCancelListener set in showUpdateDialog, which writes
                // the same false flag as below.
                dialog.cancel();
            }
            // Strength 2 also records the "App_Update_Dialog_Show_Strong" flag, which this class
            // only ever sets true.
            if (mResponse!=null &&  mResponse.getUpgrade_remind_strength() == 2) {
                // 强生弹窗，点击取消之后弹窗消失，告知首页展示强升弹窗状态，以便处理展示逻辑
                SharedPrefsManager.putBoolean("App_Update_Dialog_Show_Strong", true);
            }
            SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
        }
    }
    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }
    public void showUpdateDialog(AppUpdateResponse updateResponse){
        mResponse = updateResponse;
        // Each call inflates a fresh view and builds a new AlertDialog, so texts and click
        // listeners are bound again every time.
        @SuppressLint("InflateParams") View view = LayoutInflater.from( context).inflate( R.layout.dialog_app_update_layout, null);
        AppCompatTextView tvUpdateVersionName = view.findViewById(R.id.tv_update_versionName);
        TextView tvTitle = view.findViewById(R.id.title_text);
        AppCompatTextView tvUpdateMiaoShu = view.findViewById(R.id.tv_update_miaoshu);
        AppCompatTextView tvOk = view.findViewById(R.id.tv_ok);
        AppCompatTextView tvCancel = view.findViewById(R.id.tv_cancel);
        int updateRemindStrength = updateResponse.getUpgrade_remind_strength();
        // Strength 3 hides the cancel button and swaps the title; further down it also blocks
        // back-press and outside-touch dismissal.
        if ( updateRemindStrength == 3) {
            tvCancel.setVisibility(View.GONE);
            tvTitle.setText(R.string.important_update);
        }
        String version_upgrade_to = updateResponse.getVersion_upgrade_to();
        // A null version leaves the layout's default text, while the release notes are set even
        // when null.
        if (version_upgrade_to !=null){
            tvUpdateVersionName.setText(version_upgrade_to);
        }
        String release_notes = updateResponse.getRelease_notes();
        tvUpdateMiaoShu.setText(release_notes);
        tvOk.setOnClickListener( this );
        tvCancel.setOnClickListener( this );
        // A dialog still showing from an earlier call is dismissed and the flag briefly set false
        // before the new dialog sets it true.
        if(dialog != null && dialog.isShowing()){
            SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, 2).create();
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show", true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // setPadding takes pixels, giving 72 px side margins around a window that is full width
        // and as tall as its content.
        window.getDecorView().setPadding(72,0,72,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This is set after show() because showing first installs the alert's default layout,
        // which this call replaces.
        dialog.setContentView(view);
        if (updateRemindStrength == 3) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Cancelling by back press, outside touch or the cancel button clears the flag;
            // dismiss() on OK does not reach this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
                }
            });
        }

    }
}
