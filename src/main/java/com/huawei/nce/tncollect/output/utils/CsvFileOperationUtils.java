/*
 * Writes alarm records to CSV files and builds their names. writeAlarmCsv creates missing parent
 * directories and writes the BOM and header row only when the target file does not yet exist. It
 * then opens the file again in append mode and adds one row per alarm map. Each map is filtered to
 * the keys in CSV_LINE and turned by transLineVlaue into 34 cells in header order: severity codes
 * become labels, ack and clear flags become a status text, and epoch times become formatted
 * strings. writeLine then applies CSV quoting, and all writes pass through WriteLimitStream with a
 * new ByteLimiter for each opened file.
 */
package com.huawei.nce.tncollect.output.utils;

import com.huawei.nce.ipcollect.plugin.output.utils.ByteLimiter;
import com.huawei.nce.tncollect.output.model.SeverityEnum;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 危险操作说明：本工具类本质上是使用操作系统的写文件操作接口，因此使用时需要注意操作的路径是否安全
 */
public final class CsvFileOperationUtils {
    private static final Logger LOGGER = NICLogFactory.getLogger(CsvFileOperationUtils.class);

    private static final String CSV_FILE_SUFFIX = ".csv";

    private static final String ZIP_FILE_SUFFIX = ".zip";

    private static final String ALARM_LOG_AUTO = "alarm-log-auto";

    private static final String FILE_NAME_SEPARATOR = "-";

    private static final String CSV_SEPARATOR = ",";

    private static final String CSV_QUOTATION = "\"";

    private static final int BUFFER_SIZE = 1024;

    /**
     * Column titles in output order; its 34 entries must stay aligned with the cells that
     * transLineVlaue fills.
     */
    private static final String[] CSV_HEADER = {
            "Log Serial Number", "Object Identity Name", "Object Identity", "ProductName", "NEType",
            "NE Object Identity", "Alarm Source", "EquipmentAlarmSerialNumber", "AlarmName", "Type",
            "Severity", "Status", "OccurrenceTime", "AcknowledgementTime", "ClearanceTime",
            "(UN)AcknowledgementOperator", "ClearanceOperator", "LocationInformation",
            "LinkFDN", "LinkName", "LinkType", "Alarm Identifier", "Alarm ID", "Object Instance Type",
            "Auto Clear", "Alarm Clear Type", "business Affected", "addtional Text",
            "arrivedUtcTime", "list Id", "related LogId", "agent ID", "root Id", "show Flag"
    };

    /**
     * Keys kept from each alarm map before conversion, and entries with other keys are dropped in
     * writeAlarmCsv; the column order comes from transLineVlaue, not from this list.
     */
    private static final List<String> CSV_LINE = Arrays.asList(
            "csn", "nativeMoName", "nativeMoDn", "", "productName", "nativeMeDn", "meName",
            "subCsn", "alarmName", "eventType", "severity", "acked", "cleared",
            "occurUtc", "ackUtc", "clearUtc", "ackUser", "clearUser", "moi",
            "linkuuid", "linkname", "linktype", "identifier", "alarmId", "moc", "clearCategory",
            "clearType", "serviceAffectedType", "additionalInformation", "arriveUtc", "mergeGroupId", "rootCsn"
    );

    private CsvFileOperationUtils() {
    }

    public static String getZipFileName(String filePath) {
        // Replaces every occurrence of .csv, not only a trailing one; for example /d/x.csv becomes
        // /d/x.zip.
        return filePath.replace(CSV_FILE_SUFFIX, ZIP_FILE_SUFFIX);
    }

    public static String getAlarmCsvFileName(int fileCount) {
        // Formatted in the JVM default time zone, so a call with fileCount 3 gives a fourteen
        // digit timestamp followed by -alarm-log-auto-3.csv.
        String timeStamp = transferTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmss");
        return new StringBuilder()
                .append(timeStamp).append(FILE_NAME_SEPARATOR)
                .append(ALARM_LOG_AUTO).append(FILE_NAME_SEPARATOR)
                .append(fileCount)
                .append(CSV_FILE_SUFFIX)
                .toString();
    }

