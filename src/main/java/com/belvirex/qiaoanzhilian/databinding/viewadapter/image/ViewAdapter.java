package com.belvirex.qiaoanzhilian.databinding.viewadapter.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Binding adapters for image views, called by the generated bindings.
 */
public class ViewAdapter {
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
