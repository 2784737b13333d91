// Stand-in for the analytics engine client's table dataset connection
// (com.huawei.cloudsop.odaehelper). Created by CarbonConnHelper; see MemoryCarbonDatasetConn.
package com.huawei.cloudsop.odaehelper.api.conn.carbon;

import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;

import java.io.IOException;
import java.util.Map;

public interface ICarbonDatasetConn {
    /**
     * Load settings: FORMAT (only "csv"), OPT_FILED_FIELD (a field whose greater value wins when an
     * upsert meets a stored row), OVER_WRITE_USE_DUP (rows are kept one per key).
     */
    enum SupportConfigKey {
        FORMAT,
        OPT_FILED_FIELD,
        OVER_WRITE_USE_DUP
    }

    CarbonTblMetaData getCarbonTblMetaData() throws ServerException;

    /**
     * Inserts or replaces rows by key. Returns 0 when done.
     */
    int upsert(ClosableIterator<RecordEvent> records, Map<SupportConfigKey, Object> configs) throws ServerException;

    /**
     * Removes the rows with the records' keys. Returns 0 when done.
     */
    int delete(ClosableIterator<RecordEvent> records, Map<SupportConfigKey, Object> configs) throws ServerException;

    /**
     * Replaces the whole table with the rows of the file. Returns 0 when done.
     */
    int overwrite(SchemaField[] schemas, FileEvent file, Map<SupportConfigKey, Object> configs)
            throws ServerException, IOException;

    void close() throws ServerException;
}
