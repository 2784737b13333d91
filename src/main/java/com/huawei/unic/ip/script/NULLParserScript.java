/*
 * Walks every item of the script. For each Mib that names a parse rule, it loads that class by
 * reflection and runs it with the same arguments. Each delegate receives the current oid, the
 * shared persistent data and the ORM class, so all delegates write into one result store. A
 * failure to load or create one delegate skips only that item. Mib items without a parse rule are
 * passed over silently, and non-Mib items with a warning.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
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
 * 利用其他的 parseRule 解析
 */
public class NULLParserScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NULLParserScript.class);

    /**
     * 脚本执行对象
     *
     * @param parameter             脚本管理参数
     * @param pipelinePluginContext 脚本上下文，提供设备 IP 地址、Session 等信息
     * @param commandSender         protocol-命令执行器的映射
     * @param msgDataMgr            MsgData 数据管理器，用以关联存储执行的命令和响应
     * @throws IncompatibleClassChangeError IncompatibleClassChangeError
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError, PipelineTaskRunException {

        ScriptItem scriptItem = parameter.getScript();
        for (AbstractCmdItem abstractCmdItem : scriptItem.getItems()) {
            if (abstractCmdItem instanceof Mib) {
                // oid is reassigned for each item, so after the loop it holds the last Mib seen.
                oid = (Mib) abstractCmdItem;
                String oidParseName = oid.getParseRule();
                // Each delegate is handed the full parameter, not a parameter narrowed to its own
                // item.
                if (oidParseName != null) {
                    SnmpScript script = null;
                    try {
                        // 通过反射获取 parserule 的 class
                        Class<?> newClass = Class.forName(oidParseName);
                        // The cast requires an SnmpScript subtype with an accessible no-argument
                        // constructor.
                        script = (SnmpScript) newClass.newInstance();
                        script.setOid(oid);
                        script.setCiPersistentData(ciPersistentData);
                        script.setOrmClass(ormClass);
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        // Logged with the stack trace at error level, after which the loop moves
                        // on to the next item.
                        LOGGER.error("NULLParserScript.run", e);
                        continue;
                    }
                    // 把中间结果传给脚本
                    script.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
                }
            } else {
                LOGGER.warn("NULLParserScript is not Mib Object, cmd name: {}", abstractCmdItem.getName());
            }
        }
    }
}
