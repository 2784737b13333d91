/*
 * Holds diagnosis timing settings from diagnose/diagnose-configure.properties in static fields, so
 * static callers can read them without a bean reference. Spring creates the single instance, and
 * each @Value instance setter forwards its property to a static setter. Until that happens the
 * string fields are null and the ping interval is 0. The calculate methods parse the stored
 * strings on every call and fall back to a fixed default when parsing fails. The ping interval is
 * parsed once, when it is set, and cached in milliseconds.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 工具类
 */
@Component
@PropertySource("classpath:diagnose/diagnose-configure.properties")
public final class CommonUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * Raw property strings are stored unparsed, so a bad value is logged and replaced by a default
     * at each calculation rather than rejected at startup.
     */
    private static String expireIntervalDay;

    private static String ifitIntervalMin;

    private static String networkIncidentIntervalMin;

    private static long pingResultQueryIntervalMs;

    private CommonUtils() {
        // private to hide the default public constructor
    }

    public static void setExpireIntervalDay(String expireIntervalDay) {
        CommonUtils.expireIntervalDay = expireIntervalDay;
    }

    @Value("${diagnose.clean.interval}")
    public void setExpireIntervalDayValue(String expireIntervalDay){
        setExpireIntervalDay(expireIntervalDay);
    }
    public static void setIfitIntervalMin(String ifitIntervalMin) {
        CommonUtils.ifitIntervalMin = ifitIntervalMin;
    }

    @Value("${diagnose.ifit.query.interval}")
    public void setIfitIntervalMinValue(String ifitIntervalMin){
        setIfitIntervalMin(ifitIntervalMin);
    }

    public static void setNetworkIncidentIntervalMin(String networkIncidentIntervalMin) {
        CommonUtils.networkIncidentIntervalMin = networkIncidentIntervalMin;
    }

    @Value("${diagnose.neworkIncident.query.interval}")
    public void setNetworkIncidentIntervalMinValue(String networkIncidentIntervalMin){
        setNetworkIncidentIntervalMin(networkIncidentIntervalMin);
    }
    /**
     * Returns a cutoff timestamp that lies the configured number of days before now; for "7" it
     * subtracts 7*24*60*60*1000 = 604,800,000 ms. A null or non-numeric value makes parseLong
     * throw NumberFormatException, and 7 days is used instead.
     */
    public static long calculateExpireTime() {
        long currentTime = System.currentTimeMillis();
        long expireDays;
        try {
            expireDays = Long.parseLong(expireIntervalDay);
        } catch (NumberFormatException e) {
            LOGGER.warn("parse expire time error,diagnose.clean.interval = {}", expireIntervalDay);
            expireDays=7;
        }
        long expireMill = expireDays * 24 * 60 * 60 * 1000;
        return currentTime - expireMill;
    }

    /**
     * Converts the configured minutes to milliseconds, so "10" gives 600,000. A null or
     * non-numeric value falls back to 5 minutes, which is 300,000 ms.
     */
    public static long calculateIfitIntervalMill() {
        long ifitIntervalMin;
        try {
            ifitIntervalMin = Long.parseLong(CommonUtils.ifitIntervalMin);
        } catch (NumberFormatException e) {
            LOGGER.warn("parse ifit query time error,diagnose.ifit.query.interval = {}", CommonUtils.ifitIntervalMin);
            ifitIntervalMin=5;
        }
        return ifitIntervalMin * 60 * 1000;
    }

    /**
     * Applies the same minute-to-millisecond rule and the same 5-minute default as the method
     * above, but to the network incident property.
     */
    public static long calculateNetworkIncidentIntervalMill() {
        long ifitIntervalMin;
        try {
            ifitIntervalMin = Long.parseLong(CommonUtils.networkIncidentIntervalMin);
        } catch (NumberFormatException e) {
            LOGGER.warn("parse ifit query time error,diagnose.neworkIncident.query.interval = {}",  CommonUtils.networkIncidentIntervalMin);
            ifitIntervalMin=5;
        }
        return ifitIntervalMin * 60 * 1000;
    }

    public static long getPingResultQueryIntervalMs() {
        return pingResultQueryIntervalMs;
    }

    @Value("${diagnose.pingResult.query.interval}")
    public void setPingResultQueryIntervalMsValue(String queryInterval){
        setPingResultQueryIntervalMs(queryInterval);
    }

    /**
     * A non-numeric value leaves interval at 0, and 0 is then replaced by 20 seconds, so both "0"
     * and a bad value yield 20,000 ms, while "30" yields 30,000 ms.
     */
    public static void setPingResultQueryIntervalMs(String queryInterval) {
        long interval = 0;
        try {
            interval = Long.parseLong(queryInterval);
        } catch (NumberFormatException e) {
            LOGGER.warn("parse ping query interval error, diagnose.pingResult.query.interval = {}",
                queryInterval);
        }
        if (interval == 0) {
            interval = 20;
        }
        pingResultQueryIntervalMs = interval * 1000;
        LOGGER.info("pingResultQueryIntervalMs: {}", pingResultQueryIntervalMs);
    }
}
