/*
 * Compares two CSV data sets row by row after sorting both with RelFileSortTask. Rows found only
 * in the destination are reported as added, and rows found only in the source as deleted.
 * initSortTask sets up one sort task per side under sortTmpPath. compareFile walks the two sorted
 * streams in step like a merge and passes each difference to the DataHandler.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.CompDiffType;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 文件已经根据id排序等情况
 * 使用归并方式按批次读取文件，将读取到的转换成dataModelMap或者creatList/delList
 */
public class SortedRelFileComp extends SortedFileComp {

    private static final Logger LOGGER = OssLogFactory.getLogger(SortedRelFileComp.class);

    private final DataHandler dataHandler;

    public SortedRelFileComp(List<File> srcFiles, List<File> dstFiles, DataHandler dataHandler) {
        super(srcFiles, dstFiles);
        this.dataHandler = dataHandler;
    }

    @Override
    protected void initSortTask() {
        // Each side sorts into its own subdirectory, so their temporary files do not collide.
        srcSortTask = new RelFileSortTask(srcFiles, sortTmpPath + File.separator + "src");
        dstSortTask = new RelFileSortTask(dstFiles, sortTmpPath + File.separator + "dst");
    }

    @Override
    protected void compareFile(List<File> srcFileList, List<File> dstFileList) throws CompException {
        BatchCsvReader srcReader = BatchCsvReader.build(srcFileList);
        BatchCsvReader dstReader = BatchCsvReader.build(dstFileList);
        try {
            String[] headers = srcReader.getHeaders();
            String srcData = nextData(srcReader);
            String dstData = nextData(dstReader);
            // Both inputs must be ascending under the same string comparison used here, or
            // matching rows are missed. Example: for src a,c and dst a,b, a equals a so both
            // advance; b is below c so b is added; dst then runs out and c is left for
            // handleLastData as a deletion.
            while (!srcReader.isFinished() && !dstReader.isFinished()) {
                int result = dstData.compareTo(srcData);
                if (result == 0) {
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
            // Rows left on whichever side did not finish have no counterpart, so they are reported
            // as deletions from src or additions from dst.
            handleLastData(headers, srcReader, dataHandler, CompDiffType.DELETE);
            handleLastData(headers, dstReader, dataHandler, CompDiffType.ADD);
            // Flushes whatever the handler still holds in its current batch.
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
     * Advances the reader and returns the whole current row as one string for comparison.
     */
    private String nextData(BatchCsvReader reader) throws IOException {
        reader.readRecord();
        return reader.getDataStr();
    }
}
