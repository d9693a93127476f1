// Stand-in for the 7moor customer-service SDK (not served): how the chat screens load pictures
// (the app hands in its own loader).
package com.m7.imkfsdk;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView target);
}
