/*
 * Expands command parameter templates into lists of concrete parameters.
 * splitCommonDataByUnderline normalizes a parameter with CommandInvolvedHandleUtil.handleParameter
 * and sends hex-address loops to replaceLoopHex. MAC-bearing values are kept whole; otherwise the
 * port ranges matched by RegexConst.PORT_ID_REG are expanded one range per pass. loopReplace and
 * replacParamByInvolvedCommandData fill placeholder tokens such as $portId or $tmp, from a
 * delimited value list or from related command result rows, both through repalceTempToTargetValue.
 * All methods are static and keep no state.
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

/**
 * 替换字符串工具类
 *
 */
public final class ReplaceStringUtil
{
    private ReplaceStringUtil()
    {
    }

    /**
     * 循环替换参数中的端口索引
     *
     * @param oldParameterList 原始参数
     * @return List<String>
     */
    public static List<String> getNewParamterByPortNumber(List<String> oldParameterList)
    {
        // Each input may expand into many outputs; inputs are processed in order and their outputs
        // are appended in order.
        List<String> newParamList = new ArrayList<String>();
        for (String oldParameter : oldParameterList)
        {
            newParamList.addAll(splitCommonDataByUnderline(oldParameter));
        }
        return newParamList;
    }

    /**
     * 处理端口类型数据，将参数中的端口区间展开为多个参数
     * 
     * @param oldParam 原参数数据
     * @return List<String>
     */
    public static List<String> splitCommonDataByUnderline(String oldParam)
    {
        String parameter = CommandInvolvedHandleUtil.handleParameter(oldParam);
        // The hex check runs before the MAC check, so a value matching both is treated as a hex
        // loop.
        if (CheckParamUtil.isExistHex(parameter))
        {
            return replaceLoopHex(parameter);
        }
        else
        {
            List<String> paramList = new ArrayList<String>();
            if (CheckParamUtil.isExistMac(parameter))
            {
                paramList.add(parameter);
                return paramList;
            }

            // Range detection runs on the raw input, while the expansion below works on the
            // normalized parameter.
            Matcher matcher = RegexConst.PORT_ID_REG.matcher(oldParam);
            if (matcher.find())
            {
                List<String> parameterList = new ArrayList<String>();
                parameterList.add(parameter);
                List<String> joinParamList = loopJoinParamByIntervalParam(parameterList);
                // Each pass expands the first remaining range in every string. Passes stop once
                // findPortIndex of the first result is 0 or a pass yields nothing; in the latter
                // case the whole result is empty.
                while (CollectionUtils.isNotEmpty(joinParamList)
                        && (CommandInvolvedHandleUtil.findPortIndex(joinParamList.get(0)) != 0))
                {
                    joinParamList = loopJoinParamByIntervalParam(joinParamList);
                }
                paramList.addAll(joinParamList);
            }
            else
            {
                paramList.add(parameter);
            }
            return paramList;
        }
    }

    /**
     * 对每个参数展开一次端口区间
     * 
     * @param parameterList 过程值
     * @return List<String>
     */
    private static List<String> loopJoinParamByIntervalParam(List<String> parameterList)
    {
        List<String> paramList = new ArrayList<String>();
        for (String parameter : parameterList)
        {
            // A string with no usable range contributes nothing, so it drops out rather than
            // passing through unchanged.
            paramList.addAll(loopReplacePortId(parameter));
        }
        return paramList;
    }

    /**
     * 将参数中第一个"起始-结束"区间依次替换为区间内的每个值
     */
    private static List<String> loopReplacePortId(String parameter)
    {
        List<String> paramList = new ArrayList<String>();
        Matcher matcher = RegexConst.PORT_ID_REG.matcher(parameter);
        if (matcher.find())
        {
            String replaced = matcher.group();
            String[] loopValueArr = CommandInvolvedHandleUtil.splitByVerticalBar(replaced, "-");
            // Only a match that splits into exactly a start and an end is expanded.
            if (loopValueArr.length == 2)
            {
                // The match offsets come from the original string and are applied to a fresh copy
                // each iteration, so outputs differ only in the range. A matched "3-5" yields
                // three strings holding 3, 4 and 5, a start greater than the end yields none, and
                // non-numeric bounds throw NumberFormatException.
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                int indexStart = Integer.parseInt(loopValueArr[0]);
                int indexEnd = Integer.parseInt(loopValueArr[1]);
                for (int i = indexStart; i <= indexEnd; i++)
                {
                    StringBuilder paramBuilder = new StringBuilder(parameter);
                    paramList.add(paramBuilder.replace(startIndex, endIndex, String.valueOf(i)).toString());
                }
            }
        }
        return paramList;
    }

    /**
     * 按分隔符拆分数据，并用每一项替换源字符串中的标识
     * 
     * @param srcStr 要替换的字符串
     * @param splitData 要替换的数据，可以为5&6&7&8&9
     * @param splitSign 分隔符
     * @param singStr 要替换的标识，如$portId
     * @return 返回列表
     */
    public static List<String> loopReplace(String srcStr, String splitData, String splitSign, String singStr)
    {
        List<String> newStrList = new ArrayList<String>();
        if (StringUtils.contains(splitData, splitSign))
        {
            // String.split treats splitSign as a regular expression, so "&" splits literally while
            // a sign such as "|" would need escaping. For example, srcStr "p=$portId", splitData
            // "5&6&7" and sign "&" give "p=5", "p=6" and "p=7".
            String[] portIdArr = splitData.split(splitSign);
            for (String portId : portIdArr)
            {
                newStrList.add(repalceTempToTargetValue(srcStr, portId, singStr));
            }
        }
        else
        {
            newStrList.add(repalceTempToTargetValue(srcStr, splitData, singStr));
        }
        return newStrList;
    }

