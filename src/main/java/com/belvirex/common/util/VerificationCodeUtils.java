/*
 * Builds the JSON parameters for the picture verification page from the account, type and scene,
 * adding the values of CommonUtil.getLanguge and CommonUtil.getSeqno.
 */
package com.belvirex.common.util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 图形验证码网页的入参（JSON）
 */
public class VerificationCodeUtils {

    /**
     * @param account 接收验证码的手机号或邮箱
     * @param type    验证码业务类型
     * @param scene   场景（0 注册，1 其他）
     */
    public static String getVerificationCodeJson(String account, String type, int scene) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("type", type);
        map.put("scene", scene);
        map.put("language", CommonUtil.getLanguge());
        map.put("seqno", CommonUtil.getSeqno());
        // HashMap keeps no key order, so the order of fields in the JSON is not fixed; with Gson's
        // default settings a null account or type is left out.
        return new Gson().toJson(map);
    }
}
