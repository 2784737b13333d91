/*
 * Collects black-box log files from an NE. Each BlackBoxLogFile's configured paths are split into
 * directories, full file paths and bare file names. Directories are walked recursively with the
 * sftm-show-dir MML command, and each listing is parsed by getFileMap. Bare names and path
 * prefixes are matched against listings of search directories. Those directories are chosen by
 * whether the board type matches the SCC regex. The file list found for each entry is passed to
 * BlackBoxLogCmdUtil. The NE agent is read from ContextCache, which must be populated before any
 * collection call.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 日志采集util
 *
 */
public final class LogFileCollectUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LogFileCollectUtil.class);

    /**
     * DIRS and FILE_PATHS key both the map returned by getFileMap and the grouping map of
     * configured paths; FILE_NAMES is used only by the grouping.
     */
    private static final String DIRS = "dirs";

    private static final String FILE_PATHS = "filePaths";

    private static final String FILE_NAMES = "fileNames";

    /**
     * Matches a listing line where an AM/PM marker is followed by "<DIR>" and a name. Group 3
     * stops at the next whitespace, so a name containing spaces is cut short, and a name with no
     * whitespace after it does not match.
     */
    private static final String DIR_REGEX = "(AM|PM)\\s+(<DIR>)\\s+(.+?)\\s";

    /**
     * Same shape as DIR_REGEX but with a digit run (the size) in place of "<DIR>". A line
     * therefore never matches both patterns.
     */
    private static final String FILE_REGEX = "(AM|PM)\\s+(\\d+)\\s+(.+?)\\s";

    private LogFileCollectUtil() {
    }

    /**
     * 返回从数据中解析到的文件夹列表和文件列表
     *
     * @param dir  dir
     * @param data data
     * @return Map<String, List < String>>
     */
    public static Map<String, List<String>> getFileMap(String dir, String data) {
        // Normalises the parent so joined paths are absolute with one separator, e.g. "log"
        // becomes "/log/".
        String formatDir = dir;
        if (!dir.startsWith("/")) {
            formatDir = "/" + dir;
        }
        if (!dir.endsWith("/")) {
            formatDir = formatDir + "/";
        }
        String[] filePath = data.split("\n");
        Pattern dirPattern = Pattern.compile(DIR_REGEX, Pattern.CASE_INSENSITIVE);
        Pattern filePattern = Pattern.compile(FILE_REGEX, Pattern.CASE_INSENSITIVE);
        List<String> dirs = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        // Example with dir "/log": line "10:00 AM <DIR> sub " adds "/log/sub" to dirs, and "10:00
        // AM 1024 a.log " adds "/log/a.log" to file paths.
        for (String filename : filePath) {
            Matcher dirMatcher = dirPattern.matcher(filename);
            Matcher fileMatcher = filePattern.matcher(filename);

            if (dirMatcher.find()) {
                // Skipping "." and ".." keeps dirTraversal from recursing into the same or the
                // parent directory forever.
                if (!dirMatcher.group(3).equals(".") && !dirMatcher.group(3).equals("..")) {
                    dirs.add(formatDir + dirMatcher.group(3).trim());
                }
            }
            if (fileMatcher.find()) {
                fileNames.add(formatDir + fileMatcher.group(3).trim());
            }
        }
        Map<String, List<String>> fileMap = new HashMap<>();
        fileMap.put(DIRS, dirs);
        fileMap.put(FILE_PATHS, fileNames);
        return fileMap;
    }

    /**
     * 收集黑匣子日志
     *
     * @return 日志文件信息集合
     * @throws StopCollectExceptiopn 终止收集异常
     */
    public static List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList) throws StopCollectExceptiopn {
        // Returns before any NE access when there is nothing to collect; the returned list is
        // immutable.
        if (filterParamList.isEmpty()) {
            return Collections.emptyList();
        }
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);
        // Without an SCC id nothing is collected at all, not even for entries that need no SCC
        // paths.
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }

        BlackBoxCollectDir logDir = getLogDir();
        // One NeLogFileInfo per filter entry, in input order.
        return new ArrayList<>(collectLogFiles(filterParamList, sccId, logDir));
    }

    /**
     * 获取网元黑匣子日志收集路径配置信息
     *
     * @return 黑匣子日志路径配置
     */
    public static BlackBoxCollectDir getLogDir() {
        Map<String, BlackBoxCollectDir> logPathMap = ConfigManager.getInstance().getBlackBoxCollectDirMap();
        String deviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        BlackBoxCollectDir deviceCollectDir = logPathMap.get(deviceType);
        // For a device type with no configuration, empty path lists are returned so later searches
        // walk no configured directories; the error is only logged.
        if (deviceCollectDir == null) {
            deviceCollectDir = new BlackBoxCollectDir();
            deviceCollectDir.setDeviceTypeList(Collections.emptyList());
            deviceCollectDir.setNonSccLogPathList(Collections.emptyList());
            deviceCollectDir.setSccLogPathList(Collections.emptyList());
            LOGGER.error("error: get device type:{} collect log dir failed!", deviceType);
        }
        return deviceCollectDir;
    }

    private static List<NeLogFileInfo> collectLogFiles(List<BlackBoxLogFile> filterParamList, String sccId,
        BlackBoxCollectDir blackBoxCollectDir) throws StopCollectExceptiopn {
        List<NeLogFileInfo> neLogFileInfoList = new ArrayList<>(filterParamList.size());
        for (BlackBoxLogFile filterParam : filterParamList) {
            List<String> assignedFiles = getAllLogFiles(filterParam, blackBoxCollectDir);
            // The agent is re-read from ContextCache for each entry rather than passed down from
            // collectLog.
            neLogFileInfoList.add(BlackBoxLogCmdUtil.collectAssignedLogFiles(ContextCache.getInstance().getData()
                .getINeAgent(), sccId, filterParam, assignedFiles));
        }
        return neLogFileInfoList;
    }

    private static List<String> getAllLogFiles(BlackBoxLogFile blackBoxLogFile,
        BlackBoxCollectDir blackBoxCollectDir) throws StopCollectExceptiopn {
        Map<String, Set<String>> groupPathMap = groupConfigFilePaths(blackBoxLogFile.getFilePaths());
        // A set, because the same file can be found by a directory walk and by a name or prefix
        // match.
        Set<String> assignedFiles = new HashSet<>();

        String boardId = blackBoxLogFile.getBid();

        // 带路径的情况需要遍历,需要用集合来存放,避免重复收集
        Set<String> dirPathSet = groupPathMap.getOrDefault(DIRS, new HashSet<>());
        if (CollectionUtils.isNotEmpty(dirPathSet)) {
            // 先遍历所有带路径的情况
            for (String dir : dirPathSet) {
                // Each configured directory is walked in full, including subdirectories.
                assignedFiles.addAll(dirTraversal(boardId, dir));
            }
        }

        Set<String> fileNameSet = groupPathMap.getOrDefault(FILE_NAMES, new HashSet<>());
        Set<String> fileNameSetHasPath = groupPathMap.getOrDefault(FILE_PATHS, new HashSet<>());
        // 不带路径的情况需要遍历每个父目录下的文件
        if (CollectionUtils.isNotEmpty(fileNameSet) || CollectionUtils.isNotEmpty(fileNameSetHasPath)) {
            String boardType = blackBoxLogFile.getBoardType();
            // 根据board_type 确定入参
            Matcher matcher = Pattern.compile(blackBoxCollectDir.getSccRegex(), Pattern.CASE_INSENSITIVE)
                .matcher(boardType);
            List<String> dirs;
            // find() accepts a partial match, so the SCC regex need only occur somewhere in the
            // board type to select the SCC log paths.
            if (matcher.find()) {
                dirs = blackBoxCollectDir.getSccLogPathList();
            } else {
                dirs = blackBoxCollectDir.getNonSccLogPathList();
            }
            // 根据搜索路径获取不带路径的所有日志文件
            assignedFiles.addAll(searchLogFiles(dirs, fileNameSet, fileNameSetHasPath, dirPathSet, boardId));
        }
        // Order of the result follows the HashSet, not discovery order.
        return new ArrayList<>(assignedFiles);
    }

    /**
     * 按文件名前缀或带路径的文件前缀搜索日志文件：
     * 若配置了纯文件名称，则遍历传入的搜索目录；否则遍历带路径文件的父目录。已遍历收集过的目录会跳过。
     * 纯文件名按文件名前缀匹配，带路径的文件按完整路径前缀匹配，匹配均不区分大小写。
     *
     * @param searchDirs         需要搜索的文件夹路径
     * @param fileNameSet        文件集合
     * @param fileNameSetHasPath 带路径的文件集合
     * @param collectedDir       已遍历收集的路径
     * @param boardId            boardId
     * @return List<String>
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private static List<String> searchLogFiles(List<String> searchDirs, Set<String> fileNameSet,
        Set<String> fileNameSetHasPath, Set<String> collectedDir, String boardId) throws StopCollectExceptiopn {
        List<String> searchedFilePathList = new ArrayList<>();
        List<String> searchDirsPath = new ArrayList<>();
        // With no bare names, only the parent directories of the full paths are listed, e.g.
        // "/a/b/x.log" gives "/a/b". Otherwise the configured search directories are listed, and
        // full-path prefixes are also matched against those listings.
        if (CollectionUtils.isEmpty(fileNameSet)) {
            // 去重searchDirsHasPath，基于fileNameSetHasPath精准筛选搜索路径的目的
            Set<String> searchDirsHasPath = new HashSet<>();
            for (String fileNameHasPath : fileNameSetHasPath) {
                searchDirsHasPath.add(fileNameHasPath.substring(0, fileNameHasPath.lastIndexOf("/")));
            }
            searchDirsPath.addAll(searchDirsHasPath);
        } else {
            searchDirsPath = searchDirs;
        }
        for (String dir : searchDirsPath) {
            // Skips a directory only when its string equals a configured directory path exactly.
            if (collectedDir.contains(dir)) {
                continue;
            }
            searchedFilePathList.addAll(dirTraversal(boardId, dir));
        }
        List<String> needCollectFileList = new ArrayList<>();
        // 根据文件名前缀匹配已收集文件路径
        if (CollectionUtils.isNotEmpty(fileNameSet)) {
            for (String fileName : fileNameSet) {
                // Case-insensitive prefix match on the last path segment, e.g. "msg" matches
                // "/log/MSG1.log".
                needCollectFileList.addAll(searchedFilePathList.stream().filter(file ->
                        file.substring(file.lastIndexOf("/") + 1).toUpperCase(Locale.ENGLISH)
                            .startsWith(fileName.toUpperCase(Locale.ENGLISH)))
                    .collect(Collectors.toList()));
            }
        }

        // 根据完整的路径匹配已收集文件路径，所以此时收集的日志路径要以配置路径为前缀
        if (CollectionUtils.isNotEmpty(fileNameSetHasPath)) {
            for (String fileNameHasPath : fileNameSetHasPath) {
                // Case-insensitive prefix match on the whole path. A file matched by several rules
                // is added more than once; getAllLogFiles' set removes the duplicates.
                needCollectFileList.addAll(searchedFilePathList.stream().filter(file ->
                        file.toUpperCase(Locale.ENGLISH).startsWith(fileNameHasPath.toUpperCase(Locale.ENGLISH)))
                    .collect(Collectors.toList()));
            }
        }
        return needCollectFileList;
    }

    /**
     * 目录遍历
     *
     * @param boardId board id
     * @param dir     dir to be traversal
     * @return List<String>
     */
    private static List<String> dirTraversal(String boardId, String dir) throws StopCollectExceptiopn {
        List<String> allFilePaths = new ArrayList<>();
        // Command form is ":sftm-show-dir:<bid>,"<dir>"", with the directory in double quotes.
        String mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", boardId, dir);
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, ContextCache.getInstance().getData()
            .getINeAgent());
        // A failed listing is logged and that subtree is treated as empty instead of aborting the
        // collection.
        if (!iCmdResponse.isStatus()) {
            LOGGER.error("[FAULT] send mml cmd {} failed, error code is {}, error message is {}", mmlCmd,
                iCmdResponse.getErrorCode(), iCmdResponse.getErrorMsg());
            return allFilePaths;
        }
        String cmdResult = iCmdResponse.getResult();
        // getFileMap makes child paths absolute under dir, so each subDir can be sent directly in
        // the next command.
        Map<String, List<String>> fileMap = LogFileCollectUtil.getFileMap(dir, cmdResult);
        if (!fileMap.get(FILE_PATHS).isEmpty()) {
            allFilePaths.addAll(fileMap.get(FILE_PATHS));
        }
        // Depth-first recursion: each subdirectory costs one more MML command, and its files
        // follow the parent's files in the result.
        for (String subDir : fileMap.get(DIRS)) {
            allFilePaths.addAll(dirTraversal(boardId, subDir));
        }
        return allFilePaths;
    }

    /**
     * 将日志文件路径集合按照含路径、含文件名、文件路径进行分组
     *
     * @param configFilePathList configFilePathList
     * @return groupPathMap
     */
    private static Map<String, Set<String>> groupConfigFilePaths(List<String> configFilePathList) {
        Map<String, Set<String>> groupPathMap = new HashMap<>();
        // Null or empty input gives an empty map; callers rely on getOrDefault for missing groups.
        if (CollectionUtils.isEmpty(configFilePathList)) {
            return groupPathMap;
        }
        for (String configFilePath : configFilePathList) {
            if (StringUtils.isEmpty(configFilePath)) {
                continue;
            }
            // 含路径
            if (configFilePath.contains("/")) {
                // 目录情况
                if (configFilePath.endsWith("/")) {
                    updateGroupPathMap(groupPathMap, DIRS, configFilePath);
                    continue;
                }
                // 路径情况
                updateGroupPathMap(groupPathMap, FILE_PATHS, configFilePath);
                continue;
            }
            // 纯文件名情况
            updateGroupPathMap(groupPathMap, FILE_NAMES, configFilePath);
        }
        return groupPathMap;
    }

    /**
     * Creates a group's set on first use, so absent groups stay missing from the map.
     */
    private static void updateGroupPathMap(Map<String, Set<String>> groupPathMap, String group, String path) {
        Set<String> groupPathSet = groupPathMap.get(group);
        if (groupPathSet == null) {
            groupPathSet = new HashSet<>();
            groupPathMap.put(group, groupPathSet);
        }
        groupPathSet.add(path);
    }

    /**
     * 校验并调整savePath
     *
     * @param savePath 校验前savePath
     */
    public static String formatSavePath(String savePath) {
        // Null and empty input are returned unchanged.
        if (StringUtils.isEmpty(savePath)) {
            return savePath;
        }
        String formatSavePath = savePath;
        if (!savePath.startsWith("/")) {
            formatSavePath = "/" + savePath;
        }
        // 替换连续的2个以上的'/'
        formatSavePath = formatSavePath.replaceAll("/{2,}","/");
        return formatSavePath;
    }
}
