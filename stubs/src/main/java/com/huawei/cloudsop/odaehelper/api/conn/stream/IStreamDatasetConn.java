// Stand-in for the analytics engine client's stream dataset connection
// (com.huawei.cloudsop.odaehelper). Created by DatasetConnHelper; the stream is a topic of the
// in-memory broker named after the dataset, shared with this program's other readers and writers.
package com.huawei.cloudsop.odaehelper.api.conn.stream;

import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.List;
import java.util.concurrent.Future;

public interface IStreamDatasetConn<K, V> {
    Future<IEventMetadata> sendEvent(StreamEvent<K, V> event) throws ServerException, DatasetNotFoundException;

    Future<IEventMetadata> sendEvent(StreamEvent<K, V> event, IStreamCallback<K, V> callback)
            throws ServerException, DatasetNotFoundException;

    /**
     * Waits up to timeout milliseconds for events of the dataset.
     */
    List<StreamEvent<K, V>> readEvents(long timeout) throws ServerException, DatasetNotFoundException;

    void commit() throws ServerException;

    void close();
}
