/*
 * Mutable data holder that groups a request header, one card-ticket record and a set of flat page,
 * device and service values into one object. Each field is reached only through its own getter and
 * setter pair, which read or write the field directly with no checks, conversion or defaults
 * beyond Java's own. The two static nested classes are separate beans joined in through the header
 * and card_ticket fields. A full object is built by filling each nested bean and then setting it
 * on the outer one, and no call order is enforced.
 */
package com.belvirex.common.bean.js;

public class PayPassBean {

    /**
     * app_version : 1.8.0
     */

    private String app_version;

    /**
     * Stays null until setHeader is called, so a caller reading a header value such as the token
     * through getHeader() must check for null first.
     */
    private HeaderBean header;

    /**
     * Follows the same null rule as header, since nothing here creates a CardTicketBean by
     * default.
     */
    private CardTicketBean card_ticket;
    /**
     * Every String field from here down starts as null and both booleans start as false, so a
     * freshly built object reports null for all text values and false for both flags.
     */
    private String couponId;
    private String csDisplay;
    private String device_model;
    private String device_name;
    /**
     * Held as raw text. Nothing in this class parses or checks it, so its format is whatever the
     * code that fills it supplies.
     */
    private String expireTime;
    private String flag;
    private String home_name;
    private String iccid;
    /**
     * The field keeps its "is" prefix, so under JavaBeans accessor naming isPlatformAli() and
     * setPlatformAli() expose a property called platformAli rather than isPlatformAli.
     */
    private boolean isPlatformAli;
    /**
     * This field has no prefix, so isCsClaimStatus() and setCsClaimStatus() map to the property
     * csClaimStatus, with field and property names matching.
     */
    private boolean csClaimStatus;
    private String page_tab;
    private String page_type;
    private String phone_model;
    private String phone_os_type;
    private String serviceUrl;
    private String system_version;
    private String vas_type;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * Returns the stored HeaderBean itself, so setters called on the result change this object's
     * header directly.
     */
    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * Returns the stored ticket bean itself, so edits made through the result are seen by every
     * later reader of this object.
     */
    public CardTicketBean getCard_ticket() {
        return card_ticket;
    }

    /**
     * Stores the passed reference, so later changes to that bean show up here. Passing null clears
     * the ticket.
     */
    public void setCard_ticket(CardTicketBean card_ticket) {
        this.card_ticket = card_ticket;
    }





    /**
     * As a static nested class it can be created with new PayPassBean.HeaderBean() without an
     * outer instance. It holds per-request text values, each as a String with a plain getter and
     * setter.
     */
    public static class HeaderBean {
        private String client_version;
        private String device_list;
        private String language;
        private String package_name;
        /**
         * This is separate from the outer class's phone_model. Setting one does not update the
         * other, so the two can hold different values.
         */
        private String phone_model;
        private String seqno;
        private String token;
        private String user_id;

        public String getClient_version() {
            return client_version;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public String getDevice_list() {
            return device_list;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getSeqno() {
            return seqno;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Static nested bean for one card ticket. All fourteen fields are Strings, so amounts,
     * discounts, durations and expiry arrive as text and must be parsed by the caller before any
     * arithmetic or comparison.
     */
    public static class CardTicketBean {
        private String card_ticket_no;
        private String card_ticket_type;
        private String product_name;
        private String product_desc;
        /**
         * product_duration is read together with product_duration_unit, since a value such as "90"
         * has no meaning without its unit text. Neither setter checks the other.
         */
        private String product_duration;
        private String product_duration_unit;
        /**
         * Kept as text, so "5.00" and "5" are different values here even though they name the same
         * amount, and an unset amount is null.
         */
        private String card_ticket_deduct_amount;
        private String card_ticket_pwd;
        private String card_ticket_discount;
        private String expire_at;
        private String card_ticket_name;
        private String card_ticket_desc;
        private String owner_id;
        /**
         * card_ticket_type and mode exist only in this bean and not in CardTicketInfo, so copying
         * between the two classes field by field leaves these two unset.
         */
        private String mode;

        public String getCard_ticket_no() {
            return card_ticket_no;
        }

        public void setCard_ticket_no(String card_ticket_no) {
            this.card_ticket_no = card_ticket_no;
        }

        public String getCard_ticket_type() {
            return card_ticket_type;
        }

        public void setCard_ticket_type(String card_ticket_type) {
            this.card_ticket_type = card_ticket_type;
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

        public String getCard_ticket_deduct_amount() {
            return card_ticket_deduct_amount;
        }

        public void setCard_ticket_deduct_amount(String card_ticket_deduct_amount) {
            this.card_ticket_deduct_amount = card_ticket_deduct_amount;
        }

        public String getCard_ticket_pwd() {
            return card_ticket_pwd;
        }

        public void setCard_ticket_pwd(String card_ticket_pwd) {
            this.card_ticket_pwd = card_ticket_pwd;
        }

        public String getCard_ticket_discount() {
            return card_ticket_discount;
        }

        public void setCard_ticket_discount(String card_ticket_discount) {
            this.card_ticket_discount = card_ticket_discount;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public String getCard_ticket_name() {
            return card_ticket_name;
        }

        public void setCard_ticket_name(String card_ticket_name) {
            this.card_ticket_name = card_ticket_name;
        }

        public String getCard_ticket_desc() {
            return card_ticket_desc;
        }

        public void setCard_ticket_desc(String card_ticket_desc) {
            this.card_ticket_desc = card_ticket_desc;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }

    public String getCsDisplay() {
        return csDisplay;
    }

    public void setCsDisplay(String csDisplay) {
        this.csDisplay = csDisplay;
    }

    /**
     * Returns false both when the flag was set false and when it was never set, because boolean
     * fields default to false.
     */
    public boolean isCsClaimStatus() {
        return csClaimStatus;
    }

    public void setCsClaimStatus(boolean csClaimStatus) {
        this.csClaimStatus = csClaimStatus;
    }

    /**
     * Same default rule as isCsClaimStatus: false until setPlatformAli(true) is called.
     */
    public boolean isPlatformAli() {
        return isPlatformAli;
    }

    /**
     * The parameter name differs from the field, so the plain assignment needs no this. prefix to
     * reach the field.
     */
    public void setPlatformAli(boolean platformAli) {
        isPlatformAli = platformAli;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPage_tab() {
        return page_tab;
    }

    public void setPage_tab(String page_tab) {
        this.page_tab = page_tab;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getPhone_os_type() {
        return phone_os_type;
    }

    public void setPhone_os_type(String phone_os_type) {
        this.phone_os_type = phone_os_type;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
}
