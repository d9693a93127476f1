/*
 * Turns any Throwable from a request into a short string error code. An ApiException supplies its
 * own code, known network, TLS, EOF and JSON parse exceptions each map to a fixed string, and
 * everything else gets a default code.
 */
package com.belvirex.sdk.http;

import com.google.gson.JsonParseException;
import com.belvirex.sdk.http.bean.ApiException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorHandler {
    @NotNull
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    /**
     * 异常处理
     *
     * @param e e
     */
    @JvmStatic
    @NotNull
    public static final String handleThrowable(@Nullable Throwable e) {
        // Checked first, so an ApiException keeps the code it carries instead of being mapped to a
        // generic network code.
        if (e instanceof ApiException) {
            return ((ApiException) e).getErrorCode();
        }

        // 网络错误

        if (e instanceof UnknownHostException) {
            //无法解析该域名
            return "network_unknown_host_exception";
        }
        if (e instanceof ConnectException) {
            //无法连接服务器
            return "network_connect_error";
        }
        if (e instanceof SocketTimeoutException) {
            return "network_socket_timeout";
        }
        // The three SSL checks test sibling exception types, so each one gets its own code
        // whatever their order.
        if (e instanceof SSLHandshakeException) {
            //ssl 握手失败
            return "network_ssl_handshake_exception";
        }
        if (e instanceof SSLPeerUnverifiedException) {
            //ssl 握手未授权
            return "network_ssl_peer_unverified_exception";
        }
        if (e instanceof SSLProtocolException) {
            return "network_ssl_protocol_exception";
        }
        if (e instanceof EOFException) {
            return "network_eof_exception";
        }
        if (e instanceof JsonParseException) {
            return "network_json_parse_exception";
        }
        // Also returned for a null argument, because instanceof is false for null.
        return "network_unknow_error";
    }

    private ErrorHandler() {
    }
}
