/*
 * Sorts CSV rows by the single column at keyIndex for FileSortTask's external merge sort. During
 * splitting, rows whose key is null, empty or the text "null" are dropped. The remaining rows are
 * sorted per batch by the key's plain string order and written out. The merge step orders by that
 * same column.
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
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.csv.CSVRecord;

/**
 * 资源表排序任务
 */
public final class ResFileSortTask extends FileSortTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(ResFileSortTask.class);

    /**
     * Zero-based column holding the sort key, used for both the batch sort and the merge key.
     */
    private final int keyIndex;

    /**
     * 资源表排序任务
     *
     * @param srcFiles   需要排序的文件列表
     * @param resultPath 排序后文件输出路径
     * @param keyIndex   key的位置
     */
    public ResFileSortTask(List<File> srcFiles, String resultPath, int keyIndex) {
        super(srcFiles, resultPath);
        this.keyIndex = keyIndex;

        LOGGER.error("test111111,keyIndex{}", keyIndex);
    }

    @Override
    protected List<File> spiltSortedToFile(List<File> fileList, String dir) throws CompException {
        // 1.读取一定条数的数据并标记key和csvData，然后按key的大小升序排序
        // 2.分批将有序的数据保存到子文件中，并将子文件路径存储到返回参数中
        List<String[]> dataList = Lists.newArrayListWithCapacity(BATCH_SPLIT_SORTED_DATA);
        BatchReader csvReader = getBatchReaderByInputFile();
        BatchCsvWriter csvWriter = null;
        try {
            csvWriter = new BatchCsvWriter(BATCH_SPLIT_SORTED_DATA, dir, csvReader.getHeaders());

            while (csvReader.readRecord()) {
                String[] dataArray = csvReader.getDataArray();
                // The row is indexed before the key check, so a row with fewer than keyIndex + 1
                // fields throws here.
                String key = dataArray[keyIndex];
                // Rows that fail the key check are skipped entirely and never reach the sorted
                // output.
                if (!checkKeyInvalid(key)) {
                    continue;
                }
                dataList.add(dataArray);
                // Full batches are sorted and flushed at once, which keeps memory to one batch.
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
            throw new CompException("split file failed.");
        } finally {
            csvReader.close();
            CompFileUtil.closeBacthCsvWriter(csvWriter);
        }
    }

    private void sortAndWriteToFile(List<String[]> dataList, BatchCsvWriter csvWriter)
            throws CompException {
        // Sorts by key string only; List.sort is stable, so rows with equal keys keep their read
        // order within the batch. Keys compare as text, so "10" sorts before "9".
        dataList.sort(Comparator.comparing(dataArray -> dataArray[keyIndex]));
        for (String[] dataArray : dataList) {
            csvWriter.writeRecord(dataArray);
        }
    }

    @Override
    protected String getMergerKey(CSVRecord record) throws IOException {
        // Uses the same column as the batch sort, so merged chunks stay in key order.
        return record.get(keyIndex);
    }
}
