/*
 * Applies resource rows from CSV files to the database by a single key column. Each operation
 * builds its own ResDataHandler, submits its last batch and closes it in a finally block, so calls
 * are independent and the class has no close method. Adds read the destination (incoming) files
 * and deletes read the source (exported) files. Updates take each key's old row from the source
 * files and its new row from the destination files, and CompUtil.compareAttribute works out the
 * changed attributes.
 */
package com.huawei.nce.analyzer.inv.comparator.after;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.comparator.data.ResDataHandler;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public class ResFileImport {
    private static final Logger LOGGER = OssLogFactory.getLogger(ResFileImport.class);

    /**
     * Most keys handed to one updateDataToDB(Set) call, e.g. 250,000 distinct keys are processed
     * as 100,000, 100,000 and 50,000.
     */
    private static final int BATCH_DATA_INPUT_DB = 100000;

    private final int keyIndex;

    private final List<File> srcFileList;

    private final List<File> dstFileList;

    private final InvResType resType;

    public ResFileImport(InvResType resType, List<File> srcFiles, List<File> dstFiles, int keyIndex) {
        this.srcFileList = srcFiles;
        this.dstFileList = dstFiles;
        this.resType = resType;
        this.keyIndex = keyIndex;
    }

    public void importFileDataToDB() throws CompException {
        addDataToDB(Sets.newHashSet(), false);
    }

    public void addDataToDB(Set<String> keySet) throws CompException {
        if (CollectionUtils.isEmpty(keySet)) {
            return;
        }
        addDataToDB(keySet, true);
    }

    private void addDataToDB(Set<String> keySet, boolean isNeedFilter) throws CompException {
        LOGGER.info("resType: {}, the size of the data to add: {}", resType.getResType(), keySet.size());
        ResDataHandler addDataHandler = new ResDataHandler(resType, keyIndex);
        BatchCsvReader reader = BatchCsvReader.build(dstFileList);
        int count = 0;
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                // Rows whose key fails CompUtil.checkKeyIsNumOrUUID are skipped in both modes and
                // do not count toward the key-set limit.
                if (!CompUtil.checkKeyIsNumOrUUID(data[keyIndex])) {
                    continue;
                }
                if (!isNeedFilter) {
                    addDataHandler.addData(headers, data);
                    continue;
                } else {
                    // With a filter, reading stops once as many matching rows as keys have been
                    // added.
                    if (!keySet.contains(data[keyIndex])) {
                        continue;
                    }
                    addDataHandler.addData(headers, data);
                    count += 1;
                    if (keySet.size() == count) {
                        break;
                    }
                }
            }
            // Flushes rows still held by the handler. This step is skipped if an error is thrown,
            // while close in the finally block still runs.
            addDataHandler.submitLastBatchData();
        } catch (IOException | CompException ioe) {
            LOGGER.error("import data to db failed");
            throw new CompException("import data to db failed, " + ioe.getMessage());
        } finally {
            reader.close();
            addDataHandler.close();
        }
    }

    public void delDataToDB(Set<String> keyList) throws CompException {
        LOGGER.info("resType: {}, the size of the data to del: {}", resType.getResType(), keyList.size());
        if (CollectionUtils.isEmpty(keyList)) {
            return;
        }
        ResDataHandler delDataHandler = new ResDataHandler(resType, keyIndex);
        BatchCsvReader reader = BatchCsvReader.build(srcFileList);
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                // The scan does not stop early, so every source row with a listed key is deleted,
                // including repeated rows with the same key.
                if (keyList.contains(data[keyIndex])) {
                    delDataHandler.deleteData(headers, data);
                }
            }
            delDataHandler.submitLastBatchData();
        } catch (IOException | CompException ce) {
            LOGGER.error("delete data to db failed");
            throw new CompException("delete data to db failed, " + ce.getMessage());
        } finally {
            reader.close();
            delDataHandler.close();
        }
    }

    /**
     * Splits the keys into sets of at most BATCH_DATA_INPUT_DB and updates each batch separately.
     * Duplicate keys collapse within a set, so one batch can consume more list entries than that
     * limit.
     */
    public void updateDataToDB(List<String> keyList) throws CompException {
        LOGGER.info("resType: {}, the size of the data to update: {}", resType.getResType(), keyList.size());
        if (CollectionUtils.isEmpty(keyList)) {
            return;
        }
        Set<String> batchKeySet = Sets.newHashSet();
        for (String key : keyList) {
            batchKeySet.add(key);
            if (batchKeySet.size() == BATCH_DATA_INPUT_DB) {
                updateDataToDB(batchKeySet);
                batchKeySet.clear();
            }
        }
        if (!CollectionUtils.isEmpty(batchKeySet)) {
            updateDataToDB(batchKeySet);
        }
    }

    /**
     * Each call rereads the source and destination files for its key set. The headers come from
     * the first source file, so the source list must not be empty.
     */
    public void updateDataToDB(Set<String> keySet) throws CompException {
        ResDataHandler updateDataHandler = new ResDataHandler(resType, keyIndex);
        try {
            String[] headers = CompFileUtil.getFileHeadersForCsvFile(srcFileList.get(0));
            // Old rows are kept in a map by key and new rows in a list. compareAttribute returns
            // one map per changed row, and each is passed to updateData.
            Map<String, String[]> oldDataMap = getDataMapFromFile(srcFileList, keySet);
            List<String[]> newDataList = getDataListFromFile(dstFileList, keySet);
            List<Map<String, String>> updateDataList = CompUtil.compareAttribute(newDataList, oldDataMap, headers, keyIndex);
            for (Map<String, String> dataMap : updateDataList) {
                updateDataHandler.updateData(dataMap);
            }
            updateDataHandler.submitLastBatchData();
        } catch (CompException | IOException ioe) {
            LOGGER.error("update db failed");
            throw new CompException("update db failed, " + ioe.getMessage());
        } finally {
            updateDataHandler.close();
        }
    }

    /**
     * Returns at most one row per key, and the scan stops once every key has a row. A key met
     * again before then replaces its earlier row without growing the map.
     */
    private Map<String, String[]> getDataMapFromFile(List<File> files, Set<String> updateKeySet) throws IOException {
        Map<String, String[]> values = Maps.newHashMap();
        BatchCsvReader reader = BatchCsvReader.build(files);
        try {
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                String key = data[keyIndex];

                if (updateKeySet.contains(key)) {
                    values.put(key, data);
                    if (values.size() == updateKeySet.size()) {
                        break;
                    }
                }
            }
            return values;
        } catch (IOException ioe) {
            LOGGER.error("read file failed with IO Exception.");
            throw new IOException();
        } finally {
            reader.close();
        }
    }

    /**
     * Unlike getDataMapFromFile, repeated keys add separate entries. The scan can therefore stop
     * when the list reaches the key count even if some keys were never found.
     */
    private List<String[]> getDataListFromFile(List<File> files, Set<String> updateKeySet) throws IOException {
        BatchCsvReader reader = BatchCsvReader.build(files);
        List<String[]> values = new ArrayList<>();
        try {
            while (reader.readRecord()) {
                String[] data = reader.getDataArray();
                String key = data[keyIndex];
                if (updateKeySet.contains(key)) {
                    values.add(data);
                    if (values.size() == updateKeySet.size()) {
                        break;
                    }
                }
            }
            return values;
        } catch (IOException ioe) {
            LOGGER.error("read file failed with IO Exception.");
            throw new IOException();
        } finally {
            reader.close();
        }
    }
}
