/*
 * Works out the HFS directory for one pipeline plugin run, creates it, and moves or appends files
 * into an HFS target. buildHfsDir parses the "context" runtime parameter into a ContextConfig and
 * combines it with the NE info. The remote form is that path as built, and the local form is the
 * same path passed through HFSUtil.getAbsolutePath. saveLogFileToHfsRemote pulls each source file
 * from the server, copies it into the target's local mirror, deletes the source, and syncs the
 * target to the server once at the end. Two helpers choose output file names: fault-category items
 * share one log file, and optical-module items take names from a report-name map.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public final class CommonHfsOutputUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonHfsOutputUtil.class);

    /**
     * Prefix added to log lines so that this output can be found in the logs.
     */
    private static final String MSG_HEADER = "pipeline-plugin-output-tncommon:";

    private CommonHfsOutputUtil() {
    }

    /**
     * The local dir is the remote dir in the local HFS mirror. For example, ftpUploadDir "/up", task
     * "t1", uuid "u1" and phyNeId "7" give "<mirror root>/up/t1/collectdata/u1/<ip>_7_<type>".
     */
    public static String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
        return HFSUtil.getAbsolutePath(buildHfsDir(pipelinePluginContext).toString());
    }

    /**
     * The remote path without the mirror root. This is the form passed to HFSUtil.syncToServer and
     * to new HFSFile.
     */
    public static String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
        return buildHfsDir(pipelinePluginContext).toString();
    }

    /**
     * parsePipelineConfig returns a new ContextConfig rather than throwing, but unMarshal may
     * still yield null, so the null check keeps both values as empty strings.
     */
    private static StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
        ContextConfig contextConfig = parsePipelineConfig(pipelinePluginContext);
        String taskId = "";
        String ftpUploadDir = "";
        if (contextConfig != null) {
            taskId = contextConfig.getTaskId();
            ftpUploadDir = contextConfig.getFtpInfo().getFtpUploadDir();
        }

        // Without a task ID, the directory is only the upload dir, with no task, uuid or device
        // parts.
        if (StringUtils.isEmpty(taskId)) {
            return new StringBuilder().append(ftpUploadDir);
        }
        PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
        String neInfoPath = neInfo.getIp();
        // Without a phyNeId, the last part is the bare IP. With one, the ID and the standardized
        // device type from DeviceTypeUtil are appended.
        if (StringUtils.isNotEmpty(neInfo.getPhyNeId())) {
            neInfoPath = neInfoPath + "_" + neInfo.getPhyNeId() + "_"
                    + DeviceTypeUtil.getStandardDeviceType(neInfo.getProductType());
        }

        // Parts are joined with the platform's File.separator.
        return new StringBuilder().append(ftpUploadDir).append(File.separator).append(taskId).append(File.separator)
                .append("collectdata").append(File.separator).append(neInfo.getUuid()).append(File.separator)
                .append(neInfoPath);
    }

    /**
     * An empty or missing "context" entry, or JSON that fails to parse, gives a new ContextConfig,
     * so callers get defaults instead of an exception.
     */
    private static ContextConfig parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("parsePipelineConfig -> pipelinePluginContext runTimeParams: {}",
                pipelinePluginContext.getRuntimeParams());
        // get returns null for a missing key, and isEmpty treats null as empty, so a missing key
        // and an empty value take the same path.
        if (StringUtils.isEmpty(pipelinePluginContext.getRuntimeParams().get("context"))) {
            LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
            return new ContextConfig();
        }
        String context = pipelinePluginContext.getRuntimeParams().get("context");

        try {
            return JsonUtil.unMarshal(context, new TypeReference<ContextConfig>() {
            });
        } catch (IOException e) {
            LOGGER.error("{} write json saveResult to hfs failed {}", MSG_HEADER, e.getMessage());
        }
        LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
        return new ContextConfig();
    }

    /**
     * 如果hfs本地路径不存在，则创建本地路径并同步到远程
     *
     * @param pipelinePluginContext 插件上下文
     */
    public static void createHfsDir(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("{} metric group items is empty", MSG_HEADER);
        String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);
        File hfsFile = new File(hfsLocalDir);
        // A directory that already exists is left alone and is not synced again. Only a fresh
        // creation is pushed to the server.
        if (hfsFile.exists()) {
            LOGGER.info("hfs local dir is already exists");
            return;
        }
        // If mkdirs fails, the method returns without syncing, and the failure is only logged.
        if (!hfsFile.mkdirs()) {
            LOGGER.info("make hfs local dir fail");
            return;
        }
        String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
        HFSUtil.syncToServer(hfsRemoteDir, true);
        LOGGER.info("{} hfs remote dir syncToServer, hfsRemoteDir:{}", MSG_HEADER, hfsRemoteDir);
    }

    /**
     * 根据插件上下文初始化hfs远程目录，并放入缓存数据中
     *
     * @param pipelinePluginContext 插件上下文
     */
    public static void prepareForWriting(PipelinePluginContext pipelinePluginContext) {
        // The cache data built from the context is handed to the PipelineContextCache singleton,
        // where later readers of that cache find it.
        PipelineCacheData pipelineCacheData = PipelineContextUtil.initHfsRemoteDirFromContext(pipelinePluginContext);
        PipelineContextCache.getInstance().setCacheData(pipelineCacheData);
    }

    /**
     * Returns true without any change when both the HFS file and its local canonical path exist.
     * Otherwise it tries mkdirs and returns false only when mkdirs reports failure.
     */
    public static boolean checkRemoteLocalSyncState(String hfsRemoteDir) throws IOException {
        HFSFile hfsDirFile = new HFSFile(hfsRemoteDir);
        File localDirFile = new File(hfsDirFile.getCanonicalPath());
        boolean syncState = true;
        if (!hfsDirFile.exists() || !localDirFile.exists()) {
            if (!hfsDirFile.mkdirs()) {
                LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}", MSG_HEADER,
                        hfsDirFile.exists(),
                        localDirFile.exists());
                syncState = false;
            }
        }
        return syncState;
    }

    /**
     * A null or empty path does nothing. Any other path is wrapped in a one-element list for the
     * list overload.
     */
    public static void saveLogFileToHfsRemote(String needSyncFile, String targetSaveRemoteDir) throws IOException {
        if (StringUtils.isEmpty(needSyncFile)) {
            return;
        }
        List<String> needSyncFileList = new ArrayList<>();
        needSyncFileList.add(needSyncFile);
        saveLogFileToHfsRemote(needSyncFileList, targetSaveRemoteDir);
    }

    public static void saveLogFileToHfsRemote(List<String> needSyncFileList, String targetSaveRemoteDir)
            throws IOException {
        if (CollectionUtils.isEmpty(needSyncFileList)) {
            return;
        }
        // Copies go to the target's local mirror path, and the final syncToServer publishes them.
        HFSFile hfsDirFile = new HFSFile(targetSaveRemoteDir);
        File localDirFile = new File(hfsDirFile.getCanonicalPath());
        // With a .txt target, the first source replaces the target file and each later source is
        // appended. For example, sources A, B and C leave the target holding A, then B, then C.
        boolean appendToTarget = false;
        for (String hfsFilePathStr : needSyncFileList) {
            // 对hfs中的文件进行同步
            int fromFlag = HFSUtil.syncFromServer(hfsFilePathStr, true);
            LOGGER.info("{} hfsFile syncFromServer result status {}", MSG_HEADER, fromFlag);
            HFSFile hfsFile = new HFSFile(hfsFilePathStr);
            // 日志输出目标路径是文件
            if (targetSaveRemoteDir.endsWith(".txt")) {
                if (appendToTarget) {
                    try (InputStream in = new FileInputStream(hfsFile);
                         OutputStream out = FileUtils.openOutputStream(localDirFile, true)) {
                        IOUtils.copy(in, out);
                    }
                } else {
                    FileUtils.copyFile(hfsFile, localDirFile);
                    appendToTarget = true;
                }
            } else {
                // The file is copied into the directory under its own name.
                FileUtils.copyFileToDirectory(hfsFile, localDirFile);
            }
            // The source is deleted after copying, so each file is moved rather than copied. A
            // failed delete is only logged.
            boolean delFlag = hfsFile.delete();
            LOGGER.info("{} hfsFile delete result status {}", MSG_HEADER, delFlag);
        }
        // The target is synced once, after all copies. An IOException from a copy ends the loop
        // early, skips this sync, and leaves sources deleted in earlier rounds deleted.
        int toFlag = HFSUtil.syncToServer(targetSaveRemoteDir, true);
        LOGGER.info("{} hfsFile syncToServer result status {}", MSG_HEADER, toFlag);
    }

    // 故障类采集项统一写入Res_All_Data.log，其它以采集项名称作为文件名写入
    public static String getHfsFileFullPath(String collectItemName, String hfsFilePath, String fileExtension) {
        final Map<String, CollectItemCategorizeCfg> colItemCategorizeCfgMap =
                ConfigManager.getInstance().getColItemCategorizeCfgMap();
        // The default is one file per item. For example, item "X", directory "/d" and extension
        // ".log" give "/d/X.log" when the separator is "/".
        String hfsFileFullPath = hfsFilePath + File.separator + collectItemName + fileExtension;
        if (MapUtils.isEmpty(colItemCategorizeCfgMap)) {
            return hfsFileFullPath;
        }
        if (!colItemCategorizeCfgMap.containsKey(collectItemName)) {
            return hfsFileFullPath;
        }
        CollectItemCategorizeCfg collectItemCategorizeCfg = colItemCategorizeCfgMap.get(collectItemName);
        if (collectItemCategorizeCfg == null) {
            return hfsFileFullPath;
        }
        // The module name is trimmed and upper-cased before the case-insensitive compare, so stray
        // spaces in the config do not change the result.
        String functionModule = collectItemCategorizeCfg.getFunctionModule().trim().toUpperCase(Locale.ENGLISH);
        if (StringUtils.equalsIgnoreCase(functionModule, FunctionModuleEnum.FAULT.getFunctionModule())) {
            // Fault items share this one file, and the fileExtension argument is ignored for them.
            hfsFileFullPath = hfsFilePath + File.separator + "Res_All_Data.log";
        }
        return hfsFileFullPath;
    }

    // 获取光模块输出文件的路径
    public static String getHfsFileFullPathForOptMod(String collectItemName, String hfsFilePath, String fileExtension) {
        final Map<String, String> map = JsonParserUtil.getReportName();
        // Items missing from the report-name map keep their own name. For example, "Y" with no
        // entry gives "<dir>/Y" plus the extension.
        String fileName = map.getOrDefault(collectItemName, collectItemName);
        return hfsFilePath + File.separator + fileName + fileExtension;
    }
}
