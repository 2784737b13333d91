/*
 * Fetches each Mib item of the script through the inherited fetchOidInfo and merges every
 * non-empty reply into one ordered map. That map is appended as a single result entry even when
 * all fetches came back empty. The inherited oid field is set to each item before its fetch,
 * because fetchOidInfo receives no OID argument.
 */
package com.huawei.unic.ip.script;

import com.google.common.collect.Maps;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

/**
 * oid执行获取设备数据，解析后返回 MIB object 类型 的脚本
 */
public class MibObjectScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibObjectScript.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext context,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) {
        // 迭代结果集合
        Map<String, String> resultMap = Maps.newLinkedHashMap();
        ScriptItem scriptItem = parameter.getScript();
        for (AbstractCmdItem abstractCmdItem : scriptItem.getItems()) {
            if (abstractCmdItem instanceof Mib) {
                oid = (Mib) abstractCmdItem;
                Map<String, String> currentMap = fetchOidInfo(commandSender);
                // Null or empty replies are logged with the device address from the neIp runtime
                // parameter and skipped.
                if (null == currentMap || currentMap.isEmpty()) {
                    String deviceIP = context.getRuntimeParams().get("neIp");
                    LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oid.getValue());
                    continue;
                }
                // With putAll, a key returned by a later OID overwrites the same key from an
                // earlier one, while the LinkedHashMap keeps first-insertion order.
                resultMap.putAll(currentMap);
            } else {
                LOGGER.warn("abstractCmdItem is not Mib Object, cmd name: {}", abstractCmdItem.getName());
                continue;
            }
        }
        // 设置采集结果 map
        getCiPersistentData().getResult().add(resultMap);
    }
}
