package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of the AI install check: an algorithm id when the package is already installed on the
 * device, else the package to send to it; buz_no is the install's business number.
 */
public class IntelligentInstallCheckResponse extends NewBaseHeader {

    private String algorithm_id;
    private String buz_no;
    private AlgorithmUpgradePkgBean algorithmUpgradePkg;

    public String getAlgorithm_id() {
        return algorithm_id;
    }

    public String getBuz_no() {
        return buz_no;
    }

    public AlgorithmUpgradePkgBean getAlgorithmUpgradePkg() {
        return algorithmUpgradePkg;
    }

    public static class AlgorithmUpgradePkgBean {
        private String algorithm_id;
        private String algorithm_version;
        private String package_flash;
        private String package_ram;
        private String package_md5;
        private String download_url;

        public String getAlgorithm_id() {
            return algorithm_id;
        }

        public String getAlgorithm_version() {
            return algorithm_version;
        }

        public String getPackage_flash() {
            return package_flash;
        }

        public String getPackage_ram() {
            return package_ram;
        }

        public String getPackage_md5() {
            return package_md5;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
