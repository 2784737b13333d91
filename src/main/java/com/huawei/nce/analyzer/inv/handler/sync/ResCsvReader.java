/*
 * Reads a CSV file whose first record is the header row and turns each data row into a map from
 * header name to a value typed by a header-type map. The header map for a resource or a relation
 * type is chosen by the constructor. Parsing starts lazily on the first read, which checks every
 * header against the map. Reads return null once rows run out, and close releases the parser.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class ResCsvReader implements Closeable {
    private final File inputFile;
    private final Map<String, ResDataType> headerMap;
    private String[] headers;
    private ResDataType[] headerTypes;
    private Iterator<CSVRecord> iter;
    private CSVParser parser;

    public ResCsvReader(InvResType resType, File inputFile) {
        this.inputFile = inputFile;
        headerMap = CsvHeaderConst.getInvHeaderMap(resType);
    }

    public ResCsvReader(InvRelationType relType, File inputFile) {
        this.inputFile = inputFile;
        headerMap = CsvHeaderConst.getRelHeaderMap(relType);
    }

    /**
     * Any header that is null, empty or absent from the header map fails with
     * IllegalArgumentException. This check happens on the first read, not in the constructor.
     */
    private void initReader() throws IOException {
        parser = CSVFormat.RFC4180
                .withFirstRecordAsHeader()
                .parse(Files.newBufferedReader(inputFile.toPath()));

        headers = parser.getHeaderNames().toArray(new String[0]);
        if (headers.length == 0) {
            throw new IllegalArgumentException("No headers found in csv: " + inputFile);
        }

        // Types are held in an array in header order, so column i is converted with
        // headerTypes[i].
        headerTypes = new ResDataType[headers.length];
        int index = 0;
        for (String header : headers) {
            if (header == null || header.isEmpty()) {
                throw new IllegalArgumentException("Csv header is empty: " + inputFile);
            }
            ResDataType type = headerMap.get(header);
            if (type == null) {
                String format = MessageFormat.format("Csv header {0} is not support in file: {1}", header, inputFile);
                throw new IllegalArgumentException(format);
            }
            headerTypes[index++] = type;
        }

        iter = parser.iterator();
    }

    private Map<String, Object> parse(CSVRecord record) {
        // The initial capacity is twice the header count. For example, 5 headers give an initial
        // capacity of 10.
        Map<String, Object> map = new HashMap<>(headers.length << 1);
        for (int i = 0; i < headers.length; i++) {
            String value = record.get(i);
            // Because && binds tighter than ||, a null cell always maps to null. An empty cell
            // maps to null only under a numeric type, which avoids a parse error, and stays an
            // empty string otherwise.
            if (value == null || headerTypes[i].isNumber() && value.isEmpty()) {
                map.put(headers[i], null);
            } else {
                map.put(headers[i], parse(headerTypes[i], value));
            }
        }
        return map;
    }

    /**
     * Numeric text that does not parse throws NumberFormatException. Types not listed here are
     * returned as the raw string.
     */
    private Object parse(ResDataType dataType, String value) {
        switch (dataType) {
            case INT:
            case BYTE:
            case INTEGER:
                return Integer.parseInt(value);
            case BIGINT:
            case LONG:
                return Long.parseLong(value);
            case FLOAT:
                return Float.parseFloat(value);
            case DOUBLE:
                return Double.parseDouble(value);
            case BOOL:
            case BOOLEAN:
                return Boolean.parseBoolean(value);
            case FDN:
                return FdnParser.parseFdn(value);
            case LIST_FDN:
                return FdnParser.parseFdnList(value);
            default:
                return value;
        }
    }

    /**
     * Read inv
     * @return inv data
     * @throws IOException IOException
     */
    public Map<String, Object> read() throws IOException {
        // A null headers field means the parser is not open yet, so the first call opens it.
        if (headers == null) {
            initReader();
        }
        return iter.hasNext() ? parse(iter.next()) : null;
    }

    /**
     * Read relation data
     * @return relation model
     * @throws IOException IOException
     */
    public InvRelationModel readRelData() throws IOException {
        if (headers == null) {
            initReader();
        }
        Map<String, Object> map = read();
        // An end of file is returned as null, so callers can treat null as the end of data.
        if (map == null || map.isEmpty()) {
            return null;
        }
        return InvRelationModel.buildFromCsv(map);
    }

    @Override
    public void close() throws IOException {
        if (parser != null) {
            parser.close();
        }
    }

    /**
     * Returns null until the first read has opened the file, and otherwise returns the internal
     * array itself.
     */
    public String[] getHeaders() {
        return headers;
    }
}
