/*
 * Derives per-interface traffic deltas and rates from cumulative counters by pairing each event
 * with the previous raw event cached under the same sensor path, source IP, interface name and
 * period. derivativeMetricCalculate builds the cache key, stores the first sample and returns
 * null. On later samples it passes the current headers, the cached headers and their interval to
 * caculateData, which asks the shared DerivativeMetricCalculator for each difference and rate. A
 * clone of the incoming event becomes the new baseline, and the event's headers are replaced by
 * the basic metrics plus the derived values.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collect.filter.util.derivative.cache.DerivativeMetricCache;
import com.huawei.nce.collect.filter.util.derivative.calculator.DerivativeMetricCalculator;
import com.huawei.nce.collect.filter.util.derivative.util.CacheEventUtil;
import com.huawei.nce.collector.BasicEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class IfStatisticsStatInstance extends AbstractXpathInstance implements XpathInstance {
    /**
     * Keys used to read raw counters from the current and cached headers and to write the derived
     * values; the ten counter keys are reused as output keys, so their raw values are overwritten
     * by differences.
     */
    private static final String SENDBYTE = "sendByte";
    private static final String SENDPACKET = "sendPacket";
    private static final String SENDMUTIPACKET = "sendMutiPacket";
    private static final String SENDBROADPACKET = "sendBroadPacket";
    private static final String SENDUNIPACKET = "sendUniPacket";
    private static final String RECEIVEBYTE = "receiveByte";
    private static final String RECEIVEPACKET = "receivePacket";
    private static final String RCVMUTIPACKET = "rcvMutiPacket";
    private static final String RCVBROADPACKET = "rcvBroadPacket";
    private static final String RCVUNIPACKET = "rcvUniPacket";
    private static final String SENDBPS = "sendbps";
    private static final String RCVBPS = "rcvbps";
    private static final String SENDPPS = "sendpps";
    private static final String RCVPPS = "rcvpps";
    private static final String RCVBYTERATE = "rcvByteRate";
    private static final String SENDBYTERATE = "sendByteRate";

    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
        // Cloned before any header is touched, because the headers are cleared and overwritten
        // below and the next call must compare against this sample's raw counters, not the derived
        // ones.
        BasicEvent<?> lastBasicEvent = CacheEventUtil.cloneEvent(basicEvent);
        Map<String, String> filedMap = getBaisicMetric(basicEvent);
        // Events without a resource id produce nothing and are not cached, so they never become a
        // baseline.
        if (StringUtils.isEmpty(filedMap.get("res_id"))) {
            return null;
        }
        String cacheFlag = basicEvent.getSensorPath() + "_" + basicEvent.getSourceIP() + "_" + basicEvent
                .getHeaders().get("ifName") + "_period" + basicEvent.getPeriod();
        BasicEvent<?> cacheEvent = DerivativeMetricCache.getInstance().getCashEvent(cacheFlag);
        Map<String, String> wholeDataMap = basicEvent.getHeaders();
        // First sample for this key: there is no earlier value to compare with, so it is stored as
        // the baseline and no event is emitted.
        if (cacheEvent == null) {
            DerivativeMetricCache.getInstance().cashEvent(cacheFlag, basicEvent);
            return null;
        }
        // Interval between this event and the cached one, passed as the period for every rate
        // calculation.
        int interval = DerivativeMetricCalculator.getInstance().calcInterval(basicEvent, cacheEvent);
        filedMap.putAll(caculateData(wholeDataMap, cacheEvent.getHeaders(), interval));
        // Must run after caculateData has read the cached headers; the clone keeps this sample's
        // raw counters for the next call.
        DerivativeMetricCache.getInstance().replaceEvent(cacheFlag, lastBasicEvent);
        // Drops every raw field, so the returned event carries only the basic metrics and the
        // derived values merged in next.
        wholeDataMap.clear();
        basicEvent.getHeaders().putAll(filedMap);
        return basicEvent;
    }

    /**
     * Fills one map with ten counter differences and six rates; bps values use calculateRateMuti
     * while pps and byte-rate values use calculateRate, so sendbps and sendByteRate both come from
     * sendByte and differ only in the calculator method.
     */
    private Map<String, String> caculateData(Map<String, String> wholeDataMap,
                                             Map<String, String> cachedHeaders,
                                             int period) {
        HashMap<String, String> filedMap = new HashMap<String, String>();
        filedMap.put(SENDPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(SENDPACKET), SENDPACKET, cachedHeaders));
        filedMap.put(SENDBYTE, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(SENDBYTE), SENDBYTE, cachedHeaders));
        filedMap.put(SENDMUTIPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(SENDMUTIPACKET), SENDMUTIPACKET, cachedHeaders));
        filedMap.put(SENDBROADPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(SENDBROADPACKET), SENDBROADPACKET, cachedHeaders));
        filedMap.put(SENDUNIPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(SENDUNIPACKET), SENDUNIPACKET, cachedHeaders));
        filedMap.put(RECEIVEBYTE, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RECEIVEBYTE), RECEIVEBYTE, cachedHeaders));
        filedMap.put(RECEIVEPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RECEIVEPACKET), RECEIVEPACKET, cachedHeaders));
        filedMap.put(RCVMUTIPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RCVMUTIPACKET), RCVMUTIPACKET, cachedHeaders));
        filedMap.put(RCVBROADPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RCVBROADPACKET), RCVBROADPACKET, cachedHeaders));
        filedMap.put(RCVUNIPACKET, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RCVUNIPACKET), RCVUNIPACKET, cachedHeaders));
        filedMap.put(SENDBPS, DerivativeMetricCalculator.getInstance()
                .calculateRateMuti(wholeDataMap.get(SENDBYTE), SENDBYTE, cachedHeaders, period));
        filedMap.put(RCVBPS, DerivativeMetricCalculator.getInstance()
                .calculateRateMuti(wholeDataMap.get(RECEIVEBYTE), RECEIVEBYTE, cachedHeaders, period));
        filedMap.put(SENDPPS, DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(SENDPACKET), SENDPACKET, cachedHeaders, period));
        filedMap.put(RCVPPS, DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(RECEIVEPACKET), RECEIVEPACKET, cachedHeaders, period));
        filedMap.put(RCVBYTERATE, DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(RECEIVEBYTE), RECEIVEBYTE, cachedHeaders, period));
        filedMap.put(SENDBYTERATE, DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(SENDBYTE), SENDBYTE, cachedHeaders, period));
        return filedMap;
    }

}
