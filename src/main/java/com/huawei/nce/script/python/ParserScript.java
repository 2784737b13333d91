/*
 * Contract for a parser that PythonCliScript creates by reflection from a class name and runs with
 * the pipeline context, the senders keyed by protocol, and the message store that collects
 * results.
 */
package com.huawei.nce.script.python;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;

import java.util.Map;

public interface ParserScript {

	void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException;
}
