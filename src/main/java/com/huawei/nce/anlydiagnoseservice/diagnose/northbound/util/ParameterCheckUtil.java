package com.huawei.nce.anlydiagnoseservice.diagnose.northbound.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;

import java.text.Normalizer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Parameter Checking Util
 */
public final class ParameterCheckUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ParameterCheckUtil.class);

    /**
     * Lowercase hex only, in the 8-4-4-4-12 layout. An uppercase UUID is rejected.
     */
    private static final String UUID_REG = "^[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}$";

    /**
     * Zero to 246 characters, none of which may be [ ] " , ! ' @ or backslash.
     */
    private static final String DEVICE_NAME_REGEX = "^[^\\[\\]\",!'@\\\\]{0,246}$";

    /**
     * One or more ASCII letters, digits, hyphens, underscores, spaces or CJK ideographs in
     * U+4E00..U+9FA5.
     */
    private static final String DEVICE_ROLE_REGEX = "^[a-zA-Z0-9\\-_ \\u4e00-\\u9fa5]+$";

    private static final String LBRACKET = "%28";

    private static final String LEFT_BRACKETS = "(";

    private static final String RBRACKET = "%29";

    private static final String RIGHT_BRACKETS = ")";

    private static final String BLANK = "%20";

    private static final String PLUS_SIGN = "+";

    private static final String ORDER_DESC_MARKER = "-";

    private static final String DIVIDER_MARKER = "\\|";

    /**
     * private constructor function, just used to obstruct instance creation of a util class
     */
    private ParameterCheckUtil() {
    }

    /**
     * check Uuid
     *
     * @param uuid uuid
     * @return true if uid is validated
     */
    public static boolean checkUuid(String uuid) {
        // NFKC folds compatibility forms such as full-width letters and digits to ASCII before
        // matching, so a full-width UUID is accepted too.
        return !StringUtils.isEmpty(uuid) && Normalizer.normalize(uuid, Normalizer.Form.NFKC).matches(UUID_REG);
    }

    /**
     * format Filename
     *
     * @param filename filename
     * @return formatted filename
     */
    public static String formatFilename(String filename) {
        // "+" becomes "%20", not a space, and only %28 and %29 are decoded; other percent
        // sequences stay as they are. Example: "a+b%281%29" gives "a%20b(1)". A null filename
        // throws NullPointerException.
        return filename.replace(PLUS_SIGN, BLANK)
                .replace(LBRACKET, LEFT_BRACKETS)
                .replace(RBRACKET, RIGHT_BRACKETS);
    }

    /**
     * fill sort info into a map
     *
     * @param sort sort info
     * @param legalColumns legal columns
     * @return sorts map
     * @throws IllegalArgumentException exception
     */
    public static Map<String, Boolean> fillSort(String sort,  List<String> legalColumns)
            throws IllegalArgumentException {
        // Null or empty sort yields an immutable empty map, so callers must not add to it.
        if (StringUtils.isEmpty(sort)) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> sorts = new HashMap<>();

        // The pipe is escaped because split takes a regex. Example: "name|-time" gives {name=true,
        // time=false}. A repeated column keeps the direction of its last occurrence.
        String[] sortColumns = sort.split(DIVIDER_MARKER);
        for (String sortColumn : sortColumns) {
            boolean isAscFlag = true;
            // Only one leading "-" is stripped. The remaining name must appear exactly in
            // legalColumns, or the whole sort is rejected.
            if (sortColumn.startsWith(ORDER_DESC_MARKER)) {
                sortColumn = sortColumn.replaceFirst(ORDER_DESC_MARKER, "");
                isAscFlag = false;
            }
            if (!checkSortCloum(sortColumn, legalColumns)) {
                LOGGER.warn("[fillSort] invalid sortCloum: {}", sortColumn);
                throw new IllegalArgumentException();
            }
            sorts.put(sortColumn, isAscFlag);
        }
        return sorts;
    }

    /**
     *  check SortCloum
     *
     * @param cloumn column
     * @param legalColumns legal columns
     * @return boolean
     */
    public static boolean checkSortCloum (String cloumn, List<String> legalColumns) {
        return legalColumns.contains(cloumn);
    }

    /**
     * check deviceName
     *
     * @param deviceName deviceName
     * @return true if success
     */
    public static boolean checkDeviceName(String deviceName) {
        // Null or empty names count as valid, so the parameter is optional.
        return StringUtils.isEmpty(deviceName) || checkString(deviceName, DEVICE_NAME_REGEX);
    }

    /**
     * check errorType
     *
     * @param errorType errorType
     * @return true if success
     */
    public static boolean checkErrorType(String errorType) {
        // Matching is exact and case-sensitive against the two type strings. Empty means no
        // filter.
        return StringUtils.isEmpty(errorType) || ConfigAnomalyType.FUNC.getType().equals(errorType)
                || ConfigAnomalyType.PARAM.getType().equals(errorType);
    }

    /**
     * check deviceRole
     *
     * @param deviceRole deviceRole
     * @return true if success
     */
    public static boolean checkDeviceRole(String deviceRole) {
        return StringUtils.isEmpty(deviceRole) || checkString(deviceRole, DEVICE_ROLE_REGEX);
    }

    /**
     * check whether input parameter is deformed.
     *
     * @param inputParam input parameter need to check
     * @param regex regex the normalized parameter must match
     * @return true if success, false otherwise
     */
    public static boolean checkString(String inputParam, String regex) {
        if (inputParam == null) {
            return false;
        }
        String regexParam = Normalizer.normalize(inputParam, Normalizer.Form.NFKC);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(regexParam);
        // find() acts as a whole-string match only because the patterns used here are anchored
        // with ^ and $. An unanchored regex would pass on any matching substring.
        return matcher.find();
    }

    /**
     * fill filter parameters into a map
     *
     * @param filter filter param
     * @param legalFilterChecker parameter checker
     * @return pattern map
     * @throws IllegalArgumentException exception
     */
    public static Map<String, String> fillFilter(String filter,
                                                 Map<String, Function<String, Boolean>> legalFilterChecker)
            throws IllegalArgumentException {
        Map<String, String> filters = new HashMap<>();
        if (StringUtils.isEmpty(filter)) {
            return filters;
        }
        // Expected form is "name::value|name::value". Each value is checked by the function
        // registered under its name, and text after a second "::" is ignored.
        String[] filterColumns = filter.split(DIVIDER_MARKER);
        for (String filterColumn : filterColumns) {
            String[] fi = filterColumn.split("::");
            if (!checkFilterCloumn(fi[0], fi[1], legalFilterChecker)) {
                LOGGER.warn("[fillFilter] invalid FilterCloum: {}， invalid value:{}", fi[0], fi[1]);
                throw new IllegalArgumentException();
            }
            LOGGER.info("filter name is {}, value is {}", fi[0], fi[1]);
            filters.put(fi[0], fi[1]);
        }
        return filters;
    }

    /**
     * check if filter cloumn is valid.
     *
     * @param cloumnName cloumnName.
     * @param cloumnValue cloumnValue.
     * @param legalFilterChecker legalFilterChecker.
     * @return if filter cloumn is valid, return true, else return false.
     */
    public static boolean checkFilterCloumn(String cloumnName, String cloumnValue,
                                            Map<String, Function<String, Boolean>> legalFilterChecker) {
        if (!legalFilterChecker.keySet().contains(cloumnName)) {
            LOGGER.warn("[checkFilterCloumn] failed, invalid column:{}", cloumnName);
            return false;
        }
        return legalFilterChecker.get(cloumnName).apply(cloumnValue);
    }

    /**
     * check if is empty issue id
     *
     * @param issueId issue id
     * @return  boolean
     */
    public static boolean isEmptyIssueId(Long issueId) {
        // Zero is treated as absent, the same as null.
        return issueId == null || issueId == 0L;
    }
}
