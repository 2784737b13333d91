/*
 * Handles HFS storage for collection tasks: removing a task's result tree, and deciding whether
 * pipeline context data travels inline in PipelineConfigInfo or in a side file on HFS. The scene
 * variant of delHfsAndLocalDir first empties the collectdata directories at the task root and one
 * level below, then deletes the whole task tree; the path variant deletes the tree directly.
 * buildPipelineConfigInfo and buildCollectItemsGroupInfo apply a 1500-character limit and
 * otherwise call writeContextInfo2Hfs, which writes into a per-task context directory and records
 * that path on the config. The last two methods delete plugin files by name, one through HFS and
 * one on the local disk under the HFS root.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.model.PipelineConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public final class IngestionHfsUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(IngestionHfsUtil.class);

    private IngestionHfsUtil() {
    }

    /**
     * 删除任务的HFS结果目录
     *
     * @return 成功或失败
     */
    public static boolean delHfsAndLocalDir(CollectSceneEnum scene, String taskId) {
        LOGGER.info("delHfsAndLocalDir {} begin at {}.", taskId, System.currentTimeMillis());
        String hfsSavePath = FileUpDownLoader.getHfsPath(scene.name());
        String hfsTaskDirPath = StringUtils.join(new String[]{hfsSavePath, File.separator, taskId});
        HFSFile hfsTaskDirFile = new HFSFile(hfsTaskDirPath);
        // A task directory that does not exist counts as success.
        if (hfsTaskDirFile.exists()) {
            // Short-circuits: if clearing collectdata fails, delTree is not attempted and false is
            // returned.
            if (!deleteUnicollectData(hfsTaskDirFile) || !hfsTaskDirFile.delTree()) {
                LOGGER.error("collect task id is : {}, remove hfs result failed.", taskId);
                return false;
            } else {
                LOGGER.info("collect task id is : {}, remove hfs result success.", taskId);
            }
        }

        LOGGER.info("delHfsAndLocalDir {} end at {}.", taskId, System.currentTimeMillis());
        return true;
    }

    /**
     * Same as the scene variant, but it takes the HFS root directly and skips the collectdata
     * pass.
     */
    public static boolean delHfsAndLocalDir(String hfsPath, String taskId) {
        String hfsTaskDirPath = StringUtils.join(new String[]{hfsPath, File.separator, taskId});
        HFSFile hfsTaskDirFile = new HFSFile(hfsTaskDirPath);
        if (hfsTaskDirFile.exists()) {
            if (!hfsTaskDirFile.delTree()) {
                LOGGER.error("collect task id is : {}, remove hfs result failed.", taskId);
                return false;
            } else {
                LOGGER.info("collect task id is : {}, remove hfs result success.", taskId);
            }
        }

        return true;
    }

    private static boolean deleteUnicollectData(HFSFile taskIdDirFile) {
        File[] taskIdContants = taskIdDirFile.listFiles();
        if (taskIdContants == null || taskIdContants.length == 0) {
            return true;
        }

        // 删除任务目录及其下一级目录中collectdata目录的内容
        for (File file : taskIdContants) {
            String fileName = file.getName();
            // A collectdata directory directly under the task directory; its children are removed,
            // but the directory itself stays.
            if ("collectdata".equals(fileName)) {
                // collectdata目录
                if (!deleteCollectdataContent(
                    StringUtils.join(new String[]{taskIdDirFile.getHFSPath(), File.separator, fileName}))) {
                    // The first failure stops the whole scan and returns false.
                    return false;
                }
            }

            // Each child, including a collectdata directory that was just emptied, is then
            // searched one level deeper for a collectdata entry; deeper levels are not visited.
            // Example: taskId/tpl1/collectdata is cleared, but taskId/tpl1/x/collectdata is not.
            File[] templateContents = file.listFiles();
            if (templateContents == null || templateContents.length == 0) {
                continue;
            }

            // 模板目录
            for (File content : templateContents) {
                if ("collectdata".equals(content.getName())) {
                    // collectdata目录路径
                    if (!deleteCollectdataContent(StringUtils
                        .join(new String[]{taskIdDirFile.getHFSPath(), File.separator, fileName, File.separator,
                            content.getName()}))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private static boolean deleteCollectdataContent(String collectdataHfsPath) {
        HFSFile collectdataDir = new HFSFile(collectdataHfsPath);
        if (!collectdataDir.exists()) {
            return true;
        }

        File[] neIdFiles = new HFSFile(collectdataHfsPath).listFiles();
        if (ArrayUtils.isEmpty(neIdFiles)) {
            return true;
        }

        // Each child is removed with delTree; the first failure is logged and stops the remaining
        // deletions.
        for (File file : neIdFiles) {
            HFSFile neIdDir = new HFSFile(StringUtils.join(new String[]{collectdataHfsPath, File.separator, file.getName()}));
            if (neIdDir.exists() && !neIdDir.delTree()) {
                LOGGER.error("delete neIdDir {} failed.", file.getName());
                return false;
            }
        }

        return true;
    }

    public static void buildPipelineConfigInfo(String taskId, String resContent,
        PipelineConfigInfo pipelineConfigInfo, CollectItemExtendPO collectItemPO) throws IOException {
        LOGGER.info("Start to build pipeline config info");
        // Only fault collection with non-empty content carries resource content; every other case
        // sets an empty string.
        if (collectItemPO.getScene().equals(CollectSceneEnum.FAULT_COLLECT) && !StringUtils.isEmpty(resContent)) {
            // Adds the marshalled config length to the content length. Example: 1000 + 400 = 1400
            // stays inline, while 1000 + 600 = 1600 goes to boardinfo.txt on HFS, and the config
            // gets the directory path instead of the content.
            if (JsonUtil.marshal(pipelineConfigInfo).length() + resContent.length() < 1500) {
                pipelineConfigInfo.setResContent(resContent);
            } else {
                writeContextInfo2Hfs(taskId, pipelineConfigInfo, resContent, "boardinfo");
            }
        } else {
            pipelineConfigInfo.setResContent("");
        }
    }

    public static void buildCollectItemsGroupInfo(String taskId, List<String> collectItemsGroup,
        PipelineConfigInfo pipelineConfigInfo, CollectItemExtendPO collectItemPO) throws IOException {
        LOGGER.info("Start to build pipeline config collectItemsGroup info");
        if (collectItemPO.getScene().equals(CollectSceneEnum.FAULT_COLLECT) && !CollectionUtils
            .isEmpty(collectItemsGroup)) {
            String collectItemsGroupStr;
            try {
                // A marshal failure leaves an empty item list instead of propagating.
                collectItemsGroupStr = JacksonUtils.marshal(collectItemsGroup);
            } catch (IOException e) {
                LOGGER.error("task {} marshal collectItemsGroup error!", taskId);
                pipelineConfigInfo.setAllCollectItems(Collections.emptyList());
                return;
            }
            // Same 1500-character rule as buildPipelineConfigInfo; an oversized list goes to
            // collectiteminfo.txt in the same per-task directory, and its path is also stored
            // through setBoardHfsPath.
            if (JsonUtil.marshal(pipelineConfigInfo).length() + collectItemsGroupStr.length()
                < 1500) {
                pipelineConfigInfo.setAllCollectItems(collectItemsGroup);
            } else {
                writeContextInfo2Hfs(taskId, pipelineConfigInfo, collectItemsGroupStr,
                    "collectiteminfo");
            }
        } else {
            pipelineConfigInfo.setAllCollectItems(Collections.emptyList());
        }
    }

    private static void writeContextInfo2Hfs(String taskId, PipelineConfigInfo pipelineConfigInfo, String dataSource,
        String filename) {
        BucketWriter bucketWriter;
        // Both side files of one task share the directory FAULT_HFS_CONTEXT_INFO_PATH/taskId.
        String hfsFilePath = HFSConstant.FAULT_HFS_CONTEXT_INFO_PATH + File.separator + taskId;
        bucketWriter = null;
        try {
            // Syncs the directory from the server before the existence checks below are made.
            HFSUtil.syncFromServer(hfsFilePath, true);
            HFSFile hfsDirFile = new HFSFile(hfsFilePath);
            // Set before writing, so the config points at the directory even if the write below
            // fails.
            pipelineConfigInfo.setBoardHfsPath(hfsFilePath);
            File localFile = new File(hfsDirFile.getCanonicalPath());
            // Creates the directory when either the HFS entry or its local canonical copy is
            // missing; a failed mkdirs becomes an IOException so control jumps to the catch.
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    LOGGER.error("mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                        hfsDirFile.exists(), localFile.exists());
                    throw new IOException();
                }
            }
            bucketWriter = new BucketWriter(hfsFilePath + File.separator + filename + ".txt", false);
            bucketWriter.write(dataSource.getBytes(StandardCharsets.UTF_8));
            pipelineConfigInfo.setBoardHfsPath(hfsFilePath);
        } catch (IOException e) {
            LOGGER.error("write board info to hfs IOException");
        } finally {
            if (bucketWriter != null) {
                try {
                    bucketWriter.close();
                } catch (IOException e) {
                    LOGGER.error("Failed to close bucketWriter!");
                }
            }
        }
    }

    public static void clearHfsFile(List<File> pluginFileList, String pluginPath) {
        for (File pluginFile : pluginFileList) {
            // Only the file name is taken from each File, and pluginPath/name is deleted on HFS; a
            // failure is logged and the loop goes on.
            HFSFile hfsFile = new HFSFile(pluginPath + File.separator + pluginFile.getName());
            if (hfsFile.exists()) {
                if (hfsFile.delete()) {
                    LOGGER.info("delete HFS file success. file name:{}", hfsFile.getName());
                } else {
                    LOGGER.error("Failed to delete HFS file. file name:{}", hfsFile.getName());
                }
            }
        }
    }

    public static void deleteLocalHFSFile(String path, List<File> pluginFiles) {
        for (File pluginFile : pluginFiles) {
            // The path argument is appended to the HFS root with no separator between them.
            String pluginPath = HFSUtil.getHFSRoot() + path + File.separator + pluginFile.getName();
            try {
                // deleteIfExists returns false when the file is already absent, and that case is
                // logged as an error here.
                if (Files.deleteIfExists(Paths.get(pluginPath))) {
                    LOGGER.info("delete plugin file success. filaName: {}", pluginFile.getName());
                } else {
                    LOGGER.error("Failed to delete plugin file. filaName: {}", pluginFile.getName());
                }
            } catch (IOException e) {
                // An I/O error is logged and the loop moves on to the next file.
                LOGGER.info("delete plugin file IOException. filaName: {}", pluginFile.getName());
            }
        }
    }
}
