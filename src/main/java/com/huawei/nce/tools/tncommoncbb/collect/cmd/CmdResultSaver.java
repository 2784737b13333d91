/*
 * Saves each command's collected output for a collection run to one of two targets, chosen once by
 * the constructor from the pipeline cache data. In debug mode, text results are appended to a
 * local file at the result path. Otherwise they are written through a BucketWriter opened on that
 * path. Text results are written as soon as they arrive. File-collect results are only recorded as
 * target-path-to-source-file mappings and are uploaded later, when closeBucketWriter runs. Callers
 * call save for each command and then call closeBucketWriter once. The upload runs only if a
 * BucketWriter was created, so debug-mode mappings are never synced.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * save collected cmd results to the hfs remote result file, or to a local file in debug mode.
 */
public class CmdResultSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultSaver.class);

    /**
     * Null in debug mode or when construction failed. Text saving then falls back to
     * localFileOutputPath, and the one-argument saveCustomizedInfo does nothing.
     */
    private BucketWriter bucketWriter;

    /**
     * Groups source file paths by their target remote path. The set drops duplicates, so a file
     * recorded twice for one target is listed once. It is filled by saveFileCollectResult and read
     * only at close.
     */
    private final Map<String, Set<String>> remoteDir2LogFilesMap = new HashMap<>();

    /**
     * Set only in debug mode. If it and bucketWriter both stay null, text results are dropped
     * silently.
     */
    private String localFileOutputPath;

    /**
     * construct
     */
    public CmdResultSaver() {
        // On either early return, neither output target is set, so later text saves return without
        // writing.
        PipelineCacheData pipelineCacheData = PipelineContextCache.getInstance().getCacheData();
        if (pipelineCacheData == null) {
            LOGGER.error("init CmdResultSaver failed since pipeline context cache data is null");
            return;
        }

        String hfsRemoteFilePath = pipelineCacheData.getHfsRemoteResultFilePath();
        if (StringUtils.isEmpty(hfsRemoteFilePath)) {
            LOGGER.error("init CmdResultSaver failed since pipeline context cache data path is empty");
            return;
        }

        try {
            LOGGER.error("init CmdResultSaver start with cache data:{}", JsonUtil.marshal(pipelineCacheData));
            if (pipelineCacheData.isDebugMode()) {
                // Deleting first gives each run an empty local file, because later writes append
                // to it.
                FileUtils.deleteQuietly(FileUtils.getFile(hfsRemoteFilePath));
                localFileOutputPath = hfsRemoteFilePath;
            } else {
                // If this constructor throws, the failure is only logged and the saver has no
                // output target.
                bucketWriter = new BucketWriter(hfsRemoteFilePath);
            }
        } catch (IOException e) {
            LOGGER.error("create bucketWriter failed since IOException, hfsRemotePath {}, ex:{}",
                    hfsRemoteFilePath, e.getMessage());
        }
    }

    /**
     * save cmd and result, which result is needed to be saved to srf
     *
     * @param cmdTypeEnum cmd type
     * @param cmd cmd
     * @param cmdResult cmd result which not null is needed to be saved
     * @param hfsFilePath hfsFilePath
     * @param savePath savePath
     */
    public void save(CmdTypeEnum cmdTypeEnum, String cmd, String cmdResult, String hfsFilePath, String savePath) {
        // A non-empty hfsFilePath marks a file result, and cmdResult is then ignored. Only HFCP
        // keeps savePath. Other types pass an empty one, so the file goes under a name built from
        // cmd.
        if (StringUtils.isNotEmpty(hfsFilePath)) {
            if (cmdTypeEnum == CmdTypeEnum.HFCP) {
                saveFileCollectResult(cmd, hfsFilePath, savePath);
            } else {
                saveFileCollectResult(cmd, hfsFilePath, StringUtils.EMPTY);
            }
        } else {
            saveTxtCollectResult(cmd, cmdResult);
        }
    }

    /**
     * save collect file system file hfs remote
     *
     * @param cmd cmd
     * @param hfsFilePath hfsFilePath
     * @param savePath savePath
     */
    private void saveFileCollectResult(String cmd, String hfsFilePath, String savePath) {
        // No null check here: a missing cache data object throws NullPointerException.
        String targetSaveRemoteDir = PipelineContextCache.getInstance().getCacheData().getHfsRemoteDir();
        if (StringUtils.isNotEmpty(savePath)) {
            // lastIndexOf gives -1 when there is no '/', so the +1 yields 0 and the check below
            // rejects the path. Example: "/var/log/a.log" gives index 9 and name "a.log".
            // "/dump/a.log" gives index 6 and name "a.log". The names match, so the target becomes
            // the remote dir plus "/dump/".
            int hfsFileNameIndex = hfsFilePath.lastIndexOf("/") + 1;
            int savePathFileNameIndex = savePath.lastIndexOf("/") + 1;
            if (hfsFileNameIndex <= 0 || savePathFileNameIndex <= 0) {
                return;
            }

            String hfsFileName = hfsFilePath.substring(hfsFileNameIndex).trim();
            String savePathFileName = savePath.substring(savePathFileNameIndex).trim();
            if (!StringUtils.equals(hfsFileName, savePathFileName)) {
                LOGGER.error("try to save collect hfcp result failed, "
                        + "hfsFileName {} match failed with savePathFileName {}", hfsFileName, savePathFileName);
                return;
            }

            // The appended prefix keeps its trailing '/', so the target is a directory path, not a
            // file path.
            targetSaveRemoteDir += savePath.substring(0, savePathFileNameIndex).trim();
        } else {
            String formatCmdName = cmd.replaceAll("[/\\\\:\"*?<>|]", "@");
            targetSaveRemoteDir += File.separator + formatCmdName + ".txt";
        }

        Set<String> logFilesSet = remoteDir2LogFilesMap.get(targetSaveRemoteDir);
        if (logFilesSet == null) {
            logFilesSet = new HashSet<>();
            remoteDir2LogFilesMap.put(targetSaveRemoteDir, logFilesSet);
        }

        // Several source files can map to one target. For non-HFCP results, all files from the
        // same cmd share one ".txt" target.
        logFilesSet.add(hfsFilePath);
    }

    /**
     * Each target is uploaded as one batch. An IOException on one batch is logged, and the loop
     * goes on with the rest.
     */
    private void syncLogFileToHfsRemote() {
        if (MapUtils.isEmpty(remoteDir2LogFilesMap)) {
            LOGGER.info("try to sync log file to remote ignored since remoteDir2LogFilesMap is empty");
            return;
        }

        String neId = ContextCache.getInstance().getNeId();
        for (Map.Entry<String, Set<String>> relationEntry : remoteDir2LogFilesMap.entrySet()) {
            String targetSaveRemoteDir = relationEntry.getKey();
            // Copied into a list because the upload helper takes a List.
            List<String> logFileList = new ArrayList<>(relationEntry.getValue());
            try {
                LOGGER.info("ne:{} try to sync log file to remote dir:{} with size:{}",
                        neId, targetSaveRemoteDir, logFileList.size());
                CommonHfsOutputUtil.saveLogFileToHfsRemote(logFileList, targetSaveRemoteDir);
            } catch (IOException e) {
                LOGGER.error("try to save collect result file failed since exception:", e);
            }
        }
    }

    /**
     * save collect txt result hfs remote
     *
     * @param cmd cmd
     * @param cmdResult cmd result
     */
    private void saveTxtCollectResult(String cmd, String cmdResult) {
        // Null or empty results are logged and skipped, so nothing is written for them.
        if (StringUtils.isEmpty(cmdResult)) {
            LOGGER.error("save collect result failed, cmd {} cmdResult is empty!", cmd);
            return;
        }
        String saveResultStr = CmdResultProvider.formatCmdResultToSaveHfsResult(cmd, cmdResult);
        // The bucket writer takes precedence. The local file is used only when no writer exists.
        if (bucketWriter != null) {
            try {
                bucketWriter.write(saveResultStr.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                LOGGER.error("save collect result failed since exception:{}", e.getMessage());
            }
        } else {
            try {
                if (StringUtils.isEmpty(localFileOutputPath)) {
                    return;
                }
                File file = FileUtils.getFile(localFileOutputPath);
                if (file == null) {
                    return;
                }
                // Appending keeps earlier results in the file that the constructor emptied.
                FileUtils.writeStringToFile(file, saveResultStr, StandardCharsets.UTF_8, true);
            } catch (IOException e) {
                LOGGER.error("save collect result failed since exception:{}", e.getMessage());
            }
        }
    }

    /**
     * Save customized info
     *
     * @param customizedInfo customized info
     */
    public void saveCustomizedInfo(String customizedInfo) {
        // Also returns when there is no bucketWriter, for example in debug mode, with the same
        // "empty" message. Each piece of info is written as one CRLF-terminated line in the shared
        // result stream.
        if (StringUtils.isEmpty(customizedInfo) || bucketWriter == null) {
            LOGGER.error("Save customizedInfo failed, customizedInfo is empty!");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(customizedInfo).append("\r\n");
        try {
            bucketWriter.write(builder.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("Save customizedInfo failed since exception:", e);
        }
    }

    /**
     * Save customized info to file, locally in debug mode, otherwise to hfs remote.
     *
     * @param taskId task id
     * @param customizedInfo customized info
     * @param outputFileName output file name
     */
    public void saveCustomizedInfo(String taskId, String customizedInfo, String outputFileName) {
        // Unlike the one-argument overload, this writes to its own file in the remote dir, not
        // into the shared result stream.
        PipelineCacheData pipelineCacheData = PipelineContextCache.getInstance().getCacheData();
        if (pipelineCacheData == null) {
            LOGGER.error("{} save customized info failed since pipeline context cache data is null", taskId);
            return;
        }

        String curNeFileDirPath = pipelineCacheData.getHfsRemoteDir();
        String taskRootDir = getRemoteTaskDir(curNeFileDirPath);
        if (StringUtils.isEmpty(taskRootDir)) {
            LOGGER.error("{} save customized info failed since task root dir path is empty", taskId);
            return;
        }

        // Example: dir "/r/ne1" and name "info.txt" give "/r/ne1/info.txt" where File.separator is
        // '/'.
        String customFilePath = taskRootDir + File.separator + outputFileName;

        try {
            if (pipelineCacheData.isDebugMode()) {
                File localCustomFile = FileUtils.getFile(customFilePath);
                // Deleting first means the appending write leaves only this call's content in the
                // file.
                FileUtils.deleteQuietly(localCustomFile);
                if (localCustomFile == null) {
                    return;
                }

                FileUtils.writeStringToFile(localCustomFile, customizedInfo, StandardCharsets.UTF_8, true);
            } else {
                // Opens a separate writer for each call, independent of the shared bucketWriter.
                BucketWriter customWriter = new BucketWriter(customFilePath);
                customWriter.write(customizedInfo.getBytes(StandardCharsets.UTF_8));
                customWriter.close();
            }
        } catch (IOException e) {
            LOGGER.error("{} save customized info failed since IO exception:{}", taskId, e.getMessage());
        }
    }

    private String getRemoteTaskDir(String curNeFileDirPath) {
        // Returns its argument unchanged, so the task root is the NE's remote dir.
        return curNeFileDirPath;
    }

    /**
     * close bucketWriter
     */
    public void closeBucketWriter() {
        // The flag is set before close is called, so the sync still runs when close throws.
        boolean needSyncLogFile = false;
        try {
            if (bucketWriter != null) {
                needSyncLogFile = true;
                bucketWriter.close();
            }
        } catch (IOException e) {
            LOGGER.error("bucketWriter close failed since exception:", e);
        }

        if (needSyncLogFile) {
            syncLogFileToHfsRemote();
        }
    }
}
