package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.io.Serializable;

/**
 * One AI algorithm package of the store (home intelligent tab), with the paid product that sells it.
 */
public class IntelligentAlgorithmBean implements Serializable {

    private int vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_icon;
    private String vas_pkg_desc;
    private PayProductDef payProductDef;

    public int getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public String getVas_pkg_icon() {
        return vas_pkg_icon;
    }

    public String getVas_pkg_desc() {
        return vas_pkg_desc;
    }

    public PayProductDef getPayProductDef() {
        return payProductDef;
    }

    /** The product that sells the package: its id, fee type and price. */
    public static class PayProductDef implements Serializable {
        private int product_id;
        private String fee_type;
        private String price;

        public int getProduct_id() {
            return product_id;
        }

        public String getFee_type() {
            return fee_type;
        }

        public String getPrice() {
            return price;
        }
    }
}