    private static String transferTimestamp(long timeStamp, String timeFormat) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
        return dateFormat.format(timeStamp);
    }

    public static void writeAlarmCsv(List<Map<Object, String>> datas, String fileNamePath) {
        File csvFile = new File(fileNamePath);
        try {
            File parentFile = csvFile.getParentFile();
            // A path with no parent directory, such as a bare file name, returns without writing
            // anything and without logging.
            if (parentFile == null) {
                return;
            }
            if (!parentFile.exists()) {
                // If the directories cannot be created the method also returns silently.
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    return;
                }
            }
            // 如果文件不存在先写入表头
            if (!csvFile.exists()) {
                // The header stream is closed before the append stream opens, so the BOM and
                // header always sit at the start of a new file.
                writeHeader(csvFile);
            }
            // Checked after the header step, so a null or empty list still leaves a new file
            // holding only the BOM and header.
            if (CollectionUtils.isEmpty(datas)) {
                return;
            }

            // csv数据写入到磁盘
            try (WriteLimitStream lineWriter = new WriteLimitStream(
                     new BufferedWriter(
                             new OutputStreamWriter(
                                     Files.newOutputStream(Paths.get(csvFile.getPath()), StandardOpenOption.APPEND),
                                     StandardCharsets.UTF_8), BUFFER_SIZE), new ByteLimiter())) {
                // Each alarm map becomes one row; the filtered map keeps whole entries, so a
                // missing key gives a null entry that getMapVal turns into an empty cell.
                for (Map<Object, String> data : datas) {
                    // Keys come from the entry set of a single map, so toMap never meets a
                    // duplicate key here.
                    Map<Object, Map.Entry<Object, String>> objectEntryMap = data.entrySet().stream()
                            .filter(map -> CSV_LINE.contains(map.getKey()))
                            .collect(Collectors.toMap(Map.Entry::getKey, Function.identity()));
                    if (objectEntryMap == null) {
                        break;
                    }
                    String[] line = transLineVlaue(objectEntryMap);
                    writeLine(line, lineWriter);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught and logged, and rows written before the failure stay in
            // the file.
            LOGGER.error("write alarm file failed {}", e.getMessage());
        }
    }

    /**
     * Opened with CREATE but without APPEND or TRUNCATE_EXISTING; it is only reached when the file
     * does not exist, so writing starts on an empty file.
     */
    private static void writeHeader(File csvFile) throws IOException {
        try (WriteLimitStream headerWriter = new WriteLimitStream(
                new BufferedWriter(
                        new OutputStreamWriter(
                                Files.newOutputStream(Paths.get(csvFile.getPath()), StandardOpenOption.CREATE),
                                StandardCharsets.UTF_8), BUFFER_SIZE), new ByteLimiter())) {
            // 写入bom头支持中文
            headerWriter.write('\ufeff');
            // The single BOM char before this goes through Writer.write(int), which calls the char
            // array overload of WriteLimitStream with length 1; the header titles contain no
            // commas or quotes, so writeLine leaves them unquoted.
            writeLine(CSV_HEADER, headerWriter);
        }
    }

    /**
     * A null entry means the key was absent or filtered out and yields an empty string; a present
     * entry returns its value as is.
     */
    private static String getMapVal(Map.Entry<Object, String> entry) {
        if (entry == null) {
            return StringUtils.EMPTY;
        }
        return entry.getValue();
    }

    private static String transTime(String date) {
        // The value 0 and empty or null input are passed through unchanged, so an unset time is
        // written as 0 or left blank.
        if ("0".equals(date)) {
            return date;
        }
        if (StringUtils.isEmpty(date)) {
            return date;
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z", Locale.ENGLISH);
        time.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // The string is read as epoch milliseconds and shown in GMT+08:00 whatever the host zone,
        // so 3600000 prints with the time 09:00:00 and the zone text for that offset.
        return time.format(Long.valueOf(date));
    }

    private static String transStatus(String acked, String cleared) {
        // Flags are compared as the strings 0 and 1; any other combination, including absent flags
        // that arrive as empty strings, falls through to the acknowledged and cleared text.
        if ("0".equals(acked) && "0".equals(cleared)) {
            return "Unacknowledged and uncleared Alarm";
        }
        if ("0".equals(acked) && "1".equals(cleared)) {
            return "Unacknowledged and cleared Alarm";
        }
        if ("1".equals(acked) && "0".equals(cleared)) {
            return "Acknowledged and uncleared Alarm";
        }
        return "Acknowledged and cleared Alarm";
    }

    private static String[] transLineVlaue(Map<Object, Map.Entry<Object, String>> objectEntryMap) {
        // Sized to match CSV_HEADER; each idx++ fills the next column, so adding a column means
        // changing the header and this sequence together.
        String[] line = new String[34];
        int idx = 0;
        line[idx++] = getMapVal(objectEntryMap.get("csn"));
        line[idx++] = getMapVal(objectEntryMap.get("nativeMoName"));
        line[idx++] = getMapVal(objectEntryMap.get("nativeMoDn"));
        // The fourth column, titled ProductName, is always empty, and the productName value goes
        // into the fifth column, titled NEType.
        line[idx++] = StringUtils.EMPTY;
        line[idx++] = getMapVal(objectEntryMap.get("productName"));
        line[idx++] = getMapVal(objectEntryMap.get("nativeMeDn"));
        line[idx++] = getMapVal(objectEntryMap.get("meName"));
        line[idx++] = getMapVal(objectEntryMap.get("subCsn"));
        line[idx++] = getMapVal(objectEntryMap.get("alarmName"));
        // The Type column is always empty.
        line[idx++] = StringUtils.EMPTY;
        String severity = getMapVal(objectEntryMap.get("severity"));
        // An absent severity stays empty; otherwise the code is parsed as an int and mapped, so 2
        // gives Major and an unknown 9 gives Normal.
        if (StringUtils.isEmpty(severity)) {
            line[idx++] = severity;
        } else {
            line[idx++] = String.valueOf(SeverityEnum.getSeverityEnum(Integer.parseInt(severity)).getLevel());
        }
        line[idx++] = transStatus(getMapVal(objectEntryMap.get("acked")), getMapVal(objectEntryMap.get("cleared")));
        line[idx++] = transTime(getMapVal(objectEntryMap.get("occurUtc")));
        line[idx++] = transTime(getMapVal(objectEntryMap.get("ackUtc")));
        line[idx++] = transTime(getMapVal(objectEntryMap.get("clearUtc")));
        line[idx++] = getMapVal(objectEntryMap.get("ackUser"));
        line[idx++] = getMapVal(objectEntryMap.get("clearUser"));
        line[idx++] = getMapVal(objectEntryMap.get("moi"));
        line[idx++] = getMapVal(objectEntryMap.get("linkuuid"));
        line[idx++] = getMapVal(objectEntryMap.get("linkname"));
        line[idx++] = getMapVal(objectEntryMap.get("linktype"));
        line[idx++] = getMapVal(objectEntryMap.get("identifier"));
        line[idx++] = getMapVal(objectEntryMap.get("alarmId"));
        line[idx++] = getMapVal(objectEntryMap.get("moc"));
        // Auto Clear is yes only when clearCategory is exactly 1; an absent or any other value
        // gives no.
        line[idx++] = "1".equals(getMapVal(objectEntryMap.get("clearCategory"))) ? "yes" : "no";
        line[idx++] = StringUtils.EMPTY;
        line[idx++] = getMapVal(objectEntryMap.get("serviceAffectedType"));
        line[idx++] = getMapVal(objectEntryMap.get("additionalInformation"));
        line[idx++] = getMapVal(objectEntryMap.get("arriveUtc"));
        line[idx++] = getMapVal(objectEntryMap.get("mergeGroupId"));
        // related LogId and agent ID stay empty, then rootCsn fills root Id and show Flag stays
        // empty.
        line[idx++] = StringUtils.EMPTY;
        line[idx++] = StringUtils.EMPTY;
        line[idx++] = getMapVal(objectEntryMap.get("rootCsn"));
        line[idx++] = StringUtils.EMPTY;
        return line;
    }

    /**
     * Quoted cells are written back into the array passed in, so the caller's array is changed.
     * Each row ends with the platform line separator.
     */
    private static void writeLine(String[] line, WriteLimitStream csvWriter) throws IOException {
        // 有特殊字符处理，采用引号包裹
        if (line == null || line.length <= 0) {
            return;
        }
        for (int index = 0; index < line.length; index++) {
            if (validateCellText(line[index])) {
                StringBuffer cellContent = new StringBuffer();
                // Inner quotes are doubled before wrapping, so the cell a"b is written as "a""b".
                line[index] = cellContent.append(CSV_QUOTATION)
                        .append(line[index].replace(CSV_QUOTATION, CSV_QUOTATION + CSV_QUOTATION))
                        .append(CSV_QUOTATION).toString();
            }
        }
        String lineSeparator = System.lineSeparator();
        String rowStr = String.join(CSV_SEPARATOR, line);
        csvWriter.write(rowStr);
        csvWriter.write(lineSeparator);
    }

    /**
     * Returns true when a cell must be wrapped in quotes: it contains a comma, a quote or a line
     * break and does not already start and end with a quote. For example, a,b becomes "a,b" and
     * "a,b" is left as is, while "a,b with one leading quote is still wrapped.
     */
    private static boolean validateCellText(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        if (!text.contains(CSV_SEPARATOR) && !text.contains(CSV_QUOTATION)
                && !text.contains("\n") && !text.contains("\r")) {
            return false;
        }
        // 只用一个引号也要转义
        return !text.startsWith(CSV_QUOTATION) || !text.endsWith(CSV_QUOTATION);
    }
}
