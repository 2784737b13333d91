/*
 * Compares two sets of input files by sorting each side first and then walking the sorted outputs.
 * The constructor fixes a per-run temporary path, sortTmpPath, from the first source file's
 * parent, name and the current time. A subclass's initSortTask must assign srcSortTask and
 * dstSortTask before compare submits them to a thread pool. Once both sorts finish, their merged
 * files go to the subclass's compareFile. That step can use handleLastData to report one side's
 * leftover rows, and deleteSortTmpPath to remove the run directory.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.CompDiffType;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 文件已经根据id排序等情况
 * 使用归并方式按批次读取文件，将读取到的转换成dataModelMap或者creatList/delList/updateList
 */
public abstract class SortedFileComp {
    private static final Logger LOGGER = OssLogFactory.getLogger(SortedFileComp.class);

    /**
     * Base directory used only when no source files are given; a timestamped subdirectory of it
     * becomes sortTmpPath.
     */
    private static final String OUTPUT_PATH =
            DefaultEnvUtil.getAppRoot() + "/etc/resource/comparation";

    /**
     * Set once in the constructor; deleteSortTmpPath removes this directory recursively.
     */
    protected String sortTmpPath;

    protected List<File> srcFiles;
    protected List<File> dstFiles;

    /**
     * Both tasks are null until initSortTask assigns them, and ExecutorService.submit throws
     * NullPointerException for a null task.
     */
    FileSortTask srcSortTask;
    FileSortTask dstSortTask;

    /**
     * 已排序文件比较
     *
     * @param srcFiles 网管比较源数据
     * @param dstFiles 网管比较目的数据
     */
    public SortedFileComp(List<File> srcFiles, List<File> dstFiles) {
        this.srcFiles = srcFiles;
        this.dstFiles = dstFiles;
        initComparatorResultFilePath();
    }

    private void initComparatorResultFilePath() {
        // The timestamp has one-second resolution, so two runs on the same first source file
        // within one second get the same path.
        String time = DateFormatUtils.format(System.currentTimeMillis(), "yyyyMMddHHmmss", Locale.ENGLISH);
        if (CollectionUtils.isNotEmpty(srcFiles)) {
            String fileName = srcFiles.get(0).getName();
            // Drops the last three characters, so "nodes.csv" becomes "nodes." and the path ends
            // in tmp/nodes._ followed by the timestamp.
            String name = fileName.substring(0, fileName.length() - 3);
            sortTmpPath = srcFiles.get(0).getParent() + File.separator + "tmp"
                    + File.separator + name + "_" + time;
        } else {
            LOGGER.error("input files is empty");
            sortTmpPath = OUTPUT_PATH + File.separator + time;
        }
    }

    /**
     * 多线程启动排序
     *
     * @throws CompException 比较异常
     */
    public void compare() throws CompException {
        // Source and destination are sorted concurrently. get() blocks on the source first, then
        // on the destination, and a failure in either is rethrown as CompException.
        ExecutorService es = Executors.newCachedThreadPool();
        // Must run before the submits below, because it creates the tasks they receive.
        initSortTask();
        Future<List<File>> srcSortFuture = es.submit(srcSortTask);
        Future<List<File>> dstSortFuture = es.submit(dstSortTask);

        List<File> srcSortedFileList;
        List<File> dstSortedFileList;
        try {
            srcSortedFileList = srcSortFuture.get();
            dstSortedFileList = dstSortFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            LOGGER.error("sort file failed. {}", e.getMessage());
            // The cause's message is appended, so an ExecutionException carries the failing task's
            // exception text.
            throw new CompException("sort file failed." + e.getMessage());
        }

        // Both lists are fully sorted, merged outputs at this point, which compareFile's
        // merge-walk requires.
        compareFile(srcSortedFileList, dstSortedFileList);
    }

    protected abstract void initSortTask();

    protected void deleteSortTmpPath() {
        try {
            // Deletes sortTmpPath, i.e. only this run's subdirectory.
            FileUtils.deleteDirectory(new File(sortTmpPath));
        } catch (IOException ioe) {
            LOGGER.error("delete sortTmpPath faied, exception {}", ioe.getMessage());
        }
    }

    protected abstract void compareFile(List<File> srcFileList, List<File> dstFileList) throws CompException;

    /**
     * Does nothing for a reader that is already finished. Otherwise each further record is
     * reported as ADD or DELETE; any other type is only logged.
     */
    protected void handleLastData(String[] headers, BatchCsvReader csvReader, DataHandler dataHandler,
                                  CompDiffType type)
            throws IOException, CompException {
        if (csvReader.isFinished()) {
            return;
        }
        // Each true result loads the next row into getDataArray; the loop stops when readRecord
        // returns false.
        while (csvReader.readRecord()) {
            if (type.equals(CompDiffType.ADD)) {
                dataHandler.addData(headers, csvReader.getDataArray());
            } else if (type.equals(CompDiffType.DELETE)) {
                dataHandler.deleteData(headers, csvReader.getDataArray());
            } else {
                LOGGER.error("type is error:{}", type);
            }
        }
    }
}
