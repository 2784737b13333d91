/*
 * Computes the earliest timestamp of collected data to keep from a retention day count. The count
 * is read from CollectConfig under the given key, falls back to the given default, and falls back
 * again to CollectConstants.DEFAULT_EXPIRE_INTERVAL_LONG when the text is not a plain digit
 * string.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice.CollectConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * 清理使用的工具类
 *
 */
public final class CleanCommonUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CleanCommonUtils.class);

    private CleanCommonUtils() {
    }

    /**
     * 根据配置的保留天数计算表格数据的起始时间(计算起始时间当天保留)
     *
     * @param configName    yaml文件中配置的保存时间的key值
     * @param defaultExpireInterval Yaml中配置的默认采集保存时间
     * @return 起始时间
     */
    public static long caculateCollectExpireTime(String configName, String defaultExpireInterval) {
        String necollectExpireInterVal = CollectConfig.getProperty(configName)
                .orElse(defaultExpireInterval);
        long expireDays;

        // isNumeric accepts only digits, so values such as "-3", "1.5" or an empty string take the
        // 21-day fallback; a digit string too long for a long makes parseLong throw
        // NumberFormatException.
        if (StringUtils.isNumeric(necollectExpireInterVal)) {
            expireDays = Long.parseLong(necollectExpireInterVal);
        } else {
            LOGGER.warn("Parse necollect expire time error, task.clean.necollect.interval={}",
                    necollectExpireInterVal);
            expireDays = CollectConstants.DEFAULT_EXPIRE_INTERVAL_LONG;
        }

        // For example, 21 days gives the getZeroPointOfDay value minus 20 days, so that day plus
        // the 20 before it are kept; 1 day keeps only that day.
        long startTime = TimeUtil.getZeroPointOfDay() - (expireDays - 1) * CollectConstants.MILLI_SECONDS_PER_DAY;

        LOGGER.info("startTime:{}", startTime);
        return startTime;
    }
}
