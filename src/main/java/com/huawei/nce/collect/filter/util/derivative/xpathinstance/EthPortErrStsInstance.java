/*
 * Turns cumulative Ethernet error counters into increments per cycle for one interface. Each event
 * is matched against the earlier sample stored in DerivativeMetricCache under a key of sensor
 * path, source IP, ifName and period. The first sample is only stored and produces no output.
 * Later samples get a new header map holding the common fields from getBaisicMetric plus one
 * difference per counter. The cache entry is then replaced with a copy of the current raw
 * counters, so the next cycle compares against them.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collect.filter.util.derivative.cache.DerivativeMetricCache;
import com.huawei.nce.collect.filter.util.derivative.calculator.DerivativeMetricCalculator;
import com.huawei.nce.collect.filter.util.derivative.util.CacheEventUtil;
import com.huawei.nce.collector.BasicEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 以太网口的错误统计
 *
 */
public class EthPortErrStsInstance extends AbstractXpathInstance implements XpathInstance {

    /**
     * Header keys read from both the current and the cached samples, and reused as output keys for
     * the differences.
     */
    private static final String RXPAUSE = "rxPause";
    private static final String RXJUMBOOCTETS = "rxJumboOctets";
    private static final String RXCRC = "rxCRC";
    private static final String RXSYMBOL = "rxSymbol";
    private static final String RXOVERRUN = "rxOverrun";
    private static final String RXINRANGELEN = "rxInrangeLen";
    private static final String RXLONG = "rxLong";
    private static final String RXJABBER = "rxJabber";
    private static final String RXALIGNMENT = "rxAlignment";
    private static final String RXFRAGMENT = "rxFragment";
    private static final String RXUNDERSIZE = "rxUndersize";
    private static final String TXPAUSE = "txPause";
    private static final String TXJUMBOOCTETS = "txJumboOctets";
    private static final String TXOVERRUN = "txOverrun";
    private static final String TXUNDERRUN = "txUnderrun";
    private static final String TXSYSTEM = "txSystem";
    private static final String TXLOST = "txLost";

    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
        Map<String, String> filedMap = getBaisicMetric(basicEvent);
        // Events whose interface resolves to no resource ID are dropped before the cache is
        // touched.
        if (StringUtils.isEmpty(filedMap.get("res_id"))) {
            return null;
        }
        // Including the period keeps separate histories when the same interface is reported at
        // different intervals.
        String cacheFlag = basicEvent.getSensorPath() + "_" + basicEvent.getSourceIP()
                + "_" + basicEvent.getHeaders().get("ifName")
                + "_period" + basicEvent.getPeriod();
        BasicEvent<?> cacheEvent = DerivativeMetricCache.getInstance().getCashEvent(cacheFlag);
        Map<String, String> wholeDataMap = basicEvent.getHeaders();
        // The copy is taken while the headers still hold raw counters, since they are cleared and
        // replaced below.
        BasicEvent<?> lastBasicEvent = CacheEventUtil.cloneEvent(basicEvent);
        if (cacheEvent == null) {
            // First sample for this key: the event itself is cached as the baseline, and null
            // means there is nothing to emit yet; putIfAbsent keeps any entry another thread
            // stored first.
            DerivativeMetricCache.getInstance().cashEvent(cacheFlag, basicEvent);
            return null;
        }
        // Each counter becomes current minus cached; it stays the raw current value when the
        // cached side lacks it, and becomes null when the counter decreased.
        filedMap.putAll(caculateData(wholeDataMap, cacheEvent.getHeaders()));
        // replace acts only when the key is present, which the lookup above found to be so.
        DerivativeMetricCache.getInstance().replaceEvent(cacheFlag, lastBasicEvent);
        // Clearing drops the raw counters from the old header map before the event is given the
        // computed one.
        wholeDataMap.clear();
        basicEvent.setHeaders(filedMap);
        return basicEvent;
    }

    /**
     * 计算指标值
     * @param wholeDataMap wholeDataMap
     * @param cachedHeaders cachedHeaders
     * @return filedMap
     */
    private Map<String, String> caculateData(Map<String, String> wholeDataMap, Map<String, String> cachedHeaders) {
        // Every counter key is put, so a counter absent from the current sample still appears,
        // with a null value.
        Map<String, String> filedMap = new HashMap<>();

        filedMap.put(RXPAUSE, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXPAUSE),
                RXPAUSE, cachedHeaders));
        filedMap.put(RXJUMBOOCTETS, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXJUMBOOCTETS),
                RXJUMBOOCTETS, cachedHeaders));
        filedMap.put(RXCRC, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXCRC),
                RXCRC, cachedHeaders));
        filedMap.put(RXSYMBOL, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXSYMBOL),
                RXSYMBOL, cachedHeaders));
        filedMap.put(RXOVERRUN, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXOVERRUN),
                RXOVERRUN, cachedHeaders));
        filedMap.put(RXINRANGELEN, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXINRANGELEN),
                RXINRANGELEN, cachedHeaders));
        filedMap.put(RXLONG, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXLONG),
                RXLONG, cachedHeaders));
        filedMap.put(RXJABBER, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXJABBER),
                RXJABBER, cachedHeaders));
        filedMap.put(RXALIGNMENT, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXALIGNMENT),
                RXALIGNMENT, cachedHeaders));
        filedMap.put(RXFRAGMENT, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(RXFRAGMENT),
                RXFRAGMENT, cachedHeaders));
        filedMap.put(RXUNDERSIZE, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(RXUNDERSIZE), RXUNDERSIZE, cachedHeaders));

        filedMap.put(TXPAUSE, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(TXPAUSE),
                TXPAUSE, cachedHeaders));
        filedMap.put(TXJUMBOOCTETS, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(TXJUMBOOCTETS), TXJUMBOOCTETS, cachedHeaders));
        filedMap.put(TXOVERRUN, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(TXOVERRUN),
                TXOVERRUN, cachedHeaders));
        filedMap.put(TXUNDERRUN, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(TXUNDERRUN),
                TXUNDERRUN, cachedHeaders));
        filedMap.put(TXSYSTEM, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(TXSYSTEM),
                TXSYSTEM, cachedHeaders));
        filedMap.put(TXLOST, DerivativeMetricCalculator.getInstance().calculateDiff(wholeDataMap.get(TXLOST),
                TXLOST, cachedHeaders));
        return filedMap;
    }
}
