/*
 * Base for CSV writers that keep a CSVPrinter, its target file and its header row. Subclasses
 * create the printer and set the headers on their first non-empty write. close releases the
 * printer only when one was created, so closing an unused writer does nothing.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.csv.CSVPrinter;

/**
 * CSV文件写入抽象类
 *
 */
public abstract class AbstractCsvWriter<T> implements Closeable {
    protected CSVPrinter writer;

    protected File outputFile;

    protected String[] headers;

    /**
     * 写入数据
     *
     * @param datas 数据
     * @throws IOException IOException
     */
    public abstract void writeDatas(List<T> datas) throws IOException;

    @Override
    public void close() throws IOException {
        if (writer != null) {
            writer.close();
        }
    }

    public File getOutputFile() {
        return outputFile;
    }

    public String[] getHeaders() {
        return headers;
    }
}
