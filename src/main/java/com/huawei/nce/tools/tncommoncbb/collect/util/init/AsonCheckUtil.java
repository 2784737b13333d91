/*
 * Parses command output to decide whether ASON is enabled and to extract a version string, using
 * regex matches from BlackBoxRegexUtil. It falls back to false or an empty string when the input
 * or the matches are missing.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.init;

import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxRegexUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 检测Ason支持的工具类
 */
public final class AsonCheckUtil {
    private AsonCheckUtil() {
    }

    /**
     * 检测该网元是否支持ason
     *
     * @param cmdResult 命令回显，例如ASONENABLE : Enable
     * @return 检测结果，匹配值为"enable"时返回true代表支持，否则为不支持
     */
    public static boolean isAsonSupported(String cmdResult) {
        if (StringUtils.isEmpty(cmdResult)) {
            LoggerUtil.logOfCollectItem("query ason supported failed with default flag false");
            return false;
        }
        // 检查是否开启了ason
        List<String> matchedResultList = BlackBoxRegexUtil.getMatchedResultByReg(cmdResult,
            "(?:ITG_ENABLE_FLAG|ASONENABLE)\\s*:\\s*([a-zA-Z]+)", true);
        if (CollectionUtils.isEmpty(matchedResultList)) {
            LoggerUtil.logOfCollectItem("match ason flag failed with empty result list");
            return false;
        }
        // Only the first matched value counts: ASONENABLE : Enable or ITG_ENABLE_FLAG:ENABLE gives
        // true, while Disable or any other word gives false.
        return StringUtils.equalsIgnoreCase("enable", matchedResultList.get(0));
    }

    /**
     * 从命令回显解析出版本号
     *
     * @param cmdResult 命令回显
     * @param aosReg aos版本regex
     * @param gspReg gsp版本regex
     * @return aos/gsp版本号，缺省返回空字符串""
     */
    public static String getAsonVerByResult(String cmdResult, String aosReg, String gspReg) {
        // 命令回显为空或空字符串则返回空
        if (StringUtils.isEmpty(cmdResult)) {
            return "";
        }

        List<String> matchedResultList = BlackBoxRegexUtil.getMatchedResultByReg(cmdResult, aosReg, true);
        // 未匹配到aos版本，再匹配GSP版本
        if (CollectionUtils.isEmpty(matchedResultList)) {
            // The GSP pattern is tried only when the AOS pattern finds nothing, and the first
            // match of whichever pattern succeeds is returned.
            matchedResultList = BlackBoxRegexUtil.getMatchedResultByReg(cmdResult, gspReg, true);
        }
        if (CollectionUtils.isNotEmpty(matchedResultList)) {
            return matchedResultList.get(0);
        }
        return "";
    }
}
