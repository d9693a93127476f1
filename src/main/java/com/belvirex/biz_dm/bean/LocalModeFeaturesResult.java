/*
 * Carries a result string, a map of feature names to string values and a device property object.
 * The device id is not stored here but is read through the property object.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;

import java.io.Serializable;
import java.util.Map;

public class LocalModeFeaturesResult implements Serializable {

    private Map<String,String> deviceFeatures;
    private LocalModeDeviceProperties properties;
    private String result;


    public Map<String, String> getDeviceFeatures() {
        return deviceFeatures;
    }

    public LocalModeDeviceProperties getProperties() {
        return properties;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns an empty string instead of null when no properties are set, so callers can use the
     * result without a null check. When properties exist, their getter's value is passed on as it
     * is.
     */
    public String getDevice_id() {
        if(properties!=null){
            return properties.getDevice_id();
        }
        return "";

    }


    public void setDeviceFeatures(Map<String, String> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public void setProperties(LocalModeDeviceProperties properties) {
        this.properties = properties;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
