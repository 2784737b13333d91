/*
 * Fetches the table for the inherited oid and appends the returned map as one result entry. Unlike
 * the item-walking scripts, it never assigns oid, so oid must already be set before run; the
 * warning path dereferences it.
 */
package com.huawei.unic.ip.script;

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
 * 获取整个oid表脚本
 */
public class MibTableScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibTableScript.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext context,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) {
        Map<String, String> resultMap = fetchOidInfo(commandSender);
        // Null or empty replies add nothing and are logged with the neIp runtime address.
        if (null == resultMap || resultMap.isEmpty()) {
            String deviceIP = context.getRuntimeParams().get("neIp");
            LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oid.getValue());
            return;
        }
        // 设置采集结果 map
        getCiPersistentData().getResult().add(resultMap);
    }
}
