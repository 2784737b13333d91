// Stand-in for the platform SDK's CSV writer (com.misara.cbb.sdk.csv, outside code): writes CSV
// records (RFC 4180 quoting, UTF-8) to a file through Apache Commons CSV, one record at a time.
package com.misara.cbb.sdk.csv;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CSVWriter implements Closeable {
    private final CSVPrinter printer;

    /**
     * Creates the file, or empties it when it exists.
     */
    public CSVWriter(String filePath) throws IOException {
        printer = new CSVPrinter(Files.newBufferedWriter(Paths.get(filePath), StandardCharsets.UTF_8),
            CSVFormat.RFC4180);
    }

    public void writeRecord(String[] record) throws IOException {
        printer.printRecord((Object[]) record);
        printer.flush();
    }

    @Override
    public void close() throws IOException {
        printer.close();
    }
}
