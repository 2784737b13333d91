/*
 * Loads a binary KPI dat file into a BasicEvent, then decodes it into a CSV file. getDatFiles
 * lists the file names under a directory tree. datToByteArray reads one file's bytes and stores a
 * derived base name in the event's "fileName" header. doParse needs that header, so it must run on
 * an event built that way. It appends ".csv" to the name, walks the header fields to find where
 * records begin, hands the remaining bytes to KpiDataParser, and writes one CSV row per record
 * under csvFilePath/deviceId/csv. The header values are decoded once and shared by every row.
 */
package com.huawei.nce.analyzer.train.dattransform;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.kpi.stat.dattransform.BasicEvent;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiData;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiDataParser;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiFileData;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiFileHeaderData;
import com.huawei.nce.analyzer.kpi.stat.util.BytesConvertUtil;
import com.huawei.nce.analyzer.train.exception.ParseException;
import com.huawei.nce.analyzer.train.util.KpiParseUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * parse kpi file from spc
 *
 */
public class KpiFileParser {
    private static final OssLog LOGGER = OssLogFactory
        .getLogger(KpiFileParser.class);

    /**
     * 标题头
     */
    private static final String CSV_HEADER =
        "resId, sysName,loopBackIP,fileType,collectTime,productVersion"
            + ",timestamp,chassisId,slotId,moduleId," + "period,vsName,objectType," +
            "objectId,indicatorType,indicatorId," + "indicatorValue," +
            "incOrFull";

    /**
     * 头文件长度
     */
    private static final int HEADER_DATA_LEN = 2;
    /**
     * Byte position of the 2-byte name-length field that sizes the variable part of the header.
     */
    private static final int HEADER_DATA_START = 4;
    /**
     * Size of the fixed header prefix; field entries start here, and shorter files are rejected
     * outright.
     */
    private static final int HEAD = 12;
    /**
     * Size of the end marker that follows the last header field; it is counted in the expected
     * header size.
     */
    private static final int END = 4;

    /**
     * 2表示占2个字节
     */
    private static final int DATA_TYPE_LENGTH_2 = 2;

    /**
     * 表示parse数据的类型
     */
    private static final int DATA_TYPE_NE_NAME = 0;
    private static final int DATA_TYPE_DEV_IP = 1;
    private static final int DATA_TYPE_FILE_TYPE = 2;
    /**
     * A collect-date value must hold at least 4 bytes: a 2-byte year, then one byte each for month
     * and day.
     */
    private static final int DATA_TYPE_COLLECT_DATE = 3;

    /**
     * 正规的dat文件名的长度
     */
    private static final int LEGAL_DAT_FILE_NAME_LENGTH = 23;
    /**
     * Number of trailing characters stripped from a legal 23-character name, such as a
     * four-character extension.
     */
    private static final int DAT_FILE_POSTFIX_LENGTH = 4;
    /**
     * Number of characters dropped after the 14-digit timestamp when a name is not 23 characters
     * long.
     */
    private static final int DAT_LENGTH = 3;
    private static final String FILE_NAME = "fileName";
    /**
     * Unsigned 32-bit marker that ends the header field list. It is boxed as a Long, so equals
     * with a long argument compares values after autoboxing.
     */
    private static final Long HEAD_END_CODE = 2694881440L;

    /**
     * get datFiles in the same dat directory
     *
     * @param datAbsolutePath dat path
     * @return dat files
     * @throws IOException IO异常
     */
    public static String[] getDatFiles(String datAbsolutePath) throws IOException {
        List<String> unZipFiles = new ArrayList<>();
        Path path = Paths.get(datAbsolutePath);
        // Walks the whole tree, so files in every subdirectory are included, not just the top
        // level.
        Files.walkFileTree(path, new SimpleFileVisitor<Path>() {

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                // Only the last path element is kept, so names from different subdirectories can
                // repeat and callers must rejoin them with datAbsolutePath.
                unZipFiles.add(Optional.of(file.getFileName()).orElse(file).toString());
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult preVisitDirectory(Path dir,
                BasicFileAttributes attrs) {
                return FileVisitResult.CONTINUE;
            }
        });
        return unZipFiles.toArray(new String[0]);
    }

