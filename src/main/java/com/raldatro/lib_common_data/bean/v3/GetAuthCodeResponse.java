/*
 * Response carrying a single code string, readable through the public field or getCode.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class GetAuthCodeResponse extends NewBaseHeader {

    public String code;

    public String getCode() {
        return code;
    }

}
