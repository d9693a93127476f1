package com.belvirex.biz_vas.card_ticket_exchange;

/** Exchanges a card ticket (redeem code) for a package on a device. */
public interface ICardTicketExchangeModel {
    void exchange(String devUid, String card_ticket_pwd, OnExchangeListener listener);

    interface OnExchangeListener {
        void onExchangeFailure();

        void onExchangeFailureResult(String message);

        void onTicketError();
    }
}
