/*
 * Sorts CSV rows by the whole row for FileSortTask's external merge sort. Rows are read in batches
 * of BATCH_SPLIT_SORTED_DATA, and each batch is sorted by its fields joined with commas and then
 * written out. The merge step uses the same joined string as its key, so merged chunks keep that
 * order.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvWriter;
import com.huawei.nce.anly.comparator.cbb.common.BatchReader;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.csv.CSVRecord;

/**
 * 关联表排序任务
 */
public class RelFileSortTask extends FileSortTask {

    private static final Logger LOGGER = OssLogFactory.getLogger(RelFileSortTask.class);

    public RelFileSortTask(List<File> srcFiles, String resultPath) {
        super(srcFiles, resultPath);
    }

    @Override
    protected List<File> spiltSortedToFile(List<File> fileList, String dir) throws CompException {
        List<String[]> dataList = Lists.newArrayList();
        BatchReader csvReader = getBatchReaderByInputFile();
        BatchCsvWriter csvWriter = null;
        try {
            csvWriter = new BatchCsvWriter(BATCH_SPLIT_SORTED_DATA, dir, csvReader.getHeaders());
            while (csvReader.readRecord()) {
                dataList.add(csvReader.getDataArray());
                // Each full batch is sorted, flushed and cleared, so at most one batch is held in
                // memory.
                if (dataList.size() == BATCH_SPLIT_SORTED_DATA) {

                    sortAndWriteToFile(dataList, csvWriter);
                    dataList.clear();
                }
            }
            /* 排序并写入剩余的数据 */
            if (CollectionUtils.isNotEmpty(dataList)) {

                sortAndWriteToFile(dataList, csvWriter);
            }
            return csvWriter.getResultFileList();
        } catch (IOException ioe) {
            LOGGER.error("split file failed. exception {}", ioe.getMessage());
            throw new CompException("split file failed." + ioe.getMessage());
        } finally {
            csvReader.close();
            CompFileUtil.closeBacthCsvWriter(csvWriter);
        }
    }

    private void sortAndWriteToFile(List<String[]> dataList, BatchCsvWriter csvWriter)
            throws CompException {
        // Rows compare as comma-joined strings, e.g. [a, b] becomes "a,b", the same string
        // getMergerKey builds, so chunk order and merge order agree.
        dataList.sort((o1, o2) -> {
            String o1Str = Arrays.stream(o1).collect(Collectors.joining(","));
            String o2Str = Arrays.stream(o2).collect(Collectors.joining(","));
            return o1Str.compareTo(o2Str);
        });
        for (String[] dataStr : dataList) {
            csvWriter.writeRecord(dataStr);
        }
    }


    /**
     * Joins every field in column order with commas, matching the string the split sort compares.
     */
    @Override
    protected String getMergerKey(CSVRecord record) throws IOException {
        Iterator<String> it = record.iterator();
        List<String> list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }

        return list.stream().collect(Collectors.joining(","));
    }
}
