/*
 * Plain holder for connection statistics: setup times and round-trip delay in milliseconds, a
 * relay flag and a loss percentage.
 */
package com.belvirex.jp2p.bean;

/**
 * 统计报文
 */
public class RtcStatReport {
    /**
     * The fields are public, so they can be set directly as well as through the setters. All of
     * them start at 0 or false.
     */
    public int media_ice_take_ms; // 传输信道建立耗时
    public boolean media_is_forward; // 是否走中继
    public int media_tran_delay_ms; // 传输信道往返延迟
    public int media_tran_loss_percent; // 传输信道丢包率
    public int signaling_take_ms;	// 信令信道建立耗时

    public int getMedia_ice_take_ms() {
        return media_ice_take_ms;
    }

    public void setMedia_ice_take_ms(int media_ice_take_ms) {
        this.media_ice_take_ms = media_ice_take_ms;
    }

    /**
     * The boolean accessor is named with get rather than is, unlike the boolean getters in
     * RtcConnectArgs.
     */
    public boolean getMedia_is_forward() {
        return media_is_forward;
    }

    public void setMedia_is_forward(boolean media_is_forward) {
        this.media_is_forward = media_is_forward;
    }

    public int getMedia_tran_delay_ms() {
        return media_tran_delay_ms;
    }

    public void setMedia_tran_delay_ms(int media_tran_delay_ms) {
        this.media_tran_delay_ms = media_tran_delay_ms;
    }

    public int getMedia_tran_loss_percent() {
        return media_tran_loss_percent;
    }

    public void setMedia_tran_loss_percent(int media_tran_loss_percent) {
        this.media_tran_loss_percent = media_tran_loss_percent;
    }

    public int getSignaling_take_ms() {
        return signaling_take_ms;
    }

    public void setSignaling_take_ms(int signaling_take_ms) {
        this.signaling_take_ms = signaling_take_ms;
    }
}
