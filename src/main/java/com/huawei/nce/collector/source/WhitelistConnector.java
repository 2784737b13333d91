/*
 * Filters events by source IP against a whitelist, then hands the ones that pass to the
 * StatisticConnector from ShareCenter. Its single instance is also kept in ShareCenter through
 * register() and getInstance().
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.whitekist.WhitelistCheckManager;

import org.apache.flume.Event;

/**
 * 包装connector增加过滤功能
 */
public class WhitelistConnector implements DataParserPoolConnector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WhitelistConnector.class);

    /**
     * Read when the object is built, so StatisticConnector must already be registered when
     * register() runs here.
     */
    private final DataParserPoolConnector connector = StatisticConnector.getInstance();

    /**
     * 获取Singleton实例
     *
     * @return Singleton实例
     */
    public static WhitelistConnector getInstance() {
        return (WhitelistConnector) ShareCenter.getContentFromCenter(WhitelistConnector.class);
    }

    /**
     * 注册connector内容至ShareCenter
     */
    public static void register() {
        WhitelistConnector connector = new WhitelistConnector();
        ShareCenter.addContentToCenter(WhitelistConnector.class, connector);
    }

    @Override
    public void addParseTask(Event event) {
        // Only BasicEvent instances, and only when the collector-side check is on, are checked;
        // all other events pass straight through.
        if (event instanceof BasicEvent && WhitelistCheckManager.getInstance().isWhiteCheckInCollector()) {
            String sourceIP = ((BasicEvent) event).getSourceIP();
            if (!WhitelistCheckManager.getInstance().isValidAddress(sourceIP)) {
                // A dropped event is only logged and never reaches the parse pool.
                LOGGER.warn("Invalid ip address {}, drop it", sourceIP);
                return;
            }
        }
        connector.addParseTask(event);
    }
}
