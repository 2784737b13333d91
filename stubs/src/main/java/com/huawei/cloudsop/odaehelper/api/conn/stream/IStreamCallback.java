// Stand-in for the analytics engine client's stream send callback
// (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.api.conn.stream;

public abstract class IStreamCallback<K, V> {
    /**
     * The event is the one the callback is about; onCompletion gets it again.
     */
    protected IStreamCallback(StreamEvent<K, V> event) {
    }

    public abstract void onCompletion(IEventMetadata metadata, Exception exception, StreamEvent<K, V> event);
}
