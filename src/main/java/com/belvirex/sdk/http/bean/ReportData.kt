/*
 * Wraps a nullable header map whose values may be of any type.
 */
package com.belvirex.sdk.http.bean

data class ReportData(var header: Map<String, Any>?)
