/*
 * Provides string helpers for command CSV values: turning '|' separators into commas, splitting
 * '|'-separated type lists, mapping a '|'-separated header list name to name, and finding the
 * first port parameter in a comma-separated parameter string.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.huawei.nce.collector.rtn.constant.RegexConst;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public final class CommandInvolvedHandleUtil {

    private CommandInvolvedHandleUtil(){
    }

    public static String handleParameter(String parameter){
        if (StringUtils.contains(parameter, "|")){
            // A null value or one without '|' is returned as is.
            return parameter.replaceAll("\\|", ",");
        }
        return parameter;
    }

    /**
     * 处理设备类型或者单板类型
     * @param deviceTypeOrBoardType 原-设备类型或者单板类型
     * @return 处理之后的设备类型list，
     */
    public static List<String> handleDeviceTypeOrBoardType(String deviceTypeOrBoardType){
        // The list wraps the split array, so it cannot grow. A value without '|' gives a
        // one-element list, and null gives a list holding null.
        return Arrays.asList(splitByVerticalBar(deviceTypeOrBoardType, "|"));
    }

    /**
     * 处理非参与数据表的列表头
     * @param listHeadOfInvolvedCommand , 原-非参与数据表的列表头
     * @return 处理后的列表头，
     */
    public static Map<String, String> handleListHeadOfInvolvedCommand(String listHeadOfInvolvedCommand){
        if (StringUtils.isEmpty(listHeadOfInvolvedCommand)){
            return new HashMap<>();
        }
        Map<String, String> headMap = new HashMap<>();
        String[] headArr = splitByVerticalBar(listHeadOfInvolvedCommand, "|");
        for (String headName : headArr) {
            // Each header maps to itself, so duplicate headers collapse into one key.
            headMap.put(headName, headName);
        }
        return headMap;
    }

    /**
     * 通过分隔符分割字符串
     * @param originalData 原始字符串
     * @param sign 分隔符
     * @return 分割后的数组，如果没有分隔符，则将原始字符串放到一个数组当中返回
     */
    public static String[] splitByVerticalBar(String originalData, String sign){
        if (StringUtils.contains(originalData, sign)) {
            // String.split takes a regex, and a bare "|" would match the empty string, so it is
            // escaped here; other signs are used as regex unchanged. Trailing empty parts are
            // dropped, so "A|B|" gives [A, B].
            if ("|".equals(sign)) {
                return originalData.split("\\|");
            }
            return originalData.split(sign);
        }
        return new String[]{originalData};
    }

    /**
     * 查找逗号分隔的参数中首个端口参数的下标，参数中没有端口时返回0
     */
    public static int findPortIndex(String parameter){
        int index = 0;
        Matcher matcher = RegexConst.PORT_ID_REG.matcher(parameter);
        // Returns 0 both when no port is found and when the port is the first parameter.
        if (!matcher.find()){
            return index;
        }else{
            String[] parameterArr = parameter.split(",");
            for (String param : parameterArr) {
                matcher = RegexConst.PORT_ID_REG.matcher(param);
                if (matcher.find()){
                    return index;
                }
                index++;
            }
            // Reached when the port match spans a comma and no single piece matches; the result is
            // then the number of pieces.
            return index;
        }

    }

}
