/*
 * Converts a binary log file into text by finding records that start with the bytes 0xFE 0xFF and
 * handing each one to LogOneLogParser. parseLogFile looks for a file header of 220 or 512 bytes.
 * It decodes that header to get the host name and check the magic text, and parseLogFileWithFlags
 * then reads the rest of the file in windows of up to 4096 bytes. A full window is cut at its last
 * marker, so the record that crosses the window edge is read again whole by the next window. A
 * short window is parsed to its end. Each decoded record is appended to the output file as soon as
 * it is parsed.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogFileHead;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogFixedPara;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogHead;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;

public class LogParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogParser.class);

    // 日志头长度：校验(2) + 日志类型(2) + 日志长度(2) + 优先级(4) + 日志计数(4)
    private static final int LOG_HEAD_SIZE = 14;
    /**
     * One instance serves every record of a file. parseLogFile gives it the host name from the
     * file header before any record is parsed, so later records use that name.
     */
    private final LogOneLogParser logOneLogParser;

    public LogParser(Map<String, LogFixedPara> fixedParaMap) {
        this.logOneLogParser = new LogOneLogParser(fixedParaMap);
    }

    /**
     * Returns the decoded text of all records in the first bufferSize bytes and also appends each
     * one to outputFile. The callers shown use only the file output.
     */
    private String parseLogBuffer(byte[] buffer, int bufferSize, String outputFile) throws AnlyServiceException {
        // 如果buff为空，则直接返回
        if (buffer == null || bufferSize == 0) {
            return "";
        }

        byte[] mBuffer = new byte[bufferSize];
        System.arraycopy(buffer, 0, mBuffer, 0, bufferSize);
        int buffPos = 0; // 在buff中的位置

        StringBuilder result = new StringBuilder();
        // 一个一个字节的查找有效标志位
        while (buffPos + 1 < bufferSize) {
            // A marker counts only when a whole 14-byte head fits from it onward. Otherwise the
            // scan moves on one byte, so a marker in the last 13 bytes is passed over.
            if (mBuffer[buffPos] == (byte) 0xfe && mBuffer[buffPos + 1] == (byte) 0xff
                && buffPos + LOG_HEAD_SIZE <= bufferSize) {
                // 在此日志缓冲中的位置
                int logPos = 0;
                LogHead logHead = LogStructConstruct.constructLogHead(mBuffer, buffPos, logPos);
                // The record is copied from the marker, so its length includes the head. Example:
                // with bufferSize 100, a marker at 10 and length 95, only 90 bytes are left, so
                // the record is logged and the scan resumes at 11. A length of 30 instead takes
                // bytes 10..39, and the scan resumes at 40.
                if (logHead.getUsLogLength() <= 0 || logHead.getUsLogLength() > bufferSize - buffPos) {
                    LOGGER.error("[parseLogBuffer] invalid log length");
                    buffPos++;
                    continue;
                }
                byte[] tempByte = new byte[logHead.getUsLogLength()];
                System.arraycopy(mBuffer, buffPos, tempByte, 0, tempByte.length);
                // The copy is indexed from 0, which matches the logPos of 0 used to read its head.
                LogBuff buff = new LogBuff(logHead.getUsLogLength(), logPos, tempByte);

                // The file is opened with CREATE and APPEND once per record, so existing content
                // is kept. A write or parse failure is rethrown wrapped and stops the rest of the
                // file.
                try (BufferedWriter out = Files.newBufferedWriter(
                    Paths.get(outputFile), StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
                    String log = logOneLogParser.parseOneLog(buff);
                    result.append(log);
                    out.write(log);
                    out.flush();
                } catch (IOException | AnlyServiceException logParseException) {
                    LOGGER.error("[parseLogBuffer] Catch Exception when write file", logParseException);
                    throw new AnlyServiceException(logParseException);
                }
                buffPos += logHead.getUsLogLength();
            } else {
                buffPos++;
            }
        }
        return result.toString();
    }

    /**
     * A missing or non-regular path leaves fileLen at 0. tryParseLogHead then returns 0 for it,
     * and the method logs and returns.
     */
    public int parseLogFile(String logFilePath, String outputFilePath) throws AnlyServiceException {
        long fileLen = 0;
        File file = new File(logFilePath);
        if (file.exists() && file.isFile()) {
            fileLen = file.length();
        }

        int logHeadSize = tryParseLogHead(file);
        if (logHeadSize == 0) {
            LOGGER.error("[parseLogFile] can not find right log head");
            return 1;
        }

        try (RandomAccessFile randomInput = new RandomAccessFile(file, "r")) {
            byte[] fileHead = new byte[logHeadSize];
            // tryParseLogHead has already read at least 1000 bytes, so this read covers the
            // header. The seek puts the pointer at the first record.
            int readLen = randomInput.read(fileHead);
            // 使用randomAccessFile对象从指定位置读取内容
            randomInput.seek(readLen);
            // 构造LogFileHead
            LogFileHead pstLogFileHead = LogStructConstruct.constructLogFileHead(fileHead);
            // The host name is set before the magic check. The magic is the first 8 bytes with NUL
            // characters removed, and any other text ends the method without reading records.
            logOneLogParser.setHostName(pstLogFileHead.getSzHostName());
            if (!"DC__TOOL".equals(pstLogFileHead.getSzLogFileMagic())) {
                return 1;
            }
            parseLogFileWithFlags(fileLen, randomInput, readLen, outputFilePath);
        } catch (IOException exception) {
            LOGGER.error("[parseLogFile] catch IOException:", exception);
            throw new AnlyServiceException(exception);
        }
        return 1;
    }

    /**
     * Returns the header size, 220 or 512, by looking for the record marker right after it; 220 is
     * tested first and wins when both match. A first read shorter than 1000 bytes, no marker at
     * either offset, or a read error all give 0.
     */
    private int tryParseLogHead(File file) {
        try (RandomAccessFile randomInput = new RandomAccessFile(file, "r")) {
            byte[] fileHead = new byte[1000];
            int readLen = randomInput.read(fileHead);
            if (readLen < 1000) {
                return 0;
            }
            if (fileHead[220] == (byte) 0xfe && fileHead[220 + 1] == (byte) 0xff) {
                return 220;
            }
            if (fileHead[512] == (byte) 0xfe && fileHead[512 + 1] == (byte) 0xff) {
                return 512;
            }
        } catch (IOException exception) {
            LOGGER.error("[tryParseLogHead] try parse log head error", exception);
            return 0;
        }
        return 0;
    }

    /**
     * Walks the file from readPos in windows of up to 4096 bytes. Each window's parser returns how
     * far to advance, and the seek moves the pointer back from the window's end to that point.
     */
    private void parseLogFileWithFlags(long fileLen, RandomAccessFile randomInput, int readPos, String outputFilePath) throws IOException, AnlyServiceException {
        // 每次读取的buff的buff大小
        byte[] buffer = new byte[4096];
        int curReadPos = readPos;
        while (curReadPos < fileLen) {
            // -1 means no marker was found. Both are reset for each window and passed in as those
            // defaults.
            int firstFlagPos = -1;
            int lastFlagPos = -1;
            int buffLen = 0;
            int readLen = randomInput.read(buffer, 0, 4096);

            if (readLen == 0) {
                break;
            }
            // 从512处开始读取时，补上日志标志fe ff
            if (512 == curReadPos) {
                buffer[0] = (byte) 0xfe;
                buffer[1] = (byte) 0xff;
            }
            // 读到文件的中间位置
            if (readLen >= 4096) {
                // A full window advances only to its last marker, or by one byte when start equals
                // end, so no record is split at the 4096-byte edge. Example: a window at 220 with
                // markers at 0 and 3900 parses bytes 0..3899, and the next window starts at 4120.
                buffLen = parseLogBufferWithFullBuffer(buffer, firstFlagPos, lastFlagPos, readLen, outputFilePath);
            } else {
                // 已经读到文件缓冲的尾部
                buffLen = parseLastLogBuffer(buffer, firstFlagPos, readLen, outputFilePath);
            }
            curReadPos += buffLen;
            randomInput.seek(curReadPos);
        }
    }


    /**
     * Parses from the first marker to the end of the bytes read. Bytes before that marker are
     * dropped, and a window with no marker is skipped whole. Both paths return readLen, so the
     * caller steps past the tail.
     */
    private int parseLastLogBuffer(byte[] buffer, int firstFlagPos, int readLen, String outputFilePath) throws IOException, AnlyServiceException {
        int start = firstFlagPos;
        for (int i = 0; i + 1 < readLen; i++) {
            if ((buffer[i] == (byte) 0xfe) && (buffer[i + 1] == (byte) 0xff)) {
                start = i;
                break;
            }
        }
        if (start == -1) {
            return readLen;
        }
        int buffLen = readLen - start;
        byte[] temp = new byte[buffLen];
        System.arraycopy(buffer, start, temp, 0, buffLen);
        parseLogBuffer(temp, buffLen, outputFilePath);
        return readLen;
    }

    /**
     * Finds the first marker and the 0xFE of the last marker, parses the bytes between them, and
     * returns the last marker's offset so the next window starts there. When start equals end (one
     * marker, or none at -1), nothing is parsed and 1 is returned.
     */
    private int parseLogBufferWithFullBuffer(byte[] buffer, int firstFlagPos, int lastFlagPos, int readLen, String outputFilePath) throws IOException, AnlyServiceException {
        int start = firstFlagPos;
        int end = lastFlagPos;
        for (int i = 0; i + 1 < readLen; i++) {
            if ((buffer[i] == (byte) 0xfe) && (buffer[i + 1] == (byte) 0xff)) {
                start = i;
                break;
            }
        }
        for (int j = readLen - 1; j >= 1; j--) {
            if ((buffer[j - 1] == (byte) 0xfe) && (buffer[j] == (byte) 0xff)) {
                end = j - 1;
                break;
            }
        }
        if (start == end) {
            return 1;
        }
        int buffLen = end - start;
        byte[] temp = new byte[buffLen];
        // 这里不包括标志位
        System.arraycopy(buffer, start, temp, 0, buffLen);
        parseLogBuffer(temp, buffLen, outputFilePath);
        return end;
    }

}
