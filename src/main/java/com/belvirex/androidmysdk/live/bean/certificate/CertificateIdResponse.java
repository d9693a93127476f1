package com.belvirex.androidmysdk.live.bean.certificate;

import java.util.List;

/**
 * The device certificates the server answered with.
 */
public class CertificateIdResponse {
    public int code;
    public List<CertificateData> data;

    /** One certificate: its id and the device it belongs to. */
    public static class CertificateData {
        public String certificate_id;
        public String device_id;

        public String getCertificate_id() {
            return certificate_id;
        }

        public String getDevice_id() {
            return device_id;
        }
    }
}
