/*
 * Flat record for one card ticket with twelve public String fields, each also reachable through a
 * getter and setter that read or write it without checks. It carries the same values as
 * PayPassBean.CardTicketBean except card_ticket_type and mode, so copying one into the other field
 * by field leaves those two out. Because the fields are public, code can skip the accessors, and
 * both routes read and write the same value.
 */
package com.belvirex.common.bean.v2.pay;

public class CardTicketInfo {

    public String card_ticket_name;
    public String card_ticket_no;
    public String product_name;
    public String product_desc;
    /**
     * The discount, deduct amount and duration are text, so they must be parsed before being
     * compared as numbers. Compared as Strings, "10" sorts before "9", because '1' comes before
     * '9'.
     */
    public String card_ticket_discount;
    public String owner_id;
    public String card_ticket_deduct_amount;
    public String card_ticket_desc;
    public String expire_at;
    public String card_ticket_pwd;

    /**
     * The duration and its unit are set independently. A duration such as "90" is only meaningful
     * together with its unit text, and nothing here checks that both are present.
     */
    public String product_duration;
    public String product_duration_unit;

    public String getProduct_duration() {
        return product_duration;
    }

    public void setProduct_duration(String product_duration) {
        this.product_duration = product_duration;
    }

    public String getProduct_duration_unit() {
        return product_duration_unit;
    }

    public void setProduct_duration_unit(String product_duration_unit) {
        this.product_duration_unit = product_duration_unit;
    }

    public String getCard_ticket_no() {
        return card_ticket_no;
    }

    public void setCard_ticket_no(String card_ticket_no) {
        this.card_ticket_no = card_ticket_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getCard_ticket_discount() {
        return card_ticket_discount;
    }

    public void setCard_ticket_discount(String card_ticket_discount) {
        this.card_ticket_discount = card_ticket_discount;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getCard_ticket_deduct_amount() {
        return card_ticket_deduct_amount;
    }

    public void setCard_ticket_deduct_amount(String card_ticket_deduct_amount) {
        this.card_ticket_deduct_amount = card_ticket_deduct_amount;
    }

    public String getCard_ticket_desc() {
        return card_ticket_desc;
    }

    public void setCard_ticket_desc(String card_ticket_desc) {
        this.card_ticket_desc = card_ticket_desc;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getCard_ticket_pwd() {
        return card_ticket_pwd;
    }

    public void setCard_ticket_pwd(String card_ticket_pwd) {
        this.card_ticket_pwd = card_ticket_pwd;
    }

    public String getCard_ticket_name() {
        return card_ticket_name;
    }

    public void setCard_ticket_name(String card_ticket_name) {
        this.card_ticket_name = card_ticket_name;
    }
}
