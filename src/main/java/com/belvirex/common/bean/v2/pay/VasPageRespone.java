/*
 * Location of a value-added service page: its URL, title and page name, kept as public fields with
 * accessors. page_name has a getter only.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * 增值服务页面地址
 */
public class VasPageRespone implements Serializable {
    public String page_url;
    public String title;
    public String page_name;

    public String getPage_url() { return page_url; }
    public void setPage_url(String page_url) { this.page_url = page_url; }
    public String getPage_name() { return page_name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
