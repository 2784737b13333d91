/*
 * Static validators for network-issue request parameters: sort strings, CSNs, names, region ids,
 * page numbers, source system and the config request body. Most return a boolean and log the
 * reason. checkIssueCsn instead throws a ServiceException carrying HTTP 400. The name checks let
 * empty input pass, and otherwise apply NFKC normalization and then an anchored regex.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.SourceSystemEnum;
import com.huawei.nce.anlydiagnoseservice.model.ConfigNetworkIssueReqDto;

import java.net.HttpURLConnection;
import java.text.Normalizer;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 组件名：网络事件参数校验工具类
 */
public final class NetworkIssueParamChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueExportHandler.class);

    /**
     * Allows CJK characters in the given range, ASCII letters, digits, underscore, whitespace and
     * hyphen.
     */
    private static final String ISSUE_NAME_REGEX = "^[\\u4E00-\\u9FA5A-Za-z0-9_\\s-]+$";

    private static final String REGION_NAME_REGEX = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";

    private static final String DEVICE_NAME_REGEX = "^[A-Za-z0-9_.-]+$";

    /**
     * A leading "-" on a sort item marks descending order.
     */
    private static final String ORDER_DESC_MARKER = "-";

    /**
     * Escaped because split takes a regex; items are separated by a literal "|".
     */
    private static final String DIVIDER_MARKER = "\\|";

    /**
     * Digits only, with at least one non-zero digit, so "0" and "000" fail and "007" passes.
     */
    private static final String REGION_ID_REGEX = "^[0-9]*[1-9][0-9]*$";

    private NetworkIssueParamChecker() {

    }

    /**
     * Example: "name|-time" with map {name=col_name, time=col_time} adds col_name to the ascending
     * list and col_time to the descending list. The first unknown attribute returns false, and
     * columns added before it stay in the caller's lists. An empty sort string passes only when it
     * is not required.
     */
    public static boolean checkAndRetriveSortStr(String sortStr, boolean isNeccessary,
        List<String> ascOderStrs, List<String> descOderStrs, Map<String, String> modelAttrToTblColMap) {
        if (StringUtils.isEmpty(sortStr)) {
            return !isNeccessary;
        }
        String[] sortItemArr = sortStr.split(DIVIDER_MARKER);
        for (String sortItem : sortItemArr) {
            boolean isDesc = sortItem.startsWith(ORDER_DESC_MARKER);
            if (isDesc) {
                sortItem = sortItem.substring(1);
            }
            String colName = modelAttrToTblColMap.get(sortItem);
            if (colName == null) {
                LOGGER.warn("[checkAndRetriveSortStr] invalid order param: {}", sortItem);
                return false;
            }
            if (isDesc) {
                descOderStrs.add(colName);
            } else {
                ascOderStrs.add(colName);
            }
        }
        return true;
    }

    /**
     * 校验事件csn参数
     *
     * @param csn csn
     * @throws ServiceException service exception
     */
    public static void checkIssueCsn(Long csn) throws ServiceException {
        // Null, zero or negative CSNs are rejected as a bad request.
        if (csn == null || csn < 1) {
            ServiceException ex = new ServiceException("Csn must be valid");
            ex.setHttpCode(HttpURLConnection.HTTP_BAD_REQUEST);
            throw ex;
        }
    }

    /**
     * 校验事件名称参数
     * 参数为空时校验通过
     *
     * @param issueName 事件名称
     * @return return
     */
    public static boolean checkIssueName(String issueName) {
        // Null and "" pass; a whitespace-only name goes on to the regex.
        if (org.springframework.util.StringUtils.isEmpty(issueName)) {
            return true;
        }
        return checkString(issueName, ISSUE_NAME_REGEX);
    }

    /**
     * 校验站点名称参数
     * 参数为空时校验通过
     *
     * @param regionName 站点名称
     * @return return
     */
    public static boolean checkRegionName(String regionName) {
        if (org.springframework.util.StringUtils.isEmpty(regionName)) {
            return true;
        }
        return checkString(regionName, REGION_NAME_REGEX);
    }

    /**
     * 校验设备名参数
     * 参数为空时校验通过
     *
     * @param deviceName 设备名
     * @return return
     */
    public static boolean checkDeviceName(String deviceName) {
        if (org.springframework.util.StringUtils.isEmpty(deviceName)) {
            return true;
        }
        return checkString(deviceName, DEVICE_NAME_REGEX);
    }

    /**
     * 指定正则表达式校验
     *
     * @param inputParam 输入的待校验参数
     * @param regex      正则表达式
     * @return 使用正则表达式校验的结果
     */
    public static boolean checkString(String inputParam, String regex) {
        if (inputParam == null) {
            return false;
        }
        // NFKC maps compatibility forms to their plain equivalents, e.g. full-width "Ａ" to "A",
        // before the pattern is applied.
        String regexParam = Normalizer.normalize(inputParam, Normalizer.Form.NFKC);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(regexParam);
        // Because the patterns here start with "^" and end with "$", find only succeeds when the
        // whole normalized input matches.
        return matcher.find();
    }

    /**
     * 校验页码参数
     *
     * @param currentPage 当前页
     * @param isNeccessary 是否必填
     * @return return
     */
    public static boolean checkCurrentPage(Integer currentPage, boolean isNeccessary) {
        // A null page passes only when it is optional; zero or a negative page fails.
        if (currentPage == null) {
            return !isNeccessary;
        }
        if (currentPage <= 0) {
            LOGGER.error("Invalid parameter. currentPage: {}", currentPage);
            return false;
        }
        return true;
    }

    /**
     * 校验数据
     *
     * @param eventSourceSystem 事件系统来源
     * @return return
     */
    public static boolean checkEvenSourceSystem(String eventSourceSystem) {
        // The value must be non-empty and map to a SourceSystemEnum constant.
        if (org.springframework.util.StringUtils.isEmpty(eventSourceSystem)
            || SourceSystemEnum.forStringValue(eventSourceSystem) == null) {
            LOGGER.error("Invalid parameter. eventSourceSystem: {}", eventSourceSystem);
            return false;
        }
        return true;
    }

    /**
     * 校验站点ID
     *
     * @param regionId 站点ID
     * @return return
     */
    public static boolean checkRegionId(String regionId) {
        Pattern pattern = Pattern.compile(REGION_ID_REGEX);
        Matcher matcher = pattern.matcher(regionId);
        // matches requires the whole id to fit REGION_ID_REGEX.
        return matcher.matches();
    }

    /**
     * 校验请求体参数是否合法
     * @param configNetworkIssueReqInfo 事件配置信息
     * @return 返回结果
     */
    public static boolean checkConfigNetworkIssueReqDtoParam(
            ConfigNetworkIssueReqDto configNetworkIssueReqInfo) {
        // The body passes only with a non-empty CSN list, at most one CSN for DIAGNOSE, and every
        // CSN non-null and at least 1.
        List<Long> issueCsns = configNetworkIssueReqInfo.getCsns();
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.error("issueCsns is empty ");
            return false;
        }
        ConfigNetworkIssueReqDto.OperationEnum operation = configNetworkIssueReqInfo.getOperation();
        // Calling equals on the constant makes a null operation simply not DIAGNOSE.
        if (ConfigNetworkIssueReqDto.OperationEnum.DIAGNOSE.equals(operation) && issueCsns.size() > 1) {
            LOGGER.error("diagnose issue size not 1.");
            return false;
        }
        for (Long issueCsn : issueCsns) {
            if (issueCsn == null || issueCsn < 1) {
                return false;
            }
        }
        return true;
    }
}
