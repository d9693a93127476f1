/*
 * Holds two flag strings and exposes each as a boolean through a getter that compares it against
 * the exact text "true".
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class QueryWxPublicBindInfoResponse extends NewBaseHeader {

    public String is_bind;

    public String is_disable;

    /**
     * "true".equals is null-safe: null, "TRUE" or "1" all give false. The setter takes a String
     * while the getter returns a boolean.
     */
    public boolean getIs_bind() {
        return "true".equals(is_bind);
    }

    public boolean getIs_disable() {
        return "true".equals(is_disable);
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }
}
