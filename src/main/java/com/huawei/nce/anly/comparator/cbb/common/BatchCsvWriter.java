package com.huawei.nce.anly.comparator.cbb.common;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.io.output.FileWriterWithEncoding;

/**
 * batch csv result writer
 *
 */
public class BatchCsvWriter {
    /**
     * static logger
     */
    public static final Logger LOGGER = OssLogFactory.getLogger(BatchCsvWriter.class);

    /**
     * batch number
     */
    private final int batch;

    /**
     * current result file
     */
    private File file;

    /**
     * file output directory
     */
    private final String dir;
    /**
     * result file list
     */
    private List<File> resultFileList = Lists.newArrayList();
    /**
     * CSVPrinter
     */
    private CSVPrinter writer;

    /**
     * current line index
     */
    private int lineIndex;

    /**
     * result count
     */
    private int count;

    /**
     * result file index
     */
    private int fileIndex;

    /**
     * file headers
     */
    private final String[] headers;

    /**
     * if initialized
     */
    private boolean initialized;

    /**
     * constructor
     *
     * @param batch   batch number
     * @param dir     output directory
     * @param headers file headers
     */
    public BatchCsvWriter(int batch, String dir, String[] headers) {
        this.dir = dir;
        this.batch = batch;
        // Copied so later changes to the caller's array don't alter the header row written to each
        // file.
        this.headers = headers.clone();
        initialized = false;
    }

    /**
     * init csv writer
     */
    private void initCsvWriter() throws CompException {
        // Files are numbered in dir by fileIndex. With batch 1000 and 2500 non-null records,
        // 0.csv, 1.csv and 2.csv get 1000, 1000 and 500 rows.
        String filePath = dir + File.separator + this.fileIndex + "." + CompConstants.FILE_CSV_SUFFIX;
        file = CompFileUtil.createFile(filePath);
        // The file is listed before the printer opens, so it appears in getResultFileList even if
        // writing the header fails.
        resultFileList.add(file);

        try {
            this.writer = new CSVPrinter(new FileWriterWithEncoding(file, StandardCharsets.UTF_8), CSVFormat.DEFAULT);
            initialized = true;
            if (headers != null) {
                writer.printRecord((Object[]) headers);
            }
        } catch (IOException ioe) {
            String msg = "write file header failed, file name is: " + file.getName();
            LOGGER.error(msg, ioe);
            throw new CompException(msg);
        }
        // The index advances only after a successful open, so a failed attempt leaves the same
        // name for the next try.
        this.fileIndex++;
    }

    /**
     * write record
     *
     * @param record record
     * @throws CompException write file to disk failed
     */
    public void writeRecord(String[] record) throws CompException {
        // Counts every call, including null records, which write nothing and don't advance
        // lineIndex.
        this.count++;
        if (!initialized) {
            initCsvWriter();
        }
        // Rolls over only when the next record arrives, so a file filled with exactly batch rows
        // leaves no empty follow-up file.
        if (lineIndex == batch) {
            CompFileUtil.closeCsvWriter(this.writer);
            initCsvWriter();
            lineIndex = 0;
        }

        try {
            if (record != null) {
                this.writer.printRecord((Object[]) record);
                this.lineIndex++;
            }
        } catch (IOException ioe) {
            String msg = "write file failed, file name is: " + file.getName();
            LOGGER.error(msg, ioe);
            throw new CompException(msg);
        }
    }

    /**
     * close csv writer
     */
    public void close() {
        // After this, a later writeRecord opens a new file at the next index instead of using the
        // closed printer.
        initialized = false;
        CompFileUtil.closeCsvWriter(this.writer);
    }

    /**
     * get result file list
     *
     * @return resultFileList
     */
    public List<File> getResultFileList() {
        // Returns the live list, not a copy.
        return resultFileList;
    }

    /**
     * get total result count
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
