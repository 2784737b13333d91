/*
 * Send callback for stream events that reports only failures. When a send completes with an
 * exception, the exception is logged at error level. The metadata and the record are ignored, and
 * a successful completion does nothing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.callback;

import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

public class StreamLogErrorCallback<K, T> extends IStreamCallback<K, T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(StreamLogErrorCallback.class);

    public StreamLogErrorCallback(StreamEvent<K, T> record) {
        super(record);
    }

    @Override
    public void onCompletion(IEventMetadata metadata, Exception exception, StreamEvent<K, T> record) {
        // A null exception is treated as success and produces no log; a non-null one is passed
        // whole so the stack trace is kept.
        if (exception != null) {
            LOGGER.error("odae stream kafka send exception", exception);
        }
    }
}
