/*
 * Reads the CSV entries of a single zip archive one after another and feeds their records to the
 * inherited readRecord loop. The archive is opened lazily on the first initNextFileReader call and
 * kept open. The entries enumeration is shared state that advances one entry per call, and each
 * entry's first row is skipped as a header. getHeaders opens its own ZipFile and reads only the
 * first entry, and close releases both the archive and the current entry parser.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * zip file batch reader
 *
 */
public final class BatchZipReader extends BatchReader {
    /**
     * zip file logger
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(BatchZipReader.class);

    /**
     * zip file
     */
    private ZipFile zip;

    /**
     * entries of zip file
     */
    private Enumeration entries;

    /**
     * constructor
     *
     * @param fileList file list
     */
    private BatchZipReader(List<File> fileList) {
        super(fileList);
    }

    /**
     * build BatchZipReader
     *
     * @param file zip file
     * @return BatchZipReader
     */
    public static BatchZipReader build(File file) {
        // The archive is wrapped in a one-element list so that fileList.get(0) is always this
        // file.
        return new BatchZipReader(Lists.newArrayList(file));
    }

    /**
     * file init next reader
     *
     * @return true:has  record false:is empty
     * @throws IOException IOException
     */
    @Override
    protected boolean initNextFileReader() throws IOException {
        // Opened on first use only; later calls reuse the same archive and enumeration, so entries
        // are walked once in the order ZipFile lists them.
        if (this.zip == null) {
            this.zip = new ZipFile(fileList.get(0));
            entries = this.zip.entries();
        }
        if (this.reader != null) {
            this.reader.close();
        }
        if (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // Every entry is parsed as UTF-8 CSV whatever its name. The parser reads from the
            // archive, so the zip must stay open until this entry is done.
            reader = CSVParser.parse(this.zip.getInputStream(entry), StandardCharsets.UTF_8, CSVFormat.DEFAULT);

            Iterator<CSVRecord> recordIterator = reader.iterator();
            if (recordIterator.hasNext()) {
                recordIterator.next();
            }

            // True for any opened entry, even an empty one; readRecord then moves on to the next
            // entry.
            return true;
        } else {
            return false;
        }
    }

    /**
     * get headers
     *
     * @return headers
     * @throws IOException IOException
     */
    @Override
    public String[] getHeaders() throws IOException {
        if (CollectionUtils.isEmpty(fileList)) {
            throw new IOException("file is empty");
        }

        try {
            try (ZipFile zip = new ZipFile(fileList.get(0))) {
                Enumeration entries = zip.entries();
                if (!entries.hasMoreElements()) {
                    throw new IOException("zip file entry is empty");
                }
                ZipEntry entry = (ZipEntry) entries.nextElement();

                try (InputStream input = zip.getInputStream(entry)) {
                    CSVParser reader = CSVParser.parse(input, StandardCharsets.UTF_8, CSVFormat.DEFAULT);
                    // getRecords loads every record of the first entry into memory just to take
                    // the first. An entry with no records makes get(0) throw
                    // IndexOutOfBoundsException, which this method neither catches nor logs.
                    CSVRecord headers = reader.getRecords().get(0);
                    List<String> headList = new ArrayList<>();
                    for (String header : headers) {
                        headList.add(header);
                    }
                    return headList.toArray(new String[0]);
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("read file head fail: {}", ioe.getMessage());
            throw ioe;
        }
    }

    /**
     * close csv parser
     */
    @Override
    public void close() {
        if (this.zip != null) {
            try {
                this.zip.close();
            } catch (IOException ioe) {
                LOGGER.error("close zip file fail: {}", ioe.getMessage());
            }
        }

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
}
