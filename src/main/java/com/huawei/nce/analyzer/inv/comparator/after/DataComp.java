/*
 * Synchronizes the database rows of one inventory resource or relation type with a set of incoming
 * CSV files. Each public method first checks the files and refuses to run while CompSycCache
 * reports the same type as already being compared. It then exports the current database rows to
 * temporary CSV files with DataDBExport and clears the old result directory. If the export is
 * empty, all incoming rows are imported. Otherwise an IBL comparison is tried first, its delete,
 * add and update sets are applied through ResFileImport or RelFileImport, and a sorted-file
 * comparison is the fallback. The finally blocks remove the type from CompSycCache and delete the
 * exported files' directory.
 */
package com.huawei.nce.analyzer.inv.comparator.after;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.comparator.data.CompSycCache;
import com.huawei.nce.analyzer.inv.comparator.data.DataDBExport;
import com.huawei.nce.analyzer.inv.comparator.data.ExceptionDataHandler;
import com.huawei.nce.analyzer.inv.comparator.data.RelDataHandler;
import com.huawei.nce.analyzer.inv.comparator.data.ResDataHandler;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.comparator.cbb.before.DataIBLComp;
import com.huawei.nce.anly.comparator.cbb.before.IDataIBLComp;
import com.huawei.nce.anly.comparator.cbb.before.sorting.SortedRelFileComp;
import com.huawei.nce.anly.comparator.cbb.before.sorting.SortedResFileComp;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompRelResult;
import com.huawei.nce.anly.comparator.cbb.common.CompResResult;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;
import com.huawei.nce.anly.comparator.cbb.data.DataHandler;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.util.Pair;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;

