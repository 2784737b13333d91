/*
 * Runs the CLI form of an XML script item. When the item's collect mode is CLI, each Command with
 * a non-empty name is sent through the SSH sender via MsgCommandTool, and its response is stored
 * in MsgDataMgr. Items that are not Commands are logged and skipped. A collect mode other than CLI
 * ends the run before any command is sent.
 */
package com.huawei.nce.script.xml;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectMode;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

/**
 * XML类型命令行脚本执行接口
 * 
 */
public class XmlCliScript extends XmlScript {

	private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlCliScript.class);

	@Override
	public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
			Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
			throws IncompatibleClassChangeError, PipelineTaskRunException {
		// 从ScriptParameter中获取ScriptItem
		ScriptItem scriptItem = parameter.getScript();
		// 取得集合方式
		if (collectModeMethod(scriptItem)) {
			return;
		}

		// 取得发送命令对象
		for (AbstractCmdItem item : scriptItem.getItems()) {
			Command cmdItem = null;
			if (!(item instanceof Command)) {
				LOGGER.error("abstractCmdItem is not Command Object, cmd name: {}", item.getName());
				continue;
			}

			cmdItem = (Command) item;
			String cmd = cmdItem.getName();
			// Null or empty names are skipped, so no blank command is ever sent.
			if(cmdIsNull(cmd)) {
			    continue;
			}
			
		    // The SSH entry is fetched for each command and cast without a check, so it must be an
		    // IngestionCommandSender.
		    IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
		    CmdResponse cmdResponse = MsgCommandTool.handleSendCommand(cmdSender, cmd, null);
		    MsgCommandTool.addMsgData(cmdResponse, cmd, cmdItem, msgDataMgr);

			
		}
	}

	private boolean collectModeMethod(ScriptItem scriptItem) {
		String collectMode = scriptItem.getCollectMode();
		// This check ignores case, whereas XmlScript chooses this class only on an exact match
		// with InteractionType.CLI.
		if (!collectMode.equalsIgnoreCase(CollectMode.CLI.toString())) {
			LOGGER.info("CollectMode is not CLI.");
			return true;
		}
		return false;
	}

	private boolean cmdIsNull(String cmd) {
	
		if ((cmd == null) || (cmd.isEmpty())) {
			LOGGER.warn("CollectMode is not CLI.");
			return true;
		}
		return false;
	}

}
