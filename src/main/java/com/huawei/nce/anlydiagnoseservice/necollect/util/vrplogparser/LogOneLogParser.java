/*
 * Renders one binary log record as a line of text. parseOneLog reads the fixed head at the start
 * of the buffer, moves the buffer cursor past it, and branches on the info ID. ID 1 returns the
 * remaining bytes as text, and ID 2 stores them as the host name for records this instance parses
 * later. Other IDs are looked up in the dictionary and formatted by parseLogContent, and a failed
 * check returns an empty string.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.InfoType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogFixedPara;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogHead;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogLangPara;

import java.util.Map;

public class LogOneLogParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogOneLogParser.class);
    private static final String SEPARATOR = " ";
    /**
     * Starts as 'Router' and is replaced by setHostName or by an info-ID-2 record; every later
     * overview then uses the new value.
     */
    private String mHostName;
    private final String mVersion;
    private final String mLanguage;
    /**
     * Dictionary keyed by the decimal text of the info ID.
     */
    private final Map<String, LogFixedPara> map;

    public LogOneLogParser(Map<String, LogFixedPara> logFixedParaMap) {
        this.map = logFixedParaMap;
        this.mHostName = "Router";
        this.mVersion = "01";
        this.mLanguage = "en-US";
    }

    public String parseOneLog(LogBuff buff) throws AnlyServiceException {
        LogHead logHead = LogStructConstruct.constructLogHead(buff.getPLogData(), 0, 0);
        // The cursor moves 14 bytes past the head before any check, so it has moved even when an
        // empty string is returned.
        buff.setUsCur(buff.getUsCur() + 4 + 10);

        // Records whose verify field is not 0xFEFF are dropped.
        if (logHead.getUsVerify() != 0xFEFF) {
            return "";
        }

        if (logHead.getUlInfoId() == 1) {
            byte[] resByte = remainingBytes(buff);
            return LogParserUtil.getStringFromBytes(resByte);
        }

        if (logHead.getUlInfoId() == 2) {
            byte[] tempByte = remainingBytes(buff);
            this.mHostName = LogParserUtil.getStringFromBytes(tempByte);
            return "";
        }

        LogFixedPara fixedPara = getFixedPara(String.valueOf(logHead.getUlInfoId()));

        if (null == fixedPara || null == fixedPara.getModule()) {
            return "";
        }

        return parseLogContent(buff, logHead, fixedPara);
    }

    private String parseLogContent(LogBuff buff, LogHead logHead, LogFixedPara fixedPara) throws AnlyServiceException {
        LogLangPara detail = new LogLangPara();
        // Picks the entry for the fixed language 'en-US'; without one, an empty LogLangPara goes
        // to the dynamic parameter parser.
        for (Map.Entry<String, LogLangPara> entry : fixedPara.getLocale2Detail().entrySet()) {
            if (entry.getKey().equals(mLanguage)) {
                detail = entry.getValue();
            }
        }
        LogDynType logDynType = LogStructConstruct.getLogDynType(logHead);
        StringBuilder result = new StringBuilder();
        result.append(LogParserUtil.logPrefix(logDynType));
        // The DST text sits between the timestamp and the separator.
        if (logDynType.isDst()) {
            result.append(LogTimeStampParser.parseTimeStamp(buff, logDynType));
            result.append(LogDstInfoParser.parseDstInfo(buff, logDynType)).append(SEPARATOR);
        } else {
            result.append(LogTimeStampParser.parseTimeStamp(buff, logDynType)).append(SEPARATOR);
        }
        result.append(constructLogOverview(fixedPara));
        if (logDynType.getInfoType().equals(InfoType.INFO_LOG)) {
            result.append("%%");
        }
        result.append(LogParserUtil.logPostFix(logDynType));
        // A repeat count is shown only when it is above 1, for example '[3]'.
        if (logHead.getUlLogCount() > 1) {
            result.append('[').append(logHead.getUlLogCount()).append(']');
        }
        // Slot info comes first, then the dynamic parameters, then the platform line separator.
        result.append(':').append(LogSlotParser.parserSlotInfo(buff, logDynType)).
                append(LogDynamicParaParser.dynamicPara(buff, detail)).append(System.lineSeparator());
        return result.toString();
    }

    private String constructLogOverview(LogFixedPara fixedPara) {
        // The version is joined to the module with no space: host 'Router' with module M, level 4
        // and alias A gives 'Router 01M/4/A'.
        return mHostName + " " + mVersion + fixedPara.getModule() + '/' + fixedPara.getLevel() + '/' + fixedPara.getAlias();
    }

    /**
     * Looks up the fixed parameters of a log ID in the dictionary.
     *
     * @param id log id
     * @return the fixed parameters, or null if the ID is not in the dictionary
     */
    private LogFixedPara getFixedPara(String id) {
        LogFixedPara fixedPara = null;
        if (!map.containsKey(id)) {
            LOGGER.debug("Dict does not have this log ID:{}", id);
        } else {
            fixedPara = map.get(id);
        }
        return fixedPara;
    }

    public void setHostName(String hostName) {
        this.mHostName = hostName;
    }

    private static byte[] remainingBytes(LogBuff buff) {
        byte[] data = buff.getPLogData();
        // Bytes run from the cursor to the declared size, capped at the array length; a cursor at
        // or past that end gives an empty array. With size 20 and cursor 14, six bytes are copied.
        int end = Math.min(buff.getUsSize(), data.length);
        int start = buff.getUsCur();
        if (start < 0 || start >= end) {
            return new byte[0];
        }
        byte[] res = new byte[end - start];
        System.arraycopy(data, start, res, 0, end - start);
        return res;
    }
}
