/*
 * Writes relation rows from CSV files into the database through one RelDataHandler, created in the
 * constructor and shared by every operation. Rows to add are read from the destination (incoming)
 * files and rows to delete from the source (exported) files. An update deletes the matching source
 * rows and then adds the matching destination rows. A relation is identified by its source-key
 * column text followed by its destination-key column text, e.g. "A1" and "B7" give "A1B7". The
 * handler's final batch is only submitted by close, which callers run after all operations.
 */
package com.huawei.nce.analyzer.inv.comparator.after;

import com.google.common.collect.Sets;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.comparator.data.RelDataHandler;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public class RelFileImport {
    private static final Logger LOGGER = OssLogFactory.getLogger(RelFileImport.class);

    /**
     * Column positions of the two key halves in each row. importFileDataToDB never reads them,
     * which is why -1 can be passed on that path.
     */
    private final int srcKeyIndex;

    private final int dstKeyIndex;

    private final List<File> srcFileList;

    private final List<File> dstFileList;

    /**
     * Shared by add, delete and update. None of them closes it; only close does.
     */
    private final RelDataHandler dataHandler;

    public RelFileImport(List<File> srcFileList, List<File> dstFileList, InvResType resType, int srcKeyIndex, int dstKeyIndex) {
        this.dstFileList = dstFileList;
        this.srcFileList = srcFileList;
        this.srcKeyIndex = srcKeyIndex;
        this.dstKeyIndex = dstKeyIndex;
        this.dataHandler = new RelDataHandler(resType);
    }

    /**
     * Imports every destination row with no key filter. The empty set only makes the log report
     * size 0.
     */
    public void importFileDataToDB() throws CompException {
        addDataToDB(Sets.newHashSet(), false);
    }

    /**
     * An empty or null key set returns at once, so no file is read.
     */
    public void addDataToDB(Set<String> keySet) throws CompException {
        if (CollectionUtils.isEmpty(keySet)) {
            return;
        }
        addDataToDB(keySet, true);
    }

    private void addDataToDB(Set<String> keySet, boolean needFilter) throws CompException {
        LOGGER.info("resType: {}, the size of the rel data to add: {}", dataHandler.getResType(), keySet.size());
        BatchCsvReader reader = BatchCsvReader.build(dstFileList);
        int count = 0;
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                if (!needFilter) {
                    dataHandler.addData(headers, data);
                    continue;
                } else {
                    // Rows are matched on the concatenated key, and each match counts. Reading
                    // stops once as many rows as keys have been added, e.g. 3 keys stop the scan
                    // after the third matching row.
                    if (!keySet.contains(data[srcKeyIndex] + data[dstKeyIndex])) {
                        continue;
                    }
                    dataHandler.addData(headers, data);
                    count += 1;
                    if (keySet.size() == count) {
                        break;
                    }
                }
            }
        } catch (IOException | CompException ioe) {
            // Rows already passed to the handler stay with it, and the caller gets the error.
            LOGGER.error("import data to db failed");
            throw new CompException("import data to db failed, " + ioe.getMessage());
        } finally {
            reader.close();
        }
    }

    /**
     * Converts the key maps into key-string sets in batches and rescans all source files once per
     * batch. Every row whose key is in the current set is deleted.
     */
    public void delDataToDB(List<Map<String, String>> keyList) throws CompException {
        LOGGER.info("resType: {}, the size of the rel data to del: {}", dataHandler.getResType(), keyList.size());
        if (CollectionUtils.isEmpty(keyList)) {
            return;
        }
        List<Set<String>> batchKeyList = CompUtil.batchConvertRelKeyToStr(keyList);
        for (Set<String> keySet : batchKeyList) {
            delRelDataFromCsvFile(keySet);
        }
    }

    /**
     * Both passes are limited to the same key set. The DELETE pass over the source files runs
     * before the ADD pass over the destination files.
     */
    public void updateDataToDB(List<Map<String, String>> keyList) throws CompException {
        LOGGER.info("resType: {}, the size of the rel data to update: {}", dataHandler.getResType(), keyList.size());
        if (CollectionUtils.isEmpty(keyList)) {
            return;
        }
        Set<String> keySet = CompUtil.convertRelKeyToStr(keyList);
        BatchCsvReader srcReader = BatchCsvReader.build(srcFileList);
        BatchCsvReader dstReader = BatchCsvReader.build(dstFileList);
        try {
            updateRelData2DB(srcReader, keySet, Constants.Action.DELETE);
            updateRelData2DB(dstReader, keySet, Constants.Action.ADD);
        } catch (IOException | CompException e) {
            LOGGER.error("read csv data failed with exception: {}", e);
            throw new CompException("read csv data failed, " + e.getMessage());
        } finally {
            srcReader.close();
            dstReader.close();
        }
    }

    private void updateRelData2DB(BatchCsvReader reader, Set<String> keySet, Constants.Action action)
            throws IOException, CompException {
        LOGGER.info("start to {} rel data for {}, size: {}", action, dataHandler.getResType(), keySet.size());
        long beginTime = System.currentTimeMillis();
        int count = 0;
        String[] headers = reader.getHeaders();
        // The scan ends at the end of input or once count reaches the number of keys, so further
        // matching rows are not handled.
        while (reader.readRecord() && count < keySet.size()) {
            String[] data = reader.getDataArray();
            String key = data[srcKeyIndex] + data[dstKeyIndex];
            if (!keySet.contains(key)) {
                continue;
            }
            count += 1;
            switch (action) {
                case ADD:
                    dataHandler.addData(headers, data);
                    break;
                case DELETE:
                    dataHandler.deleteData(headers, data);
                    break;
                default:
                    LOGGER.error("unknown action {}", action);
                    break;
            }
        }
        long useTime = System.currentTimeMillis() - beginTime;
        LOGGER.info("finished to {} rel data for {}, size: {}, use {} ms", action, dataHandler.getResType(),
                count, useTime);
    }

    private void delRelDataFromCsvFile(Set<String> keySet) throws CompException {
        BatchCsvReader reader = BatchCsvReader.build(srcFileList);
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                String key = data[srcKeyIndex] + data[dstKeyIndex];
                if (keySet.contains(key)) {
                    dataHandler.deleteData(headers, data);
                }
            }
        } catch (IOException | CompException ioe) {
            LOGGER.error("read csv data failed");
            throw new CompException("read csv data failed, " + ioe.getMessage());
        } finally {
            reader.close();
        }
    }

    /**
     * Sends any rows still pending in the handler and then closes it. It must run after the last
     * add, delete or update, since none of them submit the final batch themselves.
     */
    public void close() {
        dataHandler.submitLastBatchData();
        dataHandler.close();
    }
}
