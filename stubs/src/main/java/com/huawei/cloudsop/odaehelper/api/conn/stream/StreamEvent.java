// Stand-in for the analytics engine client's stream event (com.huawei.cloudsop.odaehelper): one
// keyed value of a stream dataset.
package com.huawei.cloudsop.odaehelper.api.conn.stream;

public class StreamEvent<K, V> {
    private final K key;

    private final V value;

    public StreamEvent(V value) {
        this(null, value);
    }

    public StreamEvent(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "StreamEvent{key=" + key + ", value=" + value + "}";
    }
}
