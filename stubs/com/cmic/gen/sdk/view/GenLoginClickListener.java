// Stand-in for the China Mobile one-click login SDK (not served): auth page listener.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject params);

    void onLoginClickComplete(Context context, JSONObject params);
}
