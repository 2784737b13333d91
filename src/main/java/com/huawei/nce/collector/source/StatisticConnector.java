/*
 * Passes every Flume event unchanged to the shared EventDataPool parse queue. The single instance
 * is stored in ShareCenter by register() and read back by getInstance().
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.flume.parser.EventDataPool;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import org.apache.flume.Event;

/**
 * Statistic
 *
 */
public final class StatisticConnector implements DataParserPoolConnector {
    private StatisticConnector() {}

    public static StatisticConnector getInstance() {
        return (StatisticConnector) ShareCenter.getContentFromCenter(StatisticConnector.class);
    }

    public static void register() {
        StatisticConnector connector = new StatisticConnector();
        ShareCenter.addContentToCenter(StatisticConnector.class, connector);
    }

    @Override
    public void addParseTask(Event data) {
        // No filtering happens here; WhitelistConnector filters before calling this class.
        EventDataPool.getInstance().addParseTask(data);
    }
}
