/*
 * Entry point for XML-typed scripts. run returns with an info log when the item type is not XML.
 * Otherwise it delegates by collect mode: an exact CLI goes to XmlCliScript, and any other value,
 * null included, goes to XmlSnmpScript. Both subclasses override run, so the delegation never
 * loops back. The class also provides a protected helper that masks a message with
 * AnonymousRuleMgr for commands flagged anonymous.
 */
package com.huawei.nce.script.xml;

import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.AbstractScript;
import com.huawei.nce.script.IScript;
import com.huawei.nce.script.InteractionType;
import com.huawei.nce.script.ScriptType;
import com.huawei.nce.script.anonymous.AnonymousRuleMgr;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

/**
 * XML类型脚本父类脚本执行接口
 * 
 */
public class XmlScript extends AbstractScript {

	// 日志对象实体
	private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlScript.class);

	@Override
	public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
			MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError, PipelineTaskRunException {

		ScriptItem scriptItem = parameter.getScript();
		String scriptType = scriptItem.getType();
		// The item's type must be non-null, since it is the receiver of equalsIgnoreCase.
		if (!scriptType.equalsIgnoreCase(ScriptType.XML.toString())) {
			LOGGER.info("ScriptType is not XML.");
			return;
		}
		String collectMode = scriptItem.getCollectMode();
		IScript script = null;
		// The match is case sensitive; for example, a mode of "cli" does not equal the enum name
		// and goes to XmlSnmpScript.
		if(InteractionType.CLI.name().equals(collectMode)) {
			script = new XmlCliScript();
		}else {
			script = new XmlSnmpScript();
		}

		script.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
	}

	/**
	 * 获取匿名对象下发命令行配置的用户名或密码上送NCE时脱敏返回的信息
	 * 
	 * @param msg
	 * @param cmd
	 * @param vendor
	 * @return
	 */
	protected String dealAnonymousInfo(String msg, Command cmd,
			String vendor) {
		// Returns msg as given unless cmd is anonymous; cmd must be non-null.
		String backMsg = msg;
		// 如果要匿名则将msg中的用户名或密码部分脱敏
		if (cmd.isAnonymous()) {
			backMsg = AnonymousRuleMgr.getInstance().anonymousMsg(
					cmd.getName(), vendor, msg);
		}
		return backMsg;
	}
}
