/*
 * Holds one serializable ad slot; id, priority and closeTimeShow lack defaults, so every
 * constructor call must pass them, even as null.
 */
package com.belvirex.service.device

import java.io.Serializable

data class Banner(
    var id: Int?,//广告位ID
    var name: String? = null,
    var content: String? = null,
    var imageLink: String? = null,//显示图片链接
    var h5Link: String? = null,//H5广告页访问链接
    var jumpLink: String? = null,//跳转位置
    var priority: Int?,//多个广告匹配可用，展示优先级高的
    /**
     * 关闭标记
     * 0：不显示标记
     * 1：显示关闭标记
     */
    var closeTimeShow: Int?
) : Serializable