    /**
     * 使用关联命令数据替换参数中的$tmp标识
     * 
     * @param parameter 要替换的数据
     * @param involvedHeadMap 命令参数的表头
     * @param involvedCommandData 命令关联命令数据
     * @return 替换后的参数列表
     */
    public static List<String> replacParamByInvolvedCommandData(String parameter,
            Map<String, String> involvedHeadMap, List<Map<String, String>> involvedCommandData)
    {
        List<String> paramList = new ArrayList<String>();
        String newParameter = CommandInvolvedHandleUtil.handleParameter(parameter);
        for (Map<String, String> data : involvedCommandData)
        {
            for (Map.Entry<String, String> involvedHead : involvedHeadMap.entrySet())
            {
                // Each row yields one output per head entry, using the row's value under the
                // entry's value as key. It is skipped when that value equals the key itself, as in
                // a repeated header row. A missing field gives null, and StringUtils.replace then
                // leaves $tmp in place.
                if (!StringUtils.equals(data.get(involvedHead.getValue()), involvedHead.getValue()))
                {
                    String temp = data.get(involvedHead.getValue());
                    paramList.add(repalceTempToTargetValue(newParameter, temp, "$tmp"));
                }
            }
        }
        return paramList;
    }

    /**
     * 将模板替换为真正的值，如$portId、$portIndex替换为实际值
     * 
     * @param parameter 要替换的数据
     * @param targetValue 目标值
     * @param signStr 要替换的标识数据
     * @return 替换后的字符串
     */
    public static String repalceTempToTargetValue(String parameter, String targetValue, String signStr)
    {
        String newParameter = parameter;
        // A one-character value is zero-padded into the "000$tmp" slot regardless of signStr:
        // value "7" turns "000$tmp" into "00007". Longer values fall through to the plain
        // replacement.
        if (StringUtils.contains(parameter, "000$tmp")
                && targetValue != null
                && targetValue.length() == 1)
        {
            newParameter = StringUtils.replace(newParameter, "000$tmp",
                    "0000" + targetValue);
        }
        return StringUtils.replace(newParameter, signStr, targetValue);
    }

    /**
     * 处理含有十六进制地址循环的参数
     * 
     * @param param 参数
     * @return 返回参数
     */
    public static List<String> replaceLoopHex(String param)
    {
        String newParam = CommandInvolvedHandleUtil.handleParameter(param);
        // Text before ",[" is the template; the rest must split on commas into exactly two groups,
        // since StringUtils.split drops empty tokens. Any other count gives an empty list.
        int index = StringUtils.indexOf(newParam, ",[");
        String paramer = StringUtils.substring(newParam, 0, index);
        String loopReplaces = StringUtils.substringAfter(newParam, paramer);
        String[] loopReplaceArr = StringUtils.split(loopReplaces, ",");
        if (loopReplaceArr.length == 2)
        {
            return hexadecimalAdd(paramer, loopReplaceArr);
        }
        else
        {
            return new ArrayList<String>();
        }
    }

    /**
     * 将基地址与每组偏移量相加，替换参数中的$sec和$fnlAddr
     */
    private static List<String> hexadecimalAdd(String paramer, String[] loopReplaceArr)
    {
        List<String> paramList = new ArrayList<String>();
        // The first group supplies space-separated hex base addresses; the second supplies groups
        // whose first item is a hex offset and whose second is the $sec value.
        String loopReplaces1 = CommonUtil.subString(loopReplaceArr[0]);
        String loopReplaces2 = CommonUtil.subString(loopReplaceArr[1]);
        List<List<String>> loopRepalceList = splitParamer(loopReplaces2);
        String[] dwAddrArr1 = StringUtils.split(loopReplaces1, " ");
        for (String hexStr : dwAddrArr1)
        {
            long dwAddr1 = CommonUtil.hexToLong(hexStr);
            for (List<String> list : loopRepalceList)
            {
                String newParamer = paramer;
                // Each group must have at least two items, or get(1) throws.
                newParamer = StringUtils.replace(newParamer, "$sec", list.get(1));
                long dwAddr2 = CommonUtil.hexToLong(list.get(0));
                // Base 0x100 plus offset 0x20 gives "0x120", in lowercase hex with no padding.
                // Output count is bases times groups, ordered base by base.
                String newHexStr = "0x" + Long.toHexString(dwAddr1 + dwAddr2);
                newParamer = StringUtils.replace(newParamer, "$fnlAddr", newHexStr);
                paramList.add(newParamer);
            }
        }
        return paramList;
    }

    /**
     * 将"{a b} {c d}"形式的数据拆分为多组值
     */
    private static List<List<String>> splitParamer(String loopReplaces)
    {
        String searchString = "} {";
        String replacement = "}-{";
        // "{a b} {c d}" becomes "{a b}-{c d}" and then splits into "{a b}" and "{c d}". Because
        // "-" is the split marker, values themselves must not contain "-".
        String loopReplaces2 = StringUtils.replace(loopReplaces, searchString, replacement);
        String[] loopReplaceArr = StringUtils.split(loopReplaces2, "-");
        List<List<String>> loopRepalceList = new ArrayList<List<String>>();
        for (String str : loopReplaceArr)
        {
            String substring = CommonUtil.subString(str);
            String[] replaceArr = StringUtils.split(substring, " ");
            loopRepalceList.add(Arrays.asList(replaceArr));
        }
        return loopRepalceList;
    }
}
