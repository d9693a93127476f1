// Stand-in for the Tencent Cloud CLS Android producer (not served): the send answer.
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
    void onCompletion(Result result);
}
