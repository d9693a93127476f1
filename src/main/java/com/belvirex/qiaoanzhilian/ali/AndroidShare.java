/*
 * Sends a picture or text to a chosen messaging app. Both public methods pass that app's package
 * and its not-installed message to share(). share() first checks that the app is installed. It
 * then builds an ACTION_SEND intent bound to that package, carrying either a gallery content URI
 * or subject and text, and starts it. The context given to the constructor is kept for every later
 * share.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;

/**
 * Shares a picture (type DRAWABLE: the bitmap, saved to the gallery for the other app to read) or a
 * text (any other type: title and text) to a friend in WeChat or QQ through the system's send
 * intent. An app that is not installed, a picture that cannot be saved, or a send nobody takes
 * gives a toast instead.
 */
public class AndroidShare {

    private static final String TAG = "AndroidShare";
    /**
     * Any type value other than DRAWABLE is sent as text.
     */
    public static final int DRAWABLE = 1;

    private static final String PKG_WECHAT = "com.tencent.mm";
    private static final String PKG_QQ = "com.tencent.mobileqq";

    private final Context mContext;

    public AndroidShare(Context context) {
        mContext = context;
    }

    public void shareWeChatFriend(String title, String text, int type, Bitmap bitmap) {
        share(PKG_WECHAT, R.string.ensure_install_wechat, title, text, type, bitmap);
    }

    public void shareQQFriend(String title, String text, int type, Bitmap bitmap) {
        share(PKG_QQ, R.string.ensure_install_qq, title, text, type, bitmap);
    }

    private void share(String pkg, int notInstalledRes, String title, String text, int type, Bitmap bitmap) {
        // The check comes first, so nothing is written to the gallery when the target app is
        // missing.
        if (!AppUtil.isInstallAppNew(mContext, pkg)) {
            ToastUtil.showShort(mContext.getString(notInstalledRes));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Binding the intent to one package skips the system chooser; if that app takes no
        // ACTION_SEND, the catch below handles it.
        intent.setPackage(pkg);
        if (type == DRAWABLE) {
            // The picture stays in the gallery after sharing, because the receiving app reads it
            // from there.
            Uri uri = saveToGallery(bitmap, title, text);
            if (uri == null) {
                ToastUtil.showShort(mContext.getString(R.string.share_fali));
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            // A null text is sent as an empty string, so EXTRA_TEXT is always present.
            intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        }
        if (!(mContext instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no share target in " + pkg);
            ToastUtil.showShort(mContext.getString(R.string.share_fali));
        }
    }

    private Uri saveToGallery(Bitmap bitmap, String title, String text) {
        if (bitmap == null) {
            return null;
        }
        try {
            // An empty title is replaced by "share_" followed by the current milliseconds, so the
            // stored picture always has a name.
            String url = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                    TextUtils.isEmpty(title) ? "share_" + System.currentTimeMillis() : title, text);
            // insertImage returns null when the picture cannot be stored; share() then shows the
            // share-failed toast.
            return url == null ? null : Uri.parse(url);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "share picture not saved: " + e.getMessage());
            return null;
        }
    }
}
