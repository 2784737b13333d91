/*
 * Runs a Python-typed CLI script item. When the item names a south class, that class is created by
 * reflection as a ParserScript and takes over the whole run. Otherwise each Command in the item is
 * handled in turn: either its own CliParseRuleScript parser runs it, or its name is sent over the
 * SSH sender and the response is stored in MsgDataMgr. A class that fails to load is logged, and
 * only the affected script or command is skipped.
 */
package com.huawei.nce.script.python;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.ScriptType;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Python类型命令行脚本执行接口
 */
public class PythonCliScript extends PythonScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PythonCliScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
    		MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError, PipelineTaskRunException {

        ScriptItem scriptItem = parameter.getScript();
        String scriptType = scriptItem.getType();
        // ScriptType.PYTHON is the receiver rather than the value, so a null type takes the
        // warn-and-return path instead of throwing.
        if (!ScriptType.PYTHON.toString().equalsIgnoreCase(scriptType)) {
            LOGGER.warn("ScriptType is not PYTHON.");
            return;
        }
        String scriptName = scriptItem.getSouthName();
        ParserScript parserScript = null;
        
        // StringUtils.isEmpty treats null and "" alike, so either one makes the item's commands go
        // through the direct send path.
        if(StringUtils.isEmpty(scriptName)) {
            sendCommond(parameter, pipelinePluginContext, commandSender, msgDataMgr);
        } else {
	        try {
	            // The named class needs an accessible no-argument constructor. A class that loads
	            // but does not implement ParserScript fails the cast with ClassCastException,
	            // which this catch does not cover.
	            parserScript = (ParserScript) Class.forName(scriptName).newInstance();
	        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
	            LOGGER.error("Instance script error, name : {}", scriptName, e);
	            return;
	        }
	
	        parserScript.run(pipelinePluginContext, commandSender, msgDataMgr);
        }
    }
    
	private void sendCommond(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {

		AbstractCmdItem abstractCmdItem;
		Command cmd;
		String southParser;

		ScriptItem scriptItem = parameter.getScript();

		// 取得发送命令对象
		for (AbstractCmdItem item : scriptItem.getItems()) {
			cmd = null;
			abstractCmdItem = item;
			
			if (!(abstractCmdItem instanceof Command)) {
				LOGGER.error("abstractCmdItem is not Command Object, cmd name: {}", abstractCmdItem.getName());
				continue;
			}
			
			cmd = (Command) abstractCmdItem;
			
			southParser = cmd.getSouthParser();
			// A command with a parser class is handed entirely to that parser, which does its own
			// sending; the continue below keeps the generic path from sending the same command a
			// second time.
			if (southParser != null) {
				CliParseRuleScript nullCliParserSript = null;
				try {
					nullCliParserSript = (CliParseRuleScript) Class.forName(southParser).newInstance();
				} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
					LOGGER.error("Instance script error, name : {}", southParser, e);
					// Only this command is skipped when its parser cannot be created; the loop
					// goes on with the remaining items.
					continue;
				}

				// setCommand must come before run so the parser knows which command it serves.
				nullCliParserSript.setCommand(cmd);
				nullCliParserSript.run(pipelinePluginContext, commandSender, msgDataMgr);
				continue;
			}

			// The SSH entry is cast without a type check, so this path expects an
			// IngestionCommandSender under that key.
			IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);

			// 若命令cmd不为空则将命令下发返回结果返回
			if (StringUtils.isNotEmpty(cmd.getName())) {
				MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd.getName(), null), cmd.getName(), cmd, msgDataMgr);
			}
		}
	}    
    
}
