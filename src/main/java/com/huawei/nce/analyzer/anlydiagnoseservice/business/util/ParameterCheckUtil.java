/*
 * Validates and parses request parameters. checkDiagnoseTaskId tests for a lowercase UUID,
 * formatFilename rewrites escapes in a file name, and fillSort and fillFilter split pipe-separated
 * query strings into maps after checking each column against a caller-supplied allow-list. Filter
 * values go through checkDeviceName, which uses checkString, so every accepted filter value obeys
 * the device-name pattern. An invalid entry aborts parsing with an IllegalArgumentException
 * instead of being skipped.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.text.Normalizer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验公共类
 *
 */
public final class ParameterCheckUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ParameterCheckUtil.class);

    /**
     * Only lowercase hex digits are accepted, so an upper-case UUID fails.
     */
    private static final String UUID_REG = "^[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}$";
    /**
     * Zero to 246 characters, none of them a square bracket, double quote, comma, exclamation
     * mark, apostrophe, at sign or backslash.
     */
    private static final String DEVICE_NAME_REGEX = "^[^\\[\\]\",!'@\\\\]{0,246}$";
    private static final String LBRACKET = "%28";
    private static final String LEFT_BRACKETS = "(";
    private static final String RBRACKET = "%29";
    private static final String RIGHT_BRACKETS = ")";
    private static final String BLANK = "%20";
    private static final String PLUS_SIGN = "+";
    private static final String ORDER_DESC_MARKER = "-";
    private static final String DIVIDER_MARKER = "\\|";

    private ParameterCheckUtil() {
    }

    /**
     * 校验 diagnoseTaskId 是否合法 uuid
     *
     * @param diagnoseTaskId 诊断任务id
     * @return true-合法，false-非法
     */
    public static boolean checkDiagnoseTaskId(String diagnoseTaskId) {
        // NFKC folds compatibility forms before matching, for example full-width digits become
        // ASCII; null and empty ids are rejected.
        return !StringUtils.isEmpty(diagnoseTaskId) && Normalizer.normalize(diagnoseTaskId, Normalizer.Form.NFKC)
                .matches(UUID_REG);
    }

    /**
     * filename 格式化
     *
     * @param filename 文件名
     * @return String
     */
    public static String formatFilename(String filename) {
        // 将+号转换为%20，并将%28，%29还原为括号
        return filename.replace(PLUS_SIGN, BLANK).replace(LBRACKET, LEFT_BRACKETS).replace(RBRACKET, RIGHT_BRACKETS);
    }

    /**
     * 填充排序参数
     * 支持的格式eg sort=severity|-name
     *
     * @param sort 排序参数
     * @param legalColumns 合法列名
     * @return Map
     * @throws IllegalArgumentException 非期望异常
     */
    public static Map<String, Boolean> fillSort(String sort, List<String> legalColumns)
            throws IllegalArgumentException {
        // sort参数key是排序字段，value是控制升降序的字段，true：升序；false：降序，默认是升序
        if (StringUtils.isEmpty(sort)) {
            // An empty or null sort gives an immutable empty map.
            return Collections.emptyMap();
        }
        Map<String, Boolean> sorts = new HashMap<>();
        // The divider is a regex, hence the escaped pipe; for severity|-name the result is
        // {severity=true, name=false}.
        String[] sortColumns = sort.split(DIVIDER_MARKER);
        for (String sortColumn : sortColumns) {
            // 默认是升序true
            boolean isAscFlag = true;
            if (sortColumn.startsWith(ORDER_DESC_MARKER)) {
                // 表示降序了,要截取掉-
                sortColumn = sortColumn.replaceFirst(ORDER_DESC_MARKER, "");
                isAscFlag = false;
            }
            if (!checkSortCloum(sortColumn, legalColumns)) {
                LOGGER.warn("[fillSort] invalid sortCloum: {}", sortColumn);
                throw new IllegalArgumentException();
            }
            // A repeated column keeps the direction of its last occurrence.
            sorts.put(sortColumn, isAscFlag);
        }
        return sorts;
    }

    /**
     * 合法性校验sort关键字
     *
     * @param cloumn 列名
     * @param legalColumns 合法列名集合
     * @return true-合法，false-非法
     */
    public static boolean checkSortCloum(String cloumn, List<String> legalColumns) {
        // Exact, case-sensitive match through equals; legalColumns must not be null.
        return legalColumns.contains(cloumn);
    }

    /**
     * 校验设备名称
     *
     * @param deviceName 设备名称
     * @return check result
     */
    public static boolean checkDeviceName(String deviceName) {
        // A null or empty name is accepted; anything else must match the pattern as a whole,
        // because the pattern is anchored at both ends.
        return StringUtils.isEmpty(deviceName) || checkString(deviceName, DEVICE_NAME_REGEX);
    }

    /**
     * 校验字符串
     *
     * @param inputParam 输入参数
     * @param regex 正则表达式
     * @return 是否匹配
     */
    public static boolean checkString(String inputParam, String regex) {
        if (inputParam == null) {
            return false;
        }
        String regexParam = Normalizer.normalize(inputParam, Normalizer.Form.NFKC);
        // find matches anywhere in the input, so a pattern must carry its own ^ and $ anchors to
        // constrain the whole string; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(regexParam);
        return matcher.find();
    }

    /**
     * 参数映射关系
     *
     * @param filter 过滤参数
     * @param legalFilterColumns 合法过滤列
     * @return Map
     * @throws IllegalArgumentException 非法异常
     */
    public static Map<String, Object> fillFilter(String filter, List<String> legalFilterColumns)
            throws IllegalArgumentException {
        // Unlike fillSort, an empty filter returns a new mutable map.
        Map<String, Object> filters = new HashMap<>();
        if (StringUtils.isEmpty(filter)) {
            return filters;
        }
        String[] filterColumns = filter.split(DIVIDER_MARKER);
        for (String filterColumn : filterColumns) {
            // Each entry is name::value. a::b::c keeps a and b and drops the rest, while a::
            // splits to a single part because trailing empty strings are removed, so it is
            // rejected.
            String[] fi = filterColumn.split("::");
            if (fi.length < 2) {
                LOGGER.warn("[fillFilter] invalid filter: {}", filterColumn);
                throw new IllegalArgumentException();
            }
            // The value is checked with the device-name rule whatever the column is.
            if (!checkFilterCloumn(fi[0], fi[1], legalFilterColumns)) {
                LOGGER.warn("[fillFilter] invalid FilterCloum: {}， invalid value:{}", fi[0], fi[1]);
                throw new IllegalArgumentException();
            }
            LOGGER.info("filter name is {}, value is {}", fi[0], fi[1]);
            filters.put(fi[0], fi[1]);
        }
        return filters;
    }

    /**
     *  合法性校验filter过滤关键字
     *
     * @param cloumnName 列名
     * @param deviceName 设备名称
     * @param legalFilterColumns 合法的过滤集合
     * @return 验证结果
     */
    public static boolean checkFilterCloumn(String cloumnName, String deviceName, List<String> legalFilterColumns) {
        // The column is checked before the value, so an unknown column fails without the value
        // being examined.
        if (!legalFilterColumns.contains(cloumnName)) {
            LOGGER.warn("[checkFilterCloumn] failed, invalid column:{}", cloumnName);
            return false;
        }
        return checkDeviceName(deviceName);
    }
}
