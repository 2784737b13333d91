/*
 * Base class for the parser classes that PythonCliScript.sendCommond loads by name from a
 * command's south parser. The Command is handed over through setCommand before run is called. It
 * also offers two helpers: one masks a message through AnonymousRuleMgr when the command is
 * flagged anonymous, and one picks the SSH sender out of the protocol map. Subclasses supply run
 * from ParserScript.
 */
package com.huawei.nce.script.python;

import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.script.anonymous.AnonymousRuleMgr;

import java.util.Map;
import java.util.Optional;

public abstract class CliParseRuleScript implements ParserScript {

	private static final Logger LOGGER = UniCollectLogFactory
			.getLogger(CliParseRuleScript.class);

	/**
	 * Set by PythonCliScript just before run; it stays null if run is called without a prior
	 * setCommand.
	 */
	private Command command;

	/**
	 * 获取匿名对象下发命令行配置的用户名或密码上送NCE时脱敏返回的信息
	 * 
	 * @param msg
	 * @param cmd
	 * @param vendor
	 * @return
	 */
	public String dealAnonymousInfo(String msg, Command cmd,
			String vendor) {
		// The message comes back unchanged unless the command is marked anonymous; cmd must be
		// non-null because isAnonymous is called on it.
		String backMsg = msg;
		// 如果要匿名则将msg中的用户名或密码部分脱敏
		if (cmd.isAnonymous()) {
			backMsg = AnonymousRuleMgr.getInstance().anonymousMsg(
					cmd.getName(), vendor, msg);
		}
		return backMsg;
	}

	/**
	 * 从commandSender中获取IngestionCommandSender对象
	 * @param commandSender
	 * @return
	 */
	public Optional<IngestionCommandSender> getIngestionCommandSender(Map<EnumProtocol, CommandSender> commandSender) {
		CommandSender sshSender = commandSender.get(EnumProtocol.SSH);
		// instanceof is false for a null entry, so a map with no SSH sender also yields an empty
		// Optional instead of throwing.
		if(sshSender instanceof IngestionCommandSender) {
			return Optional.of((IngestionCommandSender) sshSender);
		} else {
			return Optional.empty();
		}
	}
	
	public Command getCommand() {
		return this.command;
	}
	
	public void setCommand(Command command) {
		this.command = command;
	}
}
