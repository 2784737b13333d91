/*
 * Static helpers for the collection layer: they convert dates to and from "yyyy-MM-dd HH:mm:ss"
 * text, build ServiceException objects carrying an error ID and an HTTP code, split lists into
 * fixed-size groups and parse JSON into a generic object. A failed date parse goes through the
 * exception builder, so callers receive a ServiceException rather than a ParseException.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.util;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.JsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 采集层 常用工具类
 *
 */
public final class Utils {

    private static final Logger LOGGER = LoggerFactory.getLogger(Utils.class);

    /**
     * utils private constructor
     */
    private Utils() {
    }

    /**
     * 将Data转换为 时区对应的字符串
     *
     * @param date
     * @return
     */
    public static String convertDateToStr(Date date) {
        // A null date gives null instead of throwing; formatting uses the JVM's default zone.
        String str = null;
        if (date != null) {
            str = TimeConvertUtils.dateToZonedDateTimeString(date, "yyyy-MM-dd HH:mm:ss", ZoneId.systemDefault());
        }
        return str;
    }

    /**
     * 将某个时区的字符串转换为Date
     *
     * @param str
     * @return
     */
    public static Date convertStrToDate(String str) throws ServiceException {
        Date date = null;
        if (str != null) {
            // A new SimpleDateFormat per call, because the class is not thread-safe; it parses in
            // the JVM's default time zone and a null string gives null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                LOGGER.error("convert String to Date fail.", e);
                // A parse failure becomes a ServiceException with HTTP code 599 and the original
                // exception as its cause.
                throw  generateSvcException("convert String to Date fail.","5000032",599,e);
            }
        }
        return date;
    }

    /**
     * 构造CreateTaskService异常
     *
     * @param msg   错误信息
     * @param errId 错误ID
     * @param httpCode 错误码
     * @return ServiceException
     */
    public static ServiceException generateSvcException(String msg, String errId, int httpCode) {
        ServiceException svcException = new ServiceException(msg);
        svcException.setId(errId);
        svcException.setHttpCode(httpCode);
        return svcException;
    }

    /**
     * 构造CreateTaskService异常
     *
     * @param msg   错误信息
     * @param errId 错误ID
     * @param httpCode 错误码
     * @param e 异常
     * @return ServiceException
     */
    public static ServiceException generateSvcException(String msg, String errId, int httpCode, Throwable e) {
        ServiceException svcException = new ServiceException(msg, e);
        svcException.setId(errId);
        svcException.setHttpCode(httpCode);
        return svcException;
    }
    /**
     * 按照单组内最多点位数进行分组
     *
     * @param list
     * @param size
     * @return
     */
    public static <T> List<List<T>> splitArrayList(final List<T> list, final int size) {
        // Consecutive groups of size elements with a smaller last group, so 25 items with size 10
        // give 10, 10 and 5; the groups are views backed by the given list, and a size below 1
        // throws IllegalArgumentException.
        return ListUtils.partition(list, size);
    }

    /**
     * 将字符串转换为JSON对象
     *
     * @param content
     * @return
     */
    public static Object parseJson(String content) {
        return JsonUtil.fromJson(content, Object.class);
    }
}
