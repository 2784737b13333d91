/*
 * Runs every half hour to charge the NCE5GSvcAssuPer100BS license for base stations. It first asks
 * the platform license REST API whether that license item exists. It then counts base-station rows
 * in the minute-granularity dataset through QueryEngineerProxy and divides the count by 100. It
 * reads the amount already consumed by posting a zero value to the same resource endpoint, and
 * posts the difference, rounded to two decimals, as the new deduction. A failed existence check or
 * count ends the run early, a failed consumption read falls back to 0, and a failed final post is
 * only logged.
 */
package com.huawei.cloudsop.anlyidn5gservice.license.iml;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.rest.RestfulAction;
import com.huawei.cloudsop.anlyidn5gservice.proxy.QueryEngineerProxy;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalLong;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 扣减ifit lce license
 */
@Component
@EnableScheduling
public class DeductLicenseTask {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeductLicenseTask.class);

    /**
     * Platform resource endpoint used twice per run: once with itemValue 0.0 to read the current
     * consumption, then with the computed difference to deduct.
     */
    private static final String DEDUCT_LICENSE_URL = "/rest/plat/license/v2/resources/NCE5GSvcAssuPer100BS";

    /**
     * Takes a list of license item names; licenseExist reads the response as a JSON object keyed
     * by those names with boolean values.
     */
    private static final String LICENSE_EXIST_URL = "/rest/plat/license/v1/licenseitems/action";

    /**
     * Column alias of the count in BASE_STATION_TOTAL_SQL, used to pull the value out of the first
     * result row.
     */
    private static final String BASE_STATION_TOTAL_SQL_KEY = "total";

    /**
     * 基站最小粒度数据
     */
    private static final String BASE_STATION_DATASET = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";

    private static final String SUPER_LICENSE = "NCE5GSvcAssuPer100BS";

    /**
     * 基站总数查询sql
     */
    private static final String BASE_STATION_TOTAL_SQL = "select count(1) as total from {0} "
            + "where __time >= {1} and __time <= {2}";

    /**
     * Returns the newest __time of the dataset as a bigint under the alias maxTime, which
     * getMaxTime reads back by that key.
     */
    private static final String LATEST_TIME_HAS_DATA = "select cast(max(__time) as bigint) as maxTime from {0} "
            + "where __time >= 1901";

    /**
     * 最高尝试三次
     */
    private static final int MAX_TRY_COUNT = 3;

    private static final int DELAY_30_SECOND = 30;

    /**
     * 以某一小时某个分钟的0秒作为开始计算时间
     */
    private static final int TIME_ZERO = 0;

    /**
     * 单位转换，需要除以100
     */
    private static final int HUNDRED = 100;

    /**
     * 计算结果保留两位小数
     */
    private static final int TWO_DECIMAL = 2;

    /**
     * 查询当前消耗时传入的扣减值，查询失败时也作为默认值
     */
    private static final double OLD_CONSUMPTION = 0.0d;

    /**
     * Carries every platform request in this class; a null return is treated as a failed call or
     * an unparsable response.
     */
    @Autowired
    private RestfulAction restfulAction;

    /**
     * 每半小时扣减一次
     */
    @Scheduled(cron = "0 0/30 0/1 * * ?")
    public void deductLicense() {
        // Spring cron fields are second, minute, hour and so on: second 0, minutes 0 and 30, every
        // hour. So this runs at times such as 10:00:00 and 10:30:00.
        LOGGER.warn("[deduct license] scheduled execute to calculate license consumption:{}",
                System.currentTimeMillis());
        // 先判断高级包是否存在
        if (!licenseExist()) {
            LOGGER.warn("[deduct license] NCE5GSvcAssuPer100BS license is not exist");
            return;
        }
        // 计算基站总数
        OptionalDouble calculateResult = getBaseStationTotal();
        // Empty means the count query failed or its value could not be parsed, and nothing is
        // posted. An empty dataset instead yields 0 and the run continues.
        if (!calculateResult.isPresent()) {
            LOGGER.warn("[deduct license] get base station total fail");
            return;
        }
        // 调用平台接口，查询以前扣减的总数
        double oldConsumption = getOldConsumption();

        // BigDecimal.valueOf keeps the decimal text of the doubles, so the subtraction adds no
        // binary noise. For example, total 2.5 minus old 1.234 gives 1.266, rounded half-up to
        // 1.27; 2.5 minus 1.0 gives 1.50, stripped to 1.5.
        BigDecimal newTotal = BigDecimal.valueOf(calculateResult.getAsDouble());
        BigDecimal old = BigDecimal.valueOf(oldConsumption);
        BigDecimal consumption = newTotal.subtract(old);
        BigDecimal result = new BigDecimal(
                consumption.setScale(TWO_DECIMAL, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        // The rounded difference against the previous consumption is sent as itemValue, not the
        // absolute total.
        Map<String, Object> param = constructParam(result.doubleValue());
        LOGGER.warn("[deduct license] call deduct interface param:{}", JsonUtils.toJson(param));
        JsonNode result1 = restfulAction.postRestCall(DEDUCT_LICENSE_URL, param, JsonNode.class);
        LOGGER.warn("[deduct license] call deduct interface response:{}", JsonUtils.toJson(result1));
        // A null response is only logged; the success line below is still written.
        if (result1 == null) {
            LOGGER.error("[deduct license] call platform interface fail or format fail");
        }
        LOGGER.warn("[deduct license] scheduled success to calculate license consumption:{}",
                System.currentTimeMillis());
    }

    /**
     * 查询以前消耗分数
     *
     * @return 以前消耗分数
     */
    private double getOldConsumption() {
        // 取当前消耗分数
        Map<String, Object> param = constructParam(OLD_CONSUMPTION);
        LOGGER.warn("[deduct license] call current consumption param:{}", JsonUtils.toJson(param));
        // Same endpoint and body shape as the deduction but with itemValue 0.0, so the response's
        // itemValue is taken as the amount consumed so far.
        JsonNode result = restfulAction.postRestCall(DEDUCT_LICENSE_URL, param, JsonNode.class);
        LOGGER.warn("[deduct license] call current consumption response:{}", JsonUtils.toJson(result));
        if (result == null) {
            LOGGER.error("[deduct license] call platform interface fail or format fail");
            return OLD_CONSUMPTION;
        }
        // path() yields a missing node instead of null, so an absent or non-numeric itemValue
        // gives 0.0 rather than an exception.
        return result.path("itemValue").asDouble();
    }

    /**
     * 查询license是否存在
     *
     * @return true-存在 false-不存在
     */
    private boolean licenseExist() {
        List<String> licenses = new ArrayList<>();
        licenses.add(SUPER_LICENSE);
        int tryCount = 0;
        boolean isExist = false;
        // Makes up to three calls. A null response sleeps 30 seconds before the next try, even
        // after the last attempt. A response reporting false retries at once, and true stops the
        // loop.
        while (tryCount < MAX_TRY_COUNT && !isExist) {
            LOGGER.warn("[deduct license][exist] call platform interface param:{}", JsonUtils.toJson(licenses));
            JsonNode result = restfulAction.postRestCall(LICENSE_EXIST_URL, licenses, JsonNode.class);
            LOGGER.warn("[deduct license][exist] call platform interface response:{}", JsonUtils.toJson(result));
            tryCount += 1;
            if (result == null) {
                LOGGER.error("[deduct license][exit] call platform interface fail or format fail");
                try {
                    TimeUnit.SECONDS.sleep(DELAY_30_SECOND);
                } catch (InterruptedException e) {
                    // An interruption is logged and the loop moves on to the next attempt.
                    LOGGER.error("[deduct license][exit] delay to run fail:{}", e.getMessage());
                }
                continue;
            }
            // Reads the boolean stored under the license name; a missing field gives false.
            isExist = result.path(SUPER_LICENSE).asBoolean();
        }
        return isExist;
    }

    /**
     * 构造调用平台接口参数
     *
     * @param consumption 基站总数
     * @return 调用平台接口参数
     */
    private Map<String, Object> constructParam(double consumption) {
        Map<String, Object> param = new HashMap<>();
        // itemValue goes as a string built by String.valueOf(double); for example, 1.5 becomes
        // "1.5" and 0.0 becomes "0.0".
        param.put("isAllowExceed", true);
        param.put("isHasItem", false);
        param.put("itemValue", String.valueOf(consumption));
        return param;
    }

    /**
     * 计算调用平台扣减license接口，扣减分数
     *
     * @return 扣减分数
     */
    private OptionalDouble getBaseStationTotal() {
        // 取当前最新的数据作为开始时间进行查询
        long startTime = getQueryStartTime();
        // The time is passed as a String because MessageFormat would otherwise format a long with
        // locale grouping separators. Both bounds get the same value, so only rows stamped exactly
        // at startTime are counted.
        String querySql = MessageFormat.format(BASE_STATION_TOTAL_SQL, BASE_STATION_DATASET, String.valueOf(startTime),
                String.valueOf(startTime));
        Optional<List<Map<String, String>>> list = QueryEngineerProxy.query(querySql);
        if (!list.isPresent()) {
            LOGGER.error("[deduct license] query base station total is fail");
            return OptionalDouble.empty();
        }
        // An empty result set counts as zero base stations, while an absent Optional marks a
        // failed query.
        if (CollectionUtils.isEmpty(list.get())) {
            LOGGER.warn("[deduct license] query base station total is empty");
            return OptionalDouble.of(0d);
        }
        Map<String, String> result = list.get().get(0);
        String value = result.get(BASE_STATION_TOTAL_SQL_KEY);
        if (StringUtils.isBlank(value)) {
            LOGGER.error("[DeductLicenseTask] query base station total is fail");
            return OptionalDouble.empty();
        }
        return stringToDouble(value);
    }

    /**
     * Parses the count as an int and divides it by 100, so "250" gives 2.5. Text that is not an
     * integer, such as "2.5", returns empty.
     */
    private OptionalDouble stringToDouble(String value) {
        try {
            // 除以100为扣减数值
            double divResult = Integer.parseInt(value) / (double) HUNDRED;
            return OptionalDouble.of(divResult);
        } catch (NumberFormatException e) {
            LOGGER.error("[DeductLicenseTask] base station total parse fail:{}", value);
            return OptionalDouble.empty();
        }
    }

    /**
     * 获取计算开始时间
     * 往前推1分钟 + 与库中存储最新一条记录时间比较 取弱值
     *
     * @return 开始时间
     */
    private long getQueryStartTime() {
        // Calendar is lenient, so subtracting a minute rolls across the hour: at 10:00:42 the
        // result is 09:59:00.000.
        Calendar calendar = Calendar.getInstance();
        // 往前推1分钟
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - 1);
        // 秒
        calendar.set(Calendar.SECOND, TIME_ZERO);
        // 毫秒
        calendar.set(Calendar.MILLISECOND, TIME_ZERO);
        // If the newest stored record is older than that minute, its time is used instead. If no
        // max time is available, the previous minute is used.
        OptionalLong maxTime = getMaxTime();
        if (!maxTime.isPresent()) {
            return calendar.getTimeInMillis();
        }
        // 与库中存储最新一条记录时间比较 取弱值
        return Math.min(maxTime.getAsLong(), calendar.getTimeInMillis());
    }

    /**
     * 查询当前存储最新一条记录时间
     *
     * @return 当前存储最新一条记录时间
     */
    private OptionalLong getMaxTime() {
        // Only the dataset name is substituted; the first result row carries maxTime.
        String sql = MessageFormat.format(LATEST_TIME_HAS_DATA, BASE_STATION_DATASET);
        Optional<List<Map<String, String>>> list = QueryEngineerProxy.query(sql);
        if (!list.isPresent()) {
            LOGGER.error("[deduct license] query max time fail");
            return OptionalLong.empty();
        }
        // A failed query and an empty result set both return empty, which makes getQueryStartTime
        // fall back to the previous minute.
        if (CollectionUtils.isEmpty(list.get())) {
            LOGGER.warn("[deduct license] query max time is empty");
            return OptionalLong.empty();
        }
        Map<String, String> result = list.get().get(0);
        String value = result.get("maxTime");
        if (StringUtils.isBlank(value)) {
            LOGGER.error("[DeductLicenseTask] query max time is fail");
            return OptionalLong.empty();
        }
        return OptionalLong.of(Long.parseLong(value));
    }
}
