/*
 * Shows an invitation card whose QR code encodes a download URL chosen by the build's application
 * ID, and lets the user share or save a PNG snapshot of that card. sharePath and path both render
 * rl_share through its drawing cache into the one file at PathConfig.getSharePath(), truncating it
 * on each capture. sharePath then hands that file to the system share sheet (type "1") or to
 * SnapshotHelper for saving (type "2"). path instead returns the decoded image, which the WeChat
 * and QQ share calls use. rl_share is assigned in initView, so the capture methods depend on
 * initView having run.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BuildConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.AndroidShare;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationShareActivity extends BelvirexBaseActivity {


    private String TAG = "InvitationActivity";
    public ImageView return_back;
    public ConstraintLayout rl_share;
    public  ImageView iv_share;
    private Handler mHandle = new Handler();
    /**
     * Runs the same system-share capture as the share icon and is skipped while rl_share is
     * unassigned; onDestroy removes any pending post of it from mHandle.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (rl_share != null)
                sharePath(rl_share,"1");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the title_yelleow color first, and is then switched to light mode
        // by QMUIStatusBarHelper.
        setStatusBarColor(InvitationShareActivity.this, R.color.title_yelleow);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    private void initView() {
        //返回按钮
        findViewById(R.id.back_finish).setOnClickListener(view -> back());
        // Wiring by id: iv_cloud_storage_video calls save(), iv_share_picture calls the QQ share
        // and iv_save_picture calls the WeChat share.
        findViewById(R.id.iv_cloud_storage_video).setOnClickListener(view -> save());

        findViewById(R.id.iv_share_picture).setOnClickListener(view -> shareQq());

        findViewById(R.id.iv_save_picture).setOnClickListener(view -> shareWetch());
        return_back = (ImageView) findViewById(R.id.return_back);
        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the field at click time; rl_share is only assigned further down
                // in initView.
                if (rl_share != null)
                    sharePath(rl_share,"1");
            }
        });
        ImageView qrCodeIv = findViewById(R.id.img_qrcode_url);
        TextView inTipsTv = findViewById(R.id.tv_in_tips);
        rl_share = findViewById(R.id.rl_share);
        String mInvitationUrl;
        // Compares the build's application ID with known package names; an ID that matches none
        // falls back to the fixed app-store URL in the else branch.
        if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ZHI_LIAN)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_ZHILIAN_URL;
        }else if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_MAO_YAN)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_MAOYAN_URL;
        }else if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ESCANU)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_ESCANU_URL;
        }else if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_COWELF)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_COWELF_URL;
        }else if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_DUODUO_URL;
        }else if(BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)){
            mInvitationUrl = CommonConstant.INVITE_SHARE_ARMYSEECLOUD_URL;
        }else {
            mInvitationUrl = "https://sj.qq.com/appdetail/com.belvirex.taisiwei";
        }
        // The tip is invitation_tips, then app_name, then the literal "App", joined with no
        // spaces.
        inTipsTv.setText(getString(R.string.invitation_tips)+getString(R.string.app_name)+"App");
        // Only an empty CommonConstant URL skips this step, and then no QR bitmap is set.
        if(!TextUtils.isEmpty(mInvitationUrl)) {
            // 165 dp is converted to pixels and used for both width and height, so the QR bitmap
            // is square.
            int qrImageSize = (int) MainUtil.dip2px(this, 165);
            qrCodeIv.setImageBitmap(EncodingUtils.createQRCode(mInvitationUrl,qrImageSize,qrImageSize,null));
        }

        rl_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press saves the snapshot through type "2"; returning false leaves the
                // long-press event unconsumed.
                sharePath(rl_share,"2");
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacks(delayRun);
        }
    }

    /**
     * Writes the same card snapshot as sharePath to the share path, then returns it decoded back
     * from that file. The result is null when the file could not be written or decoded, and
     * shareWetch and shareQq pass it on unchanged.
     */
    private Bitmap path() {
        String qrCodePath = PathConfig.getSharePath();
        File qrCodePathFile = new File(qrCodePath);

        if (!qrCodePathFile.getParentFile().exists()) {
            qrCodePathFile.getParentFile().mkdirs();
        }
        try {
            // createNewFile only creates a missing file; an existing one is overwritten by the
            // FileOutputStream below, which truncates it.
            qrCodePathFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "qrCodePath:" + qrCodePath);
        //分享是在rl_share.isDrawingCacheEnabled()启用调节下才能截图
        if (!rl_share.isDrawingCacheEnabled())
            rl_share.setDrawingCacheEnabled(true);
        rl_share.buildDrawingCache();
        // This bitmap belongs to the view's drawing cache, so it must be compressed to the file
        // before setDrawingCacheEnabled(false) below discards the cache.
        Bitmap bmp = rl_share.getDrawingCache();
        String filePath = qrCodePathFile.getAbsolutePath();
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // The quality of 100 has no effect, since PNG is lossless and ignores it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        rl_share.setDrawingCacheEnabled(false);
        // String.valueOf on a File yields its path, so this decodes the file just written.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(new File(filePath)));


        return bitmap;

    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // The color id is resolved through the activity's resources and applied to that activity's
        // window.
        window.setStatusBarColor(activity.getResources().getColor(colorId));
    }

    /**
     * Type "1" shares the snapshot through the system share sheet and "2" saves it through
     * SnapshotHelper; any other value writes the file and does nothing more.
     */
    private void sharePath(ConstraintLayout rl_share, String type) {
        String qrCodePath = PathConfig.getSharePath();
        File qrCodePathFile = new File(qrCodePath);

        if (!qrCodePathFile.getParentFile().exists()) {
            qrCodePathFile.getParentFile().mkdirs();
        }

        try {
            qrCodePathFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "qrCodePath:" + qrCodePath);
        //分享是在rl_share.isDrawingCacheEnabled()启用调节下才能截图
        if (!rl_share.isDrawingCacheEnabled())
            rl_share.setDrawingCacheEnabled(true);
        rl_share.buildDrawingCache();
        Bitmap bmp = rl_share.getDrawingCache();
        String filePath = qrCodePathFile.getAbsolutePath();
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        rl_share.setDrawingCacheEnabled(false);

        File file = new File(filePath);
        if (type.equals("1")){
            // Sharing only goes ahead if the file exists after the write attempt.
            if (file.exists()) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = ShareUtil.getFileProvider(InvitationShareActivity.this, file);
                } else {
                    uri = FileUtil.getFileUri(this, "image/*", file);
                }
                if (ShareUtil.checkShareUriCanResolve(InvitationShareActivity.this, uri, "image/*")) {
                    ToastUtil.showShort(R.string.not_found_app_to_share);
                } else {
                    // Share2 opens the system share sheet for the image URI and uses request code
                    // 10 for the activity result.
                    new Share2.Builder(this)
                            .setContentType("image/*")
                            .setShareFileUri(uri)
                            .setTitle("Share Image")
                            .setOnActivityResult(10)
                            .build()
                            .shareBySystem();
                }
            }
        }else if (type.equals("2")) {
            // The success toast appears only when SnapshotHelper reports the save succeeded; a
            // failed save shows nothing here.
            if (SnapshotHelper.handleMsgSnapshotPic(InvitationShareActivity.this, file)) {
                ToastUtil.showLong(getString(R.string.picture_save_success));
            }
        }
    }

    public void back() {
        finish();
    }


    /**
     * 微信分享
     */
    public void shareWetch() {
        // path() captures the card synchronously before the bitmap goes to the WeChat share; the
        // title and text arguments are null.
        new AndroidShare(this).shareWeChatFriend(null, null, AndroidShare.DRAWABLE, path());
    }

    /**
     * QQ分享
     */
    public void shareQq() {
        new AndroidShare(this).shareQQFriend(null, null, AndroidShare.DRAWABLE, path());
    }


    /**
     * 保存图片
     */
    public void save() {
        // Re-encodes the QR code before the snapshot is saved. This method has its own package
        // list, which also has PKG_NAME_DELI.
        ImageView qrCodeIv = findViewById(R.id.img_qrcode_url);
        rl_share = findViewById(R.id.rl_share);
        String mInvitationUrl;
        if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_ZHILIAN_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_MAOYAN_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ESCANU)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_ESCANU_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_COWELF)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_COWELF_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_DELI)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_DELI_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_DUODUO_URL;
        } else if (BuildConfig.APPLICATION_ID.equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            mInvitationUrl = CommonConstant.INVITE_SHARE_ARMYSEECLOUD_URL;
        } else {
            mInvitationUrl = "https://sj.qq.com/appdetail/com.belvirex.taisiwei";
        }

        if (!TextUtils.isEmpty(mInvitationUrl)) {
            int qrImageSize = (int) MainUtil.dip2px(this, 165);
            qrCodeIv.setImageBitmap(EncodingUtils.createQRCode(mInvitationUrl, qrImageSize, qrImageSize, null));
        }
        // The snapshot is taken after the QR bitmap set just above, so the saved image shows this
        // method's URL.
        sharePath(rl_share, "2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_share;
    }
}
