/*
 * Builds the comma-separated parameter list of a device command and wraps it into the final
 * command text. assembleCmd calls getParamValueStr, which walks the parameter templates in order
 * and gets each value through getSingleValue. Templates without dynamic parameters are looked up
 * by position as theParam_<index> in paramValueMap; the others go through getFullParamValue. That
 * method substitutes each dynamic parameter via getUltimateValue, applying a conversion function
 * when one wraps it, and then evaluates len( and time( forms. A missing dynamic value produces the
 * marker DISCARDED_VALUE, which makes the whole command come back empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 处理命令参数值
 *
 */
public final class ParamFormatUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamFormatUtil.class);

    private ParamFormatUtil() {

    }

    /**
     * 获取命令参数值
     *
     * @param cmdName 命令字
     * @param paramValueMap 命令参数值
     * @param param 原有参数值
     * @param allDynamicParam 动态参数列表
     * @return 参数值
     */
    public static String getFullParamValue(String cmdName, Map<String, String> paramValueMap, String param,
        List<String> allDynamicParam) {
        // Dynamic parameters are substituted one after another into the same text, so later
        // substitutions see the results of earlier ones.
        String value = param;

        for (String dynamicParam : allDynamicParam) {
            // Values are keyed by the parameter name without its prefix, while the text still
            // holds the prefixed form that getUltimateValue searches for.
            String paramWithoutPrefix = CmdParamUtil.removeParamPrefix(dynamicParam);
            String dynamicValue = paramValueMap.get(paramWithoutPrefix);
            if (dynamicValue == null) {
                LOGGER.error("cmd {},the dynamicParam:{} in param:{} is null, ignore this param value group.", cmdName,
                    paramWithoutPrefix, param);
                // The first unresolved parameter stops processing; getParamValueStr recognises
                // this marker and drops the whole command.
                return "DISCARDED_VALUE";
            }

            value = getUltimateValue(value, dynamicParam, dynamicValue);
        }

        // Runs after substitution and replaces the value with the number of characters between the
        // first "(" and the first ")". In "len(abc)" these sit at 3 and 7, giving 7 - 3 - 1 = 3.
        if (StringUtils.startsWithIgnoreCase(value, "len(")) {
            value = String.valueOf(value.indexOf(")") - value.indexOf("(") - 1);
        }

        if (StringUtils.startsWithIgnoreCase(value, "time(")) {
            // Only the text between the first "(" and the first ")" goes to TimeCalculationsUtil,
            // and its result replaces the whole value.
            value = TimeCalculationsUtil.timeCalculations(value.substring(value.indexOf("(") + 1, value.indexOf(")")));
        }

        return value;
    }

    /**
     * 将参数中的动态参数替换为实际值,若动态参数被转换函数包裹则替换为转换后的值
     */
    private static String getUltimateValue(String value, String dynamicParam, String dynamicValue) {
        String resultValue = value;
        // Loops until the prefixed parameter no longer occurs; each round handles the first
        // occurrence and then searches the rewritten text again.
        int dynamicParamIndex = resultValue.indexOf(dynamicParam);
        while (dynamicParamIndex > -1) {
            String toBeReplacedReg;
            String switchValue;
            // Each tag index is that tag's first occurrence only. A conversion applies when the
            // tag's opening parenthesis sits directly before the parameter, as in hex(X) with X
            // the parameter. The whole call, closing ")" included, is then replaced by the
            // converted value.
            int switchTagIndex = resultValue.indexOf("toFiveDigits(");
            int toHexTagIndex = resultValue.indexOf("hex(");
            int dec2HexTagIndex = resultValue.indexOf("dec2Hex(");
            int getSlotWithoutShelfIDTagIndex = resultValue.indexOf("getSlotWithoutShelfID(");
            int strbid2DecTagIndex = resultValue.indexOf("strbid2Dec(");
            int getShelfIDTagIndex = resultValue.indexOf("getShelfID(");
            if (switchTagIndex > -1 && switchTagIndex
                + "toFiveDigits(".length() == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "toFiveDigits\\(\\%s\\)", dynamicParam);
                switchValue = ParamUtil.supplyBid2FiveDigits(dynamicValue);
            } else if (toHexTagIndex > -1 && toHexTagIndex + "hex(".length() == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "hex\\(\\%s\\)", dynamicParam);
                switchValue = ParamSlotIdUtil.toHexBid(dynamicValue);
            } else if (dec2HexTagIndex > -1 && dec2HexTagIndex + "dec2Hex(".length() == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "dec2Hex\\(\\%s\\)", dynamicParam);
                switchValue = ParamSlotIdUtil.dectoHexBid(dynamicValue);
            } else if (getSlotWithoutShelfIDTagIndex > -1
                && getSlotWithoutShelfIDTagIndex + "getSlotWithoutShelfID(".length()
                == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "getSlotWithoutShelfID\\(\\%s\\)", dynamicParam);
                switchValue = CommonUtil.getSlotWithoutShelfID(dynamicValue);
            } else if (strbid2DecTagIndex > -1 && strbid2DecTagIndex + "strbid2Dec(".length()
                == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "strbid2Dec\\(\\%s\\)", dynamicParam);
                switchValue = CommonUtil.strbid2Dec(dynamicValue);
            } else if (getShelfIDTagIndex > -1 && getShelfIDTagIndex + "getShelfID(".length()
                == dynamicParamIndex) {
                toBeReplacedReg = String.format(Locale.ENGLISH, "getShelfID\\(\\%s\\)", dynamicParam);
                switchValue = CommonUtil.getShelfID(dynamicValue);
            } else {
                // No wrapping function, so this is plain substitution; every pattern here places a
                // backslash before the parameter text, escaping its first character in the regex.
                toBeReplacedReg = String.format(Locale.ENGLISH, "\\%s", dynamicParam);
                switchValue = dynamicValue;
            }

            // replaceAll rewrites every match of the chosen pattern in one round, after which the
            // search restarts on the new text.
            resultValue = resultValue.replaceAll(toBeReplacedReg, switchValue);
            dynamicParamIndex = resultValue.indexOf(dynamicParam);
        }
        return resultValue;
    }

    /**
     * 组包
     * 
     * @param cmdName 命令字
     * @param collectAtomCmdParamList 命令参数列表
     * @param paramValueMap 命令参数值
     * @return 拼接命令
     */
    public static String assembleCmd(String cmdName, List<String> collectAtomCmdParamList,
        Map<String, String> paramValueMap) {
        // An empty parameter string, including the discarded case, yields an empty command rather
        // than a command without parameters.
        String paramValue = getParamValueStr(cmdName, collectAtomCmdParamList, paramValueMap);

        if (StringUtils.isEmpty(paramValue)) {
            return StringUtils.EMPTY;
        }

        // For EQX the bare parameter list is the result; every other command name is passed with
        // the list to MMLCmdUtil.generateMMLCmd.
        if (StringUtils.equalsIgnoreCase("EQX", cmdName)) {
            return paramValue;
        }
        return MMLCmdUtil.generateMMLCmd(cmdName, paramValue);
    }

    /**
     * 获取参数值字符串
     * 
     * @param cmdName 命令字
     * @param collectAtomCmdParamList 命令参数
     * @param paramValueMap 命令参数值
     * @return 参数值字符串
     */
    private static String getParamValueStr(String cmdName, List<String> collectAtomCmdParamList,
        Map<String, String> paramValueMap) {
        // Starts at -1 and is incremented first, so the first template reads theParam_0, matching
        // the positional keys in getSingleValue.
        int paramIndex = -1;
        StringBuffer paramValueBuffer = new StringBuffer();
        for (String param : collectAtomCmdParamList) {
            paramIndex++;
            boolean paramIsStr = false;
            // The str( check looks at the template before substitution. Below, the text between
            // "str(" and the first ")" of the resolved value is cut out and wrapped in double
            // quotes, so str(abc) becomes "abc".
            if (param.startsWith("str(")) {
                paramIsStr = true;
            }

            String value = getSingleValue(cmdName, paramValueMap, paramIndex, param);

            if (StringUtils.equals(value, "DISCARDED_VALUE")) {
                LOGGER.error("cmd {},{} param is null, ignore this param value group.", cmdName, paramIndex);
                return StringUtils.EMPTY;
            }

            if (paramIsStr) {
                value = value.substring(value.indexOf("str(") + "str(".length(), value.indexOf(")"));
                value = String.format(Locale.ENGLISH, "\"%s\"", value);
            }

            // Each value gets a trailing comma that is removed after the loop, so values 1 and
            // "abc" become 1,"abc".
            paramValueBuffer.append(value).append(',');
        }
        String paramValue = paramValueBuffer.toString();
        // Since each iteration appends a comma, the buffer is empty only when the template list is
        // empty.
        if (StringUtils.isEmpty(paramValue)) {
            LOGGER.error("cmd {} param is null.", cmdName);
            return StringUtils.EMPTY;
        }
        paramValue = StringUtils.removeEnd(paramValue, ",");
        return paramValue;
    }

    /**
     * 获取参数值
     * 
     * @param cmdName 命令字
     * @param paramValueMap 命令参数
     * @param paramIndex 参数索引
     * @param param 参数
     * @return 参数值
     */
    private static String getSingleValue(String cmdName, Map<String, String> paramValueMap, int paramIndex,
        String param) {
        String value;
        // Templates without dynamic parameters ignore their own text and take the value stored
        // under theParam_<index>; a missing key yields null.
        List<String> allDynamicParam = CmdParamUtil.getAllDynamicParam(param);
        if (CollectionUtils.isEmpty(allDynamicParam)) {
            value = paramValueMap.get("theParam_" + paramIndex);
        } else {
            value = ParamFormatUtil.getFullParamValue(cmdName, paramValueMap, param, allDynamicParam);
        }
        return value;
    }
}
