/*
 * Answers two license questions for the diagnose service. The advanced-feature check sends a fresh
 * REST GET for the advanced item on every call. A missing body, a zero limit or a ServiceException
 * counts as unlicensed. The SPN check instead reads a map of license resources fetched through
 * LicenseUtils and kept in static fields for an hour. It reports whether the SPN traffic item is
 * present while the base package item is absent.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.sqm.util.LicenseUtils;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.util.MapUtils;

import lombok.Data;

import java.util.Collections;
import java.util.Map;

/**
 * 获取授权文件
 *
 */
public final class LicenseUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseUtil.class);
    /**
     * Item names are appended to this prefix to form the per-item license resource path, as
     * ADV_LICENSE_URL does.
     */
    private static final String LICENSE_URL_PREFIX = "/rest/svc/sqm_ipran/v1/license/resources/";
    /**
     * 高级功能的套餐项
     */
    private static final String ADV_LICENSE_ITEM = "NCEAnalyzerIntelligentIncidentPer50Eq";
    /**
     * 基础包以外SPN流量分析项
     */
    private static final String SPN_LICENSE_ITEM = "LNSSIIMS01";
    /**
     * 基础包的套餐项
     */
    private static final String BASE_LICENSE_ITEM = "NCEIIMSIPRANPT01";
    /**
     * 高级功能的URL
     */
    private static final String ADV_LICENSE_URL = LICENSE_URL_PREFIX + ADV_LICENSE_ITEM;

    /**
     * 1小时的间隔
     */
    private static final int LIC_RESOURCE_INTERVAL = 60 * 60 * 1000;
    /**
     * license资源缓存
     */
    private static Map<String, Object> licenseResourcesCache;
    /**
     * 请求licese资源的时间戳
     */
    private static long licenseResourcesTimestamp;

    private LicenseUtil() {
    }

    /**
     * 判断adv的license 是否存在
     *
     * @return true/false
     */
    public static Boolean isAdvLicenseExist() {
        return isLicenseExist(ADV_LICENSE_URL);
    }

    /**
     * 判断是否只有spn流量分析项没有其他基础包的任务项
     *
     * @return true/false
     */
    public static Boolean isOnlySpnLicenseExist() {
        // 距上次请求超过1小时才会重新请求
        long currentTimestamp = System.currentTimeMillis();
        // licenseResourcesTimestamp starts at 0, so the first call always queries. After that the
        // cached map is reused until more than 3,600,000 ms have passed since the last query.
        if (currentTimestamp - licenseResourcesTimestamp > LIC_RESOURCE_INTERVAL) {
            licenseResourcesCache = LicenseUtils.queryResourceLicense();
            // The timestamp is set after the query returns, even when the result is empty, so an
            // empty result is also reused for the hour.
            licenseResourcesTimestamp = System.currentTimeMillis();
        }

        LOGGER.debug("License resources are: {}.", JsonUtil.toJson(licenseResourcesCache));

        if (MapUtils.isEmpty(licenseResourcesCache)) {
            LOGGER.error("License resources are null or empty");
            // A missing or empty resource map means neither item can be confirmed, so the answer
            // is false.
            return false;
        }

        boolean isBaseLicenseExist = licenseResourcesCache.containsKey(BASE_LICENSE_ITEM);
        // True only when SPN is present and base is absent. For example, keys {LNSSIIMS01} give
        // true, while {LNSSIIMS01, NCEIIMSIPRANPT01} give false.
        return (licenseResourcesCache.containsKey(SPN_LICENSE_ITEM) && !isBaseLicenseExist);
    }

    private static Boolean isLicenseExist(String licUrl) {
        try {
            LicenseRsp licenseRsp = RestSender.get(licUrl, Collections.emptyMap(), LicenseRsp.class);
            if (licenseRsp == null) {
                LOGGER.error("This license is not existed");
                return false;
            }
            // A limit of 0 is treated as not authorized, so only a positive limit reaches the true
            // result below.
            if (licenseRsp.getLimit() == 0) {
                LOGGER.error("This function is not authorized");
                return false;
            }
        } catch (ServiceException e) {
            LOGGER.error("get license error");
            return false;
        }
        return true;
    }

    /**
     * 授权文件
     */
    @Data
    private static class LicenseRsp {
        /**
         * 最大数目
         */
        private long limit;
    }
}
