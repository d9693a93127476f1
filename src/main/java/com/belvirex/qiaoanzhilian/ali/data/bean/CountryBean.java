/*
 * Pairs a code with its pinyin text in a mutable holder; both public fields can be read or written
 * directly or through the accessors.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

public class CountryBean {

    public String code;
    public String pinyin;

    public CountryBean(String code, String pinyin) {
        this.code = code;
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
