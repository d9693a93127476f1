package com.belvirex.androidmysdk.setting.bean.samba

/** The Samba (NAS) services the device keeps. */
interface GetSambaServiceListListener {
    fun getResultData(bean: GetSambaServiceListResp)
}
