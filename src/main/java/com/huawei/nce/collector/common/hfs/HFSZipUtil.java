/*
 * Builds a result zip for a finished collection task and pushes it to HFS. zipHFS validates the
 * DTO and pulls the task directory from the server. It then rebuilds a local copy of that
 * directory under the _result suffix, adds selected collection CSV files for each neUuid and
 * metric group id, zips the copy's top-level entries, and syncs the zip into a newly obtained HFS
 * result directory. HFS paths map to local ones through HFSFile.getCanonicalPath, and only a 0
 * return from an HFSUtil sync counts as success. Every step except the collection-file copy stops
 * the task with false on its first error; failures in that step are only logged.
 */
package com.huawei.nce.collector.common.hfs;

import com.huawei.baize.base.io.ZipUtils;
import com.huawei.nce.collector.common.model.dto.HFSZipDTO;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 采集任务完毕hfs文件的zip压缩
 */
public final class HFSZipUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(HFSZipUtil.class);

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private static final String COLLECT_RESULT_DOWNLOAD_SUFFIXES = "_result";

    private HFSZipUtil() {
    }

    /**
     * 将taskId目录和采集结果文件复制到本地taskId + “_result”目录，压缩为zip后同步至hfs。
     * 复制前先删除本地已有的taskId + “_result”目录。
     *
     * @param hfsZipParamDto 参数
     * @return true/false
     */
    public static boolean zipHFS(HFSZipDTO hfsZipParamDto) {
        // 0、校验参数
        if (!checkParam(hfsZipParamDto)) {
            // checkParam needs a save path, task id, task name, a non-empty neInformationMap and a
            // nonzero timestamp; any gap aborts before any file is touched.
            LOGGER.error("hFSZipDTO param is illegal");
            return false;
        }
        String hfsSavePath = hfsZipParamDto.getHfsSavePath();
        String taskId = hfsZipParamDto.getTaskId();

        // 1、taskIdDir到本地localTaskDir
        String hfsTaskDirpath = hfsSavePath + File.separator + taskId;
        HFSFile hfsTaskDirFile = new HFSFile(hfsTaskDirpath);
        String localTaskDirPath;
        try {
            // The canonical path of the HFS task directory serves as its local counterpart; the
            // result copy sits beside it with _result appended, e.g. .../t1 gives .../t1_result.
            localTaskDirPath = hfsTaskDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsTaskDir failed");
            return false;
        }
        String localTaskResultPath = localTaskDirPath + COLLECT_RESULT_DOWNLOAD_SUFFIXES;
        File localTaskResultDir = new File(localTaskResultPath);
        // Deleted first because FileUtils.copyDirectory merges into an existing directory, so
        // files left over from an earlier run would otherwise end up in the zip.
        if (localTaskResultDir.exists() && !deleteDir(localTaskResultDir)) {
            LOGGER.error("Delete localTaskDir failed");
            return false;
        }
        int syncFromServerTask = HFSUtil.syncFromServer(hfsTaskDirFile.getHFSPath(), true);
        if (syncFromServerTask != 0) {
            LOGGER.error("sync all files which belong to taskIdDir from hfs server failed");
            return false;
        }
        // 2、设置结果路径,创建result文件夹
        String hfsTaskResultDirpath;
        try {
            // Obtained before any copying, so a failure here returns while the local _result
            // directory is still absent.
            hfsTaskResultDirpath = UniCollectHFSUtil
                .getNextHFSDir(hfsSavePath, taskId + COLLECT_RESULT_DOWNLOAD_SUFFIXES);
        } catch (IOException e) {
            LOGGER.error("Create task result dir failed", e);
            return false;
        }

        // 3、文件复制

        if (!copyTaskIdDataToLocalResult(new File(localTaskDirPath), localTaskResultDir)) {
            // copyDirectory creates the _result directory as needed, so the later steps can write
            // into it.
            LOGGER.error("Fail to copy taskId data to taskId_result");
            return false;
        }

        // 4、并将dataCollection文件夹中的结果文件下载到localResult路径中的不同文件夹,判断TaskTimeStamp，截取最后一次采集结果
        syncAndCopyCollectionData(hfsZipParamDto, hfsSavePath, localTaskResultPath);

        // 5、zip压缩本地Task文件并传至hfs资源池
        if (!zipAndUpload(hfsZipParamDto, hfsTaskResultDirpath, localTaskResultDir)) {
            LOGGER.error("Fail to get and sync taskResult zip to hfs server");
            return false;
        }
        return true;
    }

    // 将本地taskId目录复制到localTaskResult路径
    private static boolean copyTaskIdDataToLocalResult(File localTaskDirPath, File localTaskResultDir) {
        try {
            // Copies the whole synced task tree, subdirectories included.
            FileUtils.copyDirectory(localTaskDirPath, localTaskResultDir);
            return true;
        } catch (IOException e) {
            LOGGER.error("Copy CollectData files to task dir failed", e);
            return false;
        }
    }

    // 根据任务详情同步hfs采集文件到本地并复制到localTaskResult路径
    private static void syncAndCopyCollectionData(HFSZipDTO hfsZipParamDto, String hfsSavePath, String localTaskDirPath) {
        // Non-empty here because checkParam rejects an empty map; null or empty group lists are
        // skipped.
        Map<String, List<String>> neInformationMap = hfsZipParamDto.getNeInformationMap();
        long taskTimeStamp = hfsZipParamDto.getTaskTimeStamp();
        for (Map.Entry<String, List<String>> entry : neInformationMap.entrySet()) {
            String neUuid = entry.getKey();
            List<String> mrticGroupIds = entry.getValue();
            if (CollectionUtils.isEmpty(mrticGroupIds)) {
                continue;
            }
            for (String metricGroupId : mrticGroupIds) {
                // 文件同步，生成的采集文件放入localResult
                if (!syncAndCopyCollectionDataFiles(hfsSavePath, taskTimeStamp, localTaskDirPath, neUuid,
                                metricGroupId)) {
                    // A failing group is only logged, so the remaining groups and the zip still go
                    // ahead.
                    LOGGER.error("Fail to sync and copy collectionDataFile from hfs server to dataService ");
                }
            }
        }
    }

    // 将localTaskDir下的文件压缩为zip并同步至hfs
    private static boolean zipAndUpload(HFSZipDTO hfsZipParamDto,
                                        String hfsTaskDirpath,
                                        @NonNull File localTaskDir) {
        // 1、将localTaskResultDir下的所有文件压缩
        File[] localTaskFiles = localTaskDir.listFiles();
        // listFiles returns null when the path is not a readable directory; null and an empty
        // listing both fail here.
        if (ArrayUtils.isEmpty(localTaskFiles)) {
            LOGGER.error("localTaskDir is empty");
            return false;
        }
        int fileCounts = localTaskFiles.length;
        String[] paths = new String[fileCounts]; // result下所有文件夹
        for (int i = 0; i < fileCounts; i++) {
            try {
                // Only top-level entries are collected; failing to resolve any one of them
                // abandons the zip.
                paths[i] = localTaskFiles[i].getCanonicalPath();
            } catch (IOException e) {
                LOGGER.error("Get canonical path of localTaskFile failed");
                return false;
            }
        }
        String resultDir;
        try {
            resultDir = UniCollectHFSUtil.getNextHFSDir(hfsTaskDirpath, "result");
        } catch (IOException e) {
            LOGGER.error("Create result dir failed", e);
            return false;
        }
        HFSFile hfsResultDir = new HFSFile(resultDir);
        String localResultDir;
        try {
            localResultDir = hfsResultDir.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsResultDir failed");
            return false;
        }
        String taskName = hfsZipParamDto.getTaskName();
        // Computed once so the local zip name and the HFS name built below match: taskName, an
        // underscore, 14 digits in yyyyMMddHHmmss, then .zip.
        String timeStamp = transferTimestamp(System.currentTimeMillis(), TIME_FORMAT);
        String zipPath =
                localResultDir + File.separator + taskName + "_" + timeStamp +
                        ".zip"; // 新生成的ZIP文件到路径
        try {
            ZipUtils.zip(Arrays.asList(paths), zipPath, false);
        } catch (IOException e) {
            LOGGER.error("Zip taskResult files failed", e);
            return false;
        }
        // 2、同步zip文件至hfs
        HFSFile zip = new HFSFile(
                resultDir + File.separator + taskName + "_" + timeStamp +
                        ".zip");
        // The same file name is addressed under the HFS resultDir, whose canonical path is where
        // the zip was just written.
        int syncToServer = HFSUtil.syncToServer(zip.getHFSPath(), true);
        return 0 == syncToServer;
    }

    // 同步数据采集系列文件,同时完成复制本地操作
    private static boolean syncAndCopyCollectionDataFiles(String hfsSavePath,
                                                          long taskTimeStamp,
                                                          String localTaskDirPath,
                                                          String neUuid,
                                                          String metricGroupId) {
        // Data for one group lives at hfsSavePath/neUuid/metricGroupId on HFS and is copied to the
        // same relative path under the local _result directory.
        String hfsCollectDataDirpath =
                hfsSavePath + File.separator + neUuid + File.separator + metricGroupId; // 获得hfs上的collectingDataDirPaht
        HFSFile hfsCollectDataDirFile = new HFSFile(hfsCollectDataDirpath);
        int syncFromServerDataCollection = HFSUtil.syncFromServer(hfsCollectDataDirFile.getHFSPath(), true);
        if (syncFromServerDataCollection != 0) {
            LOGGER.error("sync dataCollection files from hfs server failed");
            return false;
        }
        String localCollectDataDirPath;
        try {
            localCollectDataDirPath = hfsCollectDataDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsCollectDataDir failed");
            return false;
        }
        File localCollectDataDir = new File(localCollectDataDirPath);// 同步下来的本地dataCollectingDataDir
        String[] collectionDataFilePaths; // 获取最后一个采集文件和当次任务结束后的一个采集文件
        try {
            // Only some of the synced files are kept, chosen by the timestamps in their names.
            collectionDataFilePaths = getCollectionDataFilePaths(localCollectDataDir, taskTimeStamp);
        } catch (IOException e) {
            LOGGER.error("Get collectionDataFilePaths failed", e);
            return false;
        }
        File destDir =
                new File( // localTaskDirPath：localTaskResultPath
                        localTaskDirPath + File.separator + neUuid + File.separator + metricGroupId);
        // An empty selection still leaves this destination directory created.
        if (!destDir.exists() && !destDir.mkdirs()) {
            LOGGER.error("Create CollectDataDir failed");
            return false;
        }

        // 从同步下来的localCollectDataDir复制collectionDataFile到localTaskDirPath中
        try {
            for (String collectionDataFilePath : collectionDataFilePaths) {
                FileUtils.copyFileToDirectory(new File(collectionDataFilePath), destDir);
            }
        } catch (IOException e) {
            LOGGER.error("Copy CollectData files to task dir failed", e);
            return false;
        }
        return true;
    }

    // 递归删除目录下的所有文件及子目录下所有文件
    private static boolean deleteDir(File dir) {
        // Children go first, depth-first, because Files.delete throws on a non-empty directory;
        // the first failure stops the walk and returns false.
        boolean isDelSuccess = true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // For a directory, list returns null on an I/O error rather than for an empty one, and
            // that is treated as failure.
            if (children == null) {
                isDelSuccess = false;
                LOGGER.error("This is a empty dir");
                return isDelSuccess;
            }
            // 递归删除目录中的子目录下
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    isDelSuccess = false;
                    return isDelSuccess;
                }
            }
        }
        try {
            Files.delete(Paths.get(dir.getCanonicalPath()));
        } catch (IOException e) {
            isDelSuccess = false;
            LOGGER.error("Delete file failed");
        }
        return isDelSuccess;
    }

    private static boolean checkParam(HFSZipDTO param) {
        // The DTO itself must be non-null, since each check reads from it directly.
        if (StringUtils.isEmpty(param.getHfsSavePath())) {
            return false;
        }
        if (MapUtils.isEmpty(param.getNeInformationMap())) {
            return false;
        }
        if (StringUtils.isEmpty(param.getTaskId())) {
            return false;
        }
        if (StringUtils.isEmpty(param.getTaskName())) {
            return false;
        }
        // Only exactly 0 is rejected; negative timestamps pass.
        return param.getTaskTimeStamp() != 0;
    }

    private static String[] getCollectionDataFilePaths(File file, long taskTimeStamp) throws IOException {
        // Names must be a decimal number plus an extension such as 300.csv; a name with no dot or
        // a non-numeric stem throws an unchecked exception that the caller's IOException handler
        // does not catch.
        String[] collectionDataPaths = file.list();
        if (ArrayUtils.isEmpty(collectionDataPaths)) {
            return new String[0];
        }
        List<Long> timeList = new ArrayList<>(collectionDataPaths.length);
        for (String collectionDataPath : collectionDataPaths) {
            timeList.add(Long
                    .parseLong(collectionDataPath.substring(0, collectionDataPath.lastIndexOf('.'))));
        }
        // Sorted numerically; the original names are discarded and rebuilt afterwards from the
        // numbers.
        timeList.sort(Long::compareTo);
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) { // 当次任务下载的最后一个文件和当次任务成功前一个文件
            // With times 100,200,300,400 and taskTimeStamp 250, this collects indices 2 and 3.
            if (timeList.get(i) > taskTimeStamp) {
                indexList.add(i);
            }
        }
        if (CollectionUtils.isEmpty(indexList)) { // 若无采集文件大于taskTimeStamp，则取文件数组中的最后一个
            indexList.add(timeList.size() - 1);
        } else if (indexList.get(0) > 0) { // 若有采集文件大于taskTimeStamp，则排序后第一个大于taskTimeStamp再在数组中前移一个
            // Continuing the example, index 1 is added, so 300,400,200 are kept; with
            // taskTimeStamp 500 only 400 is kept, and with 50 all four are kept and nothing is
            // added.
            indexList.add(indexList.get(0) - 1);
        }

        List<Long> outTimeList = new ArrayList<>(indexList.size());
        for (Integer i : indexList) {
            outTimeList.add(timeList.get(i));
        }
        String[] filePaths = new String[outTimeList.size()];
        String dirPath = file.getCanonicalPath();
        // Every path gets a .csv extension, whatever extension the file actually had.
        for (int i = 0; i < outTimeList.size(); i++) {
            filePaths[i] =
                    dirPath + File.separator + outTimeList.get(i) + ".csv";
        }
        return filePaths;
    }

    public static String transferTimestamp(long timeStamp, String timeFormat) {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe; the
        // JVM default time zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
        return dateFormat.format(timeStamp);
    }
}
