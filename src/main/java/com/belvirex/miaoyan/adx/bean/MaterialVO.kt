/*
 * Gson-mapped ad material. materialType names the kind, and DetailMaterialVO holds the image urls,
 * texts, links and size, all nullable.
 */
package com.belvirex.miaoyan.adx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 广告素材：素材详情 + 素材类型（image / video ...）。
 */
data class MaterialVO(
    @SerializedName("materialDetail")
    val materialDetail: DetailMaterialVO? = null,
    @SerializedName("materialType")
    val materialType: String? = null,
) : Serializable {

    /**
     * Any field may be null or absent in the JSON, and url is a list even when it holds a single
     * image.
     */
    data class DetailMaterialVO(
        /** 素材图片地址（单张或多张） */
        @SerializedName("url")
        val url: List<String>? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        /** 落地页 */
        @SerializedName("land")
        val land: String? = null,
        @SerializedName("dpLink")
        val dpLink: String? = null,
        /** 平台 logo */
        @SerializedName("logoUrl")
        val logoUrl: String? = null,
        @SerializedName("sizeWidth")
        val sizeWidth: Int? = null,
        @SerializedName("sizeHeight")
        val sizeHeight: Int? = null,
    ) : Serializable {
        /** 素材宽高（像素），即 sizeWidth / sizeHeight */
        val width: Int? get() = sizeWidth
        /**
         * width and height are getters without backing fields, computed on each access from
         * sizeWidth and sizeHeight. Because they have no backing fields, Gson neither reads nor
         * writes them.
         */
        val height: Int? get() = sizeHeight
    }
}
