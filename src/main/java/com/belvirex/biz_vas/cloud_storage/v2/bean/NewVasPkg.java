package com.belvirex.biz_vas.cloud_storage.v2.bean;

import java.io.Serializable;

/**
 * The package a claim gave the user (CloudApiV2.claimVasPkg, body_info).
 */
public class NewVasPkg implements Serializable {
    private String vas_pkg_id;
    private String subscribe_id;
    private String vas_pkg_name;
    private String expire_time;
}
