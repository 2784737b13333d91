/*
 * Derives sent packet and byte increments and per-second packet and bit rates for an interface
 * from cumulative counters. It uses the earlier sample cached under a key of sensor path, source
 * IP, ifName and period. The first sample is stored and yields null. Later samples have their raw
 * headers replaced by the common fields plus the derived values, and the cache keeps a copy of the
 * current raw sample.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collect.filter.util.derivative.cache.DerivativeMetricCache;
import com.huawei.nce.collect.filter.util.derivative.calculator.DerivativeMetricCalculator;
import com.huawei.nce.collect.filter.util.derivative.util.CacheEventUtil;
import com.huawei.nce.collector.BasicEvent;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 这是【统计清零数据】的数据interface
 *
 */
public class IfClearedStatInstance extends AbstractXpathInstance implements XpathInstance {
    private static final String SENDPPS = "sendpps";
    private static final String SENDBPS = "sendbps";
    private static final String SENDPACKET = "sendPacket";
    private static final String SENDBYTE = "sendByte";

    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
        // Copied first, before the headers are cleared, so the cached baseline keeps the raw
        // counters.
        BasicEvent<?> lastBasicEvent = CacheEventUtil.cloneEvent(basicEvent);
        Map<String, String> filedMap = getBaisicMetric(basicEvent);
        if (StringUtils.isEmpty(filedMap.get("res_id"))) {
            return null;
        }
        Map<String, String> wholeDataMap = basicEvent.getHeaders();
        String cacheFlag = basicEvent.getSensorPath() + "_" + basicEvent.getSourceIP()
                + "_" + basicEvent.getHeaders().get("ifName")
                + "_period" + basicEvent.getPeriod();
        BasicEvent<?> cacheEvent = DerivativeMetricCache.getInstance().getCashEvent(cacheFlag);
        if (cacheEvent == null) {
            DerivativeMetricCache.getInstance().cashEvent(cacheFlag, basicEvent);
            return null;
        }
        // 计算代表时间间隔的整数
        int interval = DerivativeMetricCalculator.getInstance().calcInterval(basicEvent, cacheEvent);
        filedMap.put(SENDPACKET, DerivativeMetricCalculator.getInstance().
                calculateDiff(wholeDataMap.get(SENDPACKET), SENDPACKET, cacheEvent.getHeaders()));
        filedMap.put(SENDBYTE, DerivativeMetricCalculator.getInstance().
                calculateDiff(wholeDataMap.get(SENDBYTE), SENDBYTE, cacheEvent.getHeaders()));
        // sendpps is the sendPacket difference divided by the interval in seconds; a zero or
        // negative interval passes the raw counter through.
        filedMap.put(SENDPPS, DerivativeMetricCalculator.getInstance().
                calculateRate(wholeDataMap.get(SENDPACKET), SENDPACKET, cacheEvent.getHeaders(), interval));
        // sendbps uses the sendByte difference times 8: 7500 bytes over 60 seconds gives 1000.
        filedMap.put(SENDBPS, DerivativeMetricCalculator.getInstance().
                calculateRateMuti(wholeDataMap.get(SENDBYTE), SENDBYTE, cacheEvent.getHeaders(), interval));
        DerivativeMetricCache.getInstance().replaceEvent(cacheFlag, lastBasicEvent);
        wholeDataMap.clear();
        // Here the computed fields are written back through getHeaders() instead of setHeaders.
        basicEvent.getHeaders().putAll(filedMap);
        return basicEvent;
    }

}
