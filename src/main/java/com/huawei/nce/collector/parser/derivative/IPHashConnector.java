/*
 * Routes each Flume event to a per-thread parse queue chosen from its source IP, so events from
 * the same IP go to the same queue. It builds the parser through ParseTaskBuilder and puts it in
 * ParserIPHashTaskExecutorPool, where one executor thread polls each queue. The shared instance is
 * stored in ShareCenter by register.
 */
package com.huawei.nce.collector.parser.derivative;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.parser.ParseTaskBuilder;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.utils.TrafficStatic;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

/**
 * data parser ip hash connector
 */
public final class IPHashConnector implements DataParserPoolConnector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IPHashConnector.class);

    private IPHashConnector() {
    }

    public static IPHashConnector getInstance() {
        return ShareCenter.getContentFromCenter(IPHashConnector.class);
    }

    /**
     * register method
     */
    public static void register() {
        IPHashConnector ipHashConnector = new IPHashConnector();
        ShareCenter.addContentToCenter(IPHashConnector.class, ipHashConnector);
    }

    @Override
    public void addParseTask(Event event) {
        long startParseTime = System.nanoTime();
        // Timing logs are written only when the event-life switch is on.
        if (TrafficStatic.getInstance() != null && TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            LOGGER.info("IPHashConnector.addParseTask start: {}", startParseTime);
        }
        String sourceIP = null;
        if (event instanceof BasicEvent) {
            sourceIP = ((BasicEvent<?>) event).getLocalSourceIP();
        }
        // The local source IP is preferred, and the plain source IP is used only when it is empty.
        // Events that are not BasicEvent get no IP and are dropped.
        if (StringUtils.isEmpty(sourceIP) && event instanceof BasicEvent) {
            sourceIP = ((BasicEvent<?>) event).getSourceIP();
        }
        if (!StringUtils.isEmpty(sourceIP)) {
            int hashCode = sourceIP.hashCode();
            // Java's % keeps the sign of the hash, so abs is taken afterwards. For example, hash
            // -7 with 3 threads gives -1, then 1, which keeps the key between 0 and the count
            // minus 1.
            int threadFlag = hashCode % TaskConfig.getInstance().getThreadCount().get();
            threadFlag = Math.abs(threadFlag);
            CollectorDataParser dataParser = ParseTaskBuilder.getBuilder().buildParseTask(event);
            if (dataParser != null) {
                ParserIPHashTaskExecutorPool.getInstance().addExecutor(threadFlag, dataParser);
            }
        }
        if (TrafficStatic.getInstance() != null && TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            long endParseTime = System.nanoTime();
            long parseCost = endParseTime - startParseTime;
            LOGGER.info("IPHashConnector.addParseTask end :{};cost :{}", endParseTime, parseCost);
        }
    }
}
