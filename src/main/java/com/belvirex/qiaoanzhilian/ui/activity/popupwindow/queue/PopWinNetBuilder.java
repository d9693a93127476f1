package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue;

import io.reactivex.Observable;

/**
 * A popup builder that first needs data: its request's first item is handed to buildPopWindow.
 */
public interface PopWinNetBuilder<T> extends PopWinBuilder<T> {
    Observable<T> buildRequestObservable();
}
