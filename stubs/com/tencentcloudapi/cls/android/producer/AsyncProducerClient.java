// Stand-in for the Tencent Cloud CLS Android producer (not served). The CLS cloud is not reached
// here: each batch is handed back on a worker thread through the callback as not sent.
package com.tencentcloudapi.cls.android.producer;

import com.tencentcloudapi.cls.android.producer.common.LogItem;
import com.tencentcloudapi.cls.android.producer.errors.ProducerException;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncProducerClient {
    private final AsyncProducerConfig config;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cls-producer");
        t.setDaemon(true);
        return t;
    });

    public AsyncProducerClient(AsyncProducerConfig config) {
        this.config = config;
    }

    public void putLogs(String topicId, List<LogItem> logItems, Callback callback)
            throws InterruptedException, ProducerException {
        if (topicId == null || topicId.isEmpty()) throw new ProducerException("topicId is empty");
        if (logItems == null || logItems.isEmpty()) throw new ProducerException("no log items");
        if (callback == null) return;
        final String reason = "CLS not available (endpoint '" + config.getEndpoint() + "', "
                + logItems.size() + " item(s) for topic " + topicId + " not sent)";
        executor.execute(() -> callback.onCompletion(new Result(false, "Unavailable", reason)));
    }
}
