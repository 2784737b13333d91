/*
 * Picks the YANG-model configuration script for an NE. It walks the NE's protocol configs in order
 * and returns the first script found in ProductConfigMgr's YANG protocol map, looking up the MML
 * script for QX. It throws IllegalArgumentException when the protocol list is null or when no
 * listed protocol has a script.
 */
package com.huawei.nce.collector.plugin.subscription;

import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.model.ne.NeInfo;
import com.huawei.nce.collector.common.model.protocol.BaseNeProtocolConfig;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.plugin.subscription.script.ProductConfigMgr;
import com.huawei.nce.collector.plugin.subscription.script.model.CollectConfigScript;

import java.util.List;
import java.util.Map;

/**
 * 模型订阅任务处理器类
 *
 */
public final class TelemetrySubscriptionHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetrySubscriptionHandler.class);

    private TelemetrySubscriptionHandler() {
    }

    /**
     * 获取Telemetry订阅配置命令脚本
     *
     * @param neInfo 网元信息
     * @return 配置命令脚本
     */
    public static CollectConfigScript getConfigScript4Ne(NeInfo neInfo) {
        NeBaseInfo baseInfo = neInfo.getBaseInfo();
        List<BaseNeProtocolConfig> protocols = neInfo.getProtocols();
        if (protocols == null) {
            LOGGER.error("no protocol info of ne: {}, {}", baseInfo.getUuid(), baseInfo.getIp());
            throw new IllegalArgumentException("no protocol info");
        }

        Map<EnumProtocol, CollectConfigScript> scriptMap = ProductConfigMgr.getInstance().
                getProtocolScriptMap(EnumModelType.YANG);

        // List order decides: the first protocol with a script wins, and an empty list falls
        // straight through to the error below.
        for (BaseNeProtocolConfig protocol : protocols) {
            EnumProtocol enumProtocol = EnumProtocol.valueOf(protocol.getType().name());
            // QX has no script of its own here and uses the MML entry.
            CollectConfigScript script = enumProtocol.equals(EnumProtocol.QX)
                    ? scriptMap.get(EnumProtocol.MML) : scriptMap.get(enumProtocol);
            if (script != null) {
                return script;
            }
        }

        // Reached when the protocol list is empty or none of its protocols has a YANG script.
        LOGGER.error("no support protocol of ne: {}, {}", baseInfo.getUuid(), baseInfo.getIp());
        throw new IllegalArgumentException("no protocol info");
    }

}
