package com.belvirex.qiaoanzhilian.ali.view.play;

/**
 * Listener a screen hands to initLocalLivePlayer for an Ali device played in local (LAN) mode.
 * The wrappers take it but report nothing through it yet, so it declares no callbacks.
 */
public interface AliLocalPlayCallBack {
}
