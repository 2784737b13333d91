/*
 * Delegates parsing of the script's first item to a class named by that item's parse rule, loaded
 * by reflection and run with the same arguments. Before running, the delegate receives this
 * script's oid, ORM class and persistent data, so its output lands in the same result store. Items
 * after the first are not looked at.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

/**
 * 内置parseRule 解析
 */
public class MibParserScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibParserScript.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        SnmpScript script = null;
        ScriptItem scriptItem = parameter.getScript();
        // The first item must be a Mib, because the cast is made without a type check.
        oid = (Mib) scriptItem.getItems().get(0);
        String oidParseName = oid.getParseRule();

        // With no parse rule, nothing runs and no result is produced.
        if (oidParseName != null) {
            try {
                // 通过反射获取 parseRule 的 class
                Class<?> newClass = Class.forName(oidParseName);
                // The named class needs an accessible no-argument constructor and must be an
                // SnmpScript subtype for the cast.
                script = (SnmpScript) newClass.newInstance();
                script.setOid(oid);
                script.setOrmClass(ormClass);
                script.setCiPersistentData(ciPersistentData);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                LOGGER.info("MibParserScript.run", e.getMessage());
                // A load or instantiation failure is logged at info level and ends the run without
                // a result.
                return;
            }
            // 把中间结果传给脚本
            script.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
        }
    }
}
