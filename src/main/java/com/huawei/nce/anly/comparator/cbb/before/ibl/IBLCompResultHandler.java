/*
 * Turns the difference keys found by an IBLFileComp into calls on the data handler, re-reading the
 * old (source) and new (destination) files to fetch the full rows for those keys.
 * compareByIblFilter builds and compares the filters, and returns false without writing anything
 * if the comparison reports false. For Resource data, one pass over the source emits deletes and
 * caches old rows for updated keys, then one pass over the destination emits adds and field-level
 * updates in batches. For other types, the add keys are scanned first, then the delete keys, then
 * each group of update keys is compared as whole rows from both files. Every row is matched
 * through getKeyByIBFType.
 */
package com.huawei.nce.anly.comparator.cbb.before.ibl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sync.common.IBFTypeEnum;
import com.huawei.nce.anly.comparator.cbb.common.BatchReader;
import com.huawei.nce.anly.comparator.cbb.common.CompDiffType;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * Description: 布隆过滤器结果处理
 */
public class IBLCompResultHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(IBLCompResultHandler.class);

    private final List<File> srcFiles;

    private final List<File> dstFiles;

    private final IBFTypeEnum type;

    private final int srcKeyIndex;

    private final int dstKeyIndex;

    private final DataHandler dataHandler;

    public IBLCompResultHandler(IBLCompModel model, DataHandler dataHandler) {
        this.srcFiles = model.getSrcFiles();
        this.dstFiles = model.getDstFiles();
        this.type = model.getType();
        this.srcKeyIndex = model.getSrcKeyIndex();
        this.dstKeyIndex = model.getDstKeyIndex();
        this.dataHandler = dataHandler;
    }

    /**
     * 布隆过滤器判断数据
     * <p>
     * Description:
     *
     * @return boolean
     * @throws CompException CompException
     */
    public boolean compareByIblFilter() throws CompException {
        // A new comparator is built on each call, so the filters and difference lists are rebuilt
        // each time.
        IBLFileComp ibl = new IBLFileComp(srcFiles, dstFiles, type, srcKeyIndex, dstKeyIndex);
        return compareByIblFilter(ibl);
    }

    /**
     * 根据key找出数据并执行对应操作
     * <p>
     * Description:
     *
     * @param diffSet     差异set
     * @param diffType    差异类型
     * @throws CompException CompException
     */
    private void findDiffData(Set<String> diffSet, CompDiffType diffType)
        throws CompException {
        if (CollectionUtils.isEmpty(diffSet)) {
            return;
        }
        // DELETE keys are looked up in the old files and any other type in the new files, because
        // a deleted row exists only in the old data and an added row only in the new.
        BatchReader reader = diffType.equals(CompDiffType.DELETE) ? CompUtil.getBatchReaderByInputFile(srcFiles)
            : CompUtil.getBatchReaderByInputFile(dstFiles);
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] values = reader.getDataArray();
                String key = getKeyByIBFType(values);
                // Every row whose key is in the set is emitted, so two rows sharing a key produce
                // two handler calls.
                if (!diffSet.contains(key)) {
                    continue;
                }

                if (diffType.equals(CompDiffType.ADD)) {
                    dataHandler.addData(headers, values);
                } else if (diffType.equals(CompDiffType.DELETE)) {
                    dataHandler.deleteData(headers, values);
                } else {
                    // Only ADD and DELETE are acted on; for any other type the matching rows are
                    // just logged.
                    LOGGER.error("operator {} type is error", diffType);
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("write file line:{}", ioe.getMessage());
            // The IOException is turned into a CompException; the finally block still closes the
            // reader.
            throw new CompException("write file failed.");
        } finally {
            reader.close();
        }
    }

    /**
     * 从源文件和目的文件中筛选相同key的数据并执行对应操作
     *
     * @param updateKeyList 更新变量
     * @throws CompException CompException
     */
    private void findDiffRelDataByUpdateSet(List<Set<String>> updateKeyList) throws CompException {
        // For each key group, both files are scanned in full (destination first, then source), so
        // the cost grows with the number of groups times the file size.
        if (CollectionUtils.isEmpty(updateKeyList)) {
            return;
        }

        // This reader is used only for its header row, which is applied to the rows from both
        // files; getDataValuesFromFile opens its own readers for the data.
        BatchReader reader = CompUtil.getBatchReaderByInputFile(srcFiles);
        try {
            String[] headers = reader.getHeaders();
            for (Set<String> keySet : updateKeyList) {
                // One map is shared by both scans and keyed by raw line text, so a line that
                // appears identically in both files takes one entry; such lines are removed below
                // anyway.
                Map<String, String[]> dataArrays = new HashMap<>();
                List<String> newValues = getDataValuesFromFile(dstFiles, keySet, dataArrays);
                List<String> oldValues = getDataValuesFromFile(srcFiles, keySet, dataArrays);

                // The copy is needed because oldValues is cut down before it filters newValues.
                // Example: old [a,b] and new [b,c] give old [a] and new [c]. Without the copy, the
                // common line b would no longer be in oldValues when newValues is filtered.
                List<String> copyOldValues = new ArrayList<>(oldValues);
                // 剔除新老文件中全字段相同的记录
                oldValues.removeAll(newValues);
                newValues.removeAll(copyOldValues);
                // 新文件中data会写入add，旧文件中data会写入delete
                newValues.forEach(data -> {
                    try {
                        // A failed write is logged and the loop goes on, since the lambda cannot
                        // throw the checked CompException; one bad row does not stop the rest.
                        dataHandler.addData(headers, dataArrays.get(data));
                    } catch (CompException e) {
                        LOGGER.error("write add data to file failed,{}", e.getMessage());
                    }
                });
                oldValues.forEach(data -> {
                    try {
                        dataHandler.deleteData(headers, dataArrays.get(data));
                    } catch (CompException e) {
                        LOGGER.error("write delete data to file failed,{}", e.getMessage());
                    }
                });

            }
        } catch (IOException ioe) {
            LOGGER.error(ioe.getMessage());
            throw new CompException(ioe.getMessage());
        } finally {
            reader.close();
        }
    }

    /**
     * 按key集合从文件中捞取对应的数据
     *
     * @param files 文件
     * @param keySet 集合
     * @param dataArrays receives the parsed fields of each returned line
     * @return List
     * @exception IOException IOException
     */
    private List<String> getDataValuesFromFile(List<File> files, Set<String> keySet,
        Map<String, String[]> dataArrays) throws IOException {
        // Collects the raw text of each row whose key is in keySet, in file order, and stores that
        // row's parsed fields in dataArrays under the same text.
        List<String> values = Lists.newArrayList();
        BatchReader reader = CompUtil.getBatchReaderByInputFile(files);
        String key;
        try {
            while (reader.readRecord()) {
                String[] dataArray = reader.getDataArray();
                key = getKeyByIBFType(dataArray);

                if (keySet.contains(key)) {
                    String dataStr = reader.getDataStr();
                    values.add(dataStr);
                    // Identical lines appear twice in the list but share one map entry.
                    dataArrays.put(dataStr, dataArray);
                }
            }
            // Any IOException reaches the caller, and the reader is closed in every case.
            return values;
        } finally {
            reader.close();
        }
    }

    private Map<String, String[]> findUpdateAndDelDataFromSrcFile(Set<String> updateSet, Set<String> delSet)
        throws CompException {
        // Returns early only when both sets are empty; otherwise one pass over the source serves
        // both purposes.
        if (CollectionUtils.isEmpty(updateSet) && CollectionUtils.isEmpty(delSet)) {
            LOGGER.warn("update data is empty,delete data is empty");
            return Collections.emptyMap();
        }

        Map<String, String[]> oldValues = new HashMap<>(updateSet.size());
        BatchReader reader = CompUtil.getBatchReaderByInputFile(srcFiles);
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] values = reader.getDataArray();
                String key = getKeyByIBFType(values);
                // 最多存到缓存加载指定内存大小
                if (updateSet.contains(key) && updateSet.size() <= 1000000) {
                    oldValues.put(key, values);
                }

                // Deletes are emitted while the file is being read, not collected first.
                if (delSet.contains(key)) {
                    dataHandler.deleteData(headers, values);
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("read file line:{}", ioe.getMessage());
            throw new CompException("read file failed.");
        } finally {
            reader.close();
        }
        return oldValues;
    }

    private void findUpdateAndAddDataFromDstFile(Set<String> updateSet, Set<String> addSet,
        Map<String, String[]> needMdfOldValues) throws CompException {
        if (CollectionUtils.isEmpty(updateSet) && CollectionUtils.isEmpty(addSet)) {
            return;
        }

        // Holds the new rows for updated keys; it is flushed every 1,000,000 rows to cap memory.
        List<String[]> newDataList = Lists.newArrayList();
        BatchReader reader = CompUtil.getBatchReaderByInputFile(dstFiles);
        try {
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] values = reader.getDataArray();
                String key = getKeyByIBFType(values);
                if (updateSet.contains(key)) {
                    newDataList.add(values);
                }

                // 最多放入到相应的缓存
                if (newDataList.size() == 1000000) {
                    Map<String, String[]> updateOldValues = loadNeedMdfOldValues(newDataList, needMdfOldValues);
                    exportUpdateDataToJsonFile(newDataList, updateOldValues, headers);
                    // When updateOldValues is the cached map passed in, clearing it also empties
                    // that cache, so later batches reload their old rows from the source.
                    updateOldValues.clear();
                    newDataList.clear();
                }

                if (addSet.contains(key)) {
                    // Add rows go straight to the handler, in the same pass as the update
                    // buffering.
                    dataHandler.addData(headers, values);
                }
            }

            // 不足指定内存，批量导入文件中
            if (CollectionUtils.isNotEmpty(newDataList)) {
                // Flushes the last batch, which holds fewer than 1,000,000 rows.
                Map<String, String[]> updateOldValues = loadNeedMdfOldValues(newDataList, needMdfOldValues);
                exportUpdateDataToJsonFile(newDataList, updateOldValues, headers);
            }
        } catch (IOException ioe) {
            LOGGER.error("read file line:{}", ioe.getMessage());
            throw new CompException("read file failed.");
        } finally {
            reader.close();
        }
    }

    private Map<String, String[]> getValueMapFromCsvFile(List<File> files, Set<String> keys)
        throws CompException {
        // With no keys, an empty mutable map is returned and no file is read.
        Map<String, String[]> dataMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(keys)) {
            return dataMap;
        }

        // 加载相同的数据到内存:目的：用于获取变更的数据
        BatchReader reader = CompUtil.getBatchReaderByInputFile(files);
        try {
            while (reader.readRecord()) {
                String[] values = reader.getDataArray();
                String key = getKeyByIBFType(values);
                if (keys.contains(key)) {
                    // If a key repeats, the last matching row wins.
                    dataMap.put(getKeyByIBFType(values), values);
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("read file line:{}", ioe.getMessage());
            throw new CompException("read file failed.");
        } finally {
            reader.close();
        }
        return dataMap;
    }

    private boolean compareByIblFilter(IBLFileComp ibl) throws CompException {
        // The filters must be built before compare, which reads them.
        ibl.initBloomFilter();
        if (!ibl.compare()) {
            return false;
        }

        // For Resource, the source pass runs before the destination pass because the second pass
        // needs the old rows cached by the first.
        if (type.equals(IBFTypeEnum.Resource)) {
            // 1.将mdfSet数据先从老文件中捞取数据到内存中，再遍历新文件找到变更的数据
            // 2. 遍历老文件，找到delSet中的数据并调用dataHandler删除数据
            // 3. 遍历新文件，找到addSet中的数据并调用dataHandler添加数据
            Set<String> addSet = new HashSet<>(ibl.getAddList());
            Set<String> mdfSet = new HashSet<>(ibl.getUpdateList());
            Set<String> delSet = new HashSet<>(ibl.getDelList());
            Map<String, String[]> needUpdateDatas = findUpdateAndDelDataFromSrcFile(mdfSet, delSet);
            // Each set is cleared as soon as its pass is done, dropping those references before
            // the next full-file scan.
            delSet.clear();
            findUpdateAndAddDataFromDstFile(mdfSet, addSet, needUpdateDatas);
            addSet.clear();
            mdfSet.clear();
        } else {
            Set<String> addSet = CompUtil.convertRelKeyToStr(ibl.getRelAddList());
            Set<String> delSet = CompUtil.convertRelKeyToStr(ibl.getRelDelList());
            // 变更数据逻辑
            List<Set<String>> updateList = CompUtil.batchConvertRelKeyToStr(ibl.getRelUpdateList());
            // 先将需要新增的数据写入文件
            findDiffData(addSet, CompDiffType.ADD);
            addSet.clear();
            findDiffData(delSet, CompDiffType.DELETE);
            delSet.clear();
            findDiffRelDataByUpdateSet(updateList);
        }
        return true;
    }

    /**
     * The Relation key joins the two fields with no separator, so fields "ab" and "c" give "abc".
     * Any type other than Resource or Relation uses the source field alone.
     */
    private String getKeyByIBFType(String[] values) {
        if (type == IBFTypeEnum.Resource) {
            return values[srcKeyIndex];
        }
        if (type == IBFTypeEnum.Relation) {
            return values[srcKeyIndex] + values[dstKeyIndex];
        }
        return values[srcKeyIndex];
    }

    /**
     * Each new row is matched to its old row by the field at srcKeyIndex alone. Every field that
     * differs is stored under its header, and the key field is added at the end. Example: headers
     * [id,name,size], old [1,a,5] and new [1,b,5] give {name=b, id=1}. Rows with no changed field
     * are skipped. Each key is expected to be in the old-value map, with at least as many fields
     * as the new row.
     */
    private void exportUpdateDataToJsonFile(List<String[]> needMdfNewValues, Map<String, String[]> needMdfOldValues,
        String[] headers) throws CompException {
        for (String[] data : needMdfNewValues) {
            // 用于存放变化的字段和变化后的值
            Map<String, String> updateMap = Maps.newHashMap();
            String[] oldData = needMdfOldValues.get(data[srcKeyIndex]);
            for (int i = 0; i < data.length; i++) {
                if (!data[i].equals(oldData[i])) {
                    updateMap.put(headers[i], data[i]);
                }
            }
            // 将数据写入文件
            if (!updateMap.isEmpty()) {
                updateMap.put(headers[srcKeyIndex], data[srcKeyIndex]);
                dataHandler.updateData(updateMap);
            }
        }
        // 将最后一批数据刷入文件
        dataHandler.submitLastBatchData();

    }

    private Map<String, String[]> loadNeedMdfOldValues(List<String[]> needMdfNewValuesList,
        Map<String, String[]> needMdfOldValues) throws CompException {
        // A non-empty cache is returned as it is; only an empty one leads to a reload from the
        // source.
        if (!MapUtils.isEmpty(needMdfOldValues)) {
            return needMdfOldValues;
        }

        // 旧值未缓存时，从源文件重新加载
        Set<String> needMdfKeySet = needMdfNewValuesList.stream().map(
            strings -> type == IBFTypeEnum.Resource ? strings[srcKeyIndex] :
                strings[srcKeyIndex] + strings[dstKeyIndex]).collect(Collectors.toSet());
        return getValueMapFromCsvFile(srcFiles, needMdfKeySet);
    }
}
