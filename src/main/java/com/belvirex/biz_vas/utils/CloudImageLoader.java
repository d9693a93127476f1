package com.belvirex.biz_vas.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvirex.encrypt.help.DecryptHelp;
import com.belvirex.encrypt.thumbnails.EncryptedUrl;
import com.belvirex.qiaoanzhilian.R;

/**
 * Loads cloud event thumbnails. A thumbnail stored encrypted ("_enc" in its address) is opened with the device's
 * key: the md5 of device id, device password and the time string of the address; its first 16 characters are the IV.
 * Singleton.
 */
public class CloudImageLoader {

    private static final CloudImageLoader INSTANCE = new CloudImageLoader();

    private CloudImageLoader() {
    }

    public static CloudImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the thumbnail at {@code url} in {@code imageView}; while loading and on failure the view shows the
     * default picture (the lock's own one for a door lock).
     */
    public void loadImage(String url, ImageView imageView, String deviceId, String devicePwd, boolean isLockDevice) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int placeholder = isLockDevice ? R.mipmap.lock_tody_msg_bg : R.drawable.message_default_fail_icon;
        Glide.with(imageView).clear(imageView);
        if (url.contains("_enc")) {
            String key = DecryptHelp.getDecryptedKey(deviceId, devicePwd, getTimeString(url));
            Glide.with(imageView)
                    .load(new EncryptedUrl(url, key, key.substring(0, 16)))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        }
    }

    /**
     * The time string of a cloud file's address: the 10 characters after its last '-', query left out
     * (".../a-1700000000_enc.jpg?x=1" -> "1700000000"); "" for no address or a shorter tail.
     */
    public static String getTimeString(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        int start = path.lastIndexOf('-') + 1;
        return path.length() >= start + 10 ? path.substring(start, start + 10) : "";
    }
}
