package com.belvirex.androidmysdk.cls

/**
 * Kind of a CLS log: burned (numbered event records of user behaviour) or monitor (technical
 * measurements such as connect times and error codes).
 */
enum class Type {
    TYPE_BURNED,
    TYPE_MONITOR
}
