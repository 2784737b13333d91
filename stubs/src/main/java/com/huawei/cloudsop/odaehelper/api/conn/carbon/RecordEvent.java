// Stand-in for the analytics engine client's table record (com.huawei.cloudsop.odaehelper):
// create() reads a CSV stream (no header row, fields in schema order) into typed records.
package com.huawei.cloudsop.odaehelper.api.conn.carbon;

import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecordEvent {
    private final StructuredRecord record;

    public RecordEvent(StructuredRecord record) {
        this.record = record;
    }

    public StructuredRecord getRecord() {
        return record;
    }

    /**
     * Reads the stream lazily; only the "csv" format (ICarbonDatasetConn.SupportConfigKey.FORMAT,
     * the default) is read. Closing the iterator closes the stream.
     */
    public static ClosableIterator<RecordEvent> create(SchemaField[] schemas, InputStream in,
            Map<ICarbonDatasetConn.SupportConfigKey, Object> configs) throws IOException {
        Object format = configs == null ? null : configs.get(ICarbonDatasetConn.SupportConfigKey.FORMAT);
        if (format != null && !"csv".equalsIgnoreCase(String.valueOf(format))) {
            in.close();
            throw new IOException("unsupported record format: " + format);
        }
        CSVParser parser = CSVFormat.DEFAULT.parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        Iterator<CSVRecord> rows = parser.iterator();
        return new ClosableIterator<RecordEvent>() {
            @Override
            public boolean hasNext() {
                return rows.hasNext();
            }

            @Override
            public RecordEvent next() {
                CSVRecord row = rows.next();
                Map<String, Object> values = new LinkedHashMap<>();
                for (int i = 0; i < schemas.length; i++) {
                    String text = i < row.size() ? row.get(i) : null;
                    values.put(schemas[i].getName(), schemas[i].getType() == null ? text : schemas[i].getType().parse(text));
                }
                return new RecordEvent(new StructuredRecord(schemas, values));
            }

            @Override
            public void close() throws IOException {
                parser.close();
            }
        };
    }
}
