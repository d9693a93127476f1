// Stand-in for the Lenovo ID SDK (not served): called when the Lenovo account signs out.
package com.lenovo.lsf.lenovoid;

public interface OnLogoutFinishListener {
    void onLogoutFinish();
}
