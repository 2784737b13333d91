/*
 * Writes resource records, given as name-to-value maps, into one CSV file whose columns are fixed
 * by the first non-empty write. The printer and file are created lazily on that write, together
 * with the header row. Each later batch is appended in the same column order and flushed.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;

/**
 * Inv数据导出
 *
 */
public class InvCsvWriter extends AbstractCsvWriter<Map<String, Object>> {
    private static final OssLog LOGGER = OssLogFactory.getLogger(InvCsvWriter.class);

    private InvResType resType;

    private Constants.Action fileAction;

    public InvCsvWriter(InvResType resType, File outputFile, Constants.Action action) {
        this.resType = resType;
        this.outputFile = outputFile;
        this.fileAction = action;
        // Permissions are applied here for an existing file and again once the printer has created it.
        FileUtil.setOwnerPermissionToFile(this.outputFile);
    }

    private void initWriter() throws IOException {
        File parentFile = outputFile.getParentFile();
        // Failure to create the parent directory is only logged, not thrown.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            LOGGER.warn("Make dirs failed: {}", parentFile.getPath());
        }
        // withHeader writes the header row as soon as the printer opens the file, replacing any
        // existing content.
        this.writer = CSVFormat.RFC4180.withHeader(headers).print(this.outputFile, StandardCharsets.UTF_8);
        FileUtil.setOwnerPermissionToFile(this.outputFile);
        LOGGER.info("Init inv csv, resType: {}, file path: {}", resType, this.outputFile.getPath());
    }

    @Override
    public void writeDatas(List<Map<String, Object>> datas) throws IOException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Headers follow the first record's key iteration order. Later records missing a header
        // get an empty cell, and keys outside the headers are dropped.
        if (this.headers == null) {
            this.headers = datas.get(0).keySet().toArray(new String[]{});
        }
        writeDatas(headers, datas);
    }

    /**
     * Write to csv file.
     *
     * @param headerArray headerArray
     * @param datas datas
     * @throws IOException IOException
     */
    public void writeDatas(String[] headerArray, List<Map<String, Object>> datas) throws IOException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Only the first write fixes the headers; the headerArray passed to any later call is
        // ignored.
        if (this.writer == null) {
            // Copied so that later changes to the caller's array cannot shift the columns.
            this.headers = Arrays.copyOf(headerArray, headerArray.length);
            initWriter();
        }
        for (Map<String, Object> data : datas) {
            Object[] objs = new Object[this.headers.length];
            for (int i = 0; i < this.headers.length; i++) {
                objs[i] = data.get(this.headers[i]);
            }
            this.writer.printRecord(objs);
        }
        // Flushed after each batch, so written rows reach the file without waiting for close.
        this.writer.flush();
    }

    public InvResType getResType() {
        return this.resType;
    }

    public Constants.Action getFileAction() {
        return this.fileAction;
    }
}
