/*
 * Result of redeeming a card ticket: the redeemed ticket's details in a nested type, plus the
 * subscription id the redemption produced. Every ticket value, including amounts, durations,
 * expiry and mode, is held as a string, so callers parse or compare them as text. Nothing here
 * converts or checks any of them.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * 卡券兑换结果：兑换到的卡券与订阅 id
 */
public class CardTicketExchangeRespone implements Serializable {
    /**
     * Null until set, so readers must check it before reading any ticket field.
     */
    private CardTicketInfoBean card_ticket_info;
    private String subscribe_id;

    public CardTicketInfoBean getCard_ticket_info() { return card_ticket_info; }
    public void setCard_ticket_info(CardTicketInfoBean card_ticket_info) { this.card_ticket_info = card_ticket_info; }
    public String getSubscribe_id() { return subscribe_id; }
    public void setSubscribe_id(String subscribe_id) { this.subscribe_id = subscribe_id; }

    /** 卡券；mode 为 4 时表示开启试用 */
    public static class CardTicketInfoBean implements Serializable {
        private String card_ticket_no;
        /**
         * Returned in the same object as the ticket number and exposed through an ordinary getter.
         */
        private String card_ticket_pwd;
        private String card_ticket_name;
        private String card_ticket_desc;
        private String card_ticket_type;
        /**
         * Discount and deduct amount are two separate string values; this class does not say which
         * one applies to a given ticket type.
         */
        private String card_ticket_discount;
        private String card_ticket_deduct_amount;
        private String owner_id;
        private String product_name;
        private String product_desc;
        /**
         * A bare count whose unit is held in product_duration_unit, so the two values only make
         * sense when read together.
         */
        private String product_duration;
        private String product_duration_unit;
        private String expire_at;
        /**
         * Because mode is a string, the trial case named above is a match on the text "4", not on
         * a number.
         */
        private String mode;

        public String getCard_ticket_no() { return card_ticket_no; }
        public void setCard_ticket_no(String card_ticket_no) { this.card_ticket_no = card_ticket_no; }
        public String getCard_ticket_pwd() { return card_ticket_pwd; }
        public void setCard_ticket_pwd(String card_ticket_pwd) { this.card_ticket_pwd = card_ticket_pwd; }
        public String getCard_ticket_name() { return card_ticket_name; }
        public void setCard_ticket_name(String card_ticket_name) { this.card_ticket_name = card_ticket_name; }
        public String getCard_ticket_desc() { return card_ticket_desc; }
        public void setCard_ticket_desc(String card_ticket_desc) { this.card_ticket_desc = card_ticket_desc; }
        public String getCard_ticket_type() { return card_ticket_type; }
        public void setCard_ticket_type(String card_ticket_type) { this.card_ticket_type = card_ticket_type; }
        public String getCard_ticket_discount() { return card_ticket_discount; }
        public void setCard_ticket_discount(String card_ticket_discount) { this.card_ticket_discount = card_ticket_discount; }
        public String getCard_ticket_deduct_amount() { return card_ticket_deduct_amount; }
        public void setCard_ticket_deduct_amount(String card_ticket_deduct_amount) { this.card_ticket_deduct_amount = card_ticket_deduct_amount; }
        public String getOwner_id() { return owner_id; }
        public void setOwner_id(String owner_id) { this.owner_id = owner_id; }
        public String getProduct_name() { return product_name; }
        public void setProduct_name(String product_name) { this.product_name = product_name; }
        public String getProduct_desc() { return product_desc; }
        public void setProduct_desc(String product_desc) { this.product_desc = product_desc; }
        public String getProduct_duration() { return product_duration; }
        public void setProduct_duration(String product_duration) { this.product_duration = product_duration; }
        public String getProduct_duration_unit() { return product_duration_unit; }
        public void setProduct_duration_unit(String product_duration_unit) { this.product_duration_unit = product_duration_unit; }
        public String getExpire_at() { return expire_at; }
        public void setExpire_at(String expire_at) { this.expire_at = expire_at; }
        public String getMode() { return mode; }
        public void setMode(String mode) { this.mode = mode; }
    }
}
