/*
 * Decompose result that also gathers the commands to publish in a set. merge unions both the
 * command set and the measurable set of another CommandDecomposeResult into this one, while this
 * result's enable flag and error code are left as they were.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.model.base.command.Command;

import java.util.HashSet;
import java.util.Set;

/**
 * 指令分解结果
 */
public class CommandDecomposeResult extends AbstractDecomposeResult {
    /**
     * 需要下发的命令列表
     */
    private Set<Command> commandsToPublish = new HashSet<>();

    public CommandDecomposeResult(boolean enable) {
        super(enable);
    }

    public void addCommand(Command cmd) {
        this.commandsToPublish.add(cmd);
    }

    /**
     * 合并分解结果
     *
     * @param result 另一个分解结果
     */
    @Override
    public void merge(AbstractDecomposeResult result) {
        // Null or any other result subclass is ignored, leaving this result unchanged.
        if (null != result && result instanceof CommandDecomposeResult) {
            CommandDecomposeResult commandResult = (CommandDecomposeResult) result;
            this.commandsToPublish.addAll(commandResult.commandsToPublish);
            this.measruables.addAll(commandResult.measruables);
        }
    }

    /**
     * Returns the live set; setCommandsToPublish replaces it outright, and later addCommand or
     * merge calls add into the replacement.
     */
    public Set<Command> getCommandsToPublish() {
        return commandsToPublish;
    }

    public void setCommandsToPublish(Set<Command> commandsToPublish) {
        this.commandsToPublish = commandsToPublish;
    }
}
