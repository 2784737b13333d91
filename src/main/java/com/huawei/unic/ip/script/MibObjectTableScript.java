/*
 * Fetches each Mib item through the inherited fetchOidInfo and nests each non-empty reply under
 * that item's name, building one map of maps for the whole script. Items that are not Mib, or that
 * return nothing, are logged and left out. The nested map is appended to the persistent result
 * only when it holds at least one entry, so a run where every fetch is empty adds nothing.
 */
package com.huawei.unic.ip.script;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * MibObjectTableScript
 */
public class MibObjectTableScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibObjectTableScript.class);

    /**
     * 脚本执行方法
     *
     * @param parameter             脚本管理参数
     * @param pipelinePluginContext 脚本上下文，提供设备 IP 地址、Session 等信息
     * @param commandSender         protocol-命令执行器的映射
     * @param msgDataMgr            MsgData 数据管理器，用以关联存储执行的命令和响应
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) {
        // Read once up front, only for the warning logs.
        String deviceIP = pipelinePluginContext.getRuntimeParams().get("neIp");
        ScriptItem scriptItem = parameter.getScript();
        // 返回整个 table 的结果
        List<Object> tempList = new ArrayList<>(1);
        // Insertion-ordered, so keys follow item order. A repeated item name replaces the earlier
        // row but keeps its first position.
        Map<String, Map<String, String>> curResult = new LinkedHashMap<>();
        for (AbstractCmdItem abstractCmdItem : scriptItem.getItems()) {
            if (abstractCmdItem instanceof Mib) {
                // oid must be assigned before fetchOidInfo, which takes no OID argument.
                oid = (Mib) abstractCmdItem;
                String oidValue = oid.getValue();
                // 获取表中某一行的所有字段和值
                Map<String, String> curMap = fetchOidInfo(commandSender);
                if (CollectionUtils.isEmpty(curMap)) {
                    LOGGER.warn("DeviceIP: {} OID: {}, value is null.", deviceIP, oidValue);
                    continue;
                }
                // 放入对象的 Map 中
                curResult.put(oid.getName(), curMap);
            } else {
                LOGGER.warn("abstractCmdItem is not Mib Object, cmd name: {}", abstractCmdItem.getName());
            }
        }

        // 设置采集结果
        if (!curResult.isEmpty()) {
            // tempList therefore holds zero or one element when it is added to the result.
            tempList.add(curResult);
        }

        getCiPersistentData().getResult().addAll(tempList);
    }
}
