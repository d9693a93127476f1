// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.core;

import android.content.Context;

/** SDK configuration given at init. */
public class QMConfig {
    private final Context context;
    private final QMCustomControl customControl;

    private QMConfig(Context context, QMCustomControl customControl) {
        this.context = context;
        this.customControl = customControl;
    }

    public Context getContext() {
        return context;
    }

    public QMCustomControl getCustomControl() {
        return customControl;
    }

    public static class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl control) {
            this.customControl = control;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(context != null ? context.getApplicationContext() : null, customControl);
        }
    }
}
