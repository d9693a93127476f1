package com.belvirex.myads.listener

/** Told when the phone is shaken while a shake ad is on screen. */
interface AdSensorListener {
    fun onShake()
}
