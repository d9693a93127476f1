/*
 * Holds the string values device_name, product_key and solution, and is Serializable, so it can be
 * passed as a Serializable extra.
 */
package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

public class AliQrCode implements Serializable {

    public String device_name;
    public String product_key;
    /**
     * All three fields are public, so they can be written directly as well as through the setters.
     */
    public String solution;

    public String getDevice_name() {
        return device_name;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getSolution() {
        return solution;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
