package com.huawei.nce.collector.common.hfs;

import com.google.common.collect.Maps;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * hfs path util class
 *
 */
public final class UniCollectHFSUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectHFSUtil.class);

    /**
     * Any character outside this set, including space and '/', becomes "_", so a command name is
     * flattened into one file name, e.g. "display version" + ".txt" -> "display_version.txt".
     */
    private static final String CMD_REGEX = "[^a-zA-Z0-9.~!@$^&()_\\-{}\']";

    // default value to replace cmd_echo as directory
    private static final String CMD_ECHO = "cmd_echo";

    // default value to replace log_file as directory
    private static final String LOG_FILE = "log_file";

    /**
     * Same set as CMD_REGEX plus '/', so the directory part of a device path survives
     * normalization and can be split off afterwards.
     */
    private static final String PATH_FILE_NAME_REGEX =
        "[^a-zA-Z0-9.~!@$^&()_\\-{}/\']";

    // map key of the file name
    private static final String FILE_NAME = "fileName";

    // map key of the file directory
    private static final String FILE_DIR = "fileDir";

    // place holders reference
    private static final String KEY_NE_UUID = "NE_UUID";

    private static final String KEY_METRIC_GROUP_ID = "METRIC_GROUP_ID";

    private static final String KEY_TASK_ID = "TASK_ID";

    private static final String KEY_NE_INFO_STR = "NE_INFO_STR";

    private static final String KEY_FILE_DIR = "FILE_DIR";

    private static final String KEY_CMD_ECHO = "CMD_ECHO";

    private static final String KEY_LOG_FILE = "LOG_FILE";

    // used in special character processing to determine the second-level directory name
    private static final String SECOND_DIR_REGEX = "[^\\u4E00-\\u9FA5a-zA-Z0-9.~!@$^&()_\\-{}\']";

    // relative upload directory in hfs
    // unicollect/hwtrans/{neUuid}_{fileName}
    private static final String HWTRANS_FILE_PATH = "unicollect/hwtrans";

    /**
     * Static helpers only; not instantiable.
     */
    private UniCollectHFSUtil() {
    }

    /**
     * get HFS data collection directory path
     *
     * @param hfsSavePath directory configured in ini file
     * @param neUuid NE uuid
     * @param metricGroupId metric group id
     * @return real HFS data collection directory path
     * @exception IOException IO Exception
     * @see PlaceholderUtils#resolvePlaceholders(String, Map)
     */
    public static String getHFSDataCollectionDirectoryPath(
        String hfsSavePath, String neUuid, String metricGroupId)
        throws IOException {
        // Keys must match the placeholder names used in the configured hfsSavePath; values that no
        // placeholder uses have no effect on the path.
        Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
        map.put(KEY_NE_UUID, neUuid);
        map.put(KEY_METRIC_GROUP_ID, metricGroupId);
        String hfsDir = PlaceholderUtils
            .resolvePlaceholders(hfsSavePath, map);
        return createHFSDir(hfsDir);
    }

    /**
     * get HFS inventory and indicative file path
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @return real task info file directory in hfs
     * @exception IOException IO Exception
     */
    public static String getHFSInventoryIndicatorDirectoryPath(
        String hfsSavePath, String taskId)
        throws IOException {
        // taskId is appended as given, without character normalization.
        String hfsDir = hfsSavePath + File.separator + taskId;
        return createHFSDir(hfsDir);
    }

    /**
     * command line echo directory path
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId, param of hfsPath placeholder
     * @param neInfoStr neInfoStr, param of hfsPath placeholder
     * @return real command line echo directory path
     * @exception IOException IO Exception
     * @see PlaceholderUtils#resolvePlaceholders(String, Map)
     */
    public static String getHFSCommandEchoDirectoryPath(String hfsSavePath,
        String taskId, String neInfoStr)
        throws IOException {
        Map<String, String> map = Maps.newHashMapWithExpectedSize(3);
        map.put(KEY_TASK_ID, taskId);
        map.put(KEY_NE_INFO_STR, neInfoStr);
        map.put(KEY_CMD_ECHO, CMD_ECHO);
        String hfsDir = PlaceholderUtils
            .resolvePlaceholders(hfsSavePath, map);
        return createHFSDir(hfsDir);
    }

    /**
     * The data collected from classification interface is separated from cli,
     * saving directory through different directory levels
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neUuid neUuid
     * @return result directory path
     * @throws IOException IOException
     */
    public static String getHFSDataModelDirectoryPath(String hfsSavePath, String taskId, String neUuid)
        throws IOException {
        String hfsDir = hfsSavePath + File.separator + taskId + File.separator + neUuid;
        return createHFSDir(hfsDir);
    }

    /**
     * Get the next level of a directory
     *
     * @param hfsParentDirPath parent directory of file path
     * @param dirName directory name
     * @return new directory name string
     * @throws IOException IOException
     */
    public static String getNextHFSDir(String hfsParentDirPath, String dirName)
        throws IOException {
        String hfsDir = hfsParentDirPath + File.separator + dirName;
        return createHFSDir(hfsDir);
    }

    /**
     * get collect data file of classification collect
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neUuid neUuid
     * @param collectItemName collectItemName
     * @return writer of the result file
     * @throws IOException IOException
     */
    public static BucketWriter getDataModelFileWriter(String hfsSavePath,
        String taskId, String neUuid, String collectItemName)
        throws IOException {
        // The file name is built by BucketWriter from collectItemName and the ".csv" extension.
        return new BucketWriter(getHFSDataModelDirectoryPath(hfsSavePath, taskId, neUuid),
            collectItemName, ".csv");
    }

    /**
     * get collect data file of cli collect
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neInfo neInfo contains sysname, ip and phyNeId
     * @param fileNameWithoutExt fileNameWithoutExt
     * @return writer of the result file
     * @throws IOException IOException
     */
    public static BucketWriter getCmdEchoFileTxtWriter(String hfsSavePath,
        String taskId, NeBaseInfo neInfo, String fileNameWithoutExt)
        throws IOException {
        // The extension is added before normalization; '.' is an allowed character, so it
        // survives.
        String fileNameNormalize = (fileNameWithoutExt + ".txt")
            .replaceAll(CMD_REGEX, "_");
        return new BucketWriter(
            getHFSCommandEchoDirectoryPath(hfsSavePath, taskId, getSecondDirPath(neInfo))
                + File.separator + fileNameNormalize, false);
    }

    /**
     * get cli echo file writer
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neInfo neInfo
     * @param fileName fileName
     * @return writer of the result file
     * @throws IOException IOException
     */
    public static BucketWriter getCmdEchoFileWriter(
        String hfsSavePath, String taskId, NeBaseInfo neInfo, String fileName)
        throws IOException {
        String fileNameNormalize = fileName.replaceAll(CMD_REGEX, "_");
        return new BucketWriter(
            getHFSCommandEchoDirectoryPath(hfsSavePath, taskId, getSecondDirPath(neInfo))
                + File.separator + fileNameNormalize, false);
    }

    /**
     * get task info json file of hfs
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param fileName fileName
     * @return writer of the hfs TaskInfo JSON file
     * @throws IOException IOException
     */
    public static BucketWriter getTaskInfoJsonFileWriter(String hfsSavePath,
        String taskId, String fileName)
        throws IOException {
        return new BucketWriter(getHFSInventoryIndicatorDirectoryPath(hfsSavePath, taskId)
            + File.separator + fileName, false);
    }

    /**
     * Get a file writer for a customized save path of a device.
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neInfo neInfo
     * @param savePath savePath
     * @return BucketWriter
     * @throws IOException IOException
     */
    public static BucketWriter getCustomizedPathWriter(String hfsSavePath, String taskId, NeBaseInfo neInfo,
        String savePath)
        throws IOException {
        // Splitting happens after normalization, so separators and dots in the result come from
        // savePath itself.
        Map<String, String> fileDirAndFileNameMap = getFileDirAndFileName(savePath);
        String fileName = fileDirAndFileNameMap.get(FILE_NAME);
        // An empty name means savePath was empty or ended with a separator, which leaves no file
        // to write.
        if (StringUtils.isEmpty(fileName)) {
            LOGGER.error("CustomizedPath fileName is empty");
            throw new FileNotFoundException("CustomizedPath is invalid");
        }
        String fileDir = fileDirAndFileNameMap.get(FILE_DIR);
        // '.' is allowed by PATH_FILE_NAME_REGEX, so a ".." segment survives normalization.
        // Rejecting it keeps the file under the resolved task directory.
        if (hasParentDirSegment(fileDir) || hasParentDirSegment(fileName)) {
            LOGGER.error("CustomizedPath contains parent directory reference");
            throw new FileNotFoundException("CustomizedPath is invalid");
        }
        return new BucketWriter(getHFSCommandCustomizedPath(
            hfsSavePath, taskId, getSecondDirPath(neInfo), fileDir) + File.separator + fileName);
    }

    private static String getHFSCommandCustomizedPath(
        String hfsSavePath, String taskId, String neInfoStr, String fileDir)
        throws IOException {
        Map<String, String> map = Maps.newHashMapWithExpectedSize(3);
        map.put(KEY_TASK_ID, taskId);
        map.put(KEY_NE_INFO_STR, neInfoStr);
        map.put(KEY_FILE_DIR, fileDir);
        String hfsDir = PlaceholderUtils
            .resolvePlaceholders(hfsSavePath, map);
        return createHFSDir(hfsDir);
    }

    /**
     * get log file from device, and write the result to the file.
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId
     * @param neInfo neInfo
     * @param logPath logPath
     * @return BucketWriter object
     * @throws IOException IOException
     */
    public static BucketWriter getLogFileWriter(String hfsSavePath, String taskId, NeBaseInfo neInfo,
        String logPath)
        throws IOException {
        Map<String, String> fileDirAndFileNameMap = getFileDirAndFileName(logPath);
        String fileName = fileDirAndFileNameMap.get(FILE_NAME);
        if (StringUtils.isEmpty(fileName)) {
            LOGGER.error("log fileName is empty");
            throw new FileNotFoundException("logPath is invalid");
        }
        String fileDir = fileDirAndFileNameMap.get(FILE_DIR);
        if (hasParentDirSegment(fileDir) || hasParentDirSegment(fileName)) {
            LOGGER.error("logPath contains parent directory reference");
            throw new FileNotFoundException("logPath is invalid");
        }
        return new BucketWriter(getHFSLogDirectoryPath(
            hfsSavePath, taskId, getSecondDirPath(neInfo), fileDir) + File.separator + fileName);
    }

    /**
     * Returns true only for a whole ".." segment; names like "a..b" or "..." pass. Null or empty
     * input returns false.
     */
    private static boolean hasParentDirSegment(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        // Every character of the string is a separator, so both '/' and the platform separator
        // split segments. Runs of separators yield no empty tokens.
        for (String segment : StringUtils.split(path, "/" + File.separator)) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits at the last separator after normalizing, e.g. "logs/my app.log" -> dir "logs", name
     * "my_app.log". A trailing separator gives an empty name and the whole string as dir. No
     * separator gives an empty dir. A null filePath throws NullPointerException.
     */
    private static Map<String, String> getFileDirAndFileName(String filePath) {
        String fileName;
        String fileDir;
        String pathAndFileNameNormalize =
            filePath.replaceAll(PATH_FILE_NAME_REGEX, "_");
        if (pathAndFileNameNormalize.contains(File.separator)) {
            if (pathAndFileNameNormalize.endsWith(File.separator)) {
                fileName = StringUtils.EMPTY;
                fileDir = pathAndFileNameNormalize;
            } else {
                fileName = pathAndFileNameNormalize
                    .substring(pathAndFileNameNormalize.lastIndexOf(File.separator) + 1);
                fileDir = pathAndFileNameNormalize
                    .substring(0, pathAndFileNameNormalize.lastIndexOf(File.separator));
            }
        } else {
            fileName = pathAndFileNameNormalize;
            fileDir = StringUtils.EMPTY;
        }
        Map<String, String> pathAndFileNameMap = new HashMap<>();
        pathAndFileNameMap.put(FILE_NAME, fileName);
        pathAndFileNameMap.put(FILE_DIR, fileDir);
        return pathAndFileNameMap;
    }

    /**
     * get log directory path
     *
     * @param hfsSavePath directory configured in ini file
     * @param taskId taskId, param of hfsPath placeholder
     * @param neInfoStr neInfoStr, param of hfsPath placeholder
     * @param fileDir fileDir, param of hfsPath placeholder
     * @return lower-cased directory path
     * @throws IOException IOException
     */
    private static String getHFSLogDirectoryPath(String hfsSavePath,
        String taskId, String neInfoStr, String fileDir)
        throws IOException {
        Map<String, String> map = Maps.newHashMapWithExpectedSize(4);
        map.put(KEY_TASK_ID, taskId);
        map.put(KEY_NE_INFO_STR, neInfoStr);
        map.put(KEY_LOG_FILE, LOG_FILE);
        map.put(KEY_FILE_DIR, fileDir);
        String hfsDir = PlaceholderUtils
            .resolvePlaceholders(hfsSavePath, map);
        return createHFSDir(hfsDir);
    }

    /**
     * create directory in hfs
     *
     * @param hfsDir hfs directory path
     * @return lower-cased directory path
     * @throws IOException IOException
     */
    private static String createHFSDir(String hfsDir)
        throws IOException {
        return getString(hfsDir);
    }

    /**
     * Obtain the lower-cased path. If it does not exist in hfs or locally, create it
     *
     * @param hfsDir hfs directory
     * @return lower-cased directory path
     * @throws IOException IOException
     */
    private static String getString(String hfsDir)
        throws IOException {
        // The directory is created and returned in lower case, so callers must use the returned
        // path, not their input. Inputs differing only in case share one directory.
        String lowerCasePath = hfsDir.toLowerCase(Locale.ENGLISH);
        HFSFile hfsDirFile = new HFSFile(lowerCasePath);
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // Creation is attempted when either the HFS view or the local canonical path is missing. A
        // false result from mkdirs is treated as failure and thrown.
        if ((!hfsDirFile.exists() || !localFile.exists()) && !hfsDirFile.mkdirs()) {
            LOGGER.error("mkdir hfsDir error");
            throw new IOException("mkdir hfsDir error");
        }
        return lowerCasePath;
    }

    /**
     * get secondary directory
     *
     * @param neInfo neInfo
     * @return secondary directory
     */
    private static String getSecondDirPath(NeBaseInfo neInfo) {
        String secondDirPath = neInfo.getSysname() + "_" + neInfo.getIp();
        if (StringUtils.isNotEmpty(neInfo.getPhyNeId())) {
            secondDirPath = secondDirPath + "_"  + neInfo.getPhyNeId();
        }
        return secondDirPath.replaceAll(SECOND_DIR_REGEX, "_");
    }

    /**
     * get the upload hftp or hfcp file path
     *
     * @param neUuid ne uuid
     * @param fileName file name
     * @return relative hfs path for hftp or hfcp file
     * @throws IOException IOException
     */
    public static String getHftpOrHfcpUploadPath(String neUuid, String fileName) throws IOException {
        return getHfsUploadPath(neUuid, fileName);
    }

    /**
     * get the upload hfcp cli file path
     *
     * @param neUuid ne uuid
     * @param protocol protocol used in the file name
     * @return relative hfs path for cli file
     * @throws IOException IOException
     */
    public static String getCliHfsUploadPath(String neUuid, EnumProtocol protocol) throws IOException {
        // 32 hex characters from a random UUID keep concurrent uploads for the same NE apart, e.g.
        // "<32 hex>_" + protocol + ".txt".
        String fileName = UUID.randomUUID().toString().replaceAll("-", "") + "_" + protocol + ".txt";
        return getHfsUploadPath(neUuid, fileName);
    }

    private static String getHfsUploadPath(String neUuid, String fileName) throws IOException {
        // The file name is normalized, but neUuid is prepended as given.
        String fileNameNormalize = fileName.replaceAll(CMD_REGEX, "_");
        // The shared upload directory is ensured on every call and is already lower case, so the
        // returned prefix matches the constant.
        return createHFSDir(HWTRANS_FILE_PATH) + File.separator + neUuid + "_" + fileNameNormalize;
    }
}
