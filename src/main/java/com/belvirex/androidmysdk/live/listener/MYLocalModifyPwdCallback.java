/*
 * Abstract callback that signals success or failure with no arguments, so no error detail.
 */
package com.belvirex.androidmysdk.live.listener;

public abstract class MYLocalModifyPwdCallback {

    public abstract void onSetPasswordSuccess();

    public abstract void onSetPasswordFail();

}
