package com.belvirex.biz.app_update;

/**
 * Screens that check for a newer app version.
 */
public interface AppUpdateView {
    /** The server's newest version for this app; null when it sent no body. */
    void onAppUpdateSuccess(AppUpdateResponse response);

    /** errorCode is the server's code, or "E_OTHER" when no answer came; the flag is the one given to the check. */
    void onAppUpdateFailed(String errorCode, boolean isBindDevice);
}
