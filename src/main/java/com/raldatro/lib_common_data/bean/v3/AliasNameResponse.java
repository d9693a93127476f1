/*
 * Response listing device alias names, each entry pairing a device id with an alias and a selected
 * flag.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class AliasNameResponse extends NewBaseHeader {
    /**
     * The list sits directly on the response, not inside a data object, and is null until set.
     */
    private List<AliasName> deviceAliasNameList;

    public List<AliasName> getDeviceAliasNameList() {
        return deviceAliasNameList;
    }

    public void setDeviceAliasNameList(List<AliasName> deviceAliasNameList) {
        this.deviceAliasNameList = deviceAliasNameList;
    }

    public static class AliasName implements Serializable {
        private String deviceId;
        private String aliasName;
        /**
         * select defaults to false, and within this class only setSelect writes it, separately
         * from deviceId and aliasName.
         */
        private boolean select;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }

}
