package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxBlackListItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.LogDirFileNameRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

/**
 * black list util
 *
 */
public final class BlackBoxBlackListUtil {
    private BlackBoxBlackListUtil() {
    }

    /**
     * use this method to retrieve from configuration file
     */
    private static BlackBoxBlackListItem getDeviceTypeBlackList() {
        // Blacklists are keyed by the formatted device type from the context cache, so the context
        // must be filled before any check runs.
        String deviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        return ConfigManager.getInstance().getBlackBoxBlackListMap().get(deviceType);
    }

    /**
     * investigate whether the board should be included in collect instruction
     *
     * @param boardId board id
     * @param boardName board name
     * @return if board is in black list
     */
    public static boolean checkBlackListBoard(String boardId, String boardName) {
        // determine whether the black list exists for this device.
        BlackBoxBlackListItem blackListItem = getDeviceTypeBlackList();
        // No blacklist entry for this device type means nothing is excluded.
        if (null == blackListItem) {
            return false;
        }

        // determine whether the board type is in the black list.
        Pattern pattern = Pattern.compile(blackListItem.getBoardNameFilter(), Pattern.CASE_INSENSITIVE);
        // find() matches any part of the board name, ignoring case, so the filter does not need to
        // cover the whole name. The pattern is compiled again on every call.
        Matcher matcher = pattern.matcher(boardName);
        if (matcher.find()) {
            return true;
        }

        // determine whether the board is in the black list.
        List<String> boardIdList = blackListItem.getBoardIdFilter();
        // Board ids are compared exactly and case-sensitively.
        return CollectionUtils.isNotEmpty(boardIdList) && boardIdList.contains(boardId);
    }

    /**
     * based on the input board name to get the log files which needed to be blacklisted.
     *
     * @param boardName board name
     * @return list of black log file
     */
    public static List<String> getBlackListFileOfBoard(String boardName) {
        // determine whether the black list exists for this device.
        BlackBoxBlackListItem blackListItem = getDeviceTypeBlackList();
        if (null == blackListItem) {
            return Collections.emptyList();
        }

        List<LogDirFileNameRelation> bdDir2FileListRelations = blackListItem.getLogFileFilterList();
        if (CollectionUtils.isEmpty(bdDir2FileListRelations)) {
            return Collections.emptyList();
        }

        List<String> blackListFileList = new ArrayList<>();
        for (LogDirFileNameRelation dirFileNameRelation : bdDir2FileListRelations) {
            // match the board type.
            String boardReg = dirFileNameRelation.getBoardNameRegex();
            // Every relation whose regex matches the board adds its files, so one board can
            // collect entries from several relations. Duplicates are kept.
            Pattern pattern = Pattern.compile(boardReg, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(boardName);
            if (matcher.find()) {
                // the log dir and the file names need to be spliced. if there is no file, the list of
                // the file names is empty.
                blackListFileList.addAll(getBlackListFileOfDir(dirFileNameRelation));
            }
        }
        return blackListFileList;
    }

    /**
     * obtaining the blacklist file relative to the directory.
     *
     * @param dirFileNameRelation black list relation file
     * @return blacklist file of dir
     */
    private static List<String> getBlackListFileOfDir(LogDirFileNameRelation dirFileNameRelation) {
        String dirPath = dirFileNameRelation.getLogDir();
        List<String> fileNameList = dirFileNameRelation.getFileNameList();
        List<String> blackListFileList = new ArrayList<>();
        // A relation with no file names blacklists the directory path itself as a single entry.
        if (CollectionUtils.isEmpty(fileNameList)) {
            blackListFileList.add(dirPath);
            return blackListFileList;
        }

        // the spliced paths do not start with a slash.
        for (String fileName : fileNameList) {
            // For example, dir "log" and file "a.txt" give "log/a.txt". Configured dirs should
            // have no leading slash, because checkBlackListFile compares paths with one leading
            // slash removed.
            blackListFileList.add(dirPath + "/" + fileName);
        }
        return blackListFileList;
    }

    /**
     * whether the current file is in the black list.
     *
     * @param filePathBlackList filePathBlackList
     * @param filePath filePath
     * @return the current file is in the black list.
     */
    public static boolean checkBlackListFile(List<String> filePathBlackList, String filePath) {
        // the compared paths do not start with a forward slash.
        String regFilePath = filePath;
        // Only one leading slash is removed, so "/log/a.txt" becomes "log/a.txt". The comparison
        // that follows is exact and case-sensitive.
        if (regFilePath.startsWith("/")) {
            regFilePath = regFilePath.substring(1);
        }
        return CollectionUtils.isNotEmpty(filePathBlackList) && filePathBlackList.contains(regFilePath);
    }
}
