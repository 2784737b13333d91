/*
 * Static helpers for collecting device logs. They turn device command output into log file maps,
 * pick the slave board update time inside the task window, build file-list commands, and rename
 * collected files into the names stored in HDFS. getFileTimeStamp splits a directory listing into
 * tokens and compares the timestamp with the task window through timeFilter. changeFileName,
 * filterRepeatFile and sortList produce names, detect duplicates and order results for
 * LogFileCollectService. All state is constant, so the methods share nothing between calls.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 日志文件采集工具类
 */
public final class LogFileUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogFileUtil.class);
    /**
     * A list-output line is kept only if splitting it on "#" yields exactly two parts.
     */
    private static final int CMD_OUTPUT_COL = 2;
    /**
     * A directory-output line is kept only if it has exactly nine whitespace-separated fields.
     */
    private static final int DIR_CMD_OUTPUT_COL = 9;
    private static final String FILE_PREFIX = "cfcard:/logfile/";
    private static final String LINE_SEPARATOR = "\r\n";
    private static final int INT_TWO = 2;
    private static final int INT_THREE = 3;
    private static final int INT_TEN = 10;
    private static final String ZERO = "0";
    /**
     * The index plus one is the month number, so "Mar" gives 3.
     */
    private static final List<String> MONTH_MATCH = Arrays
        .asList("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    private LogFileUtil() {
    }

    /**
     * 解析日志文件列表命令的响应
     *
     * @param fileList 日志文件列表命令的响应
     * @return map
     */
    public static Map<String, String> getFiles(String fileList) {
        // Output is split on CRLF; a line ending only in LF stays joined with the next one.
        List<String> lines = Arrays.asList(fileList.split(LINE_SEPARATOR));
        List<String> files = lines.stream()
            .filter(line -> line.split("#").length == CMD_OUTPUT_COL)
            .map(LogFileUtil::getFileName)
            .collect(Collectors.toList());

        // 按文件名降序排列，但保留首个文件在列表首位
        if (!files.isEmpty()) {
            // Keeps the first file in place and sorts the rest in descending order, e.g. [b, a, c]
            // becomes [b, c, a].
            files.subList(1, files.size())
                .sort(Comparator.reverseOrder());
        }
        Map<String, String> res = new LinkedHashMap<>();

        // 以文件名为key，合并重复项
        // 例如主控板：主控板/slot#_diag.log.00000 主控板/var/log/log.log
        // 例如slot板：/slot#/var/log/log.log /slot#/var/log/log.log.000000
        files.stream().forEachOrdered(x -> {
            // Key and value are the same name, so a repeated name keeps a single entry at its
            // first position.
            res.put(x, x);
        });
        return res;
    }

    /**
     * 解析目录和文件列表命令的响应
     *
     * @param fileList 日志文件列表命令的响应
     * @param type 文件类型
     * @return map
     */
    public static Map<String, String> getFilesByDir(String fileList, String type) {
        List<String> lines = Arrays.asList(fileList.split(LINE_SEPARATOR));
        // Maps each unified name to its raw path; Collectors.toMap throws IllegalStateException if
        // two lines yield the same unified name.
        Map<String, String> files = lines.stream()
            .filter(line -> line.split("\\s+").length == DIR_CMD_OUTPUT_COL)
            .filter(line -> filterDirFileName(line, type))
            .map(LogFileUtil::getRawDirFileName)
            .collect(Collectors.toMap(s -> changeDirFileName(s, type), s -> s));
        Map<String, String> res = new LinkedHashMap<>();
        // Entries are reinserted in descending order of raw path so the LinkedHashMap keeps that
        // order.
        files.entrySet()
            .stream()
            .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
            .forEachOrdered(x -> {
                res.put(x.getKey(), x.getValue());
            });
        return res;
    }

    /**
     * 提取日志文件名
     */
    private static String getFileName(String line) {
        String[] files = line.split("#");
        // Returns the trimmed second field, e.g. "x # /var/log/log.log" gives "/var/log/log.log".
        return files[1].trim();
    }

    private static boolean filterDirFileName(String line, String type) {
        // Keeps a line only if it has a timestamp and either contains "log.<type>" or has a name
        // ending in ".<type>.zip"; type is inserted into the pattern as written.
        Pattern zipPattern = Pattern.compile(".*\\." + type + "\\.zip");
        // Matches timestamps shaped "Mmm DD YYYY HH:MM:SS", so header and summary lines are
        // dropped.
        Pattern datePattern = Pattern.compile("[A-Z][a-z]{2}\\s\\d{2}\\s\\d{4}\\s\\d{2}\\:\\d{2}\\:\\d{2}");
        Matcher matcher = datePattern.matcher(line);
        if (matcher.find()) {
            if (line.contains("log." + type)) {
                return true;
            } else {
                return zipPattern.matcher(line)
                    .find();
            }
        } else {
            return false;
        }
    }

    /**
     * 提取日志文件路径
     */
    private static String getRawDirFileName(String line) {
        String[] items = line.split("\\s+");
        // The last field is the file name, prefixed with the device log directory.
        return FILE_PREFIX + items[items.length - 1];
    }

    /**
     * 转换为统一命名的日志文件名
     */
    private static String changeDirFileName(String fileName, String type) {
        // With type "log", "cfcard:/logfile/log.log" stays "cfcard:/logfile/log.log", while
        // "cfcard:/logfile/ab12.log.zip" keeps only its digits and gives
        // "cfcard:/logfile/log_0_12.log.zip".
        String logName = FILE_PREFIX + "log." + type;
        boolean isLog = "log".equals(type);
        StringBuilder sb = new StringBuilder(FILE_PREFIX);
        if (logName.equals(fileName)) {
            sb.append(isLog ? "log.log" : "diag.log");
        } else {
            String suffix = ".log.zip";
            sb.append(isLog ? "log" : "diaglog")
                .append("_0_")
                .append(Pattern.compile("\\D")
                    .matcher(fileName)
                    .replaceAll(""))
                .append(suffix);
        }
        return sb.toString();
    }

    /**
     * 提取文件更新时间
     */
    public static String getFileTimeStamp(String dirString, DeviceTaskParam param) throws AnlyServiceException {
        // Splits on single spaces, so the day, year and time must be the three tokens right after
        // the month.
        String[] dirs = dirString.split(" ");
        String timeZone = TimeUtil.getTimeZone(param.getOccurTimeRawOffset());
        for (int i = 0; i < dirs.length; i++) {
            // 找到月份字段，其后依次为日、年、时间
            if (MONTH_MATCH.contains(dirs[i]) && i < dirs.length - 3) {
                String month = leftAddZero(MONTH_MATCH.indexOf(dirs[i]) + 1);
                String day = dirs[i + 1];
                String year = dirs[i + 2];
                String time = dirs[i + 3].replace(":", "");
                // "Mmm DD YYYY HH:MM:SS" becomes YYYY, month number, DD and HHMMSS joined with no
                // separators; the day is used as printed.
                String timeStamp = year + month + day + time;
                // Window bounds are rendered in the device time zone as digit strings so that they
                // compare with timeStamp.
                return timeFilter(timeStamp,
                    TimeUtil.timeStamp2DateOnlyNumber(param.getStartTime(), timeZone),
                    TimeUtil.timeStamp2DateOnlyNumber(param.getEndTime(), timeZone));
            }
        }
        // No month token gives "", which the caller treats as having no slave board files.
        return "";
    }

    /**
     * 判断时间是否在指定时间段内
     *
     * @param updateTime updateTime
     * @param startTime startTime
     * @param endTime endTime
     * @return 在时间段内返回updateTime，否则返回""
     */
    private static String timeFilter(String updateTime, String startTime, String endTime) {
        // 早于开始时间或不早于结束时间就直接返回""，不进行下一步操作
        if (startTime.compareTo(updateTime) > 0) {
            return "";
        }
        // The end is exclusive: a value equal to endTime is rejected.
        if (endTime.compareTo(updateTime) <= 0) {
            return "";
        }
        return updateTime;
    }

    /**
     * Pads single-digit months, e.g. 3 gives "03" and 11 gives "11".
     */
    private static String leftAddZero(int month) {
        if (month < INT_TEN) {
            return "0" + month;
        }
        return String.valueOf(month);
    }

    /**
     * 修改采集的日志文件名称
     *
     * @param namedFileName 入参文件名
     * @param slaveBoardTimeStr 从板最后更新时间
     * @param isMainBorad 主控板标志位
     * @param flag 未压缩日志文件标志位
     * @param fileType FileType
     * @return 出参文件名
     */
    public static String changeFileName(String namedFileName, String slaveBoardTimeStr, boolean isMainBorad,
        boolean flag, FileType fileType) {
        // 主控板的未压缩日志文件，加"Z_"前缀并以.zip结尾
        if (isMainBorad && flag) {
            // E.g. "log.log" becomes "Z_log.log.zip".
            return "Z_" + namedFileName + ".zip";
        }
        // 如果是从板且从板最后更新时间非空，按最后更新时间改名
        if (!isMainBorad && flag && StringUtils.isNotEmpty(slaveBoardTimeStr)
            && fileType == FileType.SYSLOG) {
            // E.g. a slave "log.log" with time T becomes "log_T.log.zip", so files are named after
            // the slave board update time.
            return "log_" + slaveBoardTimeStr + ".log.zip";
        }
        // 如果是从板且从板最后更新时间非空，按最后更新时间改名
        if (!isMainBorad && flag && StringUtils.isNotEmpty(slaveBoardTimeStr)
            && fileType == FileType.DIAGLOG) {
            return "diaglog_" + slaveBoardTimeStr + ".log.zip";
        }
        // 其他情况去掉文件名中第一个"_数字_"段
        return namedFileName.replaceFirst("[_]\\d*[_]", "_");
    }

    /**
     * 用时间要求构造命令
     *
     * @param param 任务参数
     * @param command 命令
     * @return 时间作为参数的命令
     */
    public static String buildFileListCmd(DeviceTaskParam param, String command) throws AnlyServiceException {
        String timeZone = TimeUtil.getTimeZone(param.getOccurTimeRawOffset());
        // The command's two %s slots take a fixed early start and the current device time as end.
        String startTime = "1970/01/02,00:00:00";
        String endTime = TimeUtil.getDeviceTime(System.currentTimeMillis(), timeZone);
        return String.format(Locale.ROOT, command, startTime, endTime);
    }

    /**
     * 生成临时文件夹
     *
     * @param dirs 文件目录
     */
    public static void createTempDirectories(List<Path> dirs) {
        dirs.forEach(x -> {
            try {
                // createDirectory fails if the directory exists or its parent is missing; the
                // error is only logged, so callers list parents before children.
                Files.createDirectory(x);
            } catch (IOException e) {
                LOGGER.error("Failed to generate directory: {}", x.toString());
            }
        });
    }

    /**
     * 过滤重复文件
     *
     * @param oldFiles old Files
     * @param deviceId deviceId
     * @param partFileName partFileName
     * @return Optional
     */
    public static Optional<String> filterRepeatFile(List<String> oldFiles, String deviceId, String partFileName) {
        // Matches names that start with the device id and contain partFileName past position 0,
        // e.g. "dev1_99_log_12.log.zip" for "log_12.log.zip"; the first match wins.
        return oldFiles.stream()
            .filter(value -> value.startsWith(deviceId))
            .filter(value -> value.indexOf(partFileName) > 0)
            .findFirst();
    }

    /**
     * 排序List
     *
     * @param list list
     */
    public static void sortList(List<String> list) {
        // Sorts in place by the text after the last "_", e.g. "a_b_002.zip" before "x_003.zip"; a
        // name without "_" is compared whole.
        list.sort((o1, o2) -> {
            String[] left = o1.split("_");
            String[] right = o2.split("_");
            return left[left.length - 1].compareTo(right[right.length - 1]);
        });
    }

    /**
     * 构建查询主控板日志文件列表命令
     *
     * @param fileType 文件类型
     * @return 命令
     */
    public static String getMainBoardFilesCmd(FileType fileType) throws AnlyServiceException {
        return getDeviceBoardFilesCmd(fileType, "display logfile log list starttime %s endtime %s",
            "display logfile diagnose list starttime %s endtime %s");
    }

    /**
     * 构建查询从板日志文件列表命令
     *
     * @param fileType 文件类型
     * @return 命令
     */
    public static String getSlaveBoardFilesCmd(FileType fileType) throws AnlyServiceException {
        return getDeviceBoardFilesCmd(fileType, "display logfile log list starttime %s endtime %s slave",
            "display logfile diagnose list starttime %s endtime %s slave");
    }

    private static String getDeviceBoardFilesCmd(FileType fileType, String sysLogFileListCommand,
        String diagLogFileListCommand) throws AnlyServiceException {
        // Any file type other than SYSLOG or DIAGLOG throws NOT_A_LOG_FILE.
        if (fileType == FileType.SYSLOG) {
            return sysLogFileListCommand;
        } else if (fileType == FileType.DIAGLOG) {
            return diagLogFileListCommand;
        }
        throw new AnlyServiceException(ErrorCode.NOT_A_LOG_FILE.getValue());
    }
}
