/*
 * Links the update dialog to the APK download: it shows a dialog with itself as the OK listener
 * and, on the first OK, starts ApkDownloadService with the stored response. The static
 * VersionUpdateConstants.isVersionUpdate flag is shared state that decides whether a tap starts
 * the download or only reports progress.
 */
package com.belvirex.biz.app_update;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.belvirex.biz.R;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.lib_common_ui.toast.ToastUtil;

public class AppUpdateManager implements AppUpdateDialog.ButtonOkListener {
    private Context context;
    private AppUpdateResponse appUpdateResponse;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Both start methods put the same extras, the response under "updateInfo" and type 1;
     * exceptions are printed and not rethrown.
     */
    private void startDownloadService(AppUpdateResponse updateInfo) {
        Intent intent;
        try {
            intent = new Intent(context, ApkDownloadService.class);
            intent.putExtra("updateInfo", updateInfo);
            intent.putExtra("updateType", 1);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onClick chooses this on API 26 and above and startDownloadService below that.
     */
    @RequiresApi (api = Build.VERSION_CODES.O)
    private void startForegroundService(AppUpdateResponse updateInfo) {
        Intent intent;
        try {
            intent = new Intent(context, ApkDownloadService.class);
            intent.putExtra("updateInfo", updateInfo);
            intent.putExtra("updateType", 1);
            context.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(int progress) {
        // Once a download is flagged, later taps only show a toast with the progress, so 45 gives
        // the message followed by "45%".
        if (VersionUpdateConstants.isVersionUpdate) {
            ToastUtil.showToast(context.getString(R.string.backstage_downloading_waiting_progress) + progress + "%", Toast.LENGTH_SHORT);
        }else {
            // Set before the service starts, so a second tap cannot start another download.
            VersionUpdateConstants.isVersionUpdate=true;
            ToastUtil.showToast(context.getString(R.string.downloading_background_please_wait));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(appUpdateResponse);
            } else {
                startDownloadService(appUpdateResponse);
            }
        }

    }

    public void showUpdateDialog(AppUpdateResponse appUpdateResponse){
         // Stored so onClick can hand it to the service later.
         this.appUpdateResponse = appUpdateResponse;
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(context);
        appUpdateDialog.setButtonOkListener(this);
        appUpdateDialog.showUpdateDialog(appUpdateResponse);
    }
}
