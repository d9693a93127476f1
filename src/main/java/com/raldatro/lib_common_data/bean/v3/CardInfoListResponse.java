/*
 * Response listing cards, each with a carrier, an iccid, a realNameAuthUrl string and an integer
 * realNameStatus.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class CardInfoListResponse extends NewBaseHeader {
    /**
     * The list is held directly on the response, not under a data field, and reads null until set.
     */
    private List<CardInfoList> cardInfoList;

    public List<CardInfoList> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardInfoList> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public static class CardInfoList implements Serializable {
        private String carrier;
        private String iccid;
        private String realNameAuthUrl;
        /**
         * realNameStatus is an int with no constants here, so an unset value reads as 0 and
         * callers interpret each code.
         */
        private int realNameStatus;

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        /**
         * Returned as stored. Nothing here checks that the string is a URL or that it is non-null.
         */
        public String getRealNameAuthUrl() {
            return realNameAuthUrl;
        }

        public void setRealNameAuthUrl(String realNameAuthUrl) {
            this.realNameAuthUrl = realNameAuthUrl;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

    }

}
