/*
 * Turns one typed dynamic parameter of a binary log record into text. getParseVarType looks up the
 * variable type in a static table that the static initializer fills once. It wraps the buffer,
 * prefix, value offset and declared length in a DynamicParaFunctionParam and passes it to the
 * matching private parser. Each parser either reads big-endian fields from the buffer's byte array
 * at the value offset through LogParserUtil, or copies raw bytes limited by availableLength. Each
 * parser reports the declared length as consumed, and getParseVarType adds four to it.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynaParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynamicParaFunctionParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynamicParseResult;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.MsgVarType;

import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Parses dynamic log parameters according to their variable type.
 */
public final class LogDynamicParaVarTypeParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogDynamicParaVarTypeParser.class);

    /**
     * Dispatch table from variable type to parser, and several types share one parser: the six
     * 32-bit numeric types all use parseInt32VarType. A type with no entry here makes
     * getParseVarType return the default result unchanged.
     */
    private static final Map<MsgVarType, Function<DynamicParaFunctionParam, DynamicParseResult>> FUNCTION_MAP
            = new HashMap<>();

    static {
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_LONG, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_ULONG, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_INTEGER, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_COUNTER, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_GAUGE, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_TIMETICK, LogDynamicParaVarTypeParser::parseInt32VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_IPADDR, LogDynamicParaVarTypeParser::parseAddrVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_SHORT, LogDynamicParaVarTypeParser::parseInt16VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_USHORT, LogDynamicParaVarTypeParser::parseInt16VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_UCHAR, LogDynamicParaVarTypeParser::parseUCharVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_STRING, LogDynamicParaVarTypeParser::parseStringOrOctetVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_OCTET, LogDynamicParaVarTypeParser::parseStringOrOctetVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_OPAQUE, LogDynamicParaVarTypeParser::parseOpaqueVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_DATE_S, LogDynamicParaVarTypeParser::parseDateVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_TIME_S, LogDynamicParaVarTypeParser::parseTimeVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_COUNTER64, LogDynamicParaVarTypeParser::parseCounter64VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_OID, LogDynamicParaVarTypeParser::parseOIDVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_DATEANDTIME, LogDynamicParaVarTypeParser::parseDateAndTimeVarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_IPV6, LogDynamicParaVarTypeParser::parseIPV6VarType);
        FUNCTION_MAP.put(MsgVarType.VAR_TYPE_HIDDEN, LogDynamicParaVarTypeParser::parseHiddenVarType);
    }

    private LogDynamicParaVarTypeParser() {
    }

    /**
     * Parses one dynamic parameter according to its variable type.
     *
     * @param buff          log buffer
     * @param res           prefix in a particular format, i.e. "[0] = "
     * @param pstInfoParam  parameter description holding the parameter length
     * @param pduParaType   variable type of the parameter
     * @param paraVal       offset of the parameter value in the buffer
     * @return parse result, empty if the type is not supported
     */
    public static DynamicParseResult getParseVarType(LogBuff buff, String res,
                                                     DynaParam pstInfoParam, MsgVarType pduParaType, int paraVal) {
        // Returned with nothing set on it here when the type has no entry in the table.
        DynamicParseResult result = new DynamicParseResult();
        int pduParaLen = pstInfoParam.getUsParamLen();
        if (FUNCTION_MAP.containsKey(pduParaType)) {
            // Of all the parsers, only the opaque one uses the prefix in res; the others ignore
            // it.
            DynamicParaFunctionParam func = new DynamicParaFunctionParam(buff, res, paraVal, pduParaLen);
            result = FUNCTION_MAP.get(pduParaType).apply(func);
            // Every parser reports the declared length, so the final length is that plus four; for
            // example, a 4-byte integer with declared length 4 yields 8.
            result.setPerParaLen(result.getPerParaLen() + 4);
        }
        return result;
    }

    /**
     * Parses a VAR_TYPE_HIDDEN parameter; its value is skipped.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseHiddenVarType(DynamicParaFunctionParam func) {
        // No bytes are read; the value is skipped by reporting its full declared length with empty
        // text.
        LOGGER.debug("hidden var type parse, skip, offset is {}", func.getParaVal());
        return new DynamicParseResult(func.getPduParaLen(), "");
    }

    /**
     * Parses a VAR_TYPE_IPV6 parameter; its value is not rendered.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseIPV6VarType(DynamicParaFunctionParam func) {
        // As with the hidden type, no bytes are read: the text is empty and the full declared
        // length is reported.
        LOGGER.debug("ipv6 var type parse, offset is {}", func.getParaVal());
        return new DynamicParseResult(func.getPduParaLen(), "");
    }

    /**
     * Parses a VAR_TYPE_DATEANDTIME parameter.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseDateAndTimeVarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        int paraVal = func.getParaVal();
        LogBuff buff = func.getBuff();
        // Bytes 0 to 8 become the concatenated date and time text, and the zone fields follow from
        // byte 9.
        String datetimeStr = LogDynamicParaVarTypeParser.parseDateAndTime(paraVal, buff);
        res.append(datetimeStr);
        // Layout after the date part: byte 9 is the sign, byte 10 the hour, byte 11 the minute,
        // and bytes 12 to 15 a DST flag, 16 bytes in all.
        int offset = 9;
        // These casts require LogParserUtil to return an Integer for 1-byte reads and a Long for
        // 4-byte reads; any other type fails with ClassCastException.
        Integer ucUtcSign = (Integer) LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1,
                ByteOrder.BIG_ENDIAN);
        offset++;
        // Only a zero sign byte gives '+'; every other value gives '-'.
        String utcSign = ucUtcSign == 0 ? "+" : "-";
        Integer ucUtcHour = (Integer) LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1,
                ByteOrder.BIG_ENDIAN);
        offset++;
        Integer ucUTCMinute = (Integer) LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1,
                ByteOrder.BIG_ENDIAN);
        offset++;
        Long isDst = (Long) LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 4,
                ByteOrder.BIG_ENDIAN);
        // Only the exact value 1 marks DST; other non-zero values do not.
        boolean dst = isDst == 1;
        // The offset is left out when hour and minute are both zero, whatever the sign. Numbers
        // are not padded, so sign 0, hour 5 and minute 3 give '+5:3'.
        if (0 != ucUtcHour || 0 != ucUTCMinute) {
            res.append(utcSign).append(ucUtcHour).append(':').append(ucUTCMinute);
        }
        if (dst) {
            res.append(" DST");
        }
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Concatenates the date and time fields of a DateAndTime value.
     */
    private static String parseDateAndTime(int paraVal, LogBuff buff) {
        int offset = 0;
        StringBuilder res = new StringBuilder();
        // Fields are appended with no separators: a 2-byte field first, then four 1-byte fields at
        // offsets 2 to 5.
        res.append(LogParserUtil.getValueByBytePointer(paraVal, buff.getPLogData(), 2, ByteOrder.BIG_ENDIAN));
        offset += 2;
        res.append(LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offset++;
        res.append(LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offset++;
        res.append(LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offset++;
        res.append(LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offset++;
        Integer uwMillSecond = (Integer) LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 2,
                ByteOrder.BIG_ENDIAN);
        // Integer division, so 950 becomes 9 and 99 becomes 0. The result is followed directly by
        // the byte at offset 8.
        uwMillSecond /= 100;
        offset += 2;
        res.append(uwMillSecond)
                .append(LogParserUtil.getValueByBytePointer(paraVal + offset, buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        return res.toString();
    }

    /**
     * Parses a VAR_TYPE_OID parameter into dotted notation.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseOIDVarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        // Count of 4-byte sub-identifiers. Leftover bytes of a length not divisible by 4 are not
        // rendered but are still reported as consumed, and a length below 4 gives empty text.
        long ulIndexOid = func.getPduParaLen() / 4;
        long ulPara = func.getPduParaLen() / 4;
        for (; ulIndexOid > 0; ulIndexOid--) {
            // ulPara - ulIndexOid counts up from 0 while the index counts down, so a 12-byte value
            // is read at offsets 0, 4 and 8.
            Long val = (Long) LogParserUtil.getValueByBytePointer((int) (func.getParaVal() + 4 * (ulPara - ulIndexOid)), func.getBuff().getPLogData(),
                    4, ByteOrder.BIG_ENDIAN);
            res.append(val);
            // The last element, where the index is 1, gets no trailing dot, giving 'a.b.c'.
            if (ulIndexOid != 1) {
                res.append('.');
            }
        }
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_COUNTER64 parameter as its high and low 32-bit words.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseCounter64VarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        int offset = 0;
        // The two big-endian words are printed separately, high word first and space-separated,
        // not combined. High 1 and low 5 print '1 5' for the value 4294967301.
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset, func.getBuff().getPLogData(), 4,
                ByteOrder.BIG_ENDIAN)).append(' ');
        offset += 4;
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset, func.getBuff().getPLogData(), 4,
                ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_TIME_S parameter.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseTimeVarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        int offset = 0;
        // Three 1-byte fields joined by colons without zero padding, so 9, 5 and 0 print '9:5:0'.
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset, func.getBuff().getPLogData(),
                1, ByteOrder.BIG_ENDIAN)).append(':');
        offset++;
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset, func.getBuff().getPLogData(),
                1, ByteOrder.BIG_ENDIAN)).append(':');
        offset++;
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset, func.getBuff().getPLogData(),
                1, ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_DATE_S parameter.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseDateVarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        int offset = 0;
        // Output has the form 'Year=…,Month=…,Day=…', built from a 2-byte field and two 1-byte
        // fields at offsets 2 and 3.
        res.append("Year=").append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset,
                func.getBuff().getPLogData(), 2, ByteOrder.BIG_ENDIAN));
        offset += 2;
        res.append(",Month=").append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset,
                func.getBuff().getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offset++;
        res.append(",Day=").append(LogParserUtil.getValueByBytePointer(func.getParaVal() + offset,
                func.getBuff().getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_OPAQUE parameter as hex bytes.
     *
     * @return parse result
     */
    private static DynamicParseResult parseOpaqueVarType(DynamicParaFunctionParam func) {
        int tempPduParaLen = func.getPduParaLen();
        StringBuilder res = new StringBuilder();
        // The caller's prefix comes before the hex text.
        res.append(func.getRes());
        byte[] szTmp = new byte[2];
        // Each value byte renders as three characters ('[' or '.' plus two hex digits) and the
        // suffix adds eight, so 338 is the largest length that fits in 1024: 338 * 3 + 8 = 1022,
        // while 339 gives 1025. The declared length is still returned as consumed.
        if ((tempPduParaLen * 3 + 8) > 1024) {
            tempPduParaLen = 338;
        }
        byte[] data = func.getBuff().getPLogData();
        // Bytes past the end of the array are dropped, so readLen can be smaller than the clamped
        // length, or 0 when the offset lies outside the array.
        int readLen = availableLength(data, func.getParaVal(), tempPduParaLen);
        for (int nLoop = 0; nLoop < readLen; nLoop++) {
            byte cValTmp = data[func.getParaVal() + nLoop];
            // The mask after the shift is needed because bytes are signed: 0xA5 shifts to 0xFA,
            // and & 0x0f leaves 0xA, rendered 'a'.
            szTmp[0] = (byte) ((byte) (cValTmp >> 4) & 0x0f);
            szTmp[1] = (byte) (cValTmp & 0x0f);
            // Each nibble becomes one lowercase hex digit. The first byte is preceded by '[' and
            // later ones by '.', so 0xA5 0x0F gives '[a5.0f'.
            res.append(nLoop == 0 ? '[' : '.').append(Integer.toHexString(szTmp[0] & 0xff))
                    .append(Integer.toHexString(szTmp[1] & 0xff));
        }
        // The suffix is appended even when no byte was read, and it ends with a NUL character
        // inside the Java string.
        res.append(" (hex)]\0");
        // The unclamped declared length is reported, so a long value is still skipped in full.
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_STRING or VAR_TYPE_OCTET parameter.
     *
     * @return parse result
     */
    private static DynamicParseResult parseStringOrOctetVarType(DynamicParaFunctionParam func) {
        byte[] data = func.getBuff().getPLogData();
        // Copies at most the declared length and never past the end of the array; an out-of-range
        // offset leaves an empty array to convert.
        int copyLen = availableLength(data, func.getParaVal(), func.getPduParaLen());
        byte[] temp = new byte[copyLen];
        if (copyLen > 0) {
            System.arraycopy(data, func.getParaVal(), temp, 0, copyLen);
        }
        String res = LogParserUtil.getStringFromBytes(temp);
        return new DynamicParseResult(func.getPduParaLen(), res);
    }

    /**
     * Parses a VAR_TYPE_UCHAR parameter.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseUCharVarType(DynamicParaFunctionParam func) {
        byte[] data = func.getBuff().getPLogData();
        // An offset outside the array yields empty text instead of an exception.
        if (availableLength(data, func.getParaVal(), 1) < 1) {
            return new DynamicParseResult(func.getPduParaLen(), "");
        }
        // The single byte is cast straight to a char, with no charset involved.
        return new DynamicParseResult(func.getPduParaLen(),
                String.valueOf((char) data[func.getParaVal()]));
    }

    /**
     * Number of bytes that can be read from offset without leaving data. It is 0 for a null array,
     * an offset outside it, or a non-positive length; otherwise it is the smaller of length and
     * what remains. Example: a 10-byte array, offset 7 and length 5 give 3.
     */
    private static int availableLength(byte[] data, int offset, int length) {
        if (data == null || offset < 0 || offset >= data.length || length <= 0) {
            return 0;
        }
        return Math.min(length, data.length - offset);
    }

    /**
     * Parses a VAR_TYPE_SHORT or VAR_TYPE_USHORT parameter.
     *
     * @param func DynamicParaFunctionParam
     * @return parse result
     */
    private static DynamicParseResult parseInt16VarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        // Signed and unsigned shorts share this reader; the text is whatever LogParserUtil returns
        // for a 2-byte big-endian read.
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal(), func.getBuff().getPLogData(), 2,
                ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    /**
     * Parses a VAR_TYPE_IPADDR parameter.
     *
     * @return parse result
     */
    private static DynamicParseResult parseAddrVarType(DynamicParaFunctionParam func) {
        // The Long cast relies on 4-byte reads returning a Long, as the DateAndTime parser does
        // too.
        String res = inetAddrStr((Long) LogParserUtil.getValueByBytePointer(func.getParaVal(), func.getBuff().getPLogData(), 4,
                ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res);
    }

    /**
     * Parses a VAR_TYPE_LONG, VAR_TYPE_ULONG, VAR_TYPE_INTEGER, VAR_TYPE_COUNTER,
     * VAR_TYPE_GAUGE or VAR_TYPE_TIMETICK parameter.
     *
     * @return parse result
     */
    private static DynamicParseResult parseInt32VarType(DynamicParaFunctionParam func) {
        StringBuilder res = new StringBuilder();
        // All six 32-bit types go through this one 4-byte big-endian read, with no formatting that
        // differs by type.
        res.append(LogParserUtil.getValueByBytePointer(func.getParaVal(), func.getBuff().getPLogData(), 4,
                ByteOrder.BIG_ENDIAN));
        return new DynamicParseResult(func.getPduParaLen(), res.toString());
    }

    private static String inetAddrStr(Long addr) {
        StringBuilder res = new StringBuilder();
        int offset = 24;
        // Shift binds tighter than &, so each step takes one byte of the 32-bit value, most
        // significant first: shifts 24, 16 and 8, then the low byte.
        res.append(addr >> offset & 0xff).append('.');
        offset -= 8;
        res.append(addr >> offset & 0xff).append('.');
        offset -= 8;
        res.append(addr >> offset & 0xff).append('.');
        res.append(addr & 0xff);
        return res.toString();
    }

}
