/*
 * SNMP counterpart for Python scripts, chosen by PythonScript for any collect mode other than CLI.
 * Its run only writes an info log: it sends nothing and leaves msgDataMgr unchanged.
 */
package com.huawei.nce.script.python;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

/**
 * Python类型snmp脚本，暂不支持
 * 
 */
public class PythonSnmpScript extends PythonScript {

	// 日志对象实体
	private static final Logger LOGGER = UniCollectLogFactory.getLogger(PythonSnmpScript.class);

	@Override
	public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, 
			MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError {

		// The override drops the PipelineTaskRunException clause, since nothing here can raise it.
		LOGGER.info("python snmp not support yet");
	}
}
