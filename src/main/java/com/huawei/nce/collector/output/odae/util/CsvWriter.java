/*
 * Writes string rows as CSV records to one file, appending to whatever the file already holds.
 * setHeaders must run first. It opens the printer through createWriter and writes the header
 * record, and addRow then writes through that same printer. Every value passes through
 * csvStrFilter before it is printed. addRow counts data rows and returns 1 once the count passes
 * the per-file limit, and the class itself never opens a new file. Text sits in a large buffer
 * until flush or close pushes it to disk.
 */
package com.huawei.nce.collector.output.odae.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.io.FileUtils;

/**
 * Writer用于管理接收的数据将其写入Csv文件
 */
public class CsvWriter {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CsvWriter.class);

    /**
     * Row limit checked by addRow. The header record is not counted, because createWriter writes
     * it without touching totalLine.
     */
    private static final int MAX_LINE_PER_FILE = 200000;

    /**
     * The ^ anchors to the start of the input, so only the first character can match. $1 keeps
     * that character in the replacement, so "=A1" becomes "\t=A1".
     */
    private static final String CSV_INJECTION_PREFIX_REGEX = "(^[-=+@])";
    
    /**
     * Records end with a bare newline instead of the carriage return plus newline that
     * CSVFormat.DEFAULT uses.
     */
    private static final String LINE_SEPARATOR = "\n";
    
    /**
     * 2 * 1024 * 1024 = 2,097,152 characters of buffer, so written rows can stay in memory until
     * flush or close.
     */
    private static final int BUFFER_SIZE = 1024 * 1024 * 2;
    
    final private String csvFilePath;

    /**
     * Null until createWriter builds it; flush and close do nothing while it is null.
     */
    private CSVPrinter csvListWriter;

    private List<String> headers;

    /**
     * Counts rows passed to addRow and is never reset in this class.
     */
    private int totalLine;

    final private String datasetName;

    final private String deviceIp;

    public CsvWriter(String csvFilePath, String datasetName, String deviceIp) {
        this.csvFilePath = csvFilePath;
        this.datasetName = datasetName;
        this.deviceIp = deviceIp;
    }

    /**
     * Returns null for null rather than dropping the value, so the column keeps its position in
     * the record.
     */
    private static String csvStrFilter(String oriStr) {
        if (oriStr == null) {
            return null;
        }
        // 为以-=+@开头的数据添加制表符前缀，防止CSV注入
        return oriStr.replaceAll(CSV_INJECTION_PREFIX_REGEX, "\t$1");
    }

    /**
     * 设置header
     */
    public boolean setHeaders(List<String> header) {
        // Stored before createWriter runs, so createWriter prints these instead of falling back to
        // its rowData argument; a null list falls back to an empty one.
        this.headers = header;
        try {
            // Opens the file and writes the header record; an I/O failure is logged and reported
            // as false instead of being propagated.
            this.createWriter(null, true);
        } catch (IOException e) {
            LOGGER.error("set headers failed.", e);
            return false;
        }
        return true;
    }

    /**
     * 添加一行csv
     */
    public int addRow(List<String> rowData) throws IOException {
        writeToCsv(rowData);
        // Counted after the write, so a row whose write throws is not counted.
        this.totalLine++;
        // 当前写入文件满200000条
        if (this.totalLine > MAX_LINE_PER_FILE) {
            LOGGER.error("the number of rows beyond the limit");
            // 返回消息 该文件需要切换
            return 1;
        }
        // 返回消息 该文件无需切换
        return 0;
    }

    /**
     * Logs and swallows the close failure so createWriter can go on closing the other streams
     * before it rethrows.
     */
    private boolean closeStream(Closeable inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOGGER.error("close file failed.", e);
                return false;
            }
        }
        return true;
    }

    /**
     * 创建CsvWriter
     */
    private void createWriter(List<String> rowData, boolean isWriterHeader) throws IOException {
        FileOutputStream fout = null;
        OutputStreamWriter osw = null;
        BufferedWriter bufferWiter = null;
        try {
            File file = new File(this.csvFilePath);
            // Append mode: an existing file keeps its content, and a second setHeaders call adds
            // another header record after it.
            fout = FileUtils.openOutputStream(file, true);
            osw = new OutputStreamWriter(fout, StandardCharsets.UTF_8);
            bufferWiter = new BufferedWriter(osw, BUFFER_SIZE);
            CSVFormat formator = CSVFormat.DEFAULT.withRecordSeparator(LINE_SEPARATOR);
            csvListWriter = new CSVPrinter(bufferWiter, formator);
        } catch (IOException e) {
            // The failure is logged and rethrown after the streams are closed.
            LOGGER.error("Exception when create writer, e: ", e);
            // 仅在创建失败时关闭流，成功时流由csvListWriter持有
            closeStream(osw);
            closeStream(bufferWiter);
            closeStream(fout);
            throw e;
        }
        // header为空时使用rowData作为header，两者都为空则使用空列表
        if (null == this.headers) {
            if (null == rowData) {
                this.headers = new ArrayList<String>();
            } else {
                this.headers = rowData;
            }
        }
        if (isWriterHeader) {
            writeToCsv(this.headers);
        }
    }

    /**
     * 关闭CsvWriter
     */
    public void close() {
        if (null != csvListWriter) {
            try {
                // Flushes first so the buffered rows reach the file; a failure in either step is
                // only logged.
                csvListWriter.flush();
                csvListWriter.close();
            } catch (IOException e) {
                LOGGER.error("close csv file writer failed:", e);
            }
        }
    }

    /**
     * 刷新缓冲区
     */
    public void flush() {
        if (null == csvListWriter) {
            return;
        }
        try {
            this.csvListWriter.flush();
        } catch (IOException e) {
            LOGGER.error("flush csv file writer failed", e);
        }
    }

    /**
     * getter
     */
    public String getCsvFilePath() {
        return csvFilePath;
    }

    /**
     * getter
     */
    public String getDatasetName() {
        return datasetName;
    }

    /**
     * getter
     */
    public String getDeviceIp() {
        return deviceIp;
    }

    /**
     * 将数据写入Csv文件中
     */
    private void writeToCsv(List<String> stringList2Write) throws IOException {
        // Filtered into a new list, so the caller's list is left unmodified.
        List<String> filteredList = new ArrayList<>();
        for (String s: stringList2Write) {
            filteredList.add(csvStrFilter(s));
        }
        this.csvListWriter.printRecord(filteredList);
    }
}