    /**
     * dat流转为存储实体
     *
     * @param datFile dat文件名
     * @param datAbsolutePath dat文件绝对路径
     * @param neId 设备Id
     * @return 存储实体
     * @throws ParseException 解析报错
     */
    public static BasicEvent datToByteArray(String datFile, String datAbsolutePath, String neId)
        throws ParseException {
        BasicEvent basicEvent = new BasicEvent();
        // The event comes back with nothing set only when both checks fail; a file passes if it is
        // 23 characters long or if it starts with neId.
        if (datFile.length() != LEGAL_DAT_FILE_NAME_LENGTH && !datFile.startsWith(neId)) {
            return basicEvent;
        }
        try {
            // Reads the entire file into memory; the bytes become the event body that doParse
            // later decodes.
            byte[] datFileBytes = Files.readAllBytes(Paths.get(datAbsolutePath, datFile));
            basicEvent.setBody(datFileBytes);
            Map<String, String> headers = new HashMap<>();
            String validFileName = constructCsvName(datFile, neId);
            headers.put(FILE_NAME, validFileName);
            basicEvent.setHeaders(headers);
        } catch (IOException e) {
            LOGGER.error("Dat -> Event: failed!");
            throw new ParseException("Dat -> Event: failed!");
        }
        return basicEvent;
    }

    /**
     * construct csv name
     * 
     * @param datFile dat file name
     * @param neId network device id
     * @return csv name
     */
    private static String constructCsvName(String datFile, String neId) {
        // A 23-character name keeps everything but its last four characters, prefixed by neId and
        // an underscore.
        if (datFile.length() == LEGAL_DAT_FILE_NAME_LENGTH) {
            return neId + "_" + datFile.substring(0, datFile.length() - DAT_FILE_POSTFIX_LENGTH);
        }
        // Other names are expected as neId, then yyyyMMddHHmmss, then three characters, then an
        // extension. For example "NE1" + timestamp + "abc" + ".dat" becomes "NE1_" followed by the
        // timestamp in yyyy-MM-dd.HH-mm-ss form.
        String fileToBeProcessed = datFile.split("\\.")[0];
        // substring throws StringIndexOutOfBoundsException if the name is shorter than neId plus
        // three characters.
        String time = fileToBeProcessed.substring(neId.length(),
            fileToBeProcessed.length() - DAT_LENGTH);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Text that does not match the pattern throws an unchecked DateTimeParseException, which
        // passes up through datToByteArray.
        LocalDateTime localDateTime = LocalDateTime.parse(time, dateTimeFormatter);
        if (localDateTime == null) {
            LOGGER.error("failed to parse via time:{}, dateTimeFormatter:{}, use now()", time,
                dateTimeFormatter);
            localDateTime = LocalDateTime.now();
        }
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd.HH-mm-ss");
        return neId + "_" + localDateTime.format(outputFormatter);
    }

