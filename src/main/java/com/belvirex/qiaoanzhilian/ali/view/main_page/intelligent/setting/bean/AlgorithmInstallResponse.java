package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/** The AI packages installed on a device. */
public class AlgorithmInstallResponse extends NewBaseHeader {

    private List<InstallProductBean> installProduct;

    public List<InstallProductBean> getInstallProduct() {
        return installProduct;
    }

    /** The packages bought for the device but not installed on it yet. */
    private List<InstallProductBean> unInstallProduct;

    public List<InstallProductBean> getUnInstallProduct() {
        return unInstallProduct;
    }

    /**
     * One installed package: its business number (buz_sn), algorithm, status (8 and 10 are the
     * expired / refunded states the settings screen tells apart) and expiry.
     */
    public static class InstallProductBean implements Serializable {
        private int vas_pkg_id;
        private String vas_pkg_name;
        private String vas_pkg_icon;
        private int algorithm_id;
        private int product_id;
        private String buz_sn;
        private String device_id;
        private int status;
        private String expire_flag;
        private long expire_time;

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

        public String getBuz_sn() {
            return buz_sn;
        }

        public String getDevice_id() {
            return device_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpire_flag() {
            return expire_flag;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
