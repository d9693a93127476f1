package com.belvirex.androidmysdk.live.bean

enum class MYConnectEnum {
    CONNECT_STATE_NO_STARTED,
    CONNECT_STATE_CONNECTING,
    CONNECT_STATE_SESSIONED,
    CONNECT_STATE_CHANNEL_CONNECTING,
    /** Some lenses of a multi-lens device are showing pictures. */
    CONNECT_STATE_PART_LIVED,
    /** All lenses of a multi-lens device are showing pictures. */
    CONNECT_STATE_PART_LIVED_ALL,
    CONNECT_STATE_LIVEDING,
    CONNECT_STATE_FAILED
}
