/*
 * Holds static helpers that the source manager calls during configure and start. They decide
 * whether a receiver uses IP hash routing, store the agent group and plugin identifiers in
 * FlumeConfUtil, choose between a plain event handler and an action processor chain, and load the
 * resource ID mapping.
 */
package com.huawei.nce.collector.source;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.action.ActionModel;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.EventDrivenActionProcessorChain;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Context;
import org.apache.flume.channel.ChannelProcessor;
import org.apache.flume.instrumentation.SourceCounter;

/**
 * 
 * Event dirven utils
 * 
 *
 */
public final class EventDrivenSourceService {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventDrivenSourceService.class);

    private EventDrivenSourceService() {
    }

    //  Non-UDP receivers always use ip hash,
    //  UDP receivers only when actions are configured
    public static boolean isNeedIpHash(final String receiver, final Context context) {
        // A null or empty receiver name gives false.
        if (StringUtils.isEmpty(receiver)) {
            return false;
        }
        // The check is case-sensitive. For example, "UDPReceiver" without actions gives false,
        // "UDPReceiver" with actions gives true, and "TCPReceiver" gives true either way.
        return !receiver.contains("UDP") || context.containsKey("actions");
    }

    /**
     * <br>
     * assemble white list param<br>
     *
     * @param context flume context
     */
    public static void assembleWhiteListParam(final Context context) {
        final FlumeConfUtil flumeConfUtil = FlumeConfUtil.getInstance();
        flumeConfUtil.setAgentGroupId(context.getString("agentGroupId"));
        // For this one source type the plugin ID comes from the pluginId parameter. Every other
        // type uses the receiver class name.
        if ("com.huawei.nce.collector.source.AthenaEventDrivenSource".equals(context.getString("type"))) {
            flumeConfUtil.setPluginId(context.getString("pluginId"));
        } else {
            flumeConfUtil.setPluginId(context.getString("dataReceiver"));
        }
    }

    public static IEventHandler getEventHandler(final ChannelProcessor channelProcessor,
            final SourceCounter sourceCounter, final List<ActionModel> actionModels) {
        final AthenaEventDrivenHandler athenaEventDrivenHandler =
                new AthenaEventDrivenHandler(channelProcessor, sourceCounter);
        // A null or empty list gives the plain handler. Otherwise the chain wraps that same
        // handler and applies the actions in list order.
        if (CollectionUtil.isEmpty(actionModels)) {
            LOGGER.info("use AthenaEventDrivenHandler.");
            return athenaEventDrivenHandler;
        }
        LOGGER.info("use EventDrivenActionProcessorChain.");
        return new EventDrivenActionProcessorChain(athenaEventDrivenHandler, actionModels);
    }

    /**
     * Initialize the mapping table of resource IDs
     * 
     * @param sourceParams Source parameter Map
     */
    public static void iniResIdMappingRelation(final Map<String, String> sourceParams) {
        // The neResource parameter is passed as is, so it is null when absent.
        ResourceIDMgr.getInstance().iniUuidMap(sourceParams.get("neResource"));
    }
}
