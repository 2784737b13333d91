/*
 * Static helpers that fill operation-log records with the requesting user's name and login
 * address, the current time and a localized source name, then write them. They also check keys,
 * IPv4 addresses and value strings against fixed patterns, and reshape request data for database
 * queries. transferPageable maps sort property names to column names through a lookup table that
 * is filled once at class load and only read afterwards. transferMapList turns the values of the
 * keys that ConstantValue lists into strings, in place.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.OrderCondition;
import com.huawei.cloudsop.performancemonitorservice.model.Pageable;
import com.huawei.cloudsop.sys.util.i18n.I18nUtil;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * * 通用工具类
 */
public final class CommonUtils {

    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(CommonUtils.class);

    private static final String OPERATE_ID_KEY = "userId";

    private static final String OPERATE_IP_KEY = "operIp";

    /**
     * Only properties present here survive transferPageable; a sort on any other name is left out
     * of the output rather than passed through.
     */
    private static final Map<String, String> ORDER_TRANSFER_MAP = new HashMap<>();

    // 排序字段名到数据库列名的映射
    static {
        ORDER_TRANSFER_MAP.put("taskId", "task_id");
        ORDER_TRANSFER_MAP.put("operateNode", " operate_node");
        ORDER_TRANSFER_MAP.put("operateType", "operate_type");
        ORDER_TRANSFER_MAP.put("state", "state");
        ORDER_TRANSFER_MAP.put("createTime", "create_time");
        ORDER_TRANSFER_MAP.put("finishTime", "finish_time");
        ORDER_TRANSFER_MAP.put("operateResult", "operate_result");
        ORDER_TRANSFER_MAP.put("subTaskId", "sub_task_id");
        ORDER_TRANSFER_MAP.put("neId", "ne_id");
        ORDER_TRANSFER_MAP.put("monitorType", "monitor_type");
        ORDER_TRANSFER_MAP.put("neName", "ne_name");
        ORDER_TRANSFER_MAP.put("neIp", "ne_ip");
        ORDER_TRANSFER_MAP.put("neType", "ne_type");
        ORDER_TRANSFER_MAP.put("resultStatus", "result_status");
        ORDER_TRANSFER_MAP.put("resultDetail", "result_detail");
    }

    private CommonUtils() {}

    /**
     * 根据httpReq获取操作员用户id
     *
     * @param request http请求
     * @return 操作员ID
     */
    public static String getOperID(HttpServletRequest request) {
        return HttpContextUtil.getUserName(request);
    }

    /**
     * 根据httpReq获取操作员IP
     * @param request  http请求
     * @return 登录IP
     */
    public static String getOperIP(HttpServletRequest request) {
        return HttpContextUtil.getLoginAddress(request);
    }

    /**
     * 默认的操作日志写入逻辑
     *
     * @param log 操作日志内容
     */
    public static void writeOperationLog(OperLogInfo log) {
        // Unlike the overload below, this leaves the user ID and terminal as the caller set them
        // and only fills in the time and source.
        String sourceName = I18nUtil.getMessage("useroperate.log.monitorinstance");
        log.setDateTime(new Date().getTime());
        log.setSource(sourceName);
        OperationLogUtils.writeLog(log);
    }

    /**
     * 记录操作日志
     * @param httpContext 登录用户信息
     * @param log 日志信息
     */
    public static void writeOperationLog(HttpContext httpContext, OperLogInfo log) {
        // User name and login address are read from the same request, so the record names who made
        // this call and from where.
        String operID = getOperID(httpContext.getHttpServletRequest());
        String operIP = getOperIP(httpContext.getHttpServletRequest());
        log.setUserId(operID);
        log.setTerminal(operIP);
        log.setDateTime(new Date().getTime());
        final String sourceName = I18nUtil.getMessage("useroperate.log.monitorinstance");
        log.setSource(sourceName);
        OperationLogUtils.writeLog(log);
    }

    /**
     * 
     * 获取oid字符串
     * 
     * @param resTypeId 资源类型id
     * @param resInsId 资源实例id
     * @param mointorTypeId 监控周期
     * @return oid
     */
    public static String getOIdKey(String resTypeId, String resInsId, Long mointorTypeId) {
        // Joins the three parts with commas in the order type, instance, monitor type; for example
        // 1010, abc and 300 give "1010,abc,300", and a null part appears as the text null.
        return resTypeId + "," + resInsId + "," + mointorTypeId;
    }

    /**
     * 
     * 判断number是否为数值
     * @param value input value
     * @return is number
     */
    public static boolean isNumber(Object value) {
        return value instanceof Number;
    }

    /**
     * 检查字符串是否满足关键字正则表达式
     * @param key 待检查关键字
     * @return 检查结果 true/false
     */
    public static boolean isValidKey(String key) {
        if (key == null) {
            return false;
        }
        // Whole-string match of 1 to 255 characters drawn from ASCII letters, digits, underscore,
        // comma, hyphen and period; for example "cpu_usage.1" passes while an empty string or "a
        // b" fails.
        String reg = "([A-Z]|[a-z]|[0-9]|[_,\\-,.]){1,255}$";
        Pattern patt = Pattern.compile(reg);
        Matcher m = patt.matcher(key);
        return m.matches();
    }

