/*
 * Lambda that builds an AdsInitCallback whose success handler sets the MYAdsInitManager init flag
 * matching one of three platform names; other names and init failures change nothing.
 */
package com.belvirex.myads.utils

import com.belvirex.myads.callbacklistener.AdsInitCallback

internal val AdsInitListenerFactory = {
    object : AdsInitCallback {

        override fun initBaiduAdsSdkSuccess(adsPlatform: String?) {
            when (adsPlatform) {
                "BaiDuLianMeng" -> {
                    MYAdsInitManager.baiduSdkInitSuccess = true
                }

                //腾讯广点通
                "GuangDianTong" -> {
                    MYAdsInitManager.youLiangHuiSdkInitSuccess = true
                }

                "KuaiShou" -> {
                    MYAdsInitManager.kaiShouSdkInitSuccess = true
                }

                else -> {

                }
            }
        }

        override fun initBaiduAdsSdkFailed(adsPlatform: String?) {

        }
    }
}
