/*
 * Static helpers for the task scheduler: number and config parsing with fixed fallbacks, date
 * arithmetic for last-month bounds and expiry cutoffs, timestamp formatting, local host lookup,
 * and building paths under the application root. Config-driven methods read IssueConfig or
 * TaskSchedulerConfig and fall back to a hard-coded default when the value is missing or not a
 * number. isMasterRole combines several of them: it builds the master key with getCombineKeyName,
 * reads the stored node JSON from Redis, and compares its host name with getHostname. The host
 * lookup methods log and return an empty string instead of throwing.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils;

import com.alibaba.fastjson.JSONObject;
import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.baize.base.time.TimeOperateUtils;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConfig;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.time.FastDateFormat;

import redis.clients.jedis.commands.JedisCommands;

public final class CommonUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(CommonUtils.class);
    /**
     * Each of the four groups accepts 0 to 255, including forms with leading zeros such as "001".
     * Callers use matches(), so the whole string must be exactly four dotted octets with nothing
     * before or after.
     */
    private static final Pattern IPV4_PATTERN =
            Pattern.compile(
                    "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
                            + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)");

    private CommonUtils() {

    }

    /**
     * StringUtils.isNumeric accepts only digits, with no sign or decimal point. So "42" gives
     * 42.0, while "-3", "1.5", an empty string and null all give 0.0.
     */
    public static Double parseNumber(String numStr) {
        return StringUtils.isNumeric(numStr) ? Double.parseDouble(numStr) : 0.0d;
    }

    /**
     * get stack trace of the exception
     */
    public static String getExpStackTrace(Throwable e) {
        return ExceptionUtils.getStackTrace(e);
    }

    public static Date getDateBeforeSpecifyDays(Date currentDate, int days) {
        // Converts to LocalDateTime, subtracts the days through TimeOperateUtils and converts back
        // to Date. The minutes variant below does the same with ChronoUnit.MINUTES.
        return TimeConvertUtils.localDateTimeToDate(TimeOperateUtils.minusFromLocalDateTime(TimeConvertUtils.dateToLocalDateTime(currentDate), days, ChronoUnit.DAYS));
    }

    public static Date getDateBeforeSpecifyMinutes(Date currentDate, int minutes) {
        return TimeConvertUtils.localDateTimeToDate(TimeOperateUtils.minusFromLocalDateTime(TimeConvertUtils.dateToLocalDateTime(currentDate), minutes, ChronoUnit.MINUTES));
    }

    /**
     * Get the timestamp of the first day of the month before the parameter time
     *
     * @param timeStamp the current time
     * @return last month first time
     */
    public static Long getLastMonthFirstTime(Long timeStamp) {
        // Steps the time back one month, then lets localDateTimeByCurMonthAndFirstDay map that
        // month to its first-day timestamp.
        return TimeConvertUtils.localDateTimeByCurMonthAndFirstDay(TimeOperateUtils.minusFromLocalDateTime(TimeConvertUtils.longToLocalDateTime(timeStamp), 1, ChronoUnit.MONTHS));
    }

    /**
     * Get the timestamp of the last day of last month 23:59:59.999
     *
     * @return last month last time
     */
    public static Long getLastMonthLastTime(Long timeStamp) {
        // The calendar already points one month back. If the input fell on day 31 and the previous
        // month has 30 days, Calendar.add clamps it to day 30 before the fields below are set.
        Calendar calendar = getCalendarOfLastMonth(timeStamp);
        // The day is set first so that getActualMaximum uses the length of that month. The time
        // fields are then set to their maximums, giving 23:59:59.999 on the month's last day in
        // the default time zone.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    private static Calendar getCalendarOfLastMonth(Long timeStamp) {
        // Going through toDateTime drops the input's milliseconds before the month is subtracted.
        Date date = toDateTime(timeStamp);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar;
    }

    private static Date toDateTime(Long timeStamp) {
        // Formats to whole seconds and parses back, which truncates the milliseconds: a time
        // ending in .123 seconds comes back ending in .000. If parsing fails, the error is logged
        // and null is returned.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringTime = sf.format(timeStamp);
        Date temp = null;
        try {
            temp = sf.parse(stringTime);
        } catch (ParseException e) {
            LOGGER.error("time :{} is parse to Data failed.", stringTime);
        }
        return temp;
    }

    /**
     * judge if there is empty string
     */
    public static boolean noEmpty(String... strArgs) {
        // Returns true only when every argument is non-null and non-empty. With no arguments at
        // all, allMatch returns true.
        return Arrays.stream(strArgs).allMatch(StringUtils::isNotEmpty);
    }

    public static String getLocalServerInfo() {
        // Produces a fastjson string with keys "ip" and "hostName" for the local host, or an empty
        // string when the local host cannot be resolved.
        Map<String, String> masterInfoMap = new HashMap<>(2);
        String hostName;
        String ip;
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            hostName = inetAddress.getHostName();
            ip = inetAddress.getHostAddress();

            masterInfoMap.put("ip", ip);
            masterInfoMap.put("hostName", hostName);
            return JSONObject.toJSONString(masterInfoMap);
        } catch (UnknownHostException e) {
            LOGGER.error("failed to build master info....");
            return "";
        }
    }

    public static String getIpAddr() {
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            return inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            LOGGER.error("===>error while get local ipaddress...");
            return "";
        }
    }

    public static String getHostname() {
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            return inetAddress.getHostName();
        } catch (UnknownHostException e) {
            LOGGER.error("===>error while get local ipaddress...");
            return "";
        }
    }

    /**
     * get combines name
     *
     * @param role       role
     * @param oriKeyName oriKeyName
     */
    public static String getCombineKeyName(String role, String oriKeyName) {
        // ("master", null) gives "anlyissue-master", and ("worker", "node1") gives
        // "anlyissue-worker-node1". An empty or null oriKeyName adds no suffix or dash.
        return "anlyissue-" + role + (StringUtils.isEmpty(oriKeyName) ? "" : "-" + oriKeyName);
    }

    /**
     * get nodeloss Timeout
     */
    public static int getNodeLossTimeout() {
        // Falls back to 30 seconds when the property is absent or not made only of digits.
        String timeoutStr = TaskSchedulerConfig.getProperty("node.loss.heartbeat.expire.timeout");
        int timeoutSecond = 30;
        if (StringUtils.isNumeric(timeoutStr)) {
            timeoutSecond = Integer.parseInt(timeoutStr);
        }

        return timeoutSecond;
    }

    /**
     * get report name time
     */
    public static String getReportNameTime() {
        // Produces a 17-digit string, from year down to millisecond, in the default time zone.
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        return fastDateFormat.format(new Date());
    }

    /**
     * get export file time from timestamp
     */
    public static String getExportFileTime(final long timeStamp, DateTimeFormat formater) {
        // With no formatter, formats with a fixed pattern in the default time zone. Otherwise the
        // formatter's formatUTC decides the output.
        if (formater == null) {
            final FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);

            return fastDateFormat.format(timeStamp);
        }

        return formater.formatUTC(timeStamp);
    }

    public static String getExportFileTime(final long timeStamp) {
        return getExportFileTime(timeStamp, null);
    }

    /**
     * get specified file path like separator + pathSegment1 + separator + pathSegment2 ...
     *
     * @param startWithSeperator is the path start with seperator
     * @param endWithSeprator    is the path end with seperator
     * @param pathSegments       pathSegments
     * @return specified file path
     */
    public static String getFilePathRelativeToAppRoot(boolean startWithSeperator, boolean endWithSeprator, final String... pathSegments) {
        // Null or empty segments give "" rather than the bare app root.
        if (pathSegments == null || pathSegments.length == 0) {
            return "";
        }

        String fileSeparator = File.separator;
        // For segments "conf" and "a.xml", with startWithSeperator true and endWithSeprator false
        // on a "/" platform, the result is appRoot + "/conf/a.xml".
        String combinePath = String.join(fileSeparator, pathSegments);

        return DefaultEnvUtil.getAppRoot() + (startWithSeperator ? fileSeparator : "") + combinePath +
                (endWithSeprator ? fileSeparator : "");
    }

    /**
     * Synchronized so that concurrent loads into a shared Properties do not interleave. Keys from
     * the file are added to prop and overwrite existing ones. An IO failure is logged and not
     * rethrown.
     */
    public static synchronized void loadProperties(String configFile, Properties prop) {
        try (InputStream inputStream = Files.newInputStream(Paths.get(configFile))) {
            prop.load(inputStream);
        } catch (IOException ex) {
            LOGGER.error("fail to load settings.{}");
        }
    }

    public static long caculateExpireTime(String configName, String defaultExpireInterval) {
        // Config values that are not numbers fall back to 21 days.
        String issueExpireInterVal = IssueConfig.getProperty(configName).orElse(defaultExpireInterval);
        Long expireDays;
        try {
            expireDays = Long.valueOf(issueExpireInterVal);
        } catch (NumberFormatException e) {
            LOGGER.warn("Parse issue expire time error, task.clean.issue.interval={}", issueExpireInterVal);
            expireDays = 21L;
        }
        // one day in milliseconds
        long startTime = CommonUtils.getZeroPointOfDay() - (expireDays - 1L) * 86400000L;
        LOGGER.warn("startTime:{}", startTime);
        return startTime;
    }

    /**
     * caculate diag timeout time
     */
    public static long caculateDiagTimeOutTime(String configName, String defaultDiagTimeout) {
        // Config values that are not numbers fall back to 20 minutes.
        long currentTime = System.currentTimeMillis();
        String issueDiagTimeoutInterVal = IssueConfig.getProperty(configName).orElse(defaultDiagTimeout);
        long timeOutMinute;
        try {
            timeOutMinute = Long.parseLong(issueDiagTimeoutInterVal);
        } catch (NumberFormatException e) {
            LOGGER.warn("Parse issue diag timeout time error, task.update.issue.diagnosetimeout.interval={}",
                    defaultDiagTimeout);
            timeOutMinute = 20L;
        }
        // one minute in milliseconds
        long internalTime = timeOutMinute * 60000L;
        // With 20 minutes the cutoff is now minus 1,200,000 ms.
        return currentTime - internalTime;
    }

    /**
     * Whether current node is master.
     */
    public static boolean isMasterRole() {
        LOGGER.info("Start judge current node role.");
        // The key is "anlyissue-master", and the node JSON is read from its hash field "info".
        // With no stored entry, the node is treated as not master.
        String masterKeyName = CommonUtils.getCombineKeyName("master", null);
        JedisCommands jedis = SpringBeanHelper.getBean(JedisCommands.class);
        String nodeInfoJson = jedis.hget(masterKeyName, "info");

        if (StringUtils.isEmpty(nodeInfoJson)) {
            LOGGER.error("Failed to choose master node.");
            return false;
        }

        ClusterNode nodeInfo = JSONObject.parseObject(nodeInfoJson, ClusterNode.class);

        String hostName = CommonUtils.getHostname();
        // Compares host names, not IPs. hostName is taken from this node's lookup and may be ""
        // when that lookup fails.
        if (hostName.equals(nodeInfo.getHostName())) {
            LOGGER.info("End judge current node role.current node is master.");
            return true;
        } else {
            LOGGER.info("End judge current node role.current node is not master.");
            return false;
        }
    }

    public static long getZeroPointOfDay() {
        // Uses the default time zone and locale, so the result is the start of today in local
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * isIPv4LiteralAddress
     *
     * @param ipAddress ipAddress
     * @return boolean
     */
    public static boolean isIPv4LiteralAddress(String ipAddress) {
        // Rejects null and empty input before the regex runs.
        return StringUtils.isNotEmpty(ipAddress) && IPV4_PATTERN.matcher(ipAddress).matches();
    }
}
