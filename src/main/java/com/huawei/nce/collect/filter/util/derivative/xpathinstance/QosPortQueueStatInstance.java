/*
 * Derives per-queue QoS statistics for an interface by comparing each event with the previous raw
 * event cached under a key that also carries a numeric queue code. The constructor fills
 * queryTypeMap, getQueryType turns the event's queueType text into that code, and
 * derivativeMetricCalculate stores the first sample per key and returns null. Later samples go to
 * calculateData, which copies some fields from the cached sample, asks DerivativeMetricCalculator
 * for differences and rates, computes a forwarding ratio and then calls calcPassBytesAndPackets. A
 * clone of the incoming event becomes the next baseline before the headers are replaced.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collect.filter.util.derivative.cache.DerivativeMetricCache;
import com.huawei.nce.collect.filter.util.derivative.calculator.DerivativeMetricCalculator;
import com.huawei.nce.collect.filter.util.derivative.util.CacheEventUtil;
import com.huawei.nce.collector.BasicEvent;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QosPortQueueStatInstance extends AbstractXpathInstance implements XpathInstance {
    private static final String BUFFERPERCENT = "bufferPercent";
    private static final String BUFFERTIME = "bufferTime";
    private static final String CLEANTIME = "cleanTime";
    private static final String CURRENTBUFFER = "currentBuffer";
    private static final String DROPPEDBYTES = "droppedBytes";
    private static final String DROPPEDPACKETS = "droppedPackets";
    private static final String MAXBUFFERPERCENT = "maxBufferPercent";
    private static final String PASSEDBPS = "passedbps";
    private static final String PASSEDPPS = "passedPps";
    private static final String TOTALBUFFER = "totalBuffer";
    private static final String TOTALBYTES = "totalBytes";
    private static final String TOTALPACKETS = "totalPackets";
    private static final String DROPPEDBPS = "droppedbps";
    private static final String DROPPEDPPS = "droppedpps";
    private static final String FORWARDINGRATIO = "forwardingRatio";
    private static final String FORWARDINGBPS = "forwardingbps";
    private static final String SUBMITTINGBPS = "submittingbps";
    private static final String PASSEDBYTES = "passedBytes";
    private static final String PASSEDPACKETS = "passedPackets";
    private static final String QUEUETYPE = "queueType";
    /**
     * Scale factor that turns the packet-rate ratio in forwardingRatio into a whole-number
     * percentage.
     */
    private static final BigInteger HUNDRED = new BigInteger("100");
    /**
     * Queue class name to numeric code; filled once in the constructor and only read afterwards.
     */
    private final Map<String, String> queryTypeMap = new HashMap<>();

    public QosPortQueueStatInstance() {
        iniQueryTypeMAp();
    }

    private void iniQueryTypeMAp() {
        queryTypeMap.put("AF1", "1");
        queryTypeMap.put("AF2", "2");
        queryTypeMap.put("AF3", "3");
        queryTypeMap.put("AF4", "4");
        queryTypeMap.put("CS6", "6");
        queryTypeMap.put("CS7", "7");
        queryTypeMap.put("EF", "5");
        queryTypeMap.put("BE", "0");
    }

    /**
     * Matches by case-insensitive substring, so "af2-queue" yields "2"; empty or unmatched input
     * yields an empty string, and if the text contains more than one class name the winner depends
     * on HashMap iteration order.
     */
    private String getQueryType(String originalType) {
        if (StringUtils.isEmpty(originalType)) {
            return "";
        }
        for (Map.Entry<String, String> entry : queryTypeMap.entrySet()) {
            if (originalType.toUpperCase(Locale.ENGLISH).contains(entry.getKey().toUpperCase(Locale.ENGLISH))) {
                return entry.getValue();
            }
        }
        return "";
    }

    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
        // Cloned before the headers are cleared below, so the cache keeps raw counters for the
        // next comparison.
        BasicEvent<?> lastBasicEvent = CacheEventUtil.cloneEvent(basicEvent);
        Map<String, String> wholeDataMap = basicEvent.getHeaders();
        Map<String, String> filedMap = getBaisicMetric(basicEvent);
        String queryType = getQueryType(wholeDataMap.get(QUEUETYPE));
        // The numeric code replaces the raw queueType text in the output; it is set before the
        // res_id check but is discarded with the map if that check fails.
        filedMap.put(QUEUETYPE, queryType);
        if (StringUtils.isEmpty(filedMap.get("res_id"))) {
            return null;
        }
        // The queue code suffix gives each recognised queue on an interface its own baseline;
        // every unrecognised queue on the same interface shares the key ending in an empty suffix.
        String cacheFlag =
                basicEvent.getSensorPath() + "_" + basicEvent.getSourceIP() + "_" + basicEvent.getHeaders()
                        .get("ifName") + "_period" + basicEvent.getPeriod() + "_" + queryType;
        BasicEvent<?> cacheEvent = DerivativeMetricCache.getInstance().getCashEvent(cacheFlag);
        // The first sample for this key is cached as the baseline and yields no event.
        if (cacheEvent == null) {
            DerivativeMetricCache.getInstance().cashEvent(cacheFlag, basicEvent);
            return null;
        }
        int interval = DerivativeMetricCalculator.getInstance().calcInterval(basicEvent, cacheEvent);
        filedMap.putAll(calculateData(wholeDataMap, cacheEvent.getHeaders(), interval));
        // Replaced only after calculateData has read the cached headers; the clone holds this
        // sample's raw values.
        DerivativeMetricCache.getInstance().replaceEvent(cacheFlag, lastBasicEvent);
        wholeDataMap.clear();
        basicEvent.getHeaders().putAll(filedMap);
        return basicEvent;
    }

    private Map<String, String> calculateData(Map<String, String> wholeDataMap,
                                              Map<String, String> cachedHeaders,
                                              int period) {
        HashMap<String, String> filedMap = new HashMap<>();
        // These fields are copied from the cached previous sample, not from the current headers,
        // and are not differenced.
        filedMap.put(BUFFERPERCENT, cachedHeaders.get(BUFFERPERCENT));
        filedMap.put(BUFFERTIME, cachedHeaders.get(BUFFERTIME));
        filedMap.put(CLEANTIME, cachedHeaders.get(CLEANTIME));
        filedMap.put(CURRENTBUFFER, cachedHeaders.get(CURRENTBUFFER));
        filedMap.put(DROPPEDBYTES, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(DROPPEDBYTES), DROPPEDBYTES, cachedHeaders));
        filedMap.put(DROPPEDPACKETS, DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(DROPPEDPACKETS), DROPPEDPACKETS, cachedHeaders));
        filedMap.put(MAXBUFFERPERCENT, cachedHeaders.get(MAXBUFFERPERCENT));
        filedMap.put(PASSEDBPS, cachedHeaders.get(PASSEDBPS));
        filedMap.put(PASSEDPPS, cachedHeaders.get(PASSEDPPS));
        filedMap.put(TOTALBUFFER, cachedHeaders.get(TOTALBUFFER));
        filedMap.put(TOTALBYTES, cachedHeaders.get(TOTALBYTES));
        filedMap.put(TOTALPACKETS, cachedHeaders.get(TOTALPACKETS));
        filedMap.put(DROPPEDBPS, DerivativeMetricCalculator.getInstance()
                .calculateRateMuti(wholeDataMap.get(DROPPEDBYTES), DROPPEDBYTES, cachedHeaders, period));
        filedMap.put(DROPPEDPPS, DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(DROPPEDPACKETS), DROPPEDPACKETS, cachedHeaders, period));
        // Packet rate of the total counter, used only as the divisor of the forwarding ratio.
        String totalPackets = DerivativeMetricCalculator.getInstance()
                .calculateRate(wholeDataMap.get(TOTALPACKETS), TOTALPACKETS, cachedHeaders, period);
        // A missing total rate gives a null ratio; a missing passedPps or a zero rate gives "0",
        // which also keeps the division below from dividing by zero.
        if (StringUtils.isEmpty(totalPackets)) {
            filedMap.put(FORWARDINGRATIO, null);
        } else if (StringUtils.isEmpty(cachedHeaders.get(PASSEDPPS)) || ("0".equalsIgnoreCase(totalPackets))) {
            filedMap.put(FORWARDINGRATIO, "0");
        } else {
            // Integer percentage, truncated: passedPps 450 and a total rate of 600 give 45000 /
            // 600 = 75; both strings must parse as integers for BigInteger.
            String result = new BigInteger(cachedHeaders.get(PASSEDPPS)).multiply(HUNDRED)
                    .divide(new BigInteger(totalPackets)).toString();
            filedMap.put(FORWARDINGRATIO, result);
        }
        filedMap.put(FORWARDINGBPS, cachedHeaders.get(PASSEDBPS));
        filedMap.put(SUBMITTINGBPS, DerivativeMetricCalculator.getInstance()
                .calculateRateMuti(wholeDataMap.get(TOTALBYTES), TOTALBYTES, cachedHeaders, period));
        // Adds passedBytes and passedPackets to the same output map.
        calcPassBytesAndPackets(wholeDataMap, cachedHeaders, filedMap);
        return filedMap;
    }

    /**
     * Passed amounts are the total difference minus the dropped difference, e.g. total bytes up
     * 1000 and dropped bytes up 40 give passedBytes 960; if either difference is empty the field
     * is null. The differences are requested again from the calculator rather than read from
     * filedMap.
     */
    private void calcPassBytesAndPackets(Map<String, String> wholeDataMap, Map<String, String> cachedHeaders,
                                         Map<String, String> filedMap) {
        String totalBytes = DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(TOTALBYTES), TOTALBYTES, cachedHeaders);
        String droppedBytes = DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(DROPPEDBYTES), DROPPEDBYTES, cachedHeaders);
        if (StringUtils.isEmpty(totalBytes) || StringUtils.isEmpty(droppedBytes)) {
            filedMap.put(PASSEDBYTES, null);
        } else {
            String result = new BigInteger(totalBytes).subtract(new BigInteger(droppedBytes)).toString();
            filedMap.put(PASSEDBYTES, result);
        }
        String totalPacketDiff = DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(TOTALPACKETS), TOTALPACKETS, cachedHeaders);
        String droppedPackets = DerivativeMetricCalculator.getInstance()
                .calculateDiff(wholeDataMap.get(DROPPEDPACKETS), DROPPEDPACKETS, cachedHeaders);
        if (StringUtils.isEmpty(totalPacketDiff) || StringUtils.isEmpty(droppedPackets)) {
            filedMap.put(PASSEDPACKETS, null);
        } else {
            String result = new BigInteger(totalPacketDiff).subtract(new BigInteger(droppedPackets)).toString();
            filedMap.put(PASSEDPACKETS, result);
        }
    }

}
