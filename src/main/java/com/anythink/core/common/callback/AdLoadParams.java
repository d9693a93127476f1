/*
 * Carries an ad load's inputs in public mutable fields, with no methods or checks.
 */
package com.anythink.core.common.callback;

import android.content.Context;

import com.anythink.core.common.model.AdStatus;
import com.anythink.core.common.model.AdError;
import com.anythink.core.config.AdSettings;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdLoadParams {
    public String requestId;

    public Context context;
    /**
     * Unlike context, this lets the Context be garbage-collected, after which get() returns null.
     */
    public WeakReference<Context> contextRef;

    public Map<String, Object> extras;
    public AdSettings settings;
    public String sourceName;
    public AdStatus adStatus;
    public AdError adInfo;
    public int priority;
}
