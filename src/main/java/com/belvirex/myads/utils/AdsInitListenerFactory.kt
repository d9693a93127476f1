/*
 * Each call returns a new, empty HashMap for loaded-ad beans.
 */
package com.belvirex.myads.utils

import com.belvirex.myads.bean.MYAdsLoadedBean

val AdsMapFactory: () -> HashMap<String, MYAdsLoadedBean> = {
    HashMap()
}
