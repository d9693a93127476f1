package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.belvirex.common.CommonManager;

import java.io.File;

/** Sharing a picture file with other apps. */
public class ShareUtil {

    private ShareUtil() {
    }

    /** A content uri other apps may read for file, through the app's file provider; null for no file. */
    public static Uri getFileProvider(Context context, File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, CommonManager.sAppId + ".fileprovider", file);
    }

    /**
     * True when the share cannot go anywhere: no uri, or no app takes an ACTION_SEND of type with
     * it (the caller then says no app was found).
     */
    public static boolean checkShareUriCanResolve(Context context, Uri uri, String type) {
        if (uri == null) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return intent.resolveActivity(context.getPackageManager()) == null;
    }
}
