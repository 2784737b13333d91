package com.huawei.nce.anly.comparator.cbb.before;

import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompRelResult;
import com.huawei.nce.anly.comparator.cbb.common.CompResResult;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;

import java.io.File;
import java.util.List;

/**
 * IBL filter comparisons. Each comes in a single-file ForZip form and a list ForCsv form. Key
 * indexes are 0-based column positions. CompResult methods report result files. CompResResult and
 * CompRelResult methods report in-memory add, delete and update lists. Resource comparisons use
 * one key column. Relation comparisons use a source and a destination key column.
 */
public interface IDataIBLComp {

    /**
     * 资源文件基于IBL过滤器的比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareResourceByIblForZip(File srcFile, File dstFile, int keyIndex) throws CompException;

    /**
     * 关系文件基于IBL过滤器的比较
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param srcKeyIndex  src主键索引
     * @param dstKeyIndex  dst主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareRelationByIblForZip(File srcFile, File dstFile, int srcKeyIndex, int dstKeyIndex)
        throws CompException;

    /**
     * 资源文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareResourceByIblForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
        throws CompException;

    /**
     * 关系文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param srcKeyIndex  src主键索引
     * @param dstKeyIndex  dst主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResult compareRelationByIblForCsv(List<File> srcFiles, List<File> dstFiles, int srcKeyIndex, int dstKeyIndex)
        throws CompException;

    /**
     * 资源文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompResResult compareResByIblForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
        throws CompException;

    /**
     * 关系文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param srcKeyIndex  src主键索引
     * @param dstKeyIndex  dst主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    CompRelResult compareRelByIblForCsv(List<File> srcFiles, List<File> dstFiles, int srcKeyIndex,
            int dstKeyIndex) throws CompException;
}
