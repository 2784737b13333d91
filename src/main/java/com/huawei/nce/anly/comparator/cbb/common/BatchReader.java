package com.huawei.nce.anly.comparator.cbb.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * the abstract class of batch read
 *
 */
public abstract class BatchReader {
    /**
     * data array
     */
    protected String[] dataArray = new String[] {""};

    /**
     * CSV file list
     */
    protected List<File> fileList;

    /**
     * if the reader is closed
     */
    protected boolean closed;
    /**
     * the reader is finished
     */
    protected boolean isFinished;

    /**
     * CSV reader
     */
    protected CSVParser reader;

    /**
     * data string
     */
    protected String dataStr;

    /**
     * csv logger
     */
    protected static final Logger LOGGER = OssLogFactory.getLogger(BatchReader.class);

    /**
     * file init next reader
     *
     * @return true:has  record false:is empty
     * @throws IOException IOException
     */
    protected abstract boolean initNextFileReader() throws IOException;

    /**
     * constructor
     *
     * @param fileList fileList
     */
    public BatchReader(List<File> fileList) {
        // The list is kept as given, not copied.
        this.fileList = fileList;
    }

    /**
     * get headers
     *
     * @return headers
     * @throws IOException IOException
     */
    public abstract String[] getHeaders() throws IOException;

    /**
     * has read record
     *
     * @return true:has  record false:is empty
     * @throws IOException IOException
     */
    public boolean readRecord() throws IOException {
        // With no parser yet, or the current file used up, move to the next file.
        // initNextFileReader has already skipped that file's header row.
        if (this.reader == null || !this.reader.iterator().hasNext()) {
            boolean hasNext = initNextFileReader();
            // No files remain, so the reader closes itself and becomes finished.
            if (!hasNext) {
                close();
                return false;
            }
            return readRecord();
        }

        readNextRecord();
        return true;
    }

    /**
     * read next record
     *
     * @throws IOException IOException
     */
    private void readNextRecord() throws IOException {
        // Each call to iterator() continues the same pass over the parser, so this picks up after
        // the last record read.
        Iterator<CSVRecord> recordIterator = this.reader.iterator();
        CSVRecord record = recordIterator.next();
        Iterator<String> it = record.iterator();

        // current read record line
        List<String> list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        this.dataArray = list.toArray(new String[0]);
        // Fields are joined without quoting. The fields a and "b,c" give a,b,c, the same as three
        // fields a, b and c.
        this.dataStr = list.stream().collect(Collectors.joining(","));
    }

    /**
     * close csv parser
     */
    public void close() {
        // Closing again, or before any file was opened, does nothing.
        if (reader == null || this.closed) {
            return;
        }
        try {
            reader.close();
        } catch (IOException e) {
            LOGGER.error("close csvReader failed.", e);
        }

        this.closed = true;
        this.isFinished = true;
    }

    /**
     * get data array
     *
     * @return dataArray
     */
    public String[] getDataArray() {
        return this.dataArray.clone();
    }

    /**
     * get data string
     *
     * @return dataString
     */
    public String getDataStr() {
        return dataStr;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
