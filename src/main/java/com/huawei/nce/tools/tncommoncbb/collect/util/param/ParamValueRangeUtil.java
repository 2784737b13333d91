/*
 * Expands a parameter spec whose items are joined by "&" into a flat list of values. The loop
 * consumes the text from the left. A start of "a&&b" is expanded through
 * CompareUtil.comparePrefix, and a pair whose start begins with "[" goes to getSingleParam. A
 * plain item before a single "&" is copied as it is, and whatever remains after the last "&" is
 * appended.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.param;

import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数范围数据工具类
 */
public final class ParamValueRangeUtil {
    private ParamValueRangeUtil() {

    }

    /**
     * 解析多个参数范围
     * 如： 0&&10&4&[15]与10-15
     *
     */
    public static List<String> parseComplexBoardParam(String param)
            throws NumberFormatException {
        List<String> result = new ArrayList<>();
        String valParam = param;
        while (valParam.contains("&")) {

            int andIndex = valParam.indexOf("&");
            int rangeIndex = valParam.indexOf("&&");
            // Equal indexes mean the nearest separator is "&&". For "0&&10&4", start is "0", end
            // is cut to "10", and the comparePrefix list is added. The text then becomes "&4", and
            // the leading "&" adds nothing because andIndex is 0. The final "4" is appended after
            // the loop.
            if (andIndex == rangeIndex) {
                String start = valParam.substring(0, rangeIndex);
                String end = valParam.substring(rangeIndex + "&&".length());
                if (end.contains("&")) {
                    end = end.substring(0, end.indexOf("&"));
                }

                if (start.startsWith("[")) {
                    valParam = getSingleParam(valParam, result);
                } else {
                    List<String> rangeParams = CompareUtil.comparePrefix(start, end);
                    result.addAll(rangeParams);
                    valParam = valParam.substring(rangeIndex + "&&".length() + end.length());
                }
            } else {
                if (andIndex > 0) {
                    String startVal = valParam.substring(0, andIndex);
                    result.add(startVal);
                }
                valParam = valParam.substring(andIndex + 1);
            }
        }

        if (StringUtils.isNotEmpty(valParam)) {
            result.add(valParam);
        }
        return result;
    }

    private static String getSingleParam(String valParam, List<String> result) {
        String singleParam;
        // "[15]&&20" adds "15" and returns "&&20"; with no "]" the whole text after "[" is added
        // and the empty string is returned.
        int indexOfBreckcets = valParam.indexOf("]");
        if (indexOfBreckcets > 0) {
            singleParam = valParam.substring(1, indexOfBreckcets);
        } else {
            singleParam = valParam.substring(1);
            indexOfBreckcets = valParam.length() - 1;
        }
        result.add(singleParam);
        return valParam.substring(indexOfBreckcets + 1);
    }

}
