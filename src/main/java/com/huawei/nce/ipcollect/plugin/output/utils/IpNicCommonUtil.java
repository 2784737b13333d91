/*
 * Builds the HFS and local working paths for a plugin task and formats timestamps. It also zips a
 * local directory, copies the archive into the HFS backup area, deletes the local copy and asks
 * HFSUtil to sync. The two path getters recompute static fields from the given context under the
 * class lock, so each returns the value for the context just passed, while both fields are
 * overwritten on every call. The local path for each known item ends with a separator, which lets
 * callers append file names directly.
 */
package com.huawei.nce.ipcollect.plugin.output.utils;

import com.huawei.baize.base.io.FileCopyUtils;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 工具通用类
 */
public final class IpNicCommonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpNicCommonUtil.class);
    /**
     * These fields are written only inside initHfsPath, which runs only from the two synchronized
     * getters.
     */
    private static String hfsPath = "";
    private static String localPath = "";

    private IpNicCommonUtil() {
    }

    private static void initHfsPath(PluginContext pluginContext) {
        String itemName = pluginContext.getItemName();
        hfsPath = getCommonHfsPath(pluginContext.getHfsPath(), pluginContext.getTaskId());
        localPath = getCommonLocalPath(pluginContext.getTaskId());
        // A null item name makes this switch throw NullPointerException.
        switch (itemName) {
            case "IP_HISTORY_ALARMS":
                // For example, with "/" as separator, task t1 and HFS root r give
                // r/t1/Router_and_Switch_Device_Alarm_Data/, and the local path ends in
                // t1/Router_and_Switch_Device_Alarm_Data/alarm-log/.
                hfsPath = hfsPath + "/Router_and_Switch_Device_Alarm_Data" + File.separatorChar;
                localPath = localPath + "/Router_and_Switch_Device_Alarm_Data" + File.separatorChar
                        + "alarm-log" + File.separatorChar;
                break;
            case "IP_INVENTORY_NE":
                hfsPath = hfsPath + "/Router_and_Switch_NE_Report" + File.separatorChar;
                localPath = localPath + "/Router_and_Switch_NE_Report" + "/NE" + File.separatorChar;
                break;
            case "IP_INVENTORY_CARD":
                // The three inventory items share one HFS folder and differ only in their local
                // subfolder.
                hfsPath = hfsPath + "/Router_and_Switch_NE_Report" + File.separatorChar;
                localPath = localPath + "/Router_and_Switch_NE_Report" + "/Card" + File.separatorChar;
                break;
            case "IP_INVENTORY_BOARD":
                hfsPath = hfsPath + "/Router_and_Switch_NE_Report" + File.separatorChar;
                localPath = localPath + "/Router_and_Switch_NE_Report" + "/Board" + File.separatorChar;
                break;
            // Unknown items get an empty HFS path and the bare task directory locally, with no
            // trailing separator.
            default:
                hfsPath = "";
                localPath = localPath + "";
        }
    }

    public static synchronized String getHfsPath(PluginContext pluginContext) {
        initHfsPath(pluginContext);
        return hfsPath;
    }

    public static synchronized String getLocalFilePath(PluginContext pluginContext) {
        initHfsPath(pluginContext);
        return localPath;
    }

    private static String getCommonHfsPath(String hfsTmpPath, String taskId) {
        return hfsTmpPath + File.separatorChar + taskId;
    }

    private static String getCommonLocalPath(String taskId) {
        return "/opt/oss/share/NCE/NetworkDataIngestionService/temp" + File.separatorChar + taskId;
    }

    public static String transferTimestamp(long timeStamp, String timeFormat) {
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared. The default time zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
        return dateFormat.format(timeStamp);
    }

    /**
     * 压缩并同步文件
     *
     * @param sourcePath filePath of source files
     * @param zipFileName zip file name
     * @param localFilePath local filePath
     * @param hfsFilePath hfs filePath
     */
    public static void zipAndSyncFiles(String sourcePath, String zipFileName, String localFilePath,
            String hfsFilePath) {
        LOGGER.info("{} zip file {} start", "output-INCEX-plugin-hfs:", CsvFileOperationUtils.getFileName(zipFileName));
        // A blank source returns before any zipping or syncing.
        if (StringUtils.isBlank(sourcePath)) {
            return;
        }
        try {
            // Zipping has to come first, because the copy below keeps only paths containing
            // ".zip"; the CSV parts themselves are not copied.
            zipFileOrDir(sourcePath, zipFileName);
            // The copy target is hfsFilePath placed under a fixed backup root by plain string
            // joining.
            String targetPath = "/opt/backup/hfs" + hfsFilePath;
            // 将目标文件拷贝至目的文件并删除临时文件夹
            FileCopyUtils.copyDirRecursive(Paths.get(localFilePath), Paths.get(targetPath),
                    (source) -> source.toAbsolutePath().toString().contains(".zip"), true);
            LOGGER.info("{} copy target file success ", "output-INCEX-plugin-hfs:");
            // The whole local directory, CSV parts and archive included, is removed only after the
            // copy.
            FileUtils.deleteRecursive(Paths.get(localFilePath));
            LOGGER.info("{} delete temp file success ", "output-INCEX-plugin-hfs:");
        } catch (IOException ex) {
            LOGGER.error("{} copy or zip file error", "output-INCEX-plugin-hfs:");
        }
        LOGGER.info("{} zip file end", "output-INCEX-plugin-hfs:");
        LOGGER.info("{} sync file to server", "output-INCEX-plugin-hfs:");
        // Runs whether or not the zipping and copying succeeded.
        HFSUtil.syncToServer(hfsFilePath, true);
    }

    /**
     * 将一个文件或目录打包压缩.
     *
     * @param sourcePath 作为打包压缩对象的文件或目录.
     * @param zipFileName 作为结果的压缩文件.
     * @throws IOException 当压缩过程出错时抛出.
     */
    private static void zipFileOrDir(String sourcePath, String zipFileName) throws IOException {
        File sourceFile = new File(sourcePath);
        // A missing source is logged but not treated as an error, so the copy step still runs with
        // nothing new to copy.
        if (!sourceFile.exists()) {
            LOGGER.info("{} sourcePath file {} is not exists ", "output-INCEX-plugin-hfs:",
                    CsvFileOperationUtils.getFileName(zipFileName));
            return;
        }
        if (sourceFile.isDirectory()) {
            // Only direct children are listed, and the list is taken before the archive is
            // written. So an archive created inside the source directory, as InventoryProcess
            // does, is not among its own entries.
            List<String> paths = getFilePathListFromDir(sourceFile);
            ZipUtils.zip(paths, zipFileName, false);
        } else {
            ZipUtils.zip(sourcePath, zipFileName, false);
        }
        LOGGER.info("{} zip file or dir {} success ", "output-INCEX-plugin-hfs:",
                CsvFileOperationUtils.getFileName(zipFileName));
    }

    private static List<String> getFilePathListFromDir(File file) {
        List<String> childFilePaths = new ArrayList<>();

        // listFiles returns null when the directory cannot be read, which yields an empty list. A
        // child whose canonical path fails is logged and left out.
        Optional.ofNullable(file.listFiles()).ifPresent(childFiles -> {
            for (File child : childFiles) {
                try {
                    childFilePaths.add(child.getCanonicalPath());
                } catch (IOException e) {
                    LOGGER.error("{} getFilePathListFromDir catch IOE", "output-INCEX-plugin-hfs:");
                }
            }
        });
        return childFilePaths;
    }
}
