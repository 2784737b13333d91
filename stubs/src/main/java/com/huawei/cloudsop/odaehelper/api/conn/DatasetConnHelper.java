// Stand-in for the analytics engine client's dataset entry point (com.huawei.cloudsop.odaehelper):
// stream datasets are topics of the in-memory broker shared with this program's other readers and
// writers; file datasets are local folders (LocalFileDatasetConn).
package com.huawei.cloudsop.odaehelper.api.conn;

import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.file.LocalFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.MemoryStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.Map;

public final class DatasetConnHelper {
    private static final DatasetConnHelper INSTANCE = new DatasetConnHelper();

    private DatasetConnHelper() {
    }

    public static DatasetConnHelper getInstance() {
        return INSTANCE;
    }

    public <K, V> IStreamDatasetConn<K, V> createStreamConn(String dataset, Map<String, Object> configs)
            throws ServerException, DatasetNotFoundException {
        return new MemoryStreamDatasetConn<>(checkName(dataset), configs);
    }

    /**
     * The partition policy does not split a stream: all events of the dataset are read.
     */
    public <K, V> IStreamDatasetConn<K, V> createStreamConn(String dataset, String policyName,
            Map<String, Object> configs) throws ServerException, DatasetNotFoundException {
        return new MemoryStreamDatasetConn<>(checkName(dataset), configs);
    }

    public IFileDatasetConn createFileConn(String dataset, Map<String, Object> configs)
            throws ServerException, DatasetNotFoundException {
        String name = checkName(dataset);
        if (name.contains("/") || name.contains("\\") || name.contains("..")) {
            throw new DatasetNotFoundException("invalid dataset name: " + dataset);
        }
        return new LocalFileDatasetConn(name);
    }

    private static String checkName(String dataset) throws DatasetNotFoundException {
        if (dataset == null || dataset.trim().isEmpty()) {
            throw new DatasetNotFoundException("dataset name is empty");
        }
        return dataset.trim();
    }
}