    /**
     * parse kpi event and write it to a csv file
     *
     * @param event event
     * @param csvFilePath csv file path
     * @param deviceId device id
     * @throws ParseException parse or write failure
     */
    public void doParse(BasicEvent event, String csvFilePath, String deviceId)
        throws ParseException {
        // get kpi file data
        byte[] kpiFileData = event.getBody();
        String fileName = event.getHeaders().get(FILE_NAME);
        // The ".csv" suffix must be added before createCsvFolder, which reads this header to name
        // the output file.
        event.getHeaders().put(FILE_NAME, fileName + ".csv");

        KpiFileHeaderData kpiHeaderData = new KpiFileHeaderData();
        // The returned offset is where the record bytes start, just past the end marker; -1 means
        // the header was malformed.
        int offset = parseKpiFileHeader(kpiFileData, kpiHeaderData);
        if (offset < 0 || offset > kpiFileData.length) {
            LOGGER.error("KpiData parse failed, invalid kpi file header.");
            throw new ParseException("KpiData parse failed");
        }
        // Copies only the record section so KpiDataParser sees no header bytes.
        int kpiDataLength = kpiFileData.length - offset;
        byte[] kpiRawData = new byte[kpiDataLength];
        System.arraycopy(kpiFileData, offset, kpiRawData, 0, kpiDataLength);

        // create csv folder
        String csvFileAbsolutePath = createCsvFolder(event, csvFilePath, deviceId);

        // write to file
        try (OutputStream buff = Files.newOutputStream(Paths.get(csvFileAbsolutePath))) {
            // The event body is overwritten here and on each row, so after the call it holds only
            // the last chunk written, not the dat bytes.
            event.setBody((CSV_HEADER + System.getProperty("line.separator"))
                .getBytes(StandardCharsets.UTF_8));
            buff.write(event.getBody());
            KpiDataParser kpiDataParser = new KpiDataParser();
            List<KpiData> kpiDataList = kpiDataParser.parseKpiDataBytes(kpiRawData);
            int max = kpiDataList.size();
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < max; i++) {
                // One builder is reused for each row, so it is cleared before each use.
                stringBuffer.setLength(0);
                KpiFileData fileData = new KpiFileData();
                // Every row points at the same header object, so header columns repeat on each
                // line.
                fileData.setHeaderData(kpiHeaderData);
                copyProperties(kpiDataList.get(i), fileData);

                // Every row gets the literal "resID" as its resource id.
                fileData.setResID("resID");
                stringBuffer.append(fileData.toCsvDataStr());
                // No separator follows the last row. With zero records, the file holds only the
                // header line and its separator.
                if (i != max - 1) {
                    stringBuffer.append(System.getProperty("line.separator"));
                }
                event.setBody(stringBuffer.toString().getBytes(StandardCharsets.UTF_8));
                buff.write(event.getBody());
            }
        } catch (IOException e) {
            LOGGER.error("KpiData parse failed.", e);
            throw new ParseException("KpiData parse failed");
        }
    }

    /**
     * copy
     *
     * @param kpiData kpi data
     * @param kpiFileData kpiFileData
     */
    private void copyProperties(KpiData kpiData, KpiFileData kpiFileData) {
        // Field-by-field copy; a new KpiData column reaches the CSV only if it is added here.
        kpiFileData.setModuleId(kpiData.getModuleId());
        kpiFileData.setModuleName(kpiData.getModuleName());
        kpiFileData.setTime(kpiData.getTime());
        kpiFileData.setChassisId(kpiData.getChassisId());
        kpiFileData.setSlotId(kpiData.getSlotId());
        kpiFileData.setCollectTime(kpiData.getCollectTime());
        kpiFileData.setVsName(kpiData.getVsName());
        kpiFileData.setObjectName(kpiData.getObjectName());
        kpiFileData.setIndicatorId(kpiData.getIndicatorId());
        kpiFileData.setIndicatorString(kpiData.getIndicatorString());
        kpiFileData.setIndicatorValue(kpiData.getIndicatorValue());
        kpiFileData.setIncOrFull(kpiData.getIncOrFull());
        kpiFileData.setObjectType(kpiData.getObjectType());
        kpiFileData.setIndicatorType(kpiData.getIndicatorType());
    }

    /**
     * parse kpi Header
     *
     * @param kpiFileData kpi文件
     * @param kpiHeaderData kpi头部数据对象
     * @return int the length of kpi file header, or -1 if the header is malformed
     */
    private int parseKpiFileHeader(byte[] kpiFileData, KpiFileHeaderData kpiHeaderData) {
        int offset = 0;
        // Null input and files shorter than the 12-byte prefix are both reported as malformed.
        if (kpiFileData == null || kpiFileData.length < HEAD) {
            return -1;
        }
        // Bytes 4 and 5 give the name length used to bound the field loop.
        int nameLen = BytesConvertUtil.bytesToShort(KpiParseUtil.sliceByteArray(kpiFileData,
            HEADER_DATA_START, HEADER_DATA_LEN));
        // For example, nameLen 20 gives kpiHeadSize 36. A length that makes it 12 or less skips
        // the loop, and 16 is returned.
        int kpiHeadSize = HEAD + nameLen + END;

        offset += HEAD;
        // Each entry is a 2-byte type, a 2-byte length and the value, followed by 4 bytes that are
        // tested for the end marker.
        while (offset < kpiHeadSize) {
            // Ensures both the type and length fields fit before they are read.
            if (offset + DATA_TYPE_LENGTH_2 + DATA_TYPE_LENGTH_2 > kpiFileData.length) {
                return -1;
            }
            int dataType = BytesConvertUtil.bytesToShort(KpiParseUtil.sliceByteArray(kpiFileData, offset,
                    HEADER_DATA_LEN));
            offset += DATA_TYPE_LENGTH_2;
            int dataTypeLen = BytesConvertUtil.bytesToShort(KpiParseUtil.sliceByteArray(kpiFileData, offset,
                    HEADER_DATA_LEN));
            offset += DATA_TYPE_LENGTH_2;
            // The long cast keeps the sum from overflowing. The extra 4 ensures the marker bytes
            // read below exist.
            if (dataTypeLen < 0 || (long) offset + dataTypeLen + 4 > kpiFileData.length) {
                return -1;
            }
            if (dataType == DATA_TYPE_COLLECT_DATE && dataTypeLen < 4) {
                return -1;
            }
            setKpiHeaderByDataType(dataType, kpiHeaderData, kpiFileData, offset, dataTypeLen);
            offset += dataTypeLen;
            // Peeks at the next 4 bytes without advancing; if they are not the marker, the next
            // pass reads them as the following type and length.
            byte[] headEndCodeBytes = KpiParseUtil.sliceByteArray(kpiFileData, offset, 4);
            long headEndCode = BytesConvertUtil.bytesToUnsignedInt(headEndCodeBytes);
            if (HEAD_END_CODE.equals(headEndCode)) {
                break;
            }
        }
        // Trace: one name entry of length 8 moves offset from 12 to 16, reads the value at 16..23,
        // finds the marker at 24, and returns 28.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("parse offset: {}, kpi file header: {}", offset,
                    kpiHeaderData.toString());
        }
        // offset increase 4 is head_end code's length.
        offset += 4;
        return offset;
    }

    /**
     * Set Kpi Header Data.
     * <p>according to property distribution</p>
     *
     * @param dataType 数据类型
     * @param kpiHeaderData kpi头部数据对象
     * @param kpiFileData kpi文件
     * @param offset offset
     * @param dataTypeLen 数据类型长度
     */
    private void setKpiHeaderByDataType(int dataType, KpiFileHeaderData kpiHeaderData,
                                        byte[] kpiFileData, int offset,
                                        int dataTypeLen) {
        // Codes 0 to 3 pick a field; any other code is stored as the version string.
        if (dataType == DATA_TYPE_NE_NAME) {
            kpiHeaderData.setNeName(BytesConvertUtil.bytesToString(
                    KpiParseUtil.sliceByteArray(kpiFileData, offset, dataTypeLen)));
        } else if (dataType == DATA_TYPE_DEV_IP) {
            kpiHeaderData.setIp(createIpInfo(kpiFileData, offset, dataTypeLen));
        } else if (dataType == DATA_TYPE_FILE_TYPE) {
            kpiHeaderData.setFileType(BytesConvertUtil.bytesToString(
                    KpiParseUtil.sliceByteArray(kpiFileData, offset, dataTypeLen)));
        } else if (dataType == DATA_TYPE_COLLECT_DATE) {
            byte[] timeBytes = KpiParseUtil.sliceByteArray(kpiFileData, offset, dataTypeLen);
            kpiHeaderData.setCollectDate(loadCollectDateFromHeader(
                    timeBytes));
        } else {
            kpiHeaderData.setVersion(BytesConvertUtil.bytesToString(
                    KpiParseUtil.sliceByteArray(kpiFileData, offset, dataTypeLen)));
        }
    }

    /**
     * 加载Header中的采集日期, 返回格式为 year-month-day
     *
     */
    private String loadCollectDateFromHeader(byte[] timeBytes) {
        // Month and day are unsigned single bytes written without zero padding, so year Y, month 3
        // and day 9 give "Y-3-9".
        int timeOffset = 0;
        int year = BytesConvertUtil.bytesToUnsignedShort(
                KpiParseUtil.sliceByteArray(timeBytes, timeOffset, 2));
        timeOffset += 2;
        int month = 0xFF & timeBytes[timeOffset++];
        int day = 0xFF & timeBytes[timeOffset++];
        return year + "-" + month + "-" + day;
    }

    /**
     * IP Information get.
     *
     * @param datas SPC Kpi data
     * @param offset offset
     * @param len length
     * @return String
     */
    private String createIpInfo(byte[] datas, int offset, int len) {
        // Each byte is written as an unsigned decimal and the values are joined with dots. Bytes
        // 7, 200 and 0 give "7.200.0"; len 0 gives an empty string.
        int offsetTmp = offset;
        int lenTmp = len;
        StringBuilder ip = new StringBuilder();
        while (lenTmp > 0) {
            ip.append(0xFF & datas[offsetTmp++]).append(' ');
            lenTmp--;
        }
        return ip.toString().trim().replaceAll(" ", ".");
    }

    /**
     * 创建csv文件夹
     *
     * @param event kpi文件处理待处理对象
     * @param csvFilePath csv文件绝对路径
     * @param deviceId 设备Id
     * @return csv文件的绝对路径
     */
    private String createCsvFolder(BasicEvent event, String csvFilePath, String deviceId) {
        // Reads the name with the ".csv" suffix that doParse has just added.
        String csvFileName = event.getHeaders().get(FILE_NAME);
        String csvFileAbsolutePath = Paths.get(csvFilePath, deviceId, "csv", csvFileName).toString();
        try {
            // A failure here is only logged; the later Files.newOutputStream call then throws, and
            // doParse turns that into a ParseException.
            Files.createDirectories(Paths.get(csvFilePath, deviceId, "csv"));
        } catch (IOException e) {
            LOGGER.error("create file dir failed");
        }
        return csvFileAbsolutePath;
    }
}
