// Stand-in for the analytics engine client's table-dataset entry point
// (com.huawei.cloudsop.odaehelper): the tables live in this process (MemoryCarbonDatasetConn).
package com.huawei.cloudsop.odaehelper.api.conn;

import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.MemoryCarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.Map;

public final class CarbonConnHelper {
    private CarbonConnHelper() {
    }

    public static ICarbonDatasetConn createCarbonConn(String dataset, Map<String, Object> configs)
            throws ServerException, DatasetNotFoundException {
        if (dataset == null || dataset.trim().isEmpty()) {
            throw new DatasetNotFoundException("dataset name is empty");
        }
        return new MemoryCarbonDatasetConn(dataset);
    }
}
