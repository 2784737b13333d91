/*
 * Decides whether a MAC address or port id found in a parameter stands as a separate token,
 * bounded by a comma, a quote, a space or the edge of the string. isExistMacOrPortId picks the
 * check: MAC-shaped text is tested with MAC_REG, and otherwise a port id is tested with
 * PORT_ID_REG. Both checks hand their matcher to isExistSpecifiedCharacter for the boundary test.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.rtn.constant.RegexConst;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * MAC地址，接口编号校验工具类
 */
public final class CheckParamUtil {
    private CheckParamUtil() {
    }

    /**
     * 判断参数是否存在MAC或接口编号
     *
     * @param param 入参
     * @return 如果存在，入参出现在需要下发且必须校验的指令中
     */
    public static boolean isExistMacOrPortId(String param) {
        // MAC takes priority: when the text holds MAC-shaped text, a port id in it is never
        // checked. With neither present, the parameter passes.
        if (isExistMac(param)) {
            return isMac(param);
        } else if (isExistPortId(param)) {
            return isPortId(param);
        }
        return true;
    }

    /**
     * 判断参数中是否含有MAC
     *
     * @param param 入参
     * @return 如果含有，返回true
     */
    public static boolean isExistMac(String param) {
        return RegexConst.MAC_FORMAT.matcher(param).find();
    }

    /**
     * 判断参数是否存在MAC地址
     *
     * @param param 入参
     * @return 如果存在，入参出现在需要下发且必须校验的指令中
     */
    public static boolean isMac(String param) {
        Matcher matcher = RegexConst.MAC_REG.matcher(param);
        return isExistSpecifiedCharacter(matcher, param);
    }

    /**
     * 判断参数中是否含有接口编号
     *
     * @param param 入参
     * @return 如果含有，返回true
     */
    public static boolean isExistPortId(String param) {
        return RegexConst.PORT_ID_REG.matcher(param).find();
    }

    /**
     * 判断参数是否存在接口编号
     *
     * @param param 入参
     * @return 如果存在，入参出现在需要下发且必须校验的指令中
     */
    public static boolean isPortId(String param) {
        Matcher matcher = RegexConst.PORT_ID_REG.matcher(param);
        return isExistSpecifiedCharacter(matcher, param);
    }

    /**
     * 判断参数周围是否存在指定字符
     *
     * @param matcher  入参
     * @param oldParam 入参
     * @return 返回结果
     */
    public static boolean isExistSpecifiedCharacter(Matcher matcher, String oldParam) {
        // Only the first match is tested, so a later, well-delimited occurrence does not count.
        if (!matcher.find()) {
            return false;
        }
        int start = matcher.start();
        int end = matcher.end();
        // start and end come from matching oldParam but are applied to the string returned by
        // handleParameter, so both strings must keep the same character positions.
        String param = CommandInvolvedHandleUtil.handleParameter(oldParam);
        // The empty string stands for a string edge, because StringUtils.substring returns "" when
        // the index falls before the start or past the end.
        String[] symbolsArr = {",", "\"", "", " "};
        List<String> symbolsList = Arrays.asList(symbolsArr);
        if (start == 0) {
            String nextStr = StringUtils.substring(param, end, end + 1);
            if (symbolsList.contains(nextStr)) {
                return true;
            }
        }
        if (end == param.length()) {
            String previousStr = StringUtils.substring(param, start - 1, start);
            if (symbolsList.contains(previousStr)) {
                return true;
            }
        }
        String previousStr = StringUtils.substring(param, start - 1, start);
        String nextStr = StringUtils.substring(param, end, end + 1);
        // Example with PORT_ID_REG, assuming handleParameter leaves the text unchanged: in "port
        // 1-2," the match 1-2 has " " before it and "," after it, giving true. In "a1-2" the
        // preceding "a" gives false on both the end-of-string branch and this line.
        return symbolsList.contains(previousStr) && symbolsList.contains(nextStr);
    }

    /**
     * 判断入参存在的十六进制
     *
     * @param param 入参
     * @return 如果存在，返回true
     */
    public static boolean isExistHex(String param) {
        return RegexConst.HEXADECIMAL_REG.matcher(param).find();
    }
}
