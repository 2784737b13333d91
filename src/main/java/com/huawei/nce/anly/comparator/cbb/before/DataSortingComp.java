package com.huawei.nce.anly.comparator.cbb.before;

import com.google.common.collect.Lists;
import com.huawei.nce.anly.comparator.cbb.before.sorting.SortedRelFileComp;
import com.huawei.nce.anly.comparator.cbb.before.sorting.SortedResFileComp;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.comparator.cbb.data.DataCsvHandler;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.util.List;

/**
 * Sorting-based comparison that writes its result files through a DataCsvHandler. Success is set
 * unconditionally, so a failed comparison surfaces only as a CompException.
 */
public class DataSortingComp implements IDataSortingComp {

    /**
     * 资源文件比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */

    @Override
    public CompResult compareResourceForZip(File srcFile, File dstFile, int keyIndex) throws CompException {
        // The single file becomes a one-element list for the list form.
        return compareResourceForCsv(Lists.newArrayList(srcFile), Lists.newArrayList(dstFile), keyIndex);
    }

    /**
     * 关系文件比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareRelationForZip(File srcFile, File dstFile) throws CompException {
        // The single file becomes a one-element list. Relations take no key index here.
        return compareRelationForCsv(Lists.newArrayList(srcFile), Lists.newArrayList(dstFile));
    }

    /**
     * 资源文件比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareResourceForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
        throws CompException {
        DataHandler dataHandler = new DataCsvHandler(CompUtil.initComparatorResultFilePath(srcFiles));
        SortedResFileComp comp = new SortedResFileComp(srcFiles, dstFiles, dataHandler, keyIndex);
        // compare() writes through dataHandler. The file lists are read from the handler only
        // after it returns.
        comp.compare();

        CompResult result = new CompResult();
        result.setDeleteFlieList(dataHandler.getDeleteFileList());
        result.setAddFileList(dataHandler.getAddFileList());
        result.setMdfFileList(dataHandler.getUpdateFileList());
        result.setSuccess(true);

        return result;
    }

    /**
     * 关系文件比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareRelationForCsv(List<File> srcFiles, List<File> dstFiles) throws CompException {
        // The relation comparison takes no key column. The output path is derived from the source
        // files.
        DataHandler dataHandler = new DataCsvHandler(CompUtil.initComparatorResultFilePath(srcFiles));
        SortedRelFileComp comp = new SortedRelFileComp(srcFiles, dstFiles, dataHandler);
        comp.compare();

        CompResult result = new CompResult();
        // Relation results carry only the add and delete file lists. The modified list is never
        // set.
        result.setDeleteFlieList(dataHandler.getDeleteFileList());
        result.setAddFileList(dataHandler.getAddFileList());
        result.setSuccess(true);

        return result;
    }
}
