/*
 * Runs a CLI script only when its type is PYTHON; scripts of any other type are logged and
 * skipped. If a south script name is configured, that class is loaded as a ParserScript and run.
 * Otherwise each Command item is processed on its own: one with a south parser goes to a newly
 * loaded CliParseRuleScript. A Command without a south parser is sent through the SSH command
 * sender, and MsgCommandTool records its output in the MsgDataMgr.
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

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <Description> Python CLI脚本<br>
 *
 */
public class PythonCliScript extends PythonScript {
  private static final Logger LOGGER = UniCollectLogFactory.getLogger(PythonCliScript.class);

  @Override
  public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                  Map<EnumProtocol, CommandSender> commandSender,
                  MsgDataMgr msgDataMgr)
    throws IncompatibleClassChangeError, PipelineTaskRunException {
    ScriptItem scriptItem = parameter.getScript();
    String scriptType = scriptItem.getType();
    // The comparison ignores case, so "python" passes as well as "PYTHON".
    if (!ScriptType.PYTHON.toString().equalsIgnoreCase(scriptType)) {
      LOGGER.warn("ScriptType is not PYTHON.");
      return;
    }
    String scriptName = scriptItem.getSouthName();
    if (StringUtils.isEmpty(scriptName)) {
      // 如果南向脚本名称未进行配置，直接发送命令信息
      // parameter，包含下发命令的所有属性值是解析的基础，需要保持传递执行
      sendCommond(parameter, pipelinePluginContext, commandSender, msgDataMgr);
    } else {
      // 脚本名称不为空，调用脚本处理
      ParserScript parserScript = null;
      try {
        // A load or instantiation failure is logged and ends the run without sending anything.
        parserScript = (ParserScript) Class.forName(scriptName).newInstance();
      } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        LOGGER.error("Instance script error, name : {}", scriptName, e);
        return;
      }
      parserScript.run(pipelinePluginContext, commandSender, msgDataMgr);
    }
  }

  // 发送命令，有解析的脚本执行脚本，没有则直接将命令发送
  private void sendCommond(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                          Map<EnumProtocol, CommandSender> commandSender,
                          MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
    ScriptItem scriptItem = parameter.getScript();
    Command cmd = null;
    CliParseRuleScript nullCliParserSript = null;
    List<AbstractCmdItem> cmdItemList = scriptItem.getItems();
    // When a parser fails to load, only that command is skipped; later items still run.
    for (AbstractCmdItem abstractCmdItem : cmdItemList) {
      if (abstractCmdItem instanceof Command) {
        cmd = (Command) abstractCmdItem;
        String southParser = cmd.getSouthParser();
        if (southParser != null) {
          try {
            nullCliParserSript = (CliParseRuleScript) Class.forName(southParser).newInstance();
          } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error("Instance script error, name : {}", southParser, e);
            continue;
          }
          // The command is set on the parser before run, so the parser has its attributes when it
          // executes.
          nullCliParserSript.setCommand(cmd);
          nullCliParserSript.run(pipelinePluginContext, commandSender, msgDataMgr);
        } else {
          // Only the SSH entry of the sender map is used here, cast to IngestionCommandSender.
          // Commands with an empty name are not sent.
          IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
          if (StringUtils.isNotEmpty(cmd.getName())) {
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd.getName(), null),
                              cmd.getName(), cmd, msgDataMgr);
          }
        }
      } else {
        LOGGER.error("abstractCmdItem is not Command Object, cmd name: {}", abstractCmdItem.getName());
      }
    }
  }
}
