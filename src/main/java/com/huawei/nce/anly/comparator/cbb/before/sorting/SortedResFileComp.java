/*
 * Compares two CSV data sets keyed by the column at keyIndex, after sorting both with
 * ResFileSortTask. The two sorted streams are walked in step. A key only in the destination is
 * reported as added, a key only in the source as deleted, and a key in both as an update listing
 * the columns whose values differ. The DataHandler collects the results, and the temporary sort
 * directory is removed when the walk ends.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.CompDiffType;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 文件已经根据id排序等情况
 * 使用归并方式按批次读取文件，将读取到的转换成dataModelMap或者creatList/delList/updateList
 */
public class SortedResFileComp extends SortedFileComp {
    private static final Logger LOGGER = OssLogFactory.getLogger(SortedRelFileComp.class);

    /**
     * Zero-based key column, passed to both sort tasks so that the sort and this comparison agree.
     */
    private final int keyIndex;

    private final DataHandler dataHandler;

    public SortedResFileComp(List<File> srcFiles, List<File> dstFiles, DataHandler dataHandler, int keyIndex) {
        super(srcFiles, dstFiles);
        this.keyIndex = keyIndex;
        this.dataHandler = dataHandler;
    }

    @Override
    protected void initSortTask() {
        srcSortTask = new ResFileSortTask(srcFiles, sortTmpPath + File.separator + "src", keyIndex);
        dstSortTask = new ResFileSortTask(dstFiles, sortTmpPath + File.separator + "dst", keyIndex);
    }

    @Override
    protected void compareFile(List<File> srcFileList, List<File> dstFileList) throws CompException {
        BatchCsvReader srcReader = BatchCsvReader.build(srcFileList);
        BatchCsvReader dstReader = BatchCsvReader.build(dstFileList);

        try {
            String[] srcData = nextData(srcReader);
            String[] dstData = nextData(dstReader);
            // compareAttribute indexes both rows and these headers by the same positions, so both
            // sides need the same column layout.
            String[] headers = dstReader.getHeaders();
            while (!srcReader.isFinished() && !dstReader.isFinished()) {
                // Only the key column decides the order; a result above zero means the source key
                // is smaller and missing from the destination, so that row is deleted. Example:
                // for src keys 1,3 and dst keys 1,2, key 1 matches and is checked for updates, 2
                // is added, then 3 remains for handleLastData.
                int result = dstData[keyIndex].compareTo(srcData[keyIndex]);
                if (result == 0) {
                    // For equal keys only the changed columns are sent, and nothing is sent when
                    // the rows are identical.
                    Map<String, String> updateDataMap = compareAttribute(srcData, dstData, headers);
                    if (MapUtils.isNotEmpty(updateDataMap)) {
                        dataHandler.updateData(updateDataMap);
                    }
                    srcData = nextData(srcReader);
                    dstData = nextData(dstReader);
                } else if (result < 0) {
                    dataHandler.addData(headers, dstReader.getDataArray());
                    dstData = nextData(dstReader);
                } else {
                    dataHandler.deleteData(headers, srcReader.getDataArray());
                    srcData = nextData(srcReader);
                }
            }
            // Rows left on the unfinished side have no match and become deletions from src or
            // additions from dst.
            handleLastData(headers, srcReader, dataHandler, CompDiffType.DELETE);
            handleLastData(headers, dstReader, dataHandler, CompDiffType.ADD);
            dataHandler.submitLastBatchData();
        } catch (IOException ioe) {
            LOGGER.error("compare file failed. exception {}", ioe.getMessage());
            throw new CompException("compare data failed");
        } finally {
            srcReader.close();
            dstReader.close();
            dataHandler.close();
            deleteSortTmpPath();
        }
    }

    /**
     * Advances the reader and returns the current row's fields.
     */
    private String[] nextData(BatchCsvReader reader) throws IOException {
        reader.readRecord();
        return reader.getDataArray();
    }

    /**
     * Maps header to destination value for every column that differs, looping over the source
     * row's length, so the destination row must be at least as long. Example: headers
     * id,name,state with keyIndex 0, src 7,x,up and dst 7,y,up give {name=y, id=7}.
     */
    private Map<String, String> compareAttribute(String[] srcData, String[] dstData, String[] headers) {
        Map<String, String> dataMap = Maps.newHashMap();
        for (int i = 0; i < srcData.length; i++) {
            if (!srcData[i].equals(dstData[i])) {
                dataMap.put(headers[i], dstData[i]);
            }
        }

        // 若有需要更新的属性，需要填充主键key
        if (MapUtils.isNotEmpty(dataMap)) {
            // The key column never differs here because the keys matched, so it is added
            // explicitly to let the handler identify the row.
            dataMap.put(headers[keyIndex], dstData[keyIndex]);
        }
        return dataMap;
    }

}
