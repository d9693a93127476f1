/*
 * Plain data holder for one owned package and its per-device rows. Other code can only read it,
 * except for a device's installStatus, which has a setter. Being Serializable, the bean and its
 * device rows can be put into an Intent or Bundle.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One AI package the user owns, with the devices it can be installed on.
 */
public class MineIntelligentBean implements Serializable {

    private int vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_icon;
    private int algorithm_id;
    private int product_id;
    private String device_id;
    private int supportDeviceNum;
    /**
     * Null unless set, because nothing here defaults it to an empty list, so check it before
     * iterating; supportDeviceNum is a separate field and is not derived from this list's size.
     */
    private List<VasPkgDeviceInfoVOS> vasPkgDeviceInfoVOS;

    public int getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public String getVas_pkg_icon() {
        return vas_pkg_icon;
    }

    public int getAlgorithm_id() {
        return algorithm_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getSupportDeviceNum() {
        return supportDeviceNum;
    }

    public List<VasPkgDeviceInfoVOS> getVasPkgDeviceInfoVOS() {
        return vasPkgDeviceInfoVOS;
    }

    /** A device of the package: install status ("0" not installed ...), online flag and expiry. */
    public static class VasPkgDeviceInfoVOS implements Serializable {
        private String device_id;
        private String device_alias_name;
        private String buz_sn;
        private String installStatus;
        private String mqtt_online;
        private String expire_flag;
        /**
         * Boxed Long, so it stays null when not set; unboxing a null value into a long throws
         * NullPointerException.
         */
        private Long expire_time;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_alias_name() {
            return device_alias_name;
        }

        public String getBuz_sn() {
            return buz_sn;
        }

        public String getInstallStatus() {
            return installStatus;
        }

        /**
         * The only setter in the file; it changes one device's status in place, so any holder of
         * the same list object sees the new value.
         */
        public void setInstallStatus(String installStatus) {
            this.installStatus = installStatus;
        }

        public String getMqtt_online() {
            return mqtt_online;
        }

        public String getExpire_flag() {
            return expire_flag;
        }

        public Long getExpire_time() {
            return expire_time;
        }
    }
}
