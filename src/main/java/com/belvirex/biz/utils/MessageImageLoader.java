/*
 * Loads message images into ImageViews with Glide, using either an encrypted source or a plain URL
 * and optionally rotating the picture, or rounding it as well. One shared instance holds no state,
 * so its two load methods only build a Glide request from their arguments. Both first clear the
 * view's earlier request, then use one drawable as both placeholder and error image.
 */
package com.belvirex.biz.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.R;
import com.belvirex.encrypt.thumbnails.EncryptedUrl;
import com.belvirex.lib_common_ui.view.RotateTransformation;

public class MessageImageLoader {

    public static synchronized MessageImageLoader getInstance() {
        return MessageImageLoader.MInstanceHolder.mInstance;
    }

    /**
     * The holder class is initialised only on first use, and JVM class initialisation guarantees
     * the single instance is created once even when calls run concurrently.
     */
    public static final class MInstanceHolder {
        public static final MessageImageLoader mInstance = new MessageImageLoader();

        private MInstanceHolder() {
        }
    }

    private MessageImageLoader() {
    }

    /**
     * 加载图片，地址含 "_enc" 时按加密地址用 key/iv 解密加载
     */
    public void loadImage(String url, ImageView m_HolderImgView, String key, String iv, boolean isRotation) {
        // An empty or null url returns at once without clearing the view, so the view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            // Clearing cancels any request still bound to a reused view, so an older image cannot
            // arrive after the new one.
            Glide.with(m_HolderImgView).clear(m_HolderImgView);
            // A url containing "_enc" is wrapped with key and iv in EncryptedUrl and requested
            // through Glide.with(view). Other urls load directly through the view's Context.
            if (url.contains("_enc") ) {
                if(isRotation) {
                    Glide.with(m_HolderImgView)
                            .load(new EncryptedUrl(url, key, iv))
                            .transform(new RotateTransformation(90))
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }else{
                    Glide.with(m_HolderImgView)
                            .load(new EncryptedUrl(url, key, iv))
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }

            } else {
                if(isRotation) {
                    Glide.with(m_HolderImgView.getContext())
                            .load(url)
                            .transform(new RotateTransformation(90))
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }else{
                    Glide.with(m_HolderImgView.getContext())
                            .load(url)
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }
            }
        }
    }

    public void loadRoundImage(String url, ImageView m_HolderImgView, int dp, String key, String iv, boolean isRotation) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(m_HolderImgView).clear(m_HolderImgView);
            // RESOURCE stores only the transformed result on disk, so the cached bitmap is the
            // center-cropped, rounded one. dp is passed unchanged to RoundedCorners as its radius.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(dp));
            if (url.contains("_enc")) {
                if(isRotation) {
                    // The later transform call replaces the transformations set by apply, so
                    // CenterCrop and RoundedCorners are listed again. The image is rotated first,
                    // then the rotated image is cropped and rounded.
                    Glide.with(m_HolderImgView)
                            .load(new EncryptedUrl(url, key, iv))
                            .apply(requestOptions)
                            .transform(new RotateTransformation(90), new CenterCrop(), new RoundedCorners(dp))
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }else{
                    Glide.with(m_HolderImgView)
                            .load(new EncryptedUrl(url, key, iv))
                            .apply(requestOptions)
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }

            } else {
                if(isRotation) {
                    Glide.with(m_HolderImgView.getContext())
                            .load(url)
                            .apply(requestOptions)
                            .transform(new RotateTransformation(90), new CenterCrop(), new RoundedCorners(dp))
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }else{
                    Glide.with(m_HolderImgView.getContext())
                            .load(url)
                            .apply(requestOptions)
                            .placeholder(R.drawable.message_default_fail_icon)
                            .error(R.drawable.message_default_fail_icon)
                            .into(m_HolderImgView);
                }
            }
        }
    }
}
