package com.belvirex.service.share

/** What a share request does: share the device with an account, or take the share back. */
enum class ShareOperation(val value: String) {
    SHARE("0"),
    CANCEL("1")
}