    /**
     *  Ip是否合法
     * 
     * @param key 待检查字符串
     * @return 检查结果 true/false
     */
    public static boolean isValidIpValue(String key) {
        if (key == null) {
            return false;
        }
        String reg =
                "^([1-9]|[1-9]\\d{1}|1\\d{2}|2[0-1]\\d|22[0-3])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$";
        Pattern patt = Pattern.compile(reg);
        Matcher result = patt.matcher(key);
        return result.matches();
    }

    /**
     * 检查字符串是否满足值的正则表达式
     * @param value 待检查字符串
     * @return 检查结果 true/false
     */
    public static boolean isValidValueStr(Object value) {
        // Anything that is not a String, including null, is rejected before the pattern is
        // applied.
        if (!(value instanceof String)) {
            return false;
        }
        String str = (String) value;
        // Allows 0 to 255 characters from common CJK ideographs, ASCII letters and digits,
        // whitespace, comma, period, underscore, hyphen, slash, square and curly brackets and
        // parentheses, so an empty string passes.
        String reg =
                "([\\u4e00-\\u9fa5]|[A-Z]|[a-z]|[0-9]|[\\s,.,_,\\-,/,\\],\\[,{,},(,)]){0,255}$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     *  获取错误码对应描述
     * @param errorCodeKey   错误码
     * @param defaultErrorDesc  错误码对应默认描述
     * @return 错误码对应描述
     */
    public static String getErrorCodeDesc(String errorCodeKey, String defaultErrorDesc) {
        String message = I18nUtil.getMessage(errorCodeKey);
        // A result equal to the key, or to the key between exclamation marks as in !E1!, is
        // treated as no translation and replaced by the default description.
        if (message.equals(errorCodeKey) || message.equals('!' + errorCodeKey + '!')) {
            message = defaultErrorDesc;
        }
        LOGGER.info("error code description is: {}", message);
        return message;
    }

    /**
     *
     * 返回信息map list转化
     *
     * @param reqList 待转map list
     * @return 转化后map list
     */
    public static List<Map<String, Object>> transferMapList(List<Map<String, Object>> reqList)
    {
        // Works in place: matching values in each map are replaced and the same list is returned,
        // so the caller's maps change too.
        for (Map<String, Object> reqMap : reqList) {
            for (Map.Entry<String, Object> entry : reqMap.entrySet()) {
                // Keys are upper-cased with an English locale before the lookup, so res_ins_id and
                // RES_INS_ID both match; a value of 123L becomes "123" and null stays null.
                if (ConstantValue.getValueToStringKeys().contains(entry.getKey().toUpperCase(Locale.ENGLISH))) {
                    reqMap.put(entry.getKey(), Objects.toString(entry.getValue(), null));
                }
            }
        }
        return reqList;
    }

    /**
     * 分页及排序条件入参数据库格式化
     * 
     * @param inputPageInfo 待转化入参
     * @return 转化后入参
     */
    public static Pageable transferPageable(Pageable inputPageInfo) {
        // 创建转化后实例
        Pageable outputPageInfo = new Pageable();
        // Paging numbers are copied unchanged; only the sort conditions are translated, into a
        // fresh Pageable, and the input is not modified.
        outputPageInfo.setPageSize(inputPageInfo.getPageSize());
        outputPageInfo.setPageIndex(inputPageInfo.getPageIndex());

        List<OrderCondition> inputOrders = inputPageInfo.getOrder();
        if (CollectionUtils.isNotEmpty(inputOrders)) {
            List<OrderCondition> outputOrders = outputPageInfo.getOrder();
            for (OrderCondition inputOrder : inputOrders) {
                // Each known property yields a new condition with the column name and the same
                // order type, so createTime descending becomes create_time descending; kept
                // conditions stay in input order.
                String transferValue = ORDER_TRANSFER_MAP.get(inputOrder.getPropertyName());
                if (StringUtils.isNotEmpty(transferValue)) {
                    OrderCondition outputOrder = new OrderCondition();
                    outputOrder.setPropertyName(transferValue);
                    outputOrder.setOrderType(inputOrder.getOrderType());
                    outputOrders.add(outputOrder);
                }
            }
        }
        return outputPageInfo;
    }

    /**
     * 类型转换
     *
     * @param object object
     * @param clazz clazz
     * @param <T> T
     * @exception ClassCastException ClassCastException
     * @return list
     */
    public static <T> List<T> getList(Object object, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (object instanceof List) {
            for (Object obj : (List<?>) object) {
                // clazz.cast throws ClassCastException at the first element of another type and
                // lets null elements through as null.
                result.add(clazz.cast(obj));
            }
            return result;
        }
        // Anything that is not a List ends here, with a message naming its runtime class and the
        // requested element type.
        throw new ClassCastException(cannotCastMsg(object, clazz.getName()));
    }

    private static String cannotCastMsg(Object obj, String name) {
        return "Cannot cast " + obj.getClass().getName() + " to java.util.List<" + name
                + ">";
    }
}
