package com.belvirex.miaoyan.adx.cls

/**
 * 从扩展字段 map 解析 Mediation 名称与版本；未找到非空值时返回空串。
 */
object MediationExtResolver {

    /**
     * @param ext 扩展字段 map；若无则传 null
     * @return Mediation 名称
     */
    fun resolveName(ext: Map<String, Any>?): String {
        return extString(ext, "mediation_name", "mediationName") ?: ""
    }

    /**
     * @param ext 扩展字段 map；若无则传 null
     * @return Mediation 版本
     */
    fun resolveVersion(ext: Map<String, Any>?): String {
        return extString(
            ext,
            "mediation_version",
            "mediaton_version",
            "mediationVersion",
            "takuVersion",
            "myadxSdkVersion",
        ) ?: ""
    }

    /**
     * Tries keys in order and returns the first value whose text is non-empty. A null map or no
     * match gives null, which callers turn into "".
     */
    private fun extString(map: Map<String, Any>?, vararg keys: String): String? {
        if (map == null) return null
        for (key in keys) {
            val v = map[key] ?: continue
            val s = v.toString()
            if (s.isNotEmpty()) return s
        }
        return null
    }
}
