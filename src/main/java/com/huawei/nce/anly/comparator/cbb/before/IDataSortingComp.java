package com.huawei.nce.anly.comparator.cbb.before;

import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;

import java.io.File;
import java.util.List;

/**
 * Sorting-based comparisons. The ForZip forms take one file each and the ForCsv forms take lists.
 * Resource comparison needs a 0-based key column. Relation comparison takes no key index.
 */
public interface IDataSortingComp {

    /**
     * 资源文件比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareResourceForZip(File srcFile, File dstFile, int keyIndex) throws CompException;

    /**
     * 关系文件比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareRelationForZip(File srcFile, File dstFile)
        throws CompException;

    /**
     * 资源文件比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareResourceForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
        throws CompException;

    /**
     * 关系文件比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareRelationForCsv(List<File> srcFiles, List<File> dstFiles)
        throws CompException;

}
