// Stand-in for the Tencent Cloud CLS Android producer (not served): a send that cannot be queued.
package com.tencentcloudapi.cls.android.producer.errors;

public class ProducerException extends Exception {
    public ProducerException(String message) {
        super(message);
    }
}
