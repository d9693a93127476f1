/*
 * Holds a single PreConnectionBean, which has two switch strings, an app version, a package name
 * and a list of model strings. Unlike most beans in this package, neither class here declares
 * Serializable. Both keep private fields behind plain getters and setters.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

public class ActionParams {

    private PreConnectionBean pre_connection;

    public PreConnectionBean getPre_connection() {
        return pre_connection;
    }

    public void setPre_connection(PreConnectionBean pre_connection) {
        this.pre_connection = pre_connection;
    }

    /**
     * The switch values are strings, not booleans, and nothing here interprets them, so callers
     * compare the text themselves.
     */
    public static class PreConnectionBean{
        private String app_switch;
        private String app_version;
        private String device_switch;
        /**
         * Declared with the full java.util.List name because the file has no import; the getter
         * returns the stored list, which is null until set.
         */
        private java.util.List<String> model;
        private String package_name;

        public String getApp_switch() {
            return app_switch;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getDevice_switch() {
            return device_switch;
        }

        public java.util.List<String> getModel() {
            return model;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setApp_switch(String app_switch) {
            this.app_switch = app_switch;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setDevice_switch(String device_switch) {
            this.device_switch = device_switch;
        }

        public void setModel(java.util.List<String> model) {
            this.model = model;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }


}
