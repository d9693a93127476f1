package com.belvirex.common.bean.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answer of the old cloud-storage card check (service code): the package the card gives. */
public class CloudCardData extends NewBaseHeader {
    public String vas_pkg_id;
    public String vas_pkg_name;
    public String expire_time;
}
