/*
 * Fills a log message template with parameters taken from the binary payload after the buffer's
 * cursor. dynamicPara first counts the payload's parameters with getPduParaNum. When the payload
 * is empty or its lengths don't add up, the template is returned as it is. Otherwise logParaMatch
 * scans the template, replaces each bracketed type token with the next parameter decoded by
 * LogDynamicParaVarTypeParser, and copies every other character through.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynaParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynamicParseResult;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogLangPara;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.MsgVarType;

import java.util.List;
import java.util.Locale;

/**
 * LogDynamicParaParser
 *
 */
public final class LogDynamicParaParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogDynamicParaParser.class);

    /**
     * When one type name is a prefix of another, list order decides the match, since the first hit
     * wins.
     */
    private static final List<MsgVarType> MSG_VAR_TYPES = MsgVarType.getMsgVarTypeList();

    private LogDynamicParaParser() {
    }

    /**
     * dynamicPara
     *
     * @param buff LogBuff
     * @param langPara LogLangPara
     * @return String
     */
    public static String dynamicPara(LogBuff buff, LogLangPara langPara) {
        StringBuilder res = new StringBuilder();
        if (buff == null) {
            return res.toString();
        }

        String strFormat = langPara.getValue();
        // Bytes left in the record after the cursor; these hold the parameters.
        int lPduLen = buff.getUsSize() - buff.getUsCur();
        if (lPduLen == 0) {
            res.append(strFormat);
            return res.toString();
        }
        int nPduParaNum = getPduParaNum(buff, lPduLen);

        if (nPduParaNum == 0) {
            res.append(strFormat);
            return res.toString();
        }

        // logParaMatch works on a local copy of this offset, so the buffer's own cursor isn't
        // moved here.
        int pducur = buff.getUsCur();
        res.append(logParaMatch(buff, strFormat, nPduParaNum, pducur));
        return res.toString();
    }

    /**
     * Parameters are consumed in payload order, one per matched token, whatever type the token
     * names.
     */
    private static String logParaMatch(LogBuff buff, String strFormat, int nPduParaNum, int pducur) {
        StringBuilder res = new StringBuilder();
        int fmtLen = strFormat.length();
        int fmtIndex = 0;
        int tempPduCur = pducur;
        int nFmtParamNum = 0;
        while (fmtIndex < fmtLen) {
            char ch = strFormat.charAt(fmtIndex);
            int nPerParaLen = 0;
            MsgVarType paraType = MsgVarType.VAR_TYPE_MAX;
            if (ch == '[') {
                for (MsgVarType msgVarType : MSG_VAR_TYPES) {
                    int msgVarTypLen = msgVarType.getStrValue().length();
                    String msgVarTypeStr = msgVarType.getStrValue().toLowerCase(Locale.ROOT);
                    // The comparison ignores case and requires at least one more character after
                    // the type name, so a name that ends the template doesn't match.
                    if (strFormat.length() > fmtIndex + msgVarTypLen + 1
                            && strFormat.substring(fmtIndex + 1, fmtIndex + 1 + msgVarTypLen).toLowerCase(Locale.ROOT)
                            .equals(msgVarTypeStr)) {
                        paraType = msgVarType;
                        // For a token at index i whose name has n characters, fmtIndex moves to i
                        // + n + 1. The final increment below then skips that character too, so n +
                        // 2 characters are replaced.
                        fmtIndex += paraType.getStrValue().length() + 1;
                        nFmtParamNum++;
                        break;
                    }
                }
                // When no type name matches, the '[' is copied literally and scanning resumes at
                // the next character.
                if (nFmtParamNum > nPduParaNum || paraType == MsgVarType.VAR_TYPE_MAX) {
                    res.append(ch);
                    fmtIndex++;
                    continue;
                }

                DynaParam pstInfoParam = LogStructConstruct.constructDynaParam(buff.getPLogData(), tempPduCur);

                MsgVarType pduParaType = MsgVarType.getByNumValue(pstInfoParam.getUsParamType());

                // A mismatch is only logged at debug level; decoding follows the type stored in
                // the payload, not the one named in the template.
                if (!paraType.equals(pduParaType)) {
                    LOGGER.debug("paraType invalid");
                }
                // Each parameter has a 4-byte header before its value, so the value starts 4 bytes
                // past the parameter offset.
                int paraVal = tempPduCur + 4;
                // The text built so far is handed over, and the returned length moves the local
                // offset on to the next parameter.
                DynamicParseResult dynamicParseResult =
                        LogDynamicParaVarTypeParser.getParseVarType(buff, res.toString(), pstInfoParam, pduParaType,
                                paraVal);
                nPerParaLen = dynamicParseResult.getPerParaLen();
                res.append(dynamicParseResult.getParseStr());
                tempPduCur += nPerParaLen;
            } else {
                res.append(ch);
            }
            fmtIndex++;
        }
        return res.toString();
    }

    /**
     * Walks the parameters as type-length-value records of 4 header bytes plus their stated
     * length. It returns their count only when the lengths end exactly at ulPduLen. Example:
     * ulPduLen 14 with lengths 2 and 4 gives 6 + 8 = 14, so the result is 2; lengths 2 and 6 give
     * 16, so the result is 0.
     */
    private static int getPduParaNum(LogBuff buff, int ulPduLen) {
        if (buff == null) {
            return 0;
        }
        if (ulPduLen == 0) {
            return 0;
        }
        long ulLength = 0;
        int ulCount = 0;
        int pTLVHandle = buff.getUsCur();
        // The loop stops once ulLength reaches or passes ulPduLen, so an overrun ends the walk
        // instead of continuing.
        while (ulLength < ulPduLen) {
            DynaParam pstInfoParam = LogStructConstruct.constructDynaParam(buff.getPLogData(), pTLVHandle);

            int ulParamLen = pstInfoParam.getUsParamLen();
            long ulPerParaLen = 4 + ulParamLen;

            pTLVHandle += ulPerParaLen;
            ulLength += ulPerParaLen;
            ulCount++;
        }
        if (ulLength == ulPduLen) {
            return ulCount;
        }
        return 0;

    }
}
