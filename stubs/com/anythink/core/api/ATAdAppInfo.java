// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api;

/** App details of a download ad, filled by a custom adapter. */
public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract String getAppVersion();

    public abstract String getAppPermissonUrl();

    public abstract String getAppPrivacyUrl();

    public abstract long getAppSize();

    public abstract String getPublisher();

    public abstract String getDownloadCount();
}
