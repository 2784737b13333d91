/*
 * Updates the resource ID mapping from network element resource data carried in a monitor message.
 * With version C10 and a source manager present, the content is deserialized to PersistNesInfo and
 * handed to ResourceIDMgr.updateUuidMap. C00 ignores the message, and other versions only produce
 * a warning.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.model.neresource.PersistNesInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.source.ResourceIDMgr;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

public class NeResInstacneHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeResInstacneHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                // Do nothing
                break;
            case C10:
                // Without a source manager the message is ignored, even for C10.
                if (FlumePluginIns.getInstance().getSourceManager() != null) {
                    PersistNesInfo persistNesInfo = null;
                    // A parse failure leaves persistNesInfo null, so the null check below skips
                    // the update; nothing is reported beyond the log line.
                    try {
                        persistNesInfo = TaskMessageHelper.getMessageMapper()
                                .readValue(message.getContent(), PersistNesInfo.class);
                    } catch (IOException e) {
                        LOGGER.error("Get snmpTaskInstance from content error, error message");
                    }
                    if (null != persistNesInfo) {
                        ResourceIDMgr.getInstance().updateUuidMap(persistNesInfo);
                    }

                }
                break;
            default:
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
    }
}
