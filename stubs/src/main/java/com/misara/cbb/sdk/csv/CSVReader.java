// Stand-in for the platform SDK's CSV reader (com.misara.cbb.sdk.csv, outside code): reads CSV
// records (RFC 4180 quoting, UTF-8) through Apache Commons CSV, one record at a time.
package com.misara.cbb.sdk.csv;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class CSVReader implements Closeable {
    private final CSVParser parser;

    private final Iterator<CSVRecord> records;

    public CSVReader(File file) throws IOException {
        this(Files.newInputStream(file.toPath()));
    }

    public CSVReader(String filePath) throws IOException {
        this(new File(filePath));
    }

    /**
     * The stream is closed by close().
     */
    public CSVReader(InputStream in) throws IOException {
        this.parser = CSVFormat.DEFAULT.parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        this.records = parser.iterator();
    }

    public boolean hasNext() throws IOException {
        try {
            return records.hasNext();
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    /**
     * The columns of the next record; null when there is none left.
     */
    public String[] readNextRecord() throws IOException {
        return hasNext() ? records.next().values() : null;
    }

    @Override
    public void close() throws IOException {
        parser.close();
    }
}
