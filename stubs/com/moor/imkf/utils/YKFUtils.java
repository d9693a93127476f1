// Stand-in for the 7moor customer-service SDK (not served): holds the application context.
package com.moor.imkf.utils;

import android.app.Application;
import android.content.Context;

public class YKFUtils {
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
