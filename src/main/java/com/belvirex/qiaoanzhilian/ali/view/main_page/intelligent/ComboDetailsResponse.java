/*
 * A response bean built on NewBaseHeader that adds one list of bought AI combos. The bean and its
 * nested combo type expose getters only, so code that reads a combo cannot change it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/** The AI combos (packages) the user bought for a product, each with its state. */
public class ComboDetailsResponse extends NewBaseHeader {

    private List<VasAiProductInfosBean> vasAiProductInfos;

    /**
     * Returns null when nothing filled the field, since it has no initializer; callers must handle
     * that before iterating.
     */
    public List<VasAiProductInfosBean> getVasAiProductInfos() {
        return vasAiProductInfos;
    }

    /** One combo: vasProductStatus 1 in use, 2 effective, 3 expired, 4 refunded. */
    public static class VasAiProductInfosBean {
        private int vas_pkg_id;
        private String vas_pkg_name;
        private String vas_pkg_icon;
        private String product_name;
        private String fee_type;
        private String device_name;
        /**
         * Kept as the raw code from the answer, with no enum. A code outside 1 to 4 is passed on
         * as it is and matches none of the listed states.
         */
        private int vasProductStatus;
        private int duration;
        private long time;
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

        public String getProduct_name() {
            return product_name;
        }

        public String getFee_type() {
            return fee_type;
        }

        public String getDevice_name() {
            return device_name;
        }

        public int getVasProductStatus() {
            return vasProductStatus;
        }

        public int getDuration() {
            return duration;
        }

        public long getTime() {
            return time;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
