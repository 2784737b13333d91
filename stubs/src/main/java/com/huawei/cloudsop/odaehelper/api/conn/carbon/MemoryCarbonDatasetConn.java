// Part of the stand-in for the analytics engine client (com.huawei.cloudsop.odaehelper): table
// datasets held in this process, one row per key; a row's key is the value of its first schema
// field.
package com.huawei.cloudsop.odaehelper.api.conn.carbon;

import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCarbonDatasetConn implements ICarbonDatasetConn {
    private static final Map<String, Table> TABLES = new ConcurrentHashMap<>();

    private final String dataset;

    private volatile boolean closed;

    public MemoryCarbonDatasetConn(String dataset) {
        this.dataset = dataset;
    }

    private Table table() throws ServerException {
        if (closed) {
            throw new ServerException("connection to dataset " + dataset + " is closed");
        }
        return TABLES.computeIfAbsent(dataset, name -> new Table());
    }

    @Override
    public CarbonTblMetaData getCarbonTblMetaData() throws ServerException {
        Table table = table();
        synchronized (table) {
            return new CarbonTblMetaData(table.loads);
        }
    }

    @Override
    public int upsert(ClosableIterator<RecordEvent> records, Map<SupportConfigKey, Object> configs)
            throws ServerException {
        Table table = table();
        Object optField = configs == null ? null : configs.get(SupportConfigKey.OPT_FILED_FIELD);
        synchronized (table) {
            while (records.hasNext()) {
                StructuredRecord record = records.next().getRecord();
                Object key = key(record);
                StructuredRecord stored = table.rows.get(key);
                if (stored != null && optField != null && isNewer(stored.get(optField.toString()),
                    record.get(optField.toString()))) {
                    continue;
                }
                table.rows.put(key, record);
            }
        }
        return 0;
    }

    @Override
    public int delete(ClosableIterator<RecordEvent> records, Map<SupportConfigKey, Object> configs)
            throws ServerException {
        Table table = table();
        synchronized (table) {
            while (records.hasNext()) {
                table.rows.remove(key(records.next().getRecord()));
            }
        }
        return 0;
    }

    @Override
    public int overwrite(SchemaField[] schemas, FileEvent file, Map<SupportConfigKey, Object> configs)
            throws ServerException, IOException {
        Table table = table();
        Map<Object, StructuredRecord> rows = new LinkedHashMap<>();
        try (InputStream in = file.getIs() != null ? file.getIs() : Files.newInputStream(Paths.get(file.getFilePath()));
            ClosableIterator<RecordEvent> records = RecordEvent.create(schemas, in, configs)) {
            while (records.hasNext()) {
                StructuredRecord record = records.next().getRecord();
                rows.put(key(record), record);
            }
        }
        synchronized (table) {
            table.rows.clear();
            table.rows.putAll(rows);
            table.loads++;
        }
        return 0;
    }

    @Override
    public void close() {
        closed = true;
    }

    private static Object key(StructuredRecord record) {
        SchemaField[] schema = record.getSchema();
        return schema.length == 0 ? null : record.get(schema[0].getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean isNewer(Object storedValue, Object newValue) {
        if (storedValue == null || newValue == null || Objects.equals(storedValue, newValue)) {
            return false;
        }
        if (storedValue instanceof Comparable && storedValue.getClass().isInstance(newValue)) {
            return ((Comparable) storedValue).compareTo(newValue) > 0;
        }
        return false;
    }

    private static final class Table {
        private final Map<Object, StructuredRecord> rows = new LinkedHashMap<>();

        private int loads;
    }
}
