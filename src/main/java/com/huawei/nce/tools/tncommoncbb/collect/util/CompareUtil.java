package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * compare util class
 */
public final class CompareUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CompareUtil.class);

    private CompareUtil() {
    }

    /**
     * Compare two version numbers until a discrepancy is found
     * .two versions must correspond to have numbers, but with different bits and lengths can be compared
     * like 'V100R002C00' above, numbers, bits are different,even 'V100R002SPC001B201T003'
     * The data entered must correspond
     * This method is used to Compare the size of two versions,
     * If both versions are the same,return 0
     * if the previous version is larger, returns a positive number
     * if the later version is larger, returns a negative number
     *
     * @param version1 version
     * @param version2 version
     * @return 0 the same, a positive number if previous larger, a negative number if later larger
     */
    public static int compareVersion(String version1, String version2) {
        // get numbers in string
        List<Integer> comareArr1 = getVersionValueArray(version1);
        // Both arguments must be non-null. Each is reduced to its list of numbers, e.g.
        // "V100R002C00" gives [100, 2, 0].
        List<Integer> comareArr2 = getVersionValueArray(version2);
        int version1Size = comareArr1.size();
        int version2Size = comareArr2.size();

        // 2 versions comparison, at least one comparison until a discrepancy is found
        int minLength = version1Size;
        if (version1Size > version2Size) {
            minLength = version2Size;
        }

        // compare version number one by one, then return if the numbers are different
        int frontResult = compareOneByOne(comareArr1, comareArr2, minLength);
        // When the shared prefix is equal, the version with more numbers is larger. For example,
        // "V100R002C00" against "V100R002C00SPC001" compares [100, 2, 0] with [100, 2, 0, 1], so
        // the result is 3 - 4 = -1.
        if (0 != frontResult) {
            return frontResult;
        }

        // compare the count of version numbers, return if different
        return version1Size - version2Size;
    }

    /**
     * Compares two versions by their runs of digits, left to right, as numbers: "3.9" is before
     * "3.15T01", which is before "3.16". A missing run counts as 0.
     *
     * @param left version
     * @param right version
     * @return 0 the same, a positive number if left is larger, a negative number if right is larger
     */
    public static int compareVersionNumbers(String left, String right) {
        String[] leftParts = left.split("\\D+");
        String[] rightParts = right.split("\\D+");
        int length = Math.max(leftParts.length, rightParts.length);
        for (int i = 0; i < length; i++) {
            String leftPart = i < leftParts.length ? StringUtils.stripStart(leftParts[i], "0") : "";
            String rightPart = i < rightParts.length ? StringUtils.stripStart(rightParts[i], "0") : "";
            if (leftPart.length() != rightPart.length()) {
                return leftPart.length() - rightPart.length();
            }
            int result = leftPart.compareTo(rightPart);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Only the sign of the result is meaningful. maxLength must not exceed the size of either
     * list.
     */
    private static int compareOneByOne(List<Integer> comareArr1, List<Integer> comareArr2, int maxLength) {
        for (int index = 0; index < maxLength; index++) {
            int version1 = comareArr1.get(index);
            int version2 = comareArr2.get(index);
            if (version1 != version2) {
                return version1 - version2;
            }
        }
        return 0;
    }

    /**
     * Returns one integer per number group found. A group that does not parse as an int, such as
     * one with too many digits, is logged and counted as 0, so later positions stay aligned.
     */
    private static List<Integer> getVersionValueArray(String vrcVersion) {
        // delete '(' '[' ']' ')'
        String handledVersion = vrcVersion.replaceAll("[\\(\\[\\]\\)]", "");
        // Upper-cases the text and rewrites SPC as SPH, so the patch number is picked up through
        // the H in the pattern below.
        if (StringUtils.containsIgnoreCase(vrcVersion, "SPC")) {
            // convert to upper case
            handledVersion = vrcVersion.toUpperCase(Locale.ENGLISH);
            handledVersion = handledVersion.replaceAll("SPC", "SPH");
        }

        // extract numbers in string with regular expressions
        List<Integer> valueList = new ArrayList<Integer>();
        // Each match is one character from the bracket class followed by its digits, matched
        // ignoring case. The leading character is dropped before parsing.
        String reg = "[v|r|c|sph|.]([0-9]+)";
        Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(handledVersion);
        while (matcher.find()) {
            String versionValue = matcher.group();
            try {
                // a 'V' part with fewer than three digits is padded with zeros, e.g. V1 is read as V100
                if (StringUtils.startsWithIgnoreCase(versionValue, "v") && versionValue.length() < 4) {
                    String valueStr = versionValue.substring(1);
                    // Example: "V1" pads with "%1$02d", which gives "00", so the value is 100.
                    // "V10" pads one zero, which also gives 100.
                    valueStr += String.format(Locale.ENGLISH, "%1$0" + (3 - valueStr.length()) + "d", 0);
                    valueList.add(Integer.parseInt(valueStr));
                } else {
                    valueList.add(Integer.parseInt(versionValue.substring(1)));
                }
            } catch (NumberFormatException e) {
                LOGGER.error("parse vrc version failed since number format exception:", e);
                valueList.add(0);
            }
        }
        return valueList;
    }

    /**
     * to check configuration version number whether is in NE version or not
     *
     * @param cfgDevVer config device version number
     * @param neVersion ne version number
     * @return true or false
     */
    public static boolean isNeVersionMatched(String cfgDevVer, String neVersion) {
        // "ALL", in any case and with surrounding spaces, matches every NE version, even an empty
        // one. cfgDevVer must be non-null.
        String cfgDevVerRange = cfgDevVer.trim();
        if ("ALL".equalsIgnoreCase(cfgDevVerRange)) {
            return true;
        }
        if (StringUtils.isEmpty(neVersion)) {
            LOGGER.error("Task {} .current ne {} version is empty", new Object[]{ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId()});
            return false;
        }
        // multiple versions split with "&"
        String[] cfgDevVerRangeArr = cfgDevVerRange.split("&");
        // Entries are checked in order. The first entry with "!=" or a comparison operator decides
        // the result on its own. Plain and range entries only end the loop when they match, so
        // they act as alternatives.
        for (String eachCfgDevVerRange : cfgDevVerRangeArr) {
            // This is tested before the operator branch because "!=" also contains "=". The match
            // ignores case and compares whole strings, not version numbers.
            if (StringUtils.contains(eachCfgDevVerRange, "!=")) {
                String conditionDevVer = eachCfgDevVerRange.replace("!=", "");
                return !neVersion.equalsIgnoreCase(conditionDevVer);
            } else if (StringUtils.containsAny(eachCfgDevVerRange, ">", "<", "=")) {
                return isisNeVersionWithComparer(eachCfgDevVerRange, neVersion);
            } else {
                // An entry like "[V100R001-V100R003)" splits into a start part and an end part. An
                // entry without "-" must equal the NE version number by number.
                String[] deviceVerRange = eachCfgDevVerRange.split("-");
                // support only 2 way check, start-end
                if (2 < deviceVerRange.length) {
                    LOGGER
                        .error("Task {} .ne {} version {} range config error", new Object[]{
                            ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId(), cfgDevVer});
                    return false;
                }
                boolean isNeVersionMatched;
                if (2 == deviceVerRange.length) {
                    isNeVersionMatched = isNeVersionWithinRange(deviceVerRange, neVersion);
                } else {
                    isNeVersionMatched = compareVersion(neVersion, deviceVerRange[0]) == 0;
                }
                if (isNeVersionMatched) {
                    return true;
                }
            }
        }
        return false;
    }

    // >, >=, <, <=, = use
    private static boolean isisNeVersionWithComparer(String condition, String neVersion) {
        // Every '>', '<' and '=' is removed, so "<=V100R002" compares against "V100R002".
        Matcher matcher = Pattern.compile(">|<|=").matcher(condition);
        String value = matcher.replaceAll("").trim();
        int comparerStatus = compareVersion(neVersion, value);
        // ">=" and "<=" are tested before ">" and "<" because each contains the shorter operator.
        if (condition.contains(">=")) {
            return comparerStatus >= 0;
        } else if (condition.contains(">")) {
            return comparerStatus > 0;
        } else if (condition.contains("<=")) {
            return comparerStatus <= 0;
        } else if (condition.contains("<")) {
            return comparerStatus < 0;
        } else if (condition.contains("=")) {
            return comparerStatus == 0;
        } else {
            return false;
        }
    }

    /**
     * The first character of the start part and the last character of the end part are always
     * dropped as brackets. '(' and ')' exclude the bound; any other character includes it. An
     * empty side is unbounded, e.g. "[-V100R003]" accepts everything up to V100R003.
     */
    private static boolean isNeVersionWithinRange(String[] deviceVerRange, String neVersion) {
        String startVerRange = deviceVerRange[0];
        String endVerRange = deviceVerRange[1];
        String startVer = startVerRange.substring(1).trim();
        String endVer = endVerRange.substring(0, endVerRange.length() - 1).trim();
        boolean startVerMatched;
        if (StringUtils.isEmpty(startVer)) {
            startVerMatched = true;
        } else if (startVerRange.startsWith("(")) {
            startVerMatched = compareVersion(neVersion, startVer) > 0;
        } else {
            startVerMatched = compareVersion(neVersion, startVer) >= 0;
        }
        boolean endVerMatched;
        if (StringUtils.isEmpty(endVer)) {
            endVerMatched = true;
        } else if (endVerRange.endsWith(")")) {
            endVerMatched = compareVersion(neVersion, endVer) < 0;
        } else {
            endVerMatched = compareVersion(neVersion, endVer) <= 0;
        }
        return startVerMatched && endVerMatched;
    }

    /**
     * 比较param参数是否符合范围类型参数，如果符合，则将返回拆分的参数列表。
     * 比较之后的结果。小的在前，大的在后
     * 示例：如A1-A12，比较之后则返回A1,A2，A3，...，A12。
     * 如A9-A1,比较之后则返回A1,A2，A3，...，A9 。
     * 如前缀不同，则返回"a&&b"形式的单个元素。
     *
     * @param firstParam 参数1
     * @param secondParam 参数2
     * @return 合并参数列表
     */
    public static List<String> comparePrefix(String firstParam, String secondParam) {
        // The prefix is "0x" or letters, followed by decimal digits. Only the first match in each
        // parameter is used, and other text is dropped.
        Pattern pattern = Pattern.compile("(0x|[a-zA-Z]*)(\\d+)");
        Matcher matcherFirst = pattern.matcher(firstParam);
        Matcher matcherSecond = pattern.matcher(secondParam);
        List<String> params = new ArrayList<>();
        // If either parameter has no match, the result is empty.
        if (matcherFirst.find() && matcherSecond.find()) {
            String prefixFirst = matcherFirst.group(1);
            String prefixSecond = matcherSecond.group(1);
            // Prefixes are compared ignoring case. The output always uses the first parameter's
            // prefix.
            if (StringUtils.isEmpty(prefixFirst) && StringUtils.isEmpty(prefixSecond) || StringUtils
                .equalsIgnoreCase(prefixFirst, prefixSecond)) {
                // NumberUtils.toInt returns 0 when the digits do not fit an int. Leading zeros are
                // lost: "A01" and "A03" give A1, A2, A3.
                int firstNum = NumberUtils.toInt(matcherFirst.group(2));
                int secondNum = NumberUtils.toInt(matcherSecond.group(2));
                if (firstNum < secondNum) {
                    splitRangeParams(params, prefixFirst, firstNum, secondNum);
                } else if (firstNum > secondNum) {
                    splitRangeParams(params, prefixFirst, secondNum, firstNum);
                } else {
                    // Equal numbers are not a range, so the list stays empty.
                    LOGGER.info("PARAM : {} isn't range param with {}", new Object[]{firstParam, secondParam});
                }
            } else {
                params.add(firstParam + "&&" + secondParam);
            }
        }
        return params;
    }

    /**
     * Adds one entry per integer from firstNum to secondNum inclusive. Callers pass the smaller
     * number first.
     */
    private static void splitRangeParams(List<String> params, String groupFirst, int firstNum, int secondNum) {
        for (int index = firstNum; index <= secondNum; index++) {
            params.add(groupFirst + String.valueOf(index));
        }
    }
}
