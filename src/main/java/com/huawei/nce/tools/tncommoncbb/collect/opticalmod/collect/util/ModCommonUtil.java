/*
 * Static helpers that turn raw optical-module readings into result strings for the collectors.
 * They pick values out of comma-separated log entries addressed by hex ids, and compare version
 * strings. They also decode register and code-type values, scale temperatures through
 * ExpressionCalcUtil, and look up spec versions, RealTemp perIds and parameter addresses in tables
 * from JsonParserUtil. Most problems come back as the marker strings "Err" or "NA" rather than
 * exceptions, so callers must compare results against these markers. No state is shared between
 * calls apart from the logger.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.mchange.lang.FloatUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 光模块数据采集计算工具类
 */
public final class ModCommonUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCommonUtil.class);

    private ModCommonUtil() {
    }

    /**
     * 从log中获取光模块指定的数据
     *
     * @param logInfo  log信息
     * @param logId    logId
     * @param flag     flag
     * @param dataType dataType
     * @return 读取log中的数据
     */
    public static String getModuleInfoWithLogMethodCoh(String[] logInfo, String logId, boolean flag, String dataType) {
        // logId is parsed as hex, so "1A" addresses index 26. An index at or past the end of
        // logInfo returns "Err" instead of throwing.
        if (Integer.parseInt(logId, 16) >= logInfo.length) {
            LOGGER.error("Wrong LogId {} parameter", logId);
            return "Err";
        }

        String logVal = logInfo[Integer.parseInt(logId, 16)];
        // Entries are read as "max,min": valueList[1] needs at least two comma-separated fields.
        String[] valueList = logVal.split(",");

        String logValMax = valueList[0];
        String logValMin = valueList[1];

        switch (dataType.toUpperCase(Locale.ENGLISH)) {
            case "PER":
                if (!flag) {
                    // This comparison is a case-insensitive string comparison, not a numeric one;
                    // for example "0x1F" against "0x0A" keeps "0x1F".
                    if (logValMax.compareToIgnoreCase(logValMin) >= 0) {
                        logVal = logValMax;
                    } else {
                        logVal = logValMin;
                    }
                } else {
                    // With flag set, all fields are merged into one hex literal, so "0x12,0x34"
                    // becomes "0x1234".
                    logVal = "0x" + logVal.replaceAll(",", StringUtils.EMPTY).replaceAll("0x|0X", StringUtils.EMPTY);
                }
                break;
            case "PEREXT":
                // Both bounds are converted by ExpressionCalcUtil with parameter "4" before the
                // numeric comparison, so they must convert to strings that Double.parseDouble
                // accepts.
                logValMax = ExpressionCalcUtil.convertValueByParams(logValMax, String.valueOf(4));
                logValMin = ExpressionCalcUtil.convertValueByParams(logValMin, String.valueOf(4));

                // Keeps the bound with the larger magnitude, sign included: -3.5 against 2.0
                // returns -3.5, and a tie keeps max.
                if (Math.abs(Double.parseDouble(logValMax)) >= Math.abs(Double.parseDouble(logValMin))) {
                    logVal = logValMax;
                } else {
                    logVal = logValMin;
                }
                break;
            case "PWR":
                // PWR always returns both bounds, separated by a space.
                logVal = logValMax + " " + logValMin;
                break;
            case "ALM":
            // ALM and MAX share handling: the max alone, or "max min" when flag is set.
            case "MAX":
                if (!flag) {
                    logVal = logValMax;
                } else {
                    logVal = logValMax + " " + logValMin;
                }
                break;
            case "MIN":
                logVal = logValMin;
                break;
            default:
                // An unknown dataType gives "Err" without logging.
                return "Err";
        }
        return logVal;
    }

    /**
     * 从log中获取光模块指定的数据
     *
     * @param logInfo  log信息
     * @param logId    logId
     * @param flag     flag
     * @return 读取log中的数据
     */
    public static String getModuleInfoWithLogMethodCfpCoh(String[] logInfo, String logId, boolean flag) {
        // Unlike the COH variant, there is no bounds check on the hex index here. An entry without
        // exactly two fields is returned unchanged when flag is false.
        String logData = logInfo[Integer.parseInt(logId, 16)];
        String[] resultArr = logData.split(",");
        if (!flag) {
            if (resultArr.length == 2) {
                // The entry with the larger absolute value wins: "-2.5,1.0" returns "-2.5". The
                // original text is returned, not the parsed float.
                float quarterMaxVal = FloatUtils.parseFloat(resultArr[0]);
                float quarterMinVal = FloatUtils.parseFloat(resultArr[1]);
                if (Math.abs(quarterMaxVal) >= Math.abs(quarterMinVal)) {
                    logData = resultArr[0];
                } else {
                    logData = resultArr[1];
                }
            }
        } else {
            // Only entries containing a lowercase "0x" are merged into one hex literal; the rest
            // pass through as read.
            if (logData.contains("0x")) {
                logData = "0x" + logData.replaceAll(",", StringUtils.EMPTY).replaceAll("0x|0X", StringUtils.EMPTY);
            }
        }
        return logData;
    }

    /**
     * 获取光模块规格的版本信息
     *
     * @param moduleInfo 光模块信息
     * @param modSpecId modSpecId
     * @return Map<String, String> ModSpecVer
     * @throws PipelineTaskRunException
     */
    public static Map<String, String> getModSpecVer(ModuleInfo moduleInfo, String modSpecId)
        throws PipelineTaskRunException {
        // There are three outcomes. The method returns null for an empty or unknown modSpecId, an
        // empty map when the module type has no entry, and otherwise a new HashMap filled from the
        // table entry.
        Map<String, Map<EnumModType, Map<String, String>>> map = JsonParserUtil.getModSpecVer();
        if (StringUtils.isEmpty(modSpecId) || !map.containsKey(modSpecId)) {
            return null;
        }
        if (!map.get(modSpecId).containsKey(moduleInfo.getModType())) {
            return new HashMap<>();
        }
        Map<String, String> verMap = new HashMap<>();
        for (Map.Entry entry : map.get(modSpecId).get(moduleInfo.getModType()).entrySet()) {
            verMap.put((String) (entry.getKey()), (String) (entry.getValue()));
        }
        return verMap;
    }

    /**
     * 比较当前版本与target版本的大小
     *
     * @param verCur 当前版本号
     * @param verTgt target版本号
     * @return Y或N或Err
     */
    public static String chkSpecVer(String verCur, String verTgt) {
        String curVer = verCur;
        String targetVer = verTgt;
        // Both versions must use the same format, either like "V100T05" or like "V1.02"/"01.02".
        // Mixed or other shapes return "Err".
        if (!((curVer.matches("[vV][0-9]{3}[tT][0-9]{2}") && targetVer.matches("[vV][0-9]{3}[tT][0-9]{2}"))
            || (curVer.matches("[vV0][0-9]\\.[0-9]{2}") && targetVer.matches("[vV0][0-9]\\.[0-9]{2}")))) {
            return "Err";
        }

        // A leading "0" is rewritten to "V" so that "01.02" and "V1.02" compare as equal.
        if (StringUtils.startsWith(curVer, String.valueOf(0))) {
            curVer = "V" + StringUtils.substring(curVer, 1);
        }
        if (StringUtils.startsWith(targetVer, String.valueOf(0))) {
            targetVer = "V" + StringUtils.substring(targetVer, 1);
        }
        // Because the formats have fixed width, a case-insensitive string comparison orders them
        // numerically. "Y" means the current version is lower: "V100T05" against "V100T10" gives
        // "Y", and equal versions give "N".
        if (StringUtils.compareIgnoreCase(curVer, targetVer) < 0) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * 获取光模块在MACOM上的实现
     *
     * @param upMethod 系统弹出表征
     * @param valReg2a 2a寄存器的值
     * @param valReg2b 2b寄存器的值
     * @return Map<String, String> 模块在MACOM上的实现
     */
    public static Map<String, String> getModMacom(String upMethod, String valReg2a, String valReg2b) {
        Map<String, String> map = new HashMap<>();
        // The "MACOM" key always holds upMethod, whatever the other results are.
        map.put("MACOM", upMethod);

        // Only "N" leads on to the register checks. Any other value, including null, sets 2JState
        // to "NA" and adds no register keys.
        if (!StringUtils.equals(upMethod, "N")) {
            map.put("2JState", "NA");
            return map;
        }

        // If either register read failed, all three derived keys are set to "Err".
        if (StringUtils.equals(valReg2a, "Err") || StringUtils.equals(valReg2b, "Err")) {
            map.put("2JState", "Err");
            map.put("AlgCtrlReg2a", "Err");
            map.put("AlgCtrlReg2b", "Err");
            return map;
        }

        map.put("AlgCtrlReg2a", valReg2a);
        map.put("AlgCtrlReg2b", valReg2b);

        // Both registers are parsed as hex with an optional 0x prefix. "Y" requires 2a to equal
        // 0x6D (109) and 2b to equal 0x05.
        if (Integer.parseInt(valReg2a.replaceAll("0x|0X", StringUtils.EMPTY), 16) == 109
            && Integer.parseInt(valReg2b.replaceAll("0x|0X", StringUtils.EMPTY), 16) == 5) {
            map.put("2JState", "Y");
        } else {
            map.put("2JState", "N");
        }
        return map;
    }

    /**
     * 获取参数RealTemp对应的perId值
     *
     * @param moduleInfo 光模块信息
     * @return String realTemPid值
     */
    public static String getRealTempPerId(ModuleInfo moduleInfo) {
        Map<String, Map<EnumModType, String>> perIdMap = JsonParserUtil.getModPerId();
        if (perIdMap.containsKey("RealTemp")
            && perIdMap.get("RealTemp").containsKey(moduleInfo.getModType())) {
            // The 0x prefix is stripped and the rest must be 1 to 4 hex digits: "0x01A4" gives
            // "01A4", while "0x12345" gives "Err".
            String perId = perIdMap.get("RealTemp").get(moduleInfo.getModType()).replaceAll("0x|0X", StringUtils.EMPTY);
            if (!perId.matches("^([0-9a-fA-F]{1,4})$")) {
                return "Err";
            }
            return perId;
        }
        // "Err" is returned when RealTemp or this module type is absent from the table.
        return "Err";
    }

    /**
     * 转换光模块温度
     * 温度的转换规则:
     * 300PIN模块: 返回的16进制转为10进制，乘以0.01，保留两个小数位
     * OM8568U/M/L、OM8568UX105、OM8563V3C20/C30、OM8660V1C20: 返回的16进制转为10进制，再除以256
     * 其他模块: 返回的16进制转为10进制保留两个小数位
     *
     * @param moduleInfo 光模块信息
     * @param realTemp   温度原始值
     * @return String 处理后的温度
     * @throws PipelineTaskRunException
     */
    public static String covertModRealTemp(ModuleInfo moduleInfo, String realTemp) throws PipelineTaskRunException {
        // The second argument ("3" or "4") is passed to ExpressionCalcUtil along with the formula
        // that scales the parsed value.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            return ExpressionCalcUtil.getCalculateValue(realTemp, "3", "double(expr($value * 0.01) 2)");
        } else if (moduleInfo.getModType().toString().matches("^(OM8568[UML]V100|OM8568UX105|OM8563V3C[23]0|OM8660V1C20)$")) {
            return ExpressionCalcUtil.getCalculateValue(realTemp, "4", "double(expr($value / 256) 2)");
        } else {
            return ExpressionCalcUtil.getCalculateValue(realTemp, "4", "double(expr($value) 2)");
        }
    }

    /**
     * 获取光模块参数的地址信息
     *
     * @param moduleInfo 光模块对象信息
     * @param modRate    光模块的业务速率
     * @param collectType 采集类型
     * @param funName    Feature项的采集functionName
     * @return 返回光模块参数地址
     */
    public static Map<String, String> getParaAddr(ModuleInfo moduleInfo, String modRate, String collectType,
                                                  String funName) {
        Map<String, String> addrMap = new HashMap<>();
        Map<String, Map<EnumModType, Map<String, Map<String, Map<String, String>>>>> map
            = JsonParserUtil.getParaAddr();
        // The lookup runs funName → module type → modRate → upper-cased collectType. A miss at any
        // level returns an empty map.
        if (!map.containsKey(funName)) {
            return addrMap;
        }
        EnumModType modType = moduleInfo.getModType();
        if (!map.get(funName).containsKey(modType)) {
            return addrMap;
        }

        String loopName = collectType.toUpperCase(Locale.ENGLISH);
        if (!map.get(funName).get(modType).containsKey(modRate)
            || !map.get(funName).get(modType).get(modRate).containsKey(loopName)) {
            return addrMap;
        }

        addrMap = map.get(funName).get(modType).get(modRate).get(loopName);
        return addrMap;
    }

    /**
     * 获取海缆型光模块的模块码型
     *
     * @param regVal  速率寄存器值
     * @param codeStr 光模块码型FW
     * @return 光模块当前的码型
     * @throws PipelineTaskRunException
     */
    public static String getSubCabModCodType(String regVal, String codeStr) throws PipelineTaskRunException {
        if (StringUtils.equalsIgnoreCase(regVal, "Err")) {
            return "Err";
        }

        String codeType;
        // The rate register is parsed as hex: 0x20 (32) selects the "50G_" prefix, and any other
        // value selects "100G_".
        int val = Integer.parseInt(regVal.replaceAll("0x|0X", StringUtils.EMPTY), 16);
        if (val == 32) {
            codeType = "50G_";
        } else {
            codeType = "100G_";
        }
        // codeStr is checked only after regVal has been parsed, so a regVal of "Err" returns
        // first.
        if (StringUtils.equals(codeStr, "Err")) {
            return "Err";
        }
        // Only the low byte counts: "0x1207" gives 0x07 and so "BPSK", with the prefix chosen
        // above.
        int code = Integer.parseInt(codeStr.replaceAll("0x|0X", StringUtils.EMPTY), 16) & 0xFF;
        if (code == 0x07) {
            codeType = codeType + "BPSK";
        } else if (code == 0x09) {
            codeType = codeType + "DPSK";
        } else {
            codeType = codeType + "SUBMARINE-CABLE";
        }

        return codeType;
    }

    /**
     * 获取普通城域网光模块的模块码型
     *
     * @param codeStr 光模块码型FW
     * @return 光模块当前的码型
     * @throws PipelineTaskRunException
     */
    public static String getModCode(String codeStr) throws PipelineTaskRunException {
        if (StringUtils.equals(codeStr, "Err")) {
            return "Err";
        }
        String codeType;
        // The same low-byte decoding as for submarine modules. Unrecognised codes return the
        // string "1" rather than "Err".
        int code = Integer.parseInt(codeStr.replaceAll("0x|0X", StringUtils.EMPTY), 16) & 0xFF;
        if (code == 0x07) {
            codeType = "100G_QP";
        } else if (code == 0x09) {
            codeType = "100G_DQ";
        } else {
            codeType = String.valueOf(1);
        }
        return codeType;
    }

    /**
     * 检查输入的参数和日志参数返回参数个数是否一致,以及检查获取的参数值是否正确
     *
     * @param moduleMsaInstance moduleMsaInstance类
     * @param param 输入的参数值
     * @param paramLen 输入的参数字个数
     * @param matchRegexp 参数值需匹配的正则表达式
     * @return 检查的参数结果
     */
    public static String checkParams(ModuleMsa moduleMsaInstance, String param, int paramLen, String matchRegexp) {
        // A missing MSA instance returns "NA" before param is examined.
        if (moduleMsaInstance == null) {
            return "NA";
        }

        // A paramLen of zero requires an empty param.
        if (paramLen == 0 && StringUtils.isNotEmpty(param)) {
            return "Err";
        }

        // Fields are split on "|", and "a|b" with paramLen 3 returns "Err". An empty param still
        // counts as one field here.
        if (param.split("\\|").length < paramLen) {
            return "Err";
        }

        if (StringUtils.isNotEmpty(param)) {
            List<String> paraList = Arrays.asList(param.split("\\|"));
            // Every field must match matchRegexp; one failing field gives "Err".
            boolean isMatch = paraList.stream().anyMatch(para -> !para.matches(matchRegexp));
            if (isMatch) {
                return "Err";
            }
        }
        return "OK";
    }
}
