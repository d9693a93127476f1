package com.belvirex.biz_vas.bean;

/** The video of one lens of a multi-lens ("gun-ball") or lock device for an event; video_info lists one per lens. */
public class EventGunVideoIndexInfo extends EventVideoIndexInfo {
}
