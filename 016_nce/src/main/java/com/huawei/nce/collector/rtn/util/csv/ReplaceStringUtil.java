/*
 * Expands command parameter templates into concrete parameter strings. Integer ranges in port ids
 * become one string per value, hexadecimal base addresses are combined with offset/value pairs,
 * and "$tmp" placeholders are filled from split data or involved-command rows.
 * getNewParamterByPortNumber is the entry for lists and sends each parameter through
 * splitCommonDataByUnderline. That method chooses the hex, MAC or port-range path after
 * CommandInvolvedHandleUtil.handleParameter has normalized the text. The class only transforms
 * strings and keeps no state.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.huawei.nce.collector.rtn.constant.RegexConst;
import com.huawei.nce.collector.rtn.util.CheckParamUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class ReplaceStringUtil {
    private ReplaceStringUtil() {
    }

    /**
     * 功能描述 加入产品子类型，硬件槽位和端口范围，扩展端口工具需要
     *
     * @param oldParameterList 产品子类型，硬件槽位和端口参数数据
     * @return 新的参数数据
     */
    public static List<String> getNewParamterByPortNumber(List<String> oldParameterList) {
        // The outputs are concatenated in input order, so one input can contribute zero, one or
        // many strings.
        List<String> newParamList = new ArrayList<>();
        for (String oldParameter : oldParameterList) {
            newParamList.addAll(splitCommonDataByUnderline(oldParameter));
        }
        return newParamList;
    }

    /**
     * 功能描述 根据参数和端口范围和端口的拼装
     *
     * @param oldParam 旧的参数
     */
    public static List<String> splitCommonDataByUnderline(String oldParam) {
        String parameter = CommandInvolvedHandleUtil.handleParameter(oldParam);
        if (CheckParamUtil.isExistHex(parameter)) {
            return replaceLoopHex(parameter);
        }
        List<String> paramList = new ArrayList<>();
        if (CheckParamUtil.isExistMac(parameter)) {
            paramList.add(parameter);
            return paramList;
        }
        // The range check runs on the original text, while the expansion works on the normalized
        // parameter.
        Matcher matcher = RegexConst.PORT_ID_REG.matcher(oldParam);
        if (matcher.find()) {
            List<String> parameterList = new ArrayList<>();
            parameterList.add(parameter);
            List<String> joinParamList = loopJoinParamByIntervalParam(parameterList);
            // Each pass replaces one more range, so a parameter with several ranges is expanded
            // one range at a time. The loop ends when the first entry's port index is 0, or when a
            // pass yields nothing.
            while (CollectionUtils.isNotEmpty(joinParamList)) {
                int portId = CommandInvolvedHandleUtil.findPortIndex(joinParamList.get(0));
                if (portId == 0) {
                    break;
                }
                joinParamList = loopJoinParamByIntervalParam(joinParamList);
            }
            // If an entry has no match or a malformed range, it contributes nothing, so the
            // returned list can be empty even though the parameter matched.
            paramList.addAll(joinParamList);
        } else {
            paramList.add(parameter);
        }
        return paramList;
    }

    /**
     * 功能描述 根据循环的端口范围循环的拼接参数
     *
     * @param parameterList 参数
     */
    private static List<String> loopJoinParamByIntervalParam(List<String> parameterList) {
        List<String> paramList = new ArrayList<>();
        for (String parameter : parameterList) {
            paramList.addAll(loopReplacePortId(parameter));
        }
        return paramList;
    }

    /**
     * 功能描述 循环将#组装成端口
     *
     * @param parameter 原始的参数
     */
    private static List<String> loopReplacePortId(String parameter) {
        List<String> paramList = new ArrayList<>();
        Matcher matcher = RegexConst.PORT_ID_REG.matcher(parameter);
        // Only the first match is replaced per call, which is why splitCommonDataByUnderline calls
        // this repeatedly.
        if (!matcher.find()) {
            return paramList;
        }
        String replaced = matcher.group();
        String[] loopValueArr = CommandInvolvedHandleUtil.splitByVerticalBar(replaced, "-");
        // A range must split into exactly two parts, and both must parse as integers; non-numeric
        // parts throw NumberFormatException.
        if (loopValueArr.length != 2) {
            return paramList;
        }
        int startIndex = matcher.start();
        int endIndex = matcher.end();
        int indexLoop = Integer.parseInt(loopValueArr[0]);
        int loopValue = Integer.parseInt(loopValueArr[1]);
        // The range is inclusive. If the match splits into "1" and "3", three strings come back
        // with 1, 2 and 3 in place of the matched text. A start greater than the end yields
        // nothing.
        for (int i = indexLoop; i <= loopValue; i++) {
            StringBuilder paramBuilder = new StringBuilder(parameter);
            paramList.add(paramBuilder.replace(startIndex, endIndex, String.valueOf(i)).toString());
        }
        return paramList;
    }

    /**
     * 功能描述 循环替换脚本指令
     *
     * @param srcStr    MML指令
     * @param splitData 需要替换的数据
     * @param splitSign 分割符号
     * @param singStr   标识符
     * @return 处理后的字符串
     */
    public static List<String> loopReplace(String srcStr, String splitData, String splitSign, String singStr) {
        List<String> newStrList = new ArrayList<>();
        // contains tests splitSign literally, but split treats it as a regular expression, so
        // signs such as "|" or "." behave differently in the two checks.
        if (StringUtils.contains(splitData, splitSign)) {
            String[] portIdArr = splitData.split(splitSign);
            for (String portId : portIdArr) {
                newStrList.add(repalceTempToTargetValue(srcStr, portId, singStr));
            }
        } else {
            newStrList.add(repalceTempToTargetValue(srcStr, splitData, singStr));
        }
        return newStrList;
    }

    /**
     * 功能描述 根据involved循环替换在MML中的参数数据
     *
     * @param parameter          MML中的参数
     * @param involvedHeadMap    involved表头
     * @param involvedCommandData involved数据
     * @return 替换后的实际中的参数数据
     */
    public static List<String> replacParamByInvolvedCommandData(String parameter, Map<String, String> involvedHeadMap,
        List<Map<String, String>> involvedCommandData) {
        List<String> paramList = new ArrayList<>();
        String newParameter = CommandInvolvedHandleUtil.handleParameter(parameter);
        for (Map<String, String> data : involvedCommandData) {
            for (Map.Entry<String, String> involvedHead : involvedHeadMap.entrySet()) {
                // Each involved header's value names a column of the data row. Empty cells are
                // skipped, and so are cells equal to the column name itself, which would be a
                // header row repeated as data. The output is ordered by row, then header, with at
                // most rows × headers entries.
                if (StringUtils.isNotEmpty(data.get(involvedHead.getValue())) && !StringUtils.equals(data.get(involvedHead.getValue()), involvedHead.getValue())) {
                    // 根据表头获取值
                    String temp = data.get(involvedHead.getValue());
                    paramList.add(repalceTempToTargetValue(newParameter, temp, "$tmp"));
                }
            }
        }
        return paramList;
    }

    /**
     * 功能描述 将$tmp替换目标值
     *
     * @param parameter   参数
     * @param targetValue 需要替换的值
     * @param signStr     标识符号
     * @return 替换后的标识
     */
    public static String repalceTempToTargetValue(String parameter, String targetValue, String signStr) {
        String newParameter = parameter;
        // A literal "000$tmp" with a one-character value is padded first: "000$tmp" with "5"
        // becomes "00005". This happens whatever signStr is.
        if (StringUtils.contains(parameter, "000$tmp") && targetValue != null && targetValue.length() == 1) {
            newParameter = StringUtils.replace(newParameter, "000$tmp", "0000" + targetValue);
        }
        // With a null targetValue, StringUtils.replace returns the text unchanged.
        return StringUtils.replace(newParameter, signStr, targetValue);
    }

    /**
     * 功能描述 处理循环变化的十六进制数据
     *
     * @param param 指令
     * @return 拆分后参数数据
     */
    public static List<String> replaceLoopHex(String param) {
        String newParam = CommandInvolvedHandleUtil.handleParameter(param);
        // The text before the first ",[" is the template; the rest, including the leading comma,
        // holds the loop data.
        int index = StringUtils.indexOf(newParam, ",[");
        String paramer = StringUtils.substring(newParam, 0, index);
        String loopReplaces = StringUtils.substringAfter(newParam, paramer);
        String[] loopReplaceArr = StringUtils.split(loopReplaces, ",");
        // StringUtils.split drops the empty token before the leading comma, so a well-formed tail
        // yields two groups: base addresses and offset/value pairs. Any other count, including
        // commas inside a group, yields an empty list.
        if (loopReplaceArr.length == 2) {
            return hexadecimalAdd(paramer, loopReplaceArr);
        }
        return new ArrayList<>();
    }

    /**
     * 功能描述 十六进制数据累加
     *
     * @param paramer        命令行的参数数据
     * @param loopReplaceArr 循环必须的数据
     */
    private static List<String> hexadecimalAdd(String paramer, String[] loopReplaceArr) {
        List<String> paramList = new ArrayList<>();
        String loopReplaces1 = CommonUtil.subString(loopReplaceArr[0]);
        String loopReplaces2 = CommonUtil.subString(loopReplaceArr[1]);
        List<List<String>> loopRepalceList = splitParamer(loopReplaces2);
        // The first group is a space-separated list of hexadecimal base addresses.
        String[] dwAddrArr1 = StringUtils.split(loopReplaces1, " ");
        for (String hexStr : dwAddrArr1) {
            long dwAddr1 = CommonUtil.hexToLong(hexStr);
            // Produces bases × pairs strings. Each pair is [offset, value]: "$sec" receives the
            // value, and "$fnlAddr" receives base plus offset. For example, base 0x100 and offset
            // 0x20 give "0x120". Long.toHexString uses lower case with no padding.
            for (List<String> list : loopRepalceList) {
                String newParamer = paramer;
                // Each pair needs at least two space-separated tokens, or get(1) throws.
                newParamer = StringUtils.replace(newParamer, "$sec", list.get(1));
                long dwAddr2 = CommonUtil.hexToLong(list.get(0));
                String newHexStr = "0x" + Long.toHexString(dwAddr1 + dwAddr2);
                newParamer = StringUtils.replace(newParamer, "$fnlAddr", newHexStr);
                paramList.add(newParamer);
            }
        }
        return paramList;
    }

    /**
     * 功能描述 拆分循环的参数
     *
     * @param loopReplaces MML命令的参数
     */
    private static List<List<String>> splitParamer(String loopReplaces) {
        String searchString = "} {";
        String replacement = "}-{";
        // Pairs are written like "{10 a} {20 b}". Only "} {" separated by a single space becomes a
        // split point, and any "-" inside a pair also splits it.
        String loopReplaces2 = StringUtils.replace(loopReplaces, searchString, replacement);
        String[] loopReplaceArr = StringUtils.split(loopReplaces2, "-");
        List<List<String>> loopRepalceList = new ArrayList<>();
        for (String str : loopReplaceArr) {
            // Each piece is passed through CommonUtil.subString and then split on spaces, giving
            // the token list that hexadecimalAdd reads by position.
            String substring = CommonUtil.subString(str);
            String[] replaceArr = StringUtils.split(substring, " ");
            loopRepalceList.add(Arrays.asList(replaceArr));
        }
        return loopRepalceList;
    }
}
