/*
 * Immutable event carrying an ad-end status code that is fixed at construction.
 */
package com.belvirex.common.bean.event;

/**
 * 广告结束（EventBus 事件）；status 为 1 表示广告已关闭
 */
public class AdEndEvent {
    private final int status;

    public AdEndEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
