/*
 * Plain Serializable holder for the delivery step's answer: error fields and a Data, which carries
 * the cache flag, the position type and a list of AdSourceInfo. The classes hold no logic; object
 * fields are null and numbers 0 or false until set.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the MYAds delivery step (/ad/ssp/delivery): the ad sources configured for the splash, each with its price,
 * platform position and type. Data.isFrom() marks a configuration taken from the local cache.
 */
public class MYAdsDeliveryResponse implements Serializable {

    private String error_code;
    private String error_msg;
    /**
     * Null until set, so getData() needs a null check before isFrom or getAdSourceList.
     */
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public static class Data implements Serializable {
        /**
         * Read through isFrom(), the JavaBeans form for a boolean; false unless set.
         */
        private boolean from;
        /** The ad position's type (splash, feed ...), as the ad centre names it. */
        private int positionType;
        private List<AdSourceInfo> adSourceList;

        /**
         * positionType has this getter but no setter here, so it stays 0 unless filled without
         * setters.
         */
        public int getPositionType() {
            return positionType;
        }

        public boolean isFrom() {
            return from;
        }

        public void setFrom(boolean from) {
            this.from = from;
        }

        public List<AdSourceInfo> getAdSourceList() {
            return adSourceList;
        }

        public void setAdSourceList(List<AdSourceInfo> adSourceList) {
            this.adSourceList = adSourceList;
        }
    }

    /**
     * One configured source; static, so it is created without an outer response.
     */
    public static class AdSourceInfo implements Serializable {
        private String adSourceId;
        /**
         * A double, unlike the text prices of the request answer; 0.0 until set.
         */
        private double adSourcePrice;
        private String adSourcePositionId;
        private int adSourceType;
        private String platformCode;
        private String platformAppId;

        public String getAdSourceId() {
            return adSourceId;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public double getAdSourcePrice() {
            return adSourcePrice;
        }

        public void setAdSourcePrice(double adSourcePrice) {
            this.adSourcePrice = adSourcePrice;
        }

        public String getAdSourcePositionId() {
            return adSourcePositionId;
        }

        public void setAdSourcePositionId(String adSourcePositionId) {
            this.adSourcePositionId = adSourcePositionId;
        }

        public int getAdSourceType() {
            return adSourceType;
        }

        public void setAdSourceType(int adSourceType) {
            this.adSourceType = adSourceType;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getPlatformAppId() {
            return platformAppId;
        }

        public void setPlatformAppId(String platformAppId) {
            this.platformAppId = platformAppId;
        }
    }
}
