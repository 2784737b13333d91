/*
 * Compares source files with stock files through an invertible Bloom filter, in two styles. The
 * CompResult methods wrap their inputs in an IBLCompModel and run IBLCompResultHandler against a
 * DataCsvHandler. That handler's output folder is derived from the source files, and it collects
 * the add, delete and update files that are returned. The single-file Zip methods only wrap each
 * file in a one-element list and delegate to the list-based Csv methods. compareResByIblForCsv and
 * compareRelByIblForCsv instead use IBLFileComp and return the differing records as in-memory
 * lists.
 */
package com.huawei.nce.anly.comparator.cbb.before;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sync.common.IBFTypeEnum;
import com.huawei.nce.anly.comparator.cbb.before.ibl.IBLCompModel;
import com.huawei.nce.anly.comparator.cbb.before.ibl.IBLCompResultHandler;
import com.huawei.nce.anly.comparator.cbb.before.ibl.IBLFileComp;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompRelResult;
import com.huawei.nce.anly.comparator.cbb.common.CompResResult;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.comparator.cbb.data.DataCsvHandler;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;

import java.io.File;
import java.util.List;

public class DataIBLComp implements IDataIBLComp {

	private static final Logger LOGGER = OssLogFactory.getLogger(DataIBLComp.class);

    /**
     * 压缩文件的资源IBL
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareResourceByIblForZip(File srcFile, File dstFile, int keyIndex) throws CompException {
       // Each single file becomes a one-element list, so the zip form shares the list-based
       // comparison path; nothing is unpacked here.
       return compareResourceByIblForCsv(Lists.newArrayList(srcFile), Lists.newArrayList(dstFile), keyIndex);
    }

    /**
     * [比较器IBL过滤器的比较]
     * @return compResult 比较结果
     * @throws CompException 比较异常
     */
    private CompResult compareDataByIbl(IBLCompModel comModel) throws CompException {
        // The handler is created before the try so that both the catch rollback and the finally
        // close can reach it. Its result path is computed from the source file list only.
        DataHandler dataHandler = new DataCsvHandler(CompUtil.initComparatorResultFilePath(comModel.getSrcFiles()));
        try {
            IBLCompResultHandler compare = new IBLCompResultHandler(comModel, dataHandler);
            CompResult result = new CompResult();
            // When the filter comparison reports false, only the success flag is set. The
            // handler's files are not deleted, because rollback runs only on CompException, but
            // the handler is still closed in finally.
            if (compare.compareByIblFilter()) {
                result.setSuccess(true);
                // The file lists are copied into the result inside the try, before finally closes
                // the handler.
                result.setMdfFileList(dataHandler.getUpdateFileList());
                result.setAddFileList(dataHandler.getAddFileList());
                result.setDeleteFlieList(dataHandler.getDeleteFileList());
            } else {
                result.setSuccess(false);
            }
            return result;
        } catch (CompException comp) {
            LOGGER.error("ibl compare failed: {} ", comp.getMessage());
            // Output files the handler has already written are deleted before the exception is
            // rethrown, so callers get no partial result files. Unchecked exceptions bypass this
            // rollback but still reach the finally close.
            rollbackRemoveFiles(dataHandler);
            throw comp;
        } finally {
            dataHandler.close();
        }
    }

    /**
     * 回退
     */
    private void rollbackRemoveFiles(DataHandler dataHandler) {
        // 回退
        CompFileUtil.deleteBatchFiles(dataHandler.getAddFileList());
        // Deletes the added, deleted and updated output files in turn. It is called only from the
        // catch block, so the handler has not yet been closed when its lists are read.
        CompFileUtil.deleteBatchFiles(dataHandler.getDeleteFileList());
        CompFileUtil.deleteBatchFiles(dataHandler.getUpdateFileList());
    }

    /**
     * 压缩文件的关系IBL
     * @param srcFile 输入原始文件
     * @param dstFile 存量文件
     * @param srcKeyIndex  src主键索引
     * @param dstKeyIndex  dst主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareRelationByIblForZip(File srcFile, File dstFile, int srcKeyIndex, int dstKeyIndex)
            throws CompException {
       // Same wrapping as the resource zip method, passing both key indexes through unchanged.
       return compareRelationByIblForCsv(Lists.newArrayList(srcFile), Lists.newArrayList(dstFile), srcKeyIndex,
               dstKeyIndex);
    }

    /**
     * 资源文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareResourceByIblForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
            throws CompException {
        // Resource records use one key column, so 0 fills the destination key index.
        IBLCompModel model = new IBLCompModel(srcFiles, dstFiles, IBFTypeEnum.Resource,
                keyIndex, 0);
        return compareDataByIbl(model);
    }

    /**
     * 关系文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param srcKeyIndex  src主键索引
     * @param dstKeyIndex  dst主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResult compareRelationByIblForCsv(List<File> srcFiles, List<File> dstFiles, int srcKeyIndex,
            int dstKeyIndex) throws CompException {
        // Relation records are keyed by two columns, so both indexes are passed on.
        IBLCompModel model = new IBLCompModel(srcFiles, dstFiles, IBFTypeEnum.Relation,
                srcKeyIndex, dstKeyIndex);
        return compareDataByIbl(model);
    }

    /**
     * 资源文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param keyIndex  主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompResResult compareResByIblForCsv(List<File> srcFiles, List<File> dstFiles, int keyIndex)
            throws CompException {
    	// This path writes no result files, so there is no DataHandler to close or roll back. The
    	// differences come back as lists held in memory.
    	IBLFileComp iblComp = new IBLFileComp(srcFiles, dstFiles, IBFTypeEnum.Resource,
                keyIndex, 0);
        CompResResult resResult = new CompResResult();
        // The filter is initialised before compare(); both in-memory methods follow this order.
        iblComp.initBloomFilter();
        // On a false comparison only the success flag is set and the three lists stay unset.
        if (iblComp.compare()) {
            resResult.setAddList(iblComp.getAddList());
            resResult.setDelList(iblComp.getDelList());
            resResult.setUpdateList(iblComp.getUpdateList());
            resResult.setSuccess(true);
        } else {
            resResult.setSuccess(false);
        }

        return resResult;
    }

    /**
     * 关系文件基于IBL过滤器的比较
     * @param srcFiles 输入原始文件List
     * @param dstFiles 存量文件List
     * @param srcKeyIndex  srcName主键索引
     * @param dstKeyIndex  dstName主键索引
     * @return compResult 返回文件比较结果
     * @throws CompException 执行比较异常
     */
    @Override
    public CompRelResult compareRelByIblForCsv(List<File> srcFiles, List<File> dstFiles, int srcKeyIndex,
            int dstKeyIndex) throws CompException {
        // Relation form of the in-memory comparison; it uses the relation-specific getters for its
        // lists.
        IBLFileComp iblComp = new IBLFileComp(srcFiles, dstFiles, IBFTypeEnum.Relation,
                srcKeyIndex, dstKeyIndex);
        // Here the filter is initialised before the result object is created, and it still
        // precedes compare().
        iblComp.initBloomFilter();
        CompRelResult relResult = new CompRelResult();
        if (iblComp.compare()) {
            relResult.setRelAddList(iblComp.getRelAddList());
            relResult.setRelDelList(iblComp.getRelDelList());
            relResult.setRelUpdateList(iblComp.getRelUpdateList());
            relResult.setSuccess(true);
        } else {
            relResult.setSuccess(false);
        }

        return relResult;
    }
}
