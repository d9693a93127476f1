/*
 * Holds a lazily created toast-style popup that tells the user an image was saved to the album,
 * plus static helpers that open a gallery app. showSavedImages2Album builds the window once, shows
 * it near the bottom of the activity's decor view and schedules its own dismissal after three
 * seconds. The window's action button goes through toAlbum, which tries a vendor gallery launch
 * intent for two brand values and otherwise falls back to defaultToAlum. Each show and its delayed
 * dismissal share a counter, so an old timer cannot close a newer showing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.utils.screen.ScreenChangeUtil;

/**
 * 存放Popuwindow的Helper
 */
public class PopupwindowHelper {
    private ToastLikeWindow save2AlbumWindow;
    private int showCount;

    /**
     * 获取PopupwindowHelper
     */
    public static PopupwindowHelper getPopupWindowHelper(PopupwindowHelper p){
        // Returns the given helper when it is non-null and a fresh one otherwise, so a caller can
        // keep it in a field and create it on first use.
        return p != null ? p: new PopupwindowHelper();
    }

    public static void hideSaveAlbumDialog(PopupwindowHelper p){
        if (p != null){
            p.hideSaveAlbumDialog();
        }
    }

    /**
     * 展示图片保存至相册的弹窗
     */
    @SuppressWarnings("UnusedReturnValue")
    public PopupwindowHelper showSavedImages2Album(Activity activity) {

        // A window that is already visible is left alone, so repeated saves neither show it again
        // nor start a second dismissal timer.
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()){
            return this;
        }

        // The window and its listener are created only once, and the listener keeps the activity
        // passed on this first call.
        if (null == save2AlbumWindow){
            ToastLikeWindow.OnReactiveListener onReactiveListener = new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    toAlbum(activity);
                    save2AlbumWindow.dismiss();
                }

                @Override
                public void onBack(Dialog dialog) {

                }
            };
            
            save2AlbumWindow = new ToastLikeWindow(activity, onReactiveListener);
            save2AlbumWindow.setIconAndText(R.mipmap.icon_imgages_saved, R.string.capture_had_save_2_album);
        }

        // On a destroyed or finishing activity the show is skipped; the window stays built but
        // hidden.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && activity.getWindow() != null){
            // Vertical offset from the bottom edge is 400 in portrait and 200 in landscape.
            int offset = 400;
            if (ScreenChangeUtil.getScreenOrientationLandscape(activity)){
                offset = 200;
            }
            save2AlbumWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, offset);
            // Each show gets a new id, and the delayed task dismisses only if no later show
            // replaced it. Example: the window is shown as id 1 and closed by the user, then shown
            // again as id 2 two seconds later. At three seconds the first task sees 1 != 2 and
            // does nothing; the second task closes the window at five seconds.
            final int showId = ++showCount;
            save2AlbumWindow.getContentView().postDelayed(() -> {
                if (showId == showCount && save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
                    save2AlbumWindow.dismiss();
                }
            },3000L);
        }
        return this;
    }

    /**
     * 打开相册
     */
    public static void toAlbum(Activity activity){
        String brand = Build.BRAND;
        // Brand matching is exact and case-sensitive. When the vendor package has no launch
        // intent, it falls back to the generic media viewer.
        if (TextUtils.equals("samsung",brand)){
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.gallery3d");
            if (intent != null){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                defaultToAlum(activity);
            }

        } else if (TextUtils.equals("Redmi",brand) || TextUtils.equals("Xiaomi",brand)){
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.gallery");
            if (intent != null){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                defaultToAlum(activity);
            }

        } else {
            defaultToAlum(activity);
        }

    }

    public static ToastLikeWindow showToastLikeWindow(Activity activity, ToastLikeWindow.OnReactiveListener onReactiveListener){
         // Only constructs the window; the caller must set its content and show it.
         return new ToastLikeWindow(activity, onReactiveListener);
    }

    private static void defaultToAlum(Activity activity) {
        // Targets the external image collection of the media store. A failed resolve and a failed
        // start both end in the same not-found toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                activity.startActivity(intent);
            }catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(R.string.not_find_alum_app);
            }

        } else {
            ToastUtil.showShort(R.string.not_find_alum_app);
        }
    }

    private void hideSaveAlbumDialog(){
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()){
            save2AlbumWindow.dismiss();
        }
    }
}
