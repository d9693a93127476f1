/*
 * Holds one directory entry with a selection flag, extending no MQTT base class.
 */
package com.belvirex.androidmysdk.setting.bean.samba

data class DirectoryListBean(
    var directory_name: String, //名称
    var node: String, //节点

    var isSelect: Boolean? //自定义选中标识（是否选中）
)
