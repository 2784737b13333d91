/*
 * Decides from a shared TrafficLimitConf whether packets are being discarded; the configuration is
 * set from outside and the helper is looked up through ShareCenter.
 */
package com.huawei.nce.collector.flume.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.trafficlimit.TrafficLimitConf;

/**
 *
 * 流控辅助类
 */
public final class TrafficLimitHelper {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TrafficLimitHelper.class);

    private TrafficLimitConf trafficLimitConf;

    private TrafficLimitHelper() {

    }

    public static TrafficLimitHelper getInstance() {
        return (TrafficLimitHelper) ShareCenter.getContentFromCenter(TrafficLimitHelper.class);
    }

    /**
     * 是否丢包
     *
     * @return true:丢，false：不丢
     */
    public boolean isNeedDiscardPacket() {
        // With no configuration set, nothing is discarded.
        if (null == trafficLimitConf) {
            return false;
        }

        // The deadline is compared with the epoch-millisecond clock: a deadline 5000 ms ahead of
        // now gives true for the next five seconds, then false.
        return trafficLimitConf.getDiscardPacketDeadline() > System.currentTimeMillis();
    }

    public static void register() {
        TrafficLimitHelper trafficLimitHelper = new TrafficLimitHelper();
        ShareCenter.addContentToCenter(TrafficLimitHelper.class, trafficLimitHelper);
    }

    public TrafficLimitConf getTrafficLimitConf() {
        return trafficLimitConf;
    }

    public void setTrafficLimitConf(TrafficLimitConf trafficLimitConf) {
        this.trafficLimitConf = trafficLimitConf;
    }
}
