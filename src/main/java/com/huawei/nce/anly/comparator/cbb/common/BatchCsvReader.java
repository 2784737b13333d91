/*
 * Reads CSV files from a list one after another and serves one data record at a time through the
 * inherited readRecord loop. initNextFileReader closes the current parser, opens the file at
 * fileIndex and skips its first row as a header, so each file must begin with its own header row.
 * getHeaders reads the first row of the first file through a separate stream and leaves the
 * reading position untouched.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Reads the records of several csv files in batches, one file after another
 *
 */
public final class BatchCsvReader extends BatchReader {
    /**
     * Index of the next file to open. It starts at 0 and only grows, so files are read in list
     * order and never revisited.
     */
    private int fileIndex;

    /**
     * constructor
     *
     * @param fileList file list
     */
    private BatchCsvReader(List<File> fileList) {
        super(fileList);
    }

    /**
     * build batch reader
     *
     * @param fileList fileList
     * @return batchCsvReader
     */
    public static BatchCsvReader build(List<File> fileList) {
        return new BatchCsvReader(fileList);
    }

    /**
     * get headers
     *
     * @return headers
     * @throws IOException IOException
     */
    @Override
    public String[] getHeaders() throws IOException {
        // A null or empty list has no first file to take headers from.
        if (CollectionUtils.isEmpty(fileList)) {
            throw new IOException("file is empty");
        }
        File file = fileList.get(0);
        try (InputStream input = Files.newInputStream(Paths.get(file.getCanonicalPath()))) {
            CSVParser parser = CSVParser.parse(input, StandardCharsets.UTF_8, CSVFormat.DEFAULT);
            List<String> headList = new ArrayList<>();
            Iterator<CSVRecord> recordIterator = parser.iterator();
            if (recordIterator.hasNext()) {
                CSVRecord headers = recordIterator.next();
                for (String header : headers) {
                    headList.add(header);
                }
            }
            // A file with no rows yields an empty array rather than an error.
            return headList.toArray(new String[0]);
        }
    }

    /**
     * file init next reader
     *
     * @return true:has record false:is empty
     * @throws IOException IOException
     */
    @Override
    protected boolean initNextFileReader() throws IOException {
        if (this.reader != null) {
            this.reader.close();
        }
        // Returns true whenever a file is opened, even one holding only a header. readRecord then
        // finds no record and calls back here for the next file, so files without data are passed
        // over.
        if (this.fileIndex < this.fileList.size()) {
            File file = this.fileList.get(this.fileIndex);
            this.fileIndex++;
            InputStream input = Files.newInputStream(Paths.get(file.getPath()));
            this.reader = CSVParser.parse(input, StandardCharsets.UTF_8, CSVFormat.DEFAULT);

            Iterator<CSVRecord> recordIterator = this.reader.iterator();
            if (recordIterator.hasNext()) {
                recordIterator.next();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * close csv parser
     */
    @Override
    public void close() {
        // Closes only once. If no file was ever opened, the closed and finished flags stay false.
        if (reader != null && !this.closed) {
            try {
                reader.close();
            } catch (IOException e) {
                LOGGER.error("close csvReader failed.");
            }

            this.closed = true;
            isFinished = true;
        }
    }

    /**
     * get data array
     *
     * @return dataArray
     */
    @Override
    public String[] getDataArray() {
        return this.dataArray.clone();
    }
}
