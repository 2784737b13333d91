/*
 * Turns a binary KPI dat file into a CSV file. datToByteArray loads the whole file into a
 * BasicEvent body and stores a CSV base name, built from neId and the dat name, under the
 * FILE_NAME header. doParse needs that header. It appends ".csv" to the name and parses the file
 * header as type/length/value fields up to a 4-byte end code. It passes the remaining bytes to
 * KpiDataParser, then writes a column line plus one row per parsed record into a csv subfolder.
 * The same KpiFileHeaderData object is shared by every row, and the event body is overwritten
 * while writing.
 */
package com.huawei.nce.analyzer.kpi.stat.dattransform;

import com.huawei.nce.analyzer.kpi.stat.exception.ParseException;
import com.huawei.nce.analyzer.kpi.stat.util.BytesConvertUtil;
import com.huawei.nce.analyzer.kpi.stat.util.KpiParseCommonUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * kpi parse class
 */
public class KpiFileParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiFileParser.class);
    /**
     * Written once as the first CSV line, ahead of the rows produced by KpiFileData.toCsvDataStr.
     */
    private static final String CSV_HEADER = "resId, sysName,loopBackIP,fileType,collectTime,productVersion,timestamp,"
            + "chassisId,slotId,moduleId,period,vsName,objectType,objectId,indicatorType,indicatorId,indicatorValue,"
            + "incOrFull";
    private static final int HEADER_DATA_LEN = 2;
    private static final int HEADER_DATA_START = 4;
    /**
     * The fixed head is 12 bytes, and the 2-byte names length sits at bytes 4–5 inside it; END is
     * the 4-byte end code that follows the fields.
     */
    private static final int HEAD = 12;
    private static final int END = 4;
    private static final int DATA_TYPE_LENGTH_2 = 2;
    private static final int DATA_TYPE_NE_NAME = 0;
    private static final int DATA_TYPE_DEV_IP = 1;
    private static final int DATA_TYPE_FILE_TYPE = 2;
    private static final int DATA_TYPE_COLLECT_DATE = 3;
    /**
     * A dat name of exactly 23 characters only loses its 4-character extension; names of any other
     * length go through time parsing.
     */
    private static final int LEGAL_DAT_FILE_NAME_LENGTH = 23;
    private static final int DAT_FILE_POSTFIX_LENGTH = 4;
    private static final int DAT_LENGTH = 3;
    private static final String FILE_NAME = "fileName";
    /**
     * Compared with the 4 bytes after each header field, read as an unsigned 32-bit value; it is a
     * Long so equals receives the autoboxed long.
     */
    private static final Long HEAD_END_CODE = 2694881440L;

    /**
     * read all bytes in dat file and set byte value into event object with file name.
     *
     * @param datFile                  dat file name
     * @param datAbsolutePath          dat file absolute path
     * @param neId                     ne id
     * @return event object
     * @throws ParseException exception
     */
    public static BasicEvent datToByteArray(String datFile, String datAbsolutePath, String neId) throws ParseException {
        // The whole file is held in memory as the event body, and doParse later depends on the
        // FILE_NAME header set below.
        BasicEvent basicEvent = new BasicEvent();
        try {
            // read all byte values in dat file
            byte[] datFileBytes = Files.readAllBytes(FileUtils.getFile(new String[]{
                    datAbsolutePath, datFile}).toPath());
            // set value in event
            basicEvent.setBody(datFileBytes);
            Map<String, String> headers = new HashMap<>();
            // the csv file name is carried in the header
            String validFileName = constructCsvName(datFile, neId);
            headers.put(FILE_NAME, validFileName);
            basicEvent.setHeaders(headers);
            return basicEvent;
        } catch (IOException e) {
            LOGGER.error("Dat -> Event: failed!");
            throw new ParseException("Dat -> Event: failed!");
        }
    }

    private static String constructCsvName(String datFile, String neId) {
        if (datFile.length() == LEGAL_DAT_FILE_NAME_LENGTH) {
            // For a 23-character name, the result is neId, an underscore, then the first 19
            // characters of the name.
            return neId + "_" + datFile.substring(0, datFile.length() - DAT_FILE_POSTFIX_LENGTH);
        } else {
            String readDatName = datFile.split("\\.")[0];
            // Strips the neId prefix and the last 3 characters of the part before the first dot.
            // With a 3-character neId and a 20-character base, substring(3, 17) leaves the 14
            // characters parsed as yyyyMMddHHmmss.
            String time = readDatName.substring(neId.length(), readDatName.length() - DAT_LENGTH);
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            LocalDateTime localDateTime = LocalDateTime.parse(time, dateTimeFormatter);
            if (localDateTime == null) {
                LOGGER.error("failed to parse via time:{}, dateTimeFormatter:{}, use now()", time, dateTimeFormatter);
                localDateTime = LocalDateTime.now();
            }
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd.HH-mm-ss");
            // The time is re-rendered with dashes and a dot separating date and time, and prefixed
            // with neId and an underscore.
            return neId + "_" + localDateTime.format(outputFormatter);
        }
    }

    /**
     * main logic to parse kpi
     *
     * @param event       event
     * @param csvFilePath csv file path
     * @throws ParseException parse exception
     */
    public void doParse(BasicEvent event, String csvFilePath) throws ParseException {
        // get data from event to array bytes
        byte[] kpiFileData = event.getBody();
        // get file name from headers
        String fileName = (String) event.getHeaders().get(FILE_NAME);
        // construct csv file name in headers
        event.getHeaders().put(FILE_NAME, fileName + ".csv");
        KpiFileHeaderData kpiHeaderData = new KpiFileHeaderData();
        // parse kpi header
        int offset = parseKpiFileHeader(kpiFileData, kpiHeaderData);
        // parseKpiFileHeader returns the offset just past the end code, so everything from there
        // to the end of the file is record data.
        int kpiDataLength = kpiFileData.length - offset;
        byte[] kpiRawData = new byte[kpiDataLength];
        // fill kpi data within offset to the end of file
        System.arraycopy(kpiFileData, offset, kpiRawData, 0, kpiDataLength);
        // create csv folder to store csv file after parse
        String csvFileAbsolutePath = createCsvFolder(event, csvFilePath);
        try (OutputStream buff = Files.newOutputStream(Paths.get(csvFileAbsolutePath))) {
            // construct csv header
            StringBuilder strBuilder = new StringBuilder(CSV_HEADER);
            strBuilder.append(System.getProperty("line.separator"));
            // The body is replaced by the column line and then by each row, so afterwards it holds
            // only the last chunk written, not the dat bytes.
            event.setBody(strBuilder.toString().getBytes(StandardCharsets.UTF_8));
            // add csv header first，then add kpi data
            buff.write(event.getBody());
            KpiDataParser kpiDataParser = new KpiDataParser();
            // parse kpi data bytes
            List<KpiData> kpiDataList = kpiDataParser.parseKpiDataBytes(kpiRawData);
            int max = kpiDataList.size();
            StringBuffer stringBuffer = new StringBuffer();
            // set kpi data info into csv bytes
            for (int i = 0; i < max; i++) {
                stringBuffer.setLength(0);
                KpiFileData fileData = new KpiFileData();
                // Every row shares one header object, so file-level fields repeat on each CSV
                // line.
                fileData.setHeaderData(kpiHeaderData);
                copyProperties(kpiDataList.get(i), fileData);
                fileData.setResID("resID");
                stringBuffer.append(fileData.toCsvDataStr());
                // A separator goes between rows but not after the last one. A file with rows
                // therefore has no trailing newline, and one with no rows ends after the column
                // line's separator.
                if (!KpiParseCommonUtil.isEqual(i, max - 1)) {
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

    private void copyProperties(KpiData kpiData, KpiFileData kpiFileData) {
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
     * Reads the head, then the fields, and returns the offset of the first record byte; the
     * kpiHeaderData argument is filled as a side effect.
     */
    private int parseKpiFileHeader(byte[] kpiFileData, KpiFileHeaderData kpiHeaderData) throws ParseException {
        int offset = 0;
        KpiParseCommonUtil.checkIsLegalOffset(offset, HEAD, kpiFileData.length);
        // the length of the header names is stored as a short at offset 4
        byte[] headerNameBytes = KpiParseCommonUtil.sliceByteArray(kpiFileData,
                HEADER_DATA_START, HEADER_DATA_LEN);
        // The names length sets where the field area ends. For example, a value of 20 gives
        // kpiHeadSize 12 + 20 + 4 = 36.
        int nameLen = BytesConvertUtil.bytesToShort(headerNameBytes);
        // header size: fixed head + names + end code
        int kpiHeadSize = HEAD + nameLen + END;
        offset += HEAD;

        // Each field is a 2-byte type, a 2-byte length, and that many value bytes. For a type-0
        // field of length 8 starting at 12, offset moves 12 → 16 → 24, then the 4 bytes at 24–27
        // are checked.
        while (offset < kpiHeadSize) {
            // get header type and length
            KpiParseCommonUtil.checkIsLegalOffset(offset, DATA_TYPE_LENGTH_2 + DATA_TYPE_LENGTH_2, kpiFileData.length);
            byte[] nameBytes = KpiParseCommonUtil.sliceByteArray(kpiFileData, offset, DATA_TYPE_LENGTH_2);
            int dataType = BytesConvertUtil.bytesToShort(nameBytes);
            offset += DATA_TYPE_LENGTH_2;
            // read length after data type
            byte[] nameBytes1 = KpiParseCommonUtil.sliceByteArray(kpiFileData, offset, DATA_TYPE_LENGTH_2);
            int dataTypeLen = BytesConvertUtil.bytesToShort(nameBytes1);
            offset += DATA_TYPE_LENGTH_2;
            if (dataTypeLen < 0) {
                throw new ParseException("dat File is not the correct format!");
            }
            if (KpiParseCommonUtil.isEqual(dataType, DATA_TYPE_COLLECT_DATE)) {
                // The collect date value needs at least 4 bytes because loadCollectDateFromHeader
                // reads year, month and day from its first four.
                KpiParseCommonUtil.checkIsLegalOffset(0, 4, dataTypeLen);
            }
            // Requires room for both the value and the end code, so the slices below stay inside
            // the array and Arrays.copyOfRange never pads them with zeros.
            KpiParseCommonUtil.checkIsLegalOffset(offset, dataTypeLen + END, kpiFileData.length);
            // parse header data
            setKpiHeaderByDataType(dataType, kpiHeaderData, kpiFileData, offset, dataTypeLen);
            offset += dataTypeLen;
            // read end
            byte[] headEndCodeBytes = KpiParseCommonUtil.sliceByteArray(kpiFileData, offset, 4);
            long headEndCode = BytesConvertUtil.bytesToUnsignedInt(headEndCodeBytes);
            if (HEAD_END_CODE.equals(headEndCode)) {
                break;
            }
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("parse offset: {}, kpi file header: {}", offset, kpiHeaderData.toString());
        }
        KpiParseCommonUtil.checkIsLegalOffset(offset, END, kpiFileData.length);
        // Skips the end code. This step also runs when the loop stops at kpiHeadSize without a
        // match.
        offset += END;
        return offset;
    }

    /**
     * Type codes 0–3 map to name, IP, file type and collect date. Every other code is stored as
     * the version, so a later unrecognised field replaces an earlier one.
     */
    private void setKpiHeaderByDataType(int dataType, KpiFileHeaderData kpiHeaderData, byte[] kpiFileData,
                                        int offset, int dataTypeLen) {
        // set values into kpi header data according to type，ne name, file type, version, ip, time
        if (KpiParseCommonUtil.isEqual(dataType, DATA_TYPE_NE_NAME)) {
            kpiHeaderData.setNeName(BytesConvertUtil.bytesToString(KpiParseCommonUtil
                    .sliceByteArray(kpiFileData, offset, dataTypeLen)));
        } else if (KpiParseCommonUtil.isEqual(dataType, DATA_TYPE_DEV_IP)) {
            kpiHeaderData.setIp(createIpInfo(kpiFileData, offset, dataTypeLen));
        } else if (KpiParseCommonUtil.isEqual(dataType, DATA_TYPE_FILE_TYPE)) {
            kpiHeaderData.setFileType(BytesConvertUtil.bytesToString(KpiParseCommonUtil
                    .sliceByteArray(kpiFileData, offset, dataTypeLen)));
        } else if (KpiParseCommonUtil.isEqual(dataType, DATA_TYPE_COLLECT_DATE)) {
            byte[] timeBytes = KpiParseCommonUtil.sliceByteArray(kpiFileData, offset, dataTypeLen);
            kpiHeaderData.setCollectDate(loadCollectDateFromHeader(timeBytes));
        } else {
            kpiHeaderData.setVersion(BytesConvertUtil.bytesToString(KpiParseCommonUtil
                    .sliceByteArray(kpiFileData, offset, dataTypeLen)));
        }
    }

    /**
     * The result is not zero-padded: a month byte of 3 and a day byte of 7 end in "-3-7", not
     * "-03-07".
     */
    private String loadCollectDateFromHeader(byte[] timeBytes) {
        int timeOffset = 0;
        // the year is stored in the first two bytes as an unsigned short
        int year = BytesConvertUtil.bytesToUnsignedShort(KpiParseCommonUtil.sliceByteArray(timeBytes, timeOffset,
                2));
        timeOffset += 2;
        // month and day are one unsigned byte each
        int month = 0xff & timeBytes[timeOffset++];
        int day = 0xff & timeBytes[timeOffset++];
        return year + "-" + month + '-' + day;
    }

    /**
     * Each byte is printed as an unsigned decimal (0–255) and joined by dots, so a 4-byte value
     * gives four groups and a 16-byte value gives sixteen. A length of zero gives an empty string.
     */
    private String createIpInfo(byte[] datas, int offset, int len) {
        int offsetTmp = offset;
        StringBuilder ip = new StringBuilder();
        int lenTmp = len;
        while (lenTmp > 0) {
            ip.append(0xff & datas[offsetTmp++]).append(' ');
            lenTmp--;
        }
        return ip.toString().trim().replaceAll(" ", ".");
    }

    private String createCsvFolder(BasicEvent event, String csvFilePath) {
        // get csv file name from event headers
        String csvFileName = (String) event.getHeaders().get(FILE_NAME);
        // construct csv absolute path by param csvFilePath and csv file name
        String csvFileAbsolutePath = FileUtils.getFile(new String[]{
                csvFilePath, "csv", csvFileName}).toString();
        try {
            // generate csv file storage directory
            Files.createDirectories(Paths.get(csvFilePath, "csv"));
        } catch (IOException e) {
            LOGGER.error("create file dir failed");
        }
        return csvFileAbsolutePath;
    }
}
