/*
 * Gathers command results for one run, either as text appended to a remote result file or as
 * references to files synced at the end. Text results are written at once through a BucketWriter
 * opened on the pipeline's result path. Results already stored in files are only recorded, grouped
 * under a target name derived from the command. close must follow the last save: it closes the
 * writer and then copies the recorded files to their targets.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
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
import org.apache.commons.lang3.StringUtils;

public class CmdResultCacheUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultCacheUtil.class);
    /**
     * Maps each target file path under the remote directory to the distinct source file paths
     * recorded for it. It is filled by saveFileCollectResult and read only by the sync at close.
     */
    private final Map<String, Set<String>> remoteDir2LogFilesMap = new HashMap<>();
    private BucketWriter writer;

    public CmdResultCacheUtil() {
        String hfsRemoteFilePath = PipelineContextCache.getInstance().getCacheData().getHfsRemoteResultFilePath();
        try {
            // A failure here leaves writer null. Every text write then becomes a no-op, and close
            // skips the file sync as well.
            writer = new BucketWriter(hfsRemoteFilePath);
        } catch (IOException e) {
            LOGGER.error("create bucketWriter failed, hfsRemotePath {}", hfsRemoteFilePath);
        }
    }

    /**
     * save cmd result, or record its hfs file for later sync
     *
     * @param cmd            cmd
     * @param cmdResult      cmdResult
     * @param hfsFilePath hfsFilePath
     */
    public void save(String cmd, String cmdResult, String hfsFilePath) {
        // result stored in a file: remember the file instead of writing the result text
        if (StringUtils.isNotEmpty(hfsFilePath)) {
            saveFileCollectResult(cmd, hfsFilePath);
        } else {
            save(cmd, cmdResult);
        }
    }

    private void save(String cmd, String cmdResult) {
        // Each result is written as the command line followed by the result line. Both lines end
        // with the platform line separator and are encoded as UTF-8.
        StringBuilder builder = new StringBuilder();
        builder.append(cmd)
                .append(System.getProperty("line.separator"))
                .append(cmdResult)
                .append(System.getProperty("line.separator"));
        if (writer == null) {
            return;
        }
        try {
            writer.write(builder.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("bucketWriter write failed", e);
        }

    }

    /**
     * Writes the command alone as one line, with no result after it.
     */
    public void save(String cmd) {
        StringBuilder builder = new StringBuilder();
        builder.append(cmd)
                .append(System.getProperty("line.separator"));
        if (writer == null) {
            return;
        }
        try {
            writer.write(builder.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("bucketWriter write failed", e);
        }
    }

    private void saveFileCollectResult(String cmd, String hfsFilePath) {
        String targetSaveRemoteDir = PipelineContextCache.getInstance().getCacheData().getHfsRemoteDir();
        String formatCmdName = cmd.replaceAll("[/\\\\:\"*?<>|]", "@");
        targetSaveRemoteDir = targetSaveRemoteDir + File.separator + formatCmdName + ".txt";
        Set<String> logFilesSet = remoteDir2LogFilesMap.get(targetSaveRemoteDir);
        if (logFilesSet == null) {
            logFilesSet = new HashSet<>();
            remoteDir2LogFilesMap.put(targetSaveRemoteDir, logFilesSet);
        }

        // The set drops a repeated source path for the same target, so a file saved twice is
        // synced once.
        logFilesSet.add(hfsFilePath);
    }

    public void close() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            LOGGER.error("bucketWriter close failed!");

        }
        // The sync runs only when a writer exists. It still runs when closing the writer threw.
        if (writer != null) {
            this.syncLogFileToHfsRemote();
        }
    }

    private void syncLogFileToHfsRemote() {
        if (MapUtils.isEmpty(remoteDir2LogFilesMap)) {
            return;
        }
        String neId = ContextCache.getInstance().getNeId();
        for (Map.Entry<String, Set<String>> relationEntry : remoteDir2LogFilesMap.entrySet()) {
            String targetSaveRemoteDir = relationEntry.getKey();
            List<String> logFileList = new ArrayList<>(relationEntry.getValue());
            // Each target is synced on its own. An IOException for one target is logged, and the
            // remaining targets are still attempted.
            try {
                LOGGER.info("ne:{} try to sync log file to remote dir:{} with size:{}", neId, targetSaveRemoteDir,
                        logFileList.size());
                CommonHfsOutputUtil.saveLogFileToHfsRemote(logFileList, targetSaveRemoteDir);
            } catch (IOException e) {
                LOGGER.error("try to save collect result file failed since exception:", e);
            }
        }
    }

}
