// Stand-in for the China Mobile one-click login SDK (not served): auth page listener.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject preFetchParams);
}
