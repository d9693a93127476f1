/*
 * Holds the response body for one algorithm's settings, adding algorithm_info and product to the
 * common fields of NewBaseHeader; both are read through getters. AlgorithmInfoBean is Serializable
 * and has setters for all fields but ver, so it can travel in an Intent and be edited in place.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/** The settings of one installed algorithm on a device, with the package it came from. */
public class AlgorithmInfoResponse extends NewBaseHeader {

    private AlgorithmInfoBean algorithm_info;
    /**
     * Reuses the package bean of the install list, so status and expiry read the same way as they
     * do there.
     */
    private AlgorithmInstallResponse.InstallProductBean product;

    public AlgorithmInfoBean getAlgorithm_info() {
        return algorithm_info;
    }

    public AlgorithmInstallResponse.InstallProductBean getProduct() {
        return product;
    }

    /** enable 1/0, sensitivity level, area bit mask, algorithm version, and the install's business number. */
    public static class AlgorithmInfoBean implements Serializable {
        private int enable;
        private int sensitivity;
        private int area;
        /**
         * Read-only: unlike the other fields it has no setter, so edits to the settings leave the
         * version as received.
         */
        private int ver;
        private String buzSn;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getVer() {
            return ver;
        }

        public String getBuzSn() {
            return buzSn;
        }

        public void setBuzSn(String buzSn) {
            this.buzSn = buzSn;
        }
    }
}
