/*
 * Response that wraps a single CloudThumbnailListRsp.EventImageInfo next to the NewBaseHeader
 * fields. The field is public and is also reachable through its accessors.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class TimeAlumRsp extends NewBaseHeader {


    public CloudThumbnailListRsp.EventImageInfo eventImageInfo;


    public CloudThumbnailListRsp.EventImageInfo getEventImageInfo() {
        return eventImageInfo;
    }

    public void setEventImageInfo(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        this.eventImageInfo = eventImageInfo;
    }

}
