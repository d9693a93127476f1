package com.belvirex.androidmysdk.live.bean

/**
 * The one connect state the live services report through MYConnectListener: each report sets both
 * enums before it is handed on, so a listener reads the latest pair.
 */
object MyConnectState {
    @JvmField
    var connectEnum: MYConnectEnum = MYConnectEnum.CONNECT_STATE_NO_STARTED

    @JvmField
    var errorConnectEnum: MYConnectErrorEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT

    /** True once the first picture of this connection has been shown. */
    @JvmField
    var firstStartConnected: Boolean = false

    fun getConnectEnum(): MYConnectEnum = connectEnum

    fun setConnectEnum(connectEnum: MYConnectEnum) {
        this.connectEnum = connectEnum
        if (connectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING) {
            firstStartConnected = true
        }
    }

    fun getErrorConnectEnum(): MYConnectErrorEnum = errorConnectEnum

    fun setErrorConnectEnum(errorConnectEnum: MYConnectErrorEnum) {
        this.errorConnectEnum = errorConnectEnum
    }

    fun getFirstStartConnected(): Boolean = firstStartConnected

    fun clear() {
        connectEnum = MYConnectEnum.CONNECT_STATE_NO_STARTED
        errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT
        firstStartConnected = false
    }
}
