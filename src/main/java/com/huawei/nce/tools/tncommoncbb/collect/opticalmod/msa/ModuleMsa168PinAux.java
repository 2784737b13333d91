/*
 * Sends auxiliary commands to an optical module through an agent and decodes the space-separated
 * hex tokens it returns into module log values, an RMS value, storage-space and parameter-table
 * bytes, and laser serial number, version and current. Every request goes through executeAuxCmd,
 * and most handlers check that the leading reply tokens echo the request arguments before using
 * the rest as payload. Log reading runs getModuleLogByType, then getModuleLogContent, which takes
 * the length from getModuleLogLen and reads chunks with getModuleLogInfo, then decodes the result
 * with getModLogCoh or getModLogCfpCoh using layouts loaded by JsonParserUtil. Failures travel as
 * an error status on ModuleCmdResult or as the string "Err" between private helpers.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 获取模块的辅助变量
 */
public abstract class ModuleMsa168PinAux extends ModuleMsa168PinRegWrite {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsa168PinAux.class);

    public ModuleMsa168PinAux(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * Builds the command parameters with the AUX_CMD_COH_168PIN type and hands them to the
     * superclass's command instance. Every agent request in this class passes through here, so the
     * command type is the same for all of them.
     */
    public ModuleCmdResult executeAuxCmd(INeAgent agent, String cmdId, String args) throws PipelineTaskRunException {
        ModuleMsaCmdParas msaCmdParas = new ModuleMsaCmdParas();
        msaCmdParas.setCmdId(cmdId);
        msaCmdParas.setArgs(args);
        msaCmdParas.setModMsaCmdType(EnumModMsaCmdType.AUX_CMD_COH_168PIN);
        return super.getModuleCmdInstance().executeModMsaCmd(agent, msaCmdParas);
    }

    /**
     * Asks for the byte length of one log type; a return of 0 means failure, and
     * getModuleLogContent rejects it.
     */
    @Override
    public long getModuleLogLen(INeAgent agent, String modLogType) throws PipelineTaskRunException {
        String cmdId = "00,18";
        String args = "00," + modLogType;
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log len failed");
            return 0;
        }
        // The reply begins with tokens that mirror the request arguments; they are rejoined with
        // commas and compared case-insensitively with args, so "00 7F ..." matches "00,7f".
        String[] dataArray = cmdData.getCmdOprData().split(" ");
        //args=复位请求,log类型
        String newArgs = dataArray[0] + "," + dataArray[1];
        if (!StringUtils.equalsIgnoreCase(args, newArgs)) {
            LOGGER.error("get module log len failed");
            return 0;
        }
        //字节2,3为模块日志类型LEN
        String logLen = StringUtils.join(dataArray, "", 2, dataArray.length);
        LOGGER.info("module long len : {} ", logLen);
        // Every token after the two echoed ones is concatenated and read as unsigned hex; a reply
        // of "00 7f 01 b0" gives "01b0", which is 432 bytes.
        return Long.parseUnsignedLong(logLen, 16);
    }

    /**
     * 模块日志分段处理
     *
     * @param agent agent
     * @param modLogType 模块日志类型
     * @param segments 分段号
     * @return 成功,失败
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public EnumConstValue segmentModuleLog(INeAgent agent, String modLogType, String segments)
            throws PipelineTaskRunException {
        // Only the status is checked here; unlike the read commands, the reply is not compared
        // against the arguments.
        String cmdId = "00,fb";
        String args = "00," + modLogType + "," + "00," + segments;
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("set module log segments failed");
            return EnumConstValue.DEF_VAL_ERR;
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 获取模块日志数据
     *
     * @param agent agent
     * @param modLogType 模块日志类型
     * @return 模块日志数据
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getModuleLogByType(INeAgent agent, String modLogType) throws PipelineTaskRunException {
        //获取模块日志类型单个日志值长度
        int singleLogLen;
        // Types "7f" and "a3" hold 4-token entries; every other type uses 36-token records, and
        // the log length must be a whole multiple of this size.
        if (StringUtils.equalsIgnoreCase(modLogType, "7f") || StringUtils.equalsIgnoreCase(modLogType, "a3")) {
            singleLogLen = 4;
        } else {
            singleLogLen = 9 * 4;
        }
        ModuleCmdResult cmdData = getModuleLogContent(agent, modLogType, singleLogLen);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log content failed!");
            return cmdData;
        }
        //命令行结果处理逻辑
        String logTotalData = cmdData.getCmdOprData();
        String logData;
        if (StringUtils.equalsIgnoreCase(modLogType, "7f") || StringUtils.equalsIgnoreCase(modLogType, "a3")) {
            logData = getModLogCfpCoh(modLogType, logTotalData);
        } else {
            logData = getModLogCoh(logTotalData);
        }
        // "Err" from a decoder leaves the raw log text in cmdData while the status is switched to
        // error.
        if (StringUtils.equalsIgnoreCase(logData, "Err")) {
            // 命令行成功,结果处理逻辑失败
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }
        cmdData.setCmdOprData(logData);
        return cmdData;
    }

    /**
     * The status is set to error first, so every early return reports failure and only the end of
     * the method marks success.
     */
    private ModuleCmdResult getModuleLogContent(INeAgent agent, String modLogType, int singleLogLen)
            throws PipelineTaskRunException {
        ModuleCmdResult cmdData = new ModuleCmdResult();
        long logLen = getModuleLogLen(agent, modLogType);
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        // The length must be non-zero and a whole number of entries, and it must fit in 0xffff
        // because getModuleLogInfo sends each chunk's start offset as two bytes.
        if (logLen == 0 || logLen % singleLogLen != 0 || logLen > 0xffff) {
            LOGGER.error("get module log content failed");
            return cmdData;
        }
        String logInfo = getModuleLogInfo(agent, modLogType, logLen);
        // For these two module types the log is read twice, with Common.sleepTime(3) in between,
        // and the reads are merged. Any log type other than "7f" or "a3" then yields "Err", so
        // only those two types can succeed for these modules.
        if (super.getModuleInfo().getModType() == EnumModType.OM8568UV100
                || super.getModuleInfo().getModType() == EnumModType.OM8568MV100) {
            // 适配OM8568-X1模块，逻辑为两次网管日志一致则默认为不使用默认值
            Common.sleepTime(3);
            String newLogInfo = getModuleLogInfo(agent, modLogType, logLen);
            logInfo = getModuleLogInfoOM8568X1(modLogType, logInfo, newLogInfo);
        }
        if (StringUtils.equalsIgnoreCase(logInfo, "Err")) {
            return cmdData;
        }
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(logInfo);
        return cmdData;
    }

    /**
     * Reads the log in chunks of 216 bytes (hex "d8") and returns the payload tokens of all
     * replies joined by single spaces, or "Err" if any chunk fails or its echo does not match.
     */
    private String getModuleLogInfo(INeAgent agent, String modLogType, long logLen) throws PipelineTaskRunException {
        //每次读取log的字节数,即每次输入命令后,agent返回数据的最长条数
        String logSize = Integer.toHexString(216);
        //根据logLen,分为N次向上位机要数据
        long time = logLen / 216;
        //logLen除以216的余数
        long lastLen = logLen % 216;
        StringBuilder logInfo = new StringBuilder("");
        // The loop runs time + 1 times: full 216-byte chunks while i < time, then one last chunk
        // for the remainder. For logLen 500, time is 2 and lastLen 68, so three reads start at
        // offsets 0, 216 and 432, the last asking for 68 bytes.
        for (int i = 0; i <= time; i++) {
            int len = i * 216;
            //自offset字节开始
            String lenH = String.format(Locale.ENGLISH, "%02x", len >> 8);
            String lenL = String.format(Locale.ENGLISH, "%02x", len & 0x00ff);
            String cmdId = "00,19";
            String args;
            if (i < time) {
                args = String.format(Locale.ENGLISH, "00,%s,00,%s,00,00,%s,%s", modLogType, logSize, lenH, lenL);
            } else {
                // When the length is an exact multiple of 216 the last pass has nothing left to
                // read; for logLen 432 only offsets 0 and 216 are requested.
                if (lastLen == 0) {
                    break;
                }
                args = String.format(Locale.ENGLISH, "00,%s,00,%s,00,00,%s,%s", modLogType,
                        Common.getLoByte(Long.toHexString(lastLen)), lenH, lenL);
            }
            ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                LOGGER.error("get module log info failed");
                return "Err";
            }
            String[] dataArray = cmdData.getCmdOprData().split(" ");

            // The first eight reply tokens must echo the eight request arguments, and only the
            // tokens after them are log data.
            String newArg = StringUtils.join(dataArray, ",", 0, 8);
            if (!StringUtils.equalsIgnoreCase(args, newArg)) {
                LOGGER.error("get module log info failed");
                cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return "Err";
            }
            logInfo.append(" ").append(StringUtils.join(dataArray, " ", 8, dataArray.length));
        }
        // Each chunk is appended with a leading space, so trim removes the one before the first
        // chunk.
        return logInfo.toString().trim();
    }

    // 适配OM8568-X1模块，逻辑为两次网管日志一致则默认为不使用默认值
    private String getModuleLogInfoOM8568X1(String modLogType, String preLogInfo, String curLogInfo) {

        // Merges two reads of the same log entry by entry, preferring the second read unless its
        // value equals the configured default. Mismatched token counts, an "Err" input or a log
        // type other than "7f" or "a3" give "Err".
        String[] preLogDataArr = preLogInfo.split(" ");
        String[] curLogDataArr = curLogInfo.split(" ");
        if (StringUtils.equalsIgnoreCase(preLogInfo, "Err") || StringUtils.equalsIgnoreCase(curLogInfo, "Err")
                || preLogDataArr.length != curLogDataArr.length) {
            return "Err";
        }

        String logListType;
        if (StringUtils.equalsIgnoreCase(modLogType, "7f")) {
            logListType = "hostLogList";
        } else if (StringUtils.equalsIgnoreCase(modLogType, "a3")) {
            logListType = "sdkLogList";
        } else {
            return "Err";
        }

        Map<EnumModType, Map<String, Map<String, String>>> logList = JsonParserUtil.getModHostSdkLog();
        Map<String, Map<String, String>> logDataOM8568X1 = JsonParserUtil.getDefaultLogDataOM8568X1();

        if (MapUtils.isEmpty(logList) || MapUtils.isEmpty(logDataOM8568X1)) {
            LOGGER.error("parse json file of module log failed");
            return "Err";
        }
        // The layout table is always taken from the entry of one fixed module type, even when the
        // module is the other of the two types that reach this method.
        Map<String, Map<String, String>> logListOM8568X1 = logList.get(EnumModType.OM8568UV100);
        if (MapUtils.isEmpty(logListOM8568X1)) {
            return "Err";
        }

        //解析log并进行计算
        Map<String, String> logTypeListOM8568X1 = logListOM8568X1.get(logListType);
        // Four tokens per configured entry; a read longer than the layout can hold is rejected.
        if (logTypeListOM8568X1.size() * 4 < preLogDataArr.length) {
            return "Err";
        }
        Map<String, String> logDataListOM8568X1 = logDataOM8568X1.get(logListType);
        return checkDefaultLogOM8568X1(preLogDataArr, curLogDataArr, logTypeListOM8568X1, logDataListOM8568X1);
    }

    /**
     * Builds one slot per configured log id, so every id in logTypeList must be smaller than the
     * number of entries. Ids whose tokens lie beyond the read are skipped; their null slots become
     * empty strings in the final join.
     */
    private String checkDefaultLogOM8568X1(String[] preLogDataArr, String[] curLogDataArr,
            Map<String, String> logTypeList, Map<String, String> logDefaultList) {
        String[] logDataList = new String[logTypeList.size()];

        for (Map.Entry<String, String> entry : logTypeList.entrySet()) {
            // 获取logId
            String logId = entry.getKey().replaceAll("0x|0X", "");
            int logIdDec = Integer.parseUnsignedInt(logId, 16);
            // 兼容不同模块log范围不一致情况
            int startIndex = 4 * logIdDec;
            int endIndex = startIndex + 4;
            // Log id "0x02" gives tokens 8 to 11; if the read has fewer than 12 tokens, that id is
            // left out.
            if (endIndex > preLogDataArr.length) {
                continue;
            }
            String preLogData = StringUtils.join(preLogDataArr, " ", startIndex, endIndex);
            String curLogData = StringUtils.join(curLogDataArr, " ", startIndex, endIndex);
            String methodName = entry.getValue();
            // 去除默认值日志中0x
            String dftData = logDefaultList.get(methodName).replaceAll("0x|0X", "");
            // The current value is compared without spaces against the default with "0x" removed,
            // so "00 00 00 00" matches a default of "0x00000000". On a match the first read's
            // value is kept; otherwise the second read is used.
            if (StringUtils.equalsIgnoreCase(curLogData.replaceAll(" ", ""), dftData)) {
                logDataList[logIdDec] = preLogData;
            } else {
                logDataList[logIdDec] = curLogData;
            }
        }
        return StringUtils.join(logDataList, " ");
    }

    /**
     * Decodes 36-token records; only the first eight tokens of each are used, as a 4-token maximum
     * followed by a 4-token minimum. The other 28 tokens are ignored, and the records are joined
     * by spaces.
     */
    private String getModLogCoh(String logTotalData) {
        String[] logDataArr = logTotalData.split(" ");
        if (logDataArr.length % (9 * 4) != 0) {
            LOGGER.error("get coh module log failed!");
            return "Err";
        }
        int logNum = logDataArr.length / (9 * 4);
        List<String> logDataList = new ArrayList<>();
        int singleDataLen = 4;
        for (int num = 0; num < logNum; num++) {
            int startIndex = num * (9 * 4);
            String maxValue = StringUtils.join(logDataArr, " ", startIndex, startIndex + singleDataLen);
            String minValue = StringUtils.join(logDataArr, " ", startIndex + singleDataLen,
                    startIndex + singleDataLen * 2);
            List<String> maxValueList = Arrays.asList(maxValue.split(" "));
            List<String> minValueList = Arrays.asList(minValue.split(" "));
            // Tokens are reversed before joining, so the first token becomes the lowest byte: "10
            // 27 00 00" becomes "0x00002710".
            Collections.reverse(maxValueList);
            Collections.reverse(minValueList);
            String value =
                    "0x" + StringUtils.join(maxValueList, "") + "," + "0x" + StringUtils.join(minValueList, "");
            logDataList.add(value);
        }
        return StringUtils.join(logDataList, " ");
    }

    /**
     * The token count must be a multiple of 4. The layout is chosen by this module's own type:
     * "7f" uses the host list, and any other type reaching here ("a3") uses the SDK list.
     */
    private String getModLogCfpCoh(String modLogType, String logTotalData) {
        String[] logDataArr = logTotalData.split(" ");
        if (logDataArr.length % 4 != 0) {
            LOGGER.error("get cfp coh module host log failed!");
            return "Err";
        }
        Map<EnumModType, Map<String, Map<String, String>>> logList = JsonParserUtil.getModHostSdkLog();
        if (MapUtils.isEmpty(logList)) {
            LOGGER.error("parse json file of module log failed");
            return "Err";
        }
        Map<String, Map<String, String>> modLogList = logList.get(super.getModuleInfo().getModType());
        if (MapUtils.isEmpty(modLogList)) {
            return "Err";
        }

        // Each 4-token entry is split into two halves of two tokens each, a maximum and a minimum.
        int singleDataLen = 2;
        if (StringUtils.equalsIgnoreCase(modLogType, "7f")) {
            Map<String, String> modLogDataList = modLogList.get("hostLogList");
            return getModHostLogCfpCoh(logTotalData, singleDataLen, modLogDataList);
        } else {
            Map<String, String> modLogDataList = modLogList.get("sdkLogList");
            return getModSdkLogCfpCoh(logTotalData, singleDataLen, modLogDataList);
        }
    }

    /**
     * Decodes host log entries whose bytes are in reading order, writing each result at the index
     * of its log id, so ids must be smaller than the layout size. Ids past the end of the data are
     * skipped and end up as empty strings in the join.
     */
    private String getModHostLogCfpCoh(String logTotalData, int singleDataLen, Map<String, String> modLogConf) {
        String[] logDataArr = logTotalData.split(" ");
        String[] logResultArr = new String[modLogConf.size()];
        for (Map.Entry<String, String> entry : modLogConf.entrySet()) {
            // 获取logId
            String logId = entry.getKey().replaceAll("0x|0X", "");
            int logIdDec = Integer.parseUnsignedInt(logId, 16);
            int logIdIndex = 4 * logIdDec;
            if (logIdIndex >= logDataArr.length) {
                continue;
            }
            // No reversal on the host side: tokens "00 1a 00 05" give a maximum of "0x001a" and a
            // minimum of "0x0005".
            String maxValue = "0x" + StringUtils.join(logDataArr, "", logIdIndex, logIdIndex + singleDataLen);
            String minValue =
                    "0x" + StringUtils.join(logDataArr, "", logIdIndex + singleDataLen,
                            logIdIndex + singleDataLen * 2);
            String logData;
            String methodName = entry.getValue();
            switch (methodName) {
                //1word最大,最小值
                case "LOG_METHOD_0_2WORD_MAX_MIN":
                case "LOG_METHOD_8_STATIC":
                case "LOG_METHOD_8_2WORD_MAX_MIN_EX": {
                    // Word-style methods pass an empty parameter to ExpressionCalcUtil, while
                    // short-style methods pass "2", the half size in tokens.
                    maxValue = ExpressionCalcUtil.convertValueByParams(maxValue, "");
                    minValue = ExpressionCalcUtil.convertValueByParams(minValue, "");
                    logData = maxValue + "," + minValue;
                    break;
                }
                //2short最大,最小值
                case "LOG_METHOD_6_2SHORT_MAX_MIN": {
                    maxValue = ExpressionCalcUtil.convertValueByParams(maxValue, String.valueOf(singleDataLen));
                    minValue = ExpressionCalcUtil.convertValueByParams(minValue, String.valueOf(singleDataLen));
                    logData = maxValue + "," + minValue;
                    break;
                }
                default: {
                    // Other methods treat all four tokens as one unsigned number and print it
                    // without leading zeros: "00 1a 00 05" becomes "0x1a0005".
                    String val = StringUtils.join(logDataArr, "", logIdIndex, logIdIndex + singleDataLen * 2);
                    logData =
                            "0x" + String.format(Locale.ENGLISH, "%x", Long.parseUnsignedLong(val, 16));
                    break;
                }
            }
            logResultArr[logIdDec] = logData;
        }
        return StringUtils.join(logResultArr, " ");
    }

    /**
     * Same layout rules as the host decoder, but the SDK bytes are stored lowest first, so every
     * half is reversed before it is converted. The method names accepted in each branch also
     * differ from the host decoder's.
     */
    private String getModSdkLogCfpCoh(String logTotalData, int singleDataLen, Map<String, String> modLogConf) {
        String[] logDataArr = logTotalData.split(" ");
        String[] logResultArr = new String[modLogConf.size()];
        for (Map.Entry<String, String> entry : modLogConf.entrySet()) {
            // 获取logId
            String logId = entry.getKey().replaceAll("0x|0X", "");
            int logIdDec = Integer.parseUnsignedInt(logId, 16);
            int logIdIndex = 4 * logIdDec;
            if (logIdIndex >= logDataArr.length) {
                continue;
            }
            String maxValue = StringUtils.join(logDataArr, " ", logIdIndex, logIdIndex + singleDataLen);
            List<String> maxList = Arrays.asList(maxValue.split(" "));
            // The tokens "05 00 1a 00" give a maximum of "0x0005" and a minimum of "0x001a" once
            // each half is reversed.
            Collections.reverse(maxList);
            String minValue = StringUtils.join(logDataArr, " ", logIdIndex + singleDataLen,
                    logIdIndex + singleDataLen * 2);
            List<String> minList = Arrays.asList(minValue.split(" "));
            Collections.reverse(minList);

            String logData;
            String methodName = entry.getValue();
            switch (methodName) {
                //1word最大,最小值
                case "LOG_METHOD_0_2WORD_MAX_MIN":
                case "LOG_METHOD_9_2WORD_MAX_MIN":
                case "LOG_METHOD_8_2WORD_MAX_MAX": {
                    maxValue = ExpressionCalcUtil.convertValueByParams("0x" + StringUtils.join(maxList, ""), "");
                    minValue = ExpressionCalcUtil.convertValueByParams("0x" + StringUtils.join(minList, ""), "");
                    logData = maxValue + "," + minValue;
                    break;
                }
                //2short最大,最小值
                case "LOG_METHOD_6_2SHORT_MAX_MIN":
                case "LOG_METHOD_11_2SHORT_MAX_MIN": {
                    maxValue = ExpressionCalcUtil.convertValueByParams("0x" + StringUtils.join(maxList, ""),
                            String.valueOf(singleDataLen));
                    minValue = ExpressionCalcUtil.convertValueByParams("0x" + StringUtils.join(minList, ""),
                            String.valueOf(singleDataLen));
                    logData = maxValue + "," + minValue;
                    break;
                }
                default: {
                    // The whole 4-token entry is reversed too: "05 00 1a 00" becomes "001a0005",
                    // printed as "0x1a0005".
                    String value = StringUtils.join(logDataArr, " ", logIdIndex, logIdIndex + singleDataLen * 2);
                    List<String> valueList = Arrays.asList(value.split(" "));
                    Collections.reverse(valueList);
                    logData = "0x" + String.format(Locale.ENGLISH, "%x",
                            Long.parseUnsignedLong(StringUtils.join(valueList, ""), 16));
                    break;
                }
            }
            logResultArr[logIdDec] = logData;
        }
        return StringUtils.join(logResultArr, " ");
    }

    /**
     * Only the status is checked here, and the echoed arguments are not compared.
     */
    @Override
    public ModuleCmdResult getModuleRms(INeAgent agent) throws PipelineTaskRunException {
        //用于获取模块的RMS值
        String cmdId = "00,A3";
        String args = "00,03";
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = "get module RMS failed";
            LOGGER.error(msg);
            return cmdData;
        }

        // The last four tokens form the value in reply order: "... 00 00 01 2c" gives
        // "0x0000012c".
        String[] dataArray = cmdData.getCmdOprData().split(" ");
        // 返回数据结果共4位
        String rms = "0x" + StringUtils.join(dataArray, "", dataArray.length - 4, dataArray.length);
        cmdData.setCmdOprData(rms);
        String msg = String.format(Locale.ENGLISH, "module RMS: %s", rms);
        LOGGER.info(msg);
        return cmdData;
    }

    /**
     * 获取模块存储空间数据
     *
     * @param agent agent
     * @param memType 模块存储空间类型
     * @param addr 模块存储空间的地址数据
     * @param len 数据长度
     * @return 模块存储空间数据
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getModuleStorageSpace(INeAgent agent, String memType, String addr, String len)
            throws PipelineTaskRunException {
        // The space id and length must each be one or two hex digits and the address one to eight
        // hex digits, each with an optional "0x". On bad input a new, unfilled result is returned
        // without any command being sent.
        ModuleCmdResult cmdData = new ModuleCmdResult();
        // 针对入参进行判断
        if (!(memType.matches("(0x|0X)?[0-9a-fA-F]{1,2}") && addr.matches("^((0x|0X)?[0-9a-fA-F]{1,8})") && len.matches(
                "(0x|0X)?[0-9a-fA-F]{1,2}"))) {
            String msg = String.format(Locale.ENGLISH,
                    "get module storage space paras error (tabId:%s, addr:%s, len:%s)", memType, addr, len);
            LOGGER.error(msg);
            return cmdData;
        }

        // Delegates with command byte "11"; getModuleParaTab uses the same path with "21".
        cmdData = getModuleAddrSpace(agent, "11", memType, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH,
                    "get module storage space (memType:%s, addr:%s, len:%s) failed", memType, addr, len);
            LOGGER.error(msg);
            return cmdData;
        }

        String msg = String.format(Locale.ENGLISH, "module storage space value:%s (memType:%s, addr:%s, len:%s)",
                cmdData.getCmdOprData(), memType, addr, len);
        LOGGER.info(msg);
        return cmdData;
    }

    /**
     * 获取模块参数区数据
     *
     * @param agent agent
     * @param tabId 模块参数区索引
     * @param addr 模块参数区的地址数据
     * @param len 数据长度
     * @return 模块参数区数据
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getModuleParaTab(INeAgent agent, String tabId, String addr, String len)
            throws PipelineTaskRunException {
        // Applies the same input checks as getModuleStorageSpace, with tabId taking the place of
        // memType.
        ModuleCmdResult cmdData = new ModuleCmdResult();
        // 针对入参进行判断
        if (!(tabId.matches("(0x|0X)?[0-9a-fA-F]{1,2}") && addr.matches("^((0x|0X)?[0-9a-fA-F]{1,8})") && len.matches(
                "(0x|0X)?[0-9a-fA-F]{1,2}"))) {
            String msg = String.format(Locale.ENGLISH, "get module para table paras error tabId:%s, addr:%s, len:%s",
                    tabId, addr, len);
            LOGGER.error(msg);
            return cmdData;
        }
        cmdData = getModuleAddrSpace(agent, "21", tabId, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module para table (tabId:%s, addr:%s, len:%s) failed", tabId,
                    addr, len);
            LOGGER.error(msg);
            return cmdData;
        }

        String msg = String.format(Locale.ENGLISH, "module para table value:%s (tabId:%s, addr:%s, len:%s)",
                cmdData.getCmdOprData(), tabId, addr, len);
        LOGGER.info(msg);
        return cmdData;
    }

    /**
     * 获取模块内部特定地址空间数据
     *
     * @param agent agent
     * @param cmdId 命令元素
     * @param spaceId 模块内部特定地址空间标识
     * @param addr 模块存储空间的地址数据
     * @param len 数据长度
     * @return 模块内部特定地址空间数据
     * @throws PipelineTaskRunException 采集异常
     */
    private ModuleCmdResult getModuleAddrSpace(INeAgent agent, String cmdId, String spaceId, String addr, String len)
            throws PipelineTaskRunException {
        // Encodes the space id, length and a four-byte address into eight arguments, checks that
        // the reply echoes them, and returns the last len data tokens joined and prefixed with
        // "0x".
        ModuleCmdResult cmdData = new ModuleCmdResult();
        // 针对cmdId进行判断
        if (!cmdId.matches("(0x|0X)?[0-9a-fA-F]{1,2}")) {
            String msg = String.format(Locale.ENGLISH, "get module addr space paras error (cmdId:%s)", cmdId);
            LOGGER.error(msg);
            return cmdData;
        }

        String newCmd = Common.getLoByte(cmdId);
        String id = Common.getLoByte(spaceId);
        // The address is passed through Common's word and byte helpers to form four argument
        // bytes, ordered HH, HL, LH and LL.
        String addrHH = Common.getHiByte(Common.getHiWord(addr));
        String addrHL = Common.getLoByte(Common.getHiWord(addr));
        String addrLH = Common.getHiByte(Common.getLoWord(addr));
        String addrLL = Common.getLoByte(Common.getLoWord(addr));
        String lenL = Common.getLoByte(len);

        String newCmdId = "00," + newCmd;
        String args = "00," + id + "," + "00," + lenL + "," + addrHH + "," + addrHL + "," + addrLH + "," + addrLL;
        cmdData = executeAuxCmd(agent, newCmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdData;
        }
        String[] dataArray = cmdData.getCmdOprData().split(" ");

        // A reply whose first eight tokens differ from args is marked as an error, even though the
        // command itself succeeded.
        String newArgs = StringUtils.join(dataArray, ",", 0, 8);
        if (!StringUtils.equalsIgnoreCase(args, newArgs)) {
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }
        int decLen = Integer.parseInt(len.replaceAll("0x|0X", ""), 16);
        // An even length takes the last decLen tokens. An odd length excludes the final token and
        // ends the window one token earlier, so "03" reads tokens length-4 up to length-2.
        String val = decLen % 2 == 0
                ? StringUtils.join(dataArray, "", dataArray.length - decLen, dataArray.length)
                : StringUtils.join(dataArray, "", dataArray.length - decLen - 1, dataArray.length - 1);
        cmdData.setCmdOprData("0x" + val);
        return cmdData;
    }

    /**
     * 获取激光器的厂商序列号
     *
     * @param agent agent
     * @param laserInfo 激光器索引
     * @return 激光器的厂商序列号
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getLaserSn(INeAgent agent, String laserInfo) throws PipelineTaskRunException {
        // "TxLsr" and "RxLsr" differ only in the second argument byte ("00" or "10"); any other
        // value returns the error result without sending a command. On success a fresh result
        // holding only the status and the decoded text is returned.
        String cmdId = "00,17";
        String args;
        ModuleCmdResult result = new ModuleCmdResult();
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        if (StringUtils.equals(laserInfo, "TxLsr")) {
            args = "00,00,00,04";
        } else {
            if (!StringUtils.equals(laserInfo, "RxLsr")) {
                LOGGER.error("get module laser sn failed, laserInfo err.");
                return result;
            }
            args = "00,10,00,04";
        }
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module laser sn failed");
            return cmdData;
        }
        String[] dataArray = cmdData.getCmdOprData().split(" ");
        // The first four reply tokens must echo the four arguments; the tokens after them are the
        // payload.
        String newArg = StringUtils.join(dataArray, ",", 0, 4);
        if (!StringUtils.equalsIgnoreCase(args, newArg)) {
            LOGGER.error("get module laser sn failed");
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }
        // The payload tokens are turned into text by Common.convertASCIIToString.
        String modSerialNum =
                Common.convertASCIIToString(StringUtils.join(dataArray, " ", 4, dataArray.length));
        LOGGER.info("module laser sn : {} ", modSerialNum);
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        result.setCmdOprData(modSerialNum);
        return result;
    }

    /**
     * 获取激光器的软件版本
     *
     * @param agent agent
     * @param laserInfo 激光器索引
     * @return 激光器的软件版本
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getLaserVer(INeAgent agent, String laserInfo) throws PipelineTaskRunException {
        // Same pattern as getLaserSn, with last argument byte "03"; the payload is likewise
        // decoded as ASCII text.
        String cmdId = "00,17";
        String args;
        ModuleCmdResult result = new ModuleCmdResult();
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        if (StringUtils.equals(laserInfo, "TxLsr")) {
            args = "00,00,00,03";
        } else {
            if (!StringUtils.equals(laserInfo, "RxLsr")) {
                LOGGER.error("get module laser ver failed, laserInfo err.");
                return result;
            }
            args = "00,10,00,03";
        }
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module laser ver failed");
            return cmdData;
        }
        String[] dataArray = cmdData.getCmdOprData().split(" ");
        String newArg = StringUtils.join(dataArray, ",", 0, 4);
        if (!StringUtils.equalsIgnoreCase(args, newArg)) {
            LOGGER.error("get module laser ver failed");
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }
        //从dataArrya第四位开始表示激光器的软件版本
        String lsrVer = Common.convertASCIIToString(StringUtils.join(dataArray, " ", 4, dataArray.length));
        LOGGER.info("module laser ver : {} ", lsrVer);
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        result.setCmdOprData(lsrVer);
        return result;
    }

    /**
     * 获取激光器的电流值
     *
     * @param agent agent
     * @param laserInfo 激光器索引
     * @return 激光器的电流值
     * @throws PipelineTaskRunException 采集异常
     */
    @Override
    public ModuleCmdResult getLaserCurrent(INeAgent agent, String laserInfo) throws PipelineTaskRunException {
        // Same pattern as getLaserSn, with last argument byte "08", but the payload is kept as hex
        // instead of being turned into text.
        String cmdId = "00,17";
        String args;
        ModuleCmdResult result = new ModuleCmdResult();
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        if (StringUtils.equals(laserInfo, "TxLsr")) {
            args = "00,00,00,08";
        } else {
            if (!StringUtils.equals(laserInfo, "RxLsr")) {
                LOGGER.error("get module laser current failed, laserInfo err.");
                return result;
            }
            args = "00,10,00,08";
        }
        ModuleCmdResult cmdData = executeAuxCmd(agent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module laser current failed");
            return cmdData;
        }
        // After the four echoed tokens, the rest are joined in reply order: "00 00 00 08 01 f4"
        // gives "0x01f4".
        String[] dataArray = cmdData.getCmdOprData().split(" ");
        String newArg = StringUtils.join(dataArray, ",", 0, 4);
        if (!StringUtils.equalsIgnoreCase(args, newArg)) {
            LOGGER.error("get module laser current failed");
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }
        //从dataArrya第四位开始表示激光器的电流值
        String lsrCurrent = "0x" + StringUtils.join(dataArray, "", 4, dataArray.length);
        LOGGER.info("module laser current : {} ", lsrCurrent);
        result.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        result.setCmdOprData(lsrCurrent);
        return result;
    }
}
