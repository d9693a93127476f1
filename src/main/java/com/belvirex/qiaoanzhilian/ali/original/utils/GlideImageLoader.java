package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.m7.imkfsdk.ImageLoader;

/**
 * The picture loader the app hands to the customer-service chat (KfUtil): loads through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(Context context, String url, ImageView target) {
        Glide.with(context).load(url).into(target);
    }
}
