/*
 * Packs a collection task's result directory into a split zip and pushes it back to HFS. zipHFS
 * checks the DTO, pulls savePath/taskId from the HFS server, makes sure its result subdirectory is
 * there, and runs the PMS sort/zip/upload when the task has a PMS collector. Then zipAndUpload
 * compresses every top-level entry except result into result/<taskName>_<yyyyMMdd-HHmmss>.zip and
 * syncs the task directory to the server. While compressing, fragmentCompress bumps a shared
 * Parameter counter per file and writes the percentage into the task's DOWNLOADRESULT system task.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.dto.HFSZipDTO;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.file.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public final class HFSLegacyZipUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(HFSLegacyZipUtil.class);

    /**
     * Serves two roles: it is the subdirectory the zip is written into, and it is the entry
     * skipped when compressing, so the archive never includes itself or earlier zips.
     */
    private static final String COLLECT_RESULT_DOWNLOAD_DIR = "result";

    private static final String SPLIT_SIZE_KEY = "SPLIT_SIZE";

    /**
     * 分卷大小（MB）
     */
    private static final int FILE_FRAGMENT_SIZE_MB = getSplitSize();

    /**
     * Multiplied in twice to turn megabytes into bytes: the default 1000 MB becomes 1000 × 1024 ×
     * 1024 = 1,048,576,000 bytes per volume.
     */
    private static final int FILE_BUFFER_SIZE_KB = 1024;

    /**
     * 4095 MB (4,293,918,720 bytes) is the largest whole-megabyte size under the 4 GiB upper limit
     * that commons-compress allows for a split volume.
     */
    private static final int MAX_SPLIT_SIZE = 1024 * 4 - 1;

    private static final int DEFAULT_SPLIT_SIZE = 1000;

    private static SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    private HFSLegacyZipUtil() {
    }

    /**
     * 对采集到的资源做HFS的按照任务进行分割打包到目标路径
     *
     * @param hFSZipDTO 传递的参数DTO
     */
    public static boolean zipHFS(HFSZipDTO hFSZipDTO) {
        if (!checkParam(hFSZipDTO)) {
            LOGGER.error("hFSZipDTO param is illegal");
            return false;
        }

        String hfsSavePath = hFSZipDTO.getHfsSavePath();
        String taskId = hFSZipDTO.getTaskId();

        // The same savePath/taskId path is rebuilt from the DTO for the final push, so both syncs
        // cover one directory.
        String hfsTaskDirpath = hfsSavePath + File.separator + taskId;
        HFSFile hfsTaskDirFile = new HFSFile(hfsTaskDirpath);

        String localTaskDirPath;
        try {
            localTaskDirPath = hfsTaskDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsTaskDir failed");
            return false;
        }


        int syncFromServerTask = HFSUtil.syncFromServer(hfsTaskDirFile.getHFSPath(), true);
        // A failed pull is only logged; zipping goes on with whatever is already in the local
        // directory.
        if (syncFromServerTask != 0) {
            LOGGER.error("sync all files which belong to taskIdDir from hfs server failed");
        }

        try {
            // Must run before zipAndUpload, because the zip output file is created inside result
            // under the local task directory.
            UniCollectHFSUtil.getNextHFSDir(hfsTaskDirpath, COLLECT_RESULT_DOWNLOAD_DIR);
        } catch (IOException e) {
            LOGGER.error("Create task result dir failed", e);
            return false;
        }

        // Runs before zipping so that its output in the task directory becomes part of the
        // archive; its failures are only logged and never stop zipHFS.
        handlePmsData(taskId, hfsTaskDirpath);

        if (!zipAndUpload(hFSZipDTO, new File(localTaskDirPath))) {
            LOGGER.error("Fail to get and sync taskResult zip to hfs server");
            return false;
        }
        return true;
    }

    private static void handlePmsData(String taskId, String hfsTaskDirpath) {
        if (CollectTaskUtil.isContainsPmsCollector(taskId)) {

            // 排序 业务将pms数据压缩一起到一个文件夹下
            try {
                PmsUtil.sortPmsDataByTemplate(taskId);
            } catch (IOException e) {
                LOGGER.error("sort pmsData failed!");
                // A failed sort skips both the PMS zip and the upload, since both work on the
                // sorted data.
                return;
            }
            // 压缩
            try {
                PmsUtil.zipPmsData(taskId);
            } catch (IOException e) {
                LOGGER.error("zip pmsData failed!");
                return;
            }

            // 上传 PM目录结构，压缩文件  到指定目录
            PmsUtil.updatePmsDataToHfs("/opt/backup/hfs/unicollect/nwdata/temp" + File.separator + taskId
                    + File.separator + "sorted", hfsTaskDirpath);
        }
    }

    private static boolean zipAndUpload(HFSZipDTO hFSZipDTO, @NonNull File localTaskDir) {
        File[] localTaskFiles = localTaskDir.listFiles();
        // listFiles returns null when the path is not a readable directory; both that case and an
        // empty listing stop here.
        if (localTaskFiles == null || ArrayUtils.isEmpty(localTaskFiles)) {
            LOGGER.error("LocalTaskDir is empty");
            return false;
        }

        // Also counts files below result, although the loop below skips result, so the total can
        // be larger than the number of files compressed.
        int fileSum = getFilesSum(localTaskDir);
        if (fileSum == -1) {
            LOGGER.error("Failed to calculate the total number of files.");
            return false;
        }
        String taskName = hFSZipDTO.getTaskName();
        String timeStamp = transferTimestamp(hFSZipDTO.getTaskTimeStamp(), "yyyyMMdd-HHmmss");
        String zipPath =
                localTaskDir.getPath() + File.separator + COLLECT_RESULT_DOWNLOAD_DIR + File.separator + taskName + "_"
                        + timeStamp + ".zip";

        // One Parameter is threaded through the whole recursion, so the progress counter
        // accumulates across all top-level entries.
        Parameter parameter = new Parameter(0, fileSum, hFSZipDTO.getTaskId());
        try (ZipArchiveOutputStream outputStream = new ZipArchiveOutputStream(new File(zipPath),
                (long) FILE_FRAGMENT_SIZE_MB * FILE_BUFFER_SIZE_KB * FILE_BUFFER_SIZE_KB)) {
            for (File file : localTaskFiles) {
                if (file.getName().equals(COLLECT_RESULT_DOWNLOAD_DIR)) {
                    continue;
                }
                boolean isFragmentSuccess = fragmentCompress(outputStream, file, file.getName(), parameter);
                if (!isFragmentSuccess) {
                    LOGGER.error("Fragment compress file failed, fileName: {}", file.getName());
                    return false;
                }
            }
            // Each putArchiveEntry closes the previous entry, so only the last one is still open
            // here.
            outputStream.closeArchiveEntry();
        } catch (IOException e) {
            LOGGER.error("zip file error");
            return false;
        }

        // zip first, then upload
        return 0 == HFSUtil
                .syncToServer(hFSZipDTO.getHfsSavePath() + File.separator + hFSZipDTO.getTaskId(), true);

    }

    /**
     * Example: a directory holding a.txt and sub/ with b and c gives 1 + (1 + 1) = 3; directories
     * themselves count 0.
     */
    private static int getFilesSum(File localTaskDir) {
        int count = 0;
        if (localTaskDir.isDirectory()) {
            File[] fileList = localTaskDir.listFiles();
            if (fileList == null) {
                LOGGER.error("Get fileList failed");
                return -1;
            }
            for (File file : fileList) {
                count += getFilesSum(file);
            }
        } else {
            count++;
        }
        return count;
    }

    private static boolean fragmentCompress(ZipArchiveOutputStream outputStream, File sourceFile, String fileName,
            Parameter parameter) throws IOException {
        if (sourceFile.isDirectory()) {
            File[] fileList = sourceFile.listFiles();
            if (fileList == null) {
                LOGGER.error("Get fileList failed");
                return false;
            }
            // An empty directory gets an explicit entry ending in the separator so that it still
            // appears when extracted; non-empty ones get no entry and show up only through their
            // files.
            if (fileList.length == 0) {
                outputStream.putArchiveEntry(new ZipArchiveEntry(fileName + File.separator));
            }
            for (File file : fileList) {
                // Entry names are relative to the task directory, e.g. logs/a.txt for the file
                // a.txt in the top-level logs directory.
                if (!fragmentCompress(outputStream, file, fileName + File.separator + file.getName(), parameter)) {
                    return false;
                }
            }
        } else {
            ZipArchiveEntry entry = new ZipArchiveEntry(fileName);
            entry.setMethod(ZipArchiveEntry.DEFLATED);
            outputStream.putArchiveEntry(entry);

            byte[] buffer = new byte[1024];
            try (InputStream fileInputStream = Files.newInputStream(Paths.get(sourceFile.getCanonicalPath()))) {
                int length;
                while ((length = fileInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // The DOWNLOADRESULT task is read and updated once per file; if it is missing, the
                // whole archive is abandoned.
                List<SystemTaskDO> systemTasks = systemTaskDao.getSystemTaskByIdAndType(parameter.getTaskId(),
                        SystemTaskBase.TypeEnum.DOWNLOADRESULT);
                if (CollectionUtils.isEmpty(systemTasks)) {
                    LOGGER.error("systemTask is not exist");
                    return false;
                }
                SystemTaskDO systemTask = systemTasks.get(0);
                parameter.finished++;
                // The percentage is an integer, truncated: 3 of 8 files gives 300 / 8 = 37.
                systemTask.setParam(String.valueOf(parameter.finished * 100 / parameter.fileSum));
                systemTaskDao.updateSystemTask(systemTask);
            } catch (IOException e) {
                LOGGER.error("Fail to write file");
                return false;
            }
        }
        return true;

    }

    private static boolean checkParam(HFSZipDTO hFSZipDTO) {
        if (StringUtils.isEmpty(hFSZipDTO.getHfsSavePath())) {
            LOGGER.error("hFSZipDTO HfsSavePath isEmpty,taskid{}", hFSZipDTO.getTaskId());
            return false;
        }

        if (StringUtils.isEmpty(hFSZipDTO.getTaskId())) {
            LOGGER.error("hFSZipDTO TaskId isEmpty");
            return false;
        }
        if (StringUtils.isEmpty(hFSZipDTO.getTaskName())) {
            LOGGER.error("hFSZipDTO TaskName isEmpty,taskid{}", hFSZipDTO.getTaskId());
            return false;
        }
        // All three strings must be non-empty and the timestamp non-zero; StringUtils.isEmpty
        // treats null strings as empty.
        return hFSZipDTO.getTaskTimeStamp() != 0;
    }

    /**
     * 获取上传hfs的压缩包名称
     *
     * @param hFSZipDTO hFSZipDTO
     * @return 上传hfs的压缩包名称
     */
    public static String getTaskZipName(HFSZipDTO hFSZipDTO) {
        String taskName = hFSZipDTO.getTaskName();
        Long startTime = hFSZipDTO.getTaskTimeStamp();
        String timeStamp = transferTimestamp(startTime, "yyyyMMdd-HHmmss");
        // Uses the same taskName_timestamp.zip pattern as zipAndUpload, so callers can name the
        // file it produced.
        return taskName + "_" + timeStamp + ".zip";
    }

    /**
     * transferTimestamp
     *
     * @param timeStamp timeStamp
     * @param timeFormat timeFormat
     * @return String String
     */
    public static String transferTimestamp(long timeStamp, String timeFormat) {
        // Creates a new formatter per call, because SimpleDateFormat keeps mutable state and
        // should not be shared between threads; the long is taken as epoch milliseconds and
        // formatted in the JVM's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
        return dateFormat.format(timeStamp);
    }

    private static int getSplitSize() {
        int splitSize = 0;
        Properties property = getSplitSizeProperty();
        // A non-numeric value makes parseInt throw NumberFormatException while the class is
        // initializing, so the class then fails to load.
        for (Object keyObj : property.keySet()) {
            if (keyObj instanceof String) {
                String key = (String) keyObj;
                if (SPLIT_SIZE_KEY.equals(key)) {
                    splitSize = Integer.parseInt(property.getProperty(key));
                }
            }
        }
        // An absent key leaves 0, which, like any value above 4095, falls back to 1000 MB.
        if (splitSize > MAX_SPLIT_SIZE || splitSize == 0) {
            splitSize = DEFAULT_SPLIT_SIZE;
        }
        return splitSize;
    }

    private static Properties getSplitSizeProperty() {
        // Read from <service app root>/etc/zipconfig/zipConfig.properties; a load failure is
        // logged and the empty Properties is kept, which gives the default split size.
        String configPath = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "etc"
                + File.separator + "zipconfig" + File.separator + "zipConfig.properties";
        Properties properties = new Properties();
        try {
            properties = PropertiesUtils.loadProperties(configPath);
        } catch (ServiceException e) {
            LOGGER.error("getProperties error, filename: zipConfig.properties", e);
        }
        return properties;
    }

    /**
     * Mutable progress holder; fragmentCompress increments finished directly rather than through a
     * setter.
     */
    private static class Parameter {
        private int finished;

        private int fileSum;

        private String taskId;

        public int getFinished() {
            return finished;
        }

        public int getFileSum() {
            return fileSum;
        }

        public String getTaskId() {
            return taskId;
        }

        public Parameter(int finished, int fileSum, String taskId) {
            this.finished = finished;
            this.fileSum = fileSum;
            this.taskId = taskId;

        }
    }
}
