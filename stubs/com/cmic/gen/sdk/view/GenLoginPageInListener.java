// Stand-in for the China Mobile one-click login SDK (not served): auth page listener.
package com.cmic.gen.sdk.view;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode);
}