public class DataComp implements IDataComp {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataComp.class);

    /**
     * Relation type IDs, as strings, that always skip the IBL comparison. The set is read once at
     * class load from the comma-separated SPECIAL_LINK config with each entry trimmed, so a value
     * of "12, 34" gives {"12", "34"}. The ConfigMgr bean must be obtainable when this class is
     * first loaded.
     */
    private static final Set<String> SPECIAL_LINK = Arrays.stream(
            InvCxtAware.getBean(ConfigMgr.class).getConfig("SPECIAL_LINK").split(","))
            .map(String::trim).collect(Collectors.toSet());

    @Override
    public boolean compareResourceToDB(InvResType resType, String keyName, List<File> files, List<String> neIds)
            throws CompException {
        LOGGER.info("compare resource:{}, key name:{}", resType.getResType(), keyName);
        printFileNameLog(files);
        // A false result from checkFileInvalid ends the call with false before anything is
        // exported, deleted or marked in the cache.
        if (!CompFileUtil.checkFileInvalid(files)) {
            LOGGER.warn("compare file find file is invild");
            return false;
        }
        // The busy check sits before the try, so a rejected call throws without reaching the
        // finally block and leaves the running comparison's CompSycCache entry in place.
        if (CompSycCache.getInstance().checkComparingRes(resType.getResType())) {
            LOGGER.error("resurce is comparing, res type {}", resType.getResType());
            throw new CompException("resurce is comparing, res type " + resType.getResType());
        }
        List<File> srcFiles = Lists.newArrayList();

        try {
            ExceptionDataHandler.build().clearRepeatData(keyName, resType);
            // The first incoming file's header row is passed to the export, and the key column is
            // later looked up in these same headers.
            String[] headers = CompFileUtil.getFileHeadersForCsvFile(files.get(0));
            srcFiles = DataDBExport.buildRes(resType, headers).exportResDataToCsvFile();
            // A non-empty list whose total size is 0 means files were created but nothing was
            // written, which is treated as a failed export. An empty list is handled below as a
            // type with no existing rows.
            if (CollectionUtils.isNotEmpty(srcFiles) && 0 == CompFileUtil.getFileSize(srcFiles)) {
                LOGGER.error("export data from db to write file failed");
                throw new CompException("export data from db failed");
            }
            clearFilePath(resType, false);
            // Throws CompException when keyName is not among the headers, and the catch below
            // rewraps it.
            int keyIndex = getKeyColumIndex(headers, keyName);
            // With no exported rows there is nothing to compare, so the incoming rows are imported
            // directly, subject to ResFileImport's key check.
            if (CollectionUtils.isEmpty(srcFiles)) {
                LOGGER.info("data is empty or src files is empty.");
                ResFileImport fileImport = new ResFileImport(resType, srcFiles, files, keyIndex);
                fileImport.importFileDataToDB();
            } else {
                // The sorted-file comparison runs only when the IBL comparison reports failure. On
                // success compareResByIBLToDB has already written the differences.
                if (!compareResByIBLToDB(resType, srcFiles, files, keyIndex)) {
                    LOGGER.warn("IBL compare is invalid,into sort file to compare");
                    DataHandler dataHandler = new ResDataHandler(resType, keyIndex);
                    SortedResFileComp comp = new SortedResFileComp(srcFiles, files, dataHandler, keyIndex);
                    comp.compare();
                }
            }
        } catch (CompException ce) {
            // Only CompException is rewrapped with a prefixed message; runtime exceptions pass
            // through unchanged, and the finally block runs in both cases.
            LOGGER.error("compare resource data failed,{}", ce.getMessage());
            throw new CompException("compare resource data failed," + ce.getMessage());
        } finally {
            CompSycCache.getInstance().removeRes(resType.getResType());
            // srcFiles is still the empty list if the export threw, and then deleteDir does
            // nothing.
            deleteDir(srcFiles);
        }
        return true;
    }

    @Override
    public boolean compareRelationToDB(InvResType resType, String srcKeyName, String dstKeyName, List<File> files,
            List<String> neIds) throws CompException {
        LOGGER.info("compare relation:{}, srcKey name{}, snkKey name {}", resType.getResType(), srcKeyName, dstKeyName);
        printFileNameLog(files);
        if (!CompFileUtil.checkFileInvalid(files)) {
            return false;
        }

        if (CompSycCache.getInstance().checkComparingRel(resType.getResType())) {
            LOGGER.error("relation is comparing, res type {}", resType.getResType());
            throw new CompException("relation is comparing, res type " + resType.getResType());
        }

        List<File> srcFiles = Lists.newArrayList();
        try {
            String[] headers = CompFileUtil.getFileHeadersForCsvFile(files.get(0));
            srcFiles = DataDBExport.buildRel(resType, headers).exportResDataToCsvFile();
            if (CollectionUtils.isNotEmpty(srcFiles) && 0 == CompFileUtil.getFileSize(srcFiles)) {
                LOGGER.error("export data from db to write file failed");
                throw new CompException("export data from db to write file failed");
            }
            clearFilePath(resType, true);
            // An empty export skips the key lookup. -1 is passed for both indices because
            // importFileDataToDB reads without a filter and never indexes by key. The importer is
            // closed before returning because its handler's last batch is only sent by close.
            if (CollectionUtils.isEmpty(srcFiles)) {
                LOGGER.warn("{} db data is empty", resType.getResType());
                RelFileImport fileImport = new RelFileImport(srcFiles, files, resType, -1, -1);
                fileImport.importFileDataToDB();
                fileImport.close();
                return true;
            }
            // A key name missing from the headers comes back as -1 rather than raising an error.
            Pair<Integer, Integer> indexPair = getKeyColumIndex(headers, srcKeyName, dstKeyName);

            // Types whose numeric ID string is in SPECIAL_LINK go straight to the sorted
            // comparison. Because || short-circuits, the IBL comparison is not attempted for them.
            if (SPECIAL_LINK.contains(String.valueOf(ModelMgrUtil.INSTANCE.getResTypeID(resType.getResType())))
                    || !compareRelByIBLToDB(resType, srcFiles, files, indexPair.getKey(), indexPair.getValue())) {
                LOGGER.warn("IBL compare is invalid,into batch BL compare");
                DataHandler dataHandler = new RelDataHandler(resType);
                SortedRelFileComp comp = new SortedRelFileComp(srcFiles, files, dataHandler);
                comp.compare();
            }
        } catch (CompException ce) {
            LOGGER.error(" compare relation data failed,{}", ce.getMessage());
            throw new CompException("compare relation data failed," + ce.getMessage());
        } finally {
            CompSycCache.getInstance().removeRel(resType.getResType());
            deleteDir(srcFiles);
        }
        return true;
    }

    /**
     * Deletes the previous result directory for this type, e.g. <app tmp
     * dir>/resource/comparation/result/<resType>/res for resources or the .../link sibling for
     * relations. A failed delete is only logged, so the comparison carries on.
     */
    private void clearFilePath(InvResType resType, boolean isRelation) {
        String resultPath = DefaultEnvUtil.getAppTmpDir() + "/resource/comparation/result" + File.separator
                + resType.getResType();
        if (isRelation) {
            resultPath = resultPath + File.separator + "link";
        } else {
            resultPath = resultPath + File.separator + "res";
        }
        File file = new File(resultPath);
        if (file.exists()) {
            try {
                FileUtils.deleteDirectory(file);
            } catch (IOException ioe) {
                LOGGER.error("delete path to failed, path {}, exception", resultPath);
            }
        }
    }

    /**
     * Runs the IBL comparison on the exported and incoming files and applies the result only if it
     * succeeds, in the order delete, add, update. When the comparison is not successful it writes
     * nothing and returns false, so the caller can fall back. The delete and add lists are turned
     * into hash sets, which drops duplicate keys.
     */
    private boolean compareResByIBLToDB(InvResType resType, List<File> srcFiles, List<File> dstFiles, int keyIndex)
            throws CompException {
        IDataIBLComp compare = new DataIBLComp();
        CompResResult result = compare.compareResByIblForCsv(srcFiles, dstFiles, keyIndex);
        if (result.isSuccess()) {
            ResFileImport csvFile = new ResFileImport(resType, srcFiles, dstFiles, keyIndex);
            csvFile.delDataToDB(Sets.newHashSet(result.getDelList()));
            csvFile.addDataToDB(Sets.newHashSet(result.getAddList()));
            csvFile.updateDataToDB(result.getUpdateList());
            return true;
        }
        return false;
    }

    /**
     * Relation counterpart of compareResByIBLToDB. Added relation keys are turned into
     * concatenated key strings before the add step, and close submits the shared handler's pending
     * batch once all three steps are done.
     */
    private boolean compareRelByIBLToDB(InvResType resType, List<File> srcFiles, List<File> dstFiles, int srcKeyIndex,
            int dstKeyIndex) throws CompException {
        IDataIBLComp compare = new DataIBLComp();
        CompRelResult result = compare.compareRelByIblForCsv(srcFiles, dstFiles, srcKeyIndex, dstKeyIndex);
        if (result.isSuccess()) {
            RelFileImport relFile = new RelFileImport(srcFiles, dstFiles, resType, srcKeyIndex, dstKeyIndex);
            relFile.delDataToDB(result.getRelDelList());
            Set<String> addKeyList = CompUtil.convertRelKeyToStr(result.getRelAddList());
            relFile.addDataToDB(addKeyList);
            relFile.updateDataToDB(result.getRelUpdateList());
            relFile.close();
            return true;
        }
        return false;
    }

    /**
     * Removes the whole parent directory of the first exported file, not only the listed files. A
     * failure is logged and not rethrown, so an exception here does not replace the one the
     * comparison may be propagating.
     */
    private void deleteDir(List<File> files) {
        if (CollectionUtils.isNotEmpty(files)) {
            try {
                FileUtils.deleteDirectory(files.get(0).getParentFile());
            } catch (IOException ioe) {
                LOGGER.error("delete path failed, path name is {}", files.get(0).getParentFile());
            }
        }
    }

    /**
     * Returns the index of the first exact, case-sensitive match, e.g. headers {id, name} with
     * keyName "name" give 1.
     */
    private int getKeyColumIndex(String[] headers, String keyName) throws CompException {
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].equals(keyName)) {
                return i;
            }
        }
        LOGGER.error("file header is error, not exist keyName:{}", keyName);
        throw new CompException("file header is error, not exist keyName:" + keyName);
    }

    /**
     * Scans every header, so a later duplicate name overwrites an earlier match. A name that is
     * not found stays -1, and this overload never throws.
     */
    private Pair<Integer, Integer> getKeyColumIndex(String[] headers, String srcKeyName, String dstKeyName) {
        int srcKeyIndex = -1;
        int dstKeyIndex = -1;
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].equals(srcKeyName)) {
                srcKeyIndex = i;
            }

            if (headers[i].equals(dstKeyName)) {
                dstKeyIndex = i;
            }
        }
        return new Pair<>(srcKeyIndex, dstKeyIndex);
    }

    /**
     * Names are appended only while the running count is below 50, so at most the first 49 names
     * appear, followed by "..." when the 50th file is reached. count ends as the total number of
     * files, e.g. 120 files log count 120 with 49 names and the ellipsis.
     */
    private void printFileNameLog(List<File> files) {
        StringBuilder sb = new StringBuilder();
        int printCount = 50;
        int count = 0;
        for (File file : files) {
            if (++count < printCount) {
                sb.append(file.getName()).append(',');
            } else if (count == 50) {
                sb.append("...");
            }
        }
        LOGGER.info("file count:{}, file names:{}", count, sb.toString());
    }
}
