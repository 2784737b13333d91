package com.huawei.nce.analyzer.common.model.base.command;

import com.huawei.nce.analyzer.common.model.base.Container;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmpl;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmplCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 命令容器
 */
public class CommandContainer extends Container {
    /**
     * 命令
     */
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * 容器的solution
     */
    private final String solution;

    /**
     * 构造函数
     *
     * @param owner 容器所属对象
     * @param solution 容器使用的solution
     */
    public CommandContainer(Measurable owner, String solution) {
        super(null, owner);
        this.solution = solution;
    }

    /**
     * 创建命令
     *
     * @param cmdId 命令ID
     * @param param 参数
     * @return 返回命令对象，已存在时返回已有对象
     */
    public Command createCommand(String cmdId, String param) {
        return createCommand(cmdId, param, true);
    }

    /**
     * 创建命令
     *
     * @param cmdId 命令ID
     * @param param 参数
     * @param replaceParam 是否替换参数
     * @return 返回命令对象，已存在时返回已有对象
     */
    public Command createCommand(String cmdId, String param, boolean replaceParam) {
        // Returns null when no template exists for the owner's measurable type, this solution and
        // cmdId.
        CommandTmpl cmdTmpl = getCommandTmpl(cmdId);
        if (cmdTmpl == null) {
            return null;
        }

        // For ACTION and INSTANCE commands, params that agree on the key properties share one
        // command. replaceParam then overwrites its param, while the map key stays the one
        // computed here.
        String commandKey = Command.commandKey(cmdId, cmdTmpl, param);
        Command cmd = commands.get(commandKey);

        if (null == cmd) {
            cmd = new Command(cmdTmpl, this);
            commands.put(commandKey, cmd);
        }
        // With replaceParam false, a newly created command keeps a null param.
        if (replaceParam) {
            cmd.setParam(param);
        }
        return cmd;
    }

    private CommandTmpl getCommandTmpl(String cmdId) {
        return CommandTmplCache.instance().getCommand(getOwner().getType().getMeasurableType(),
                solution, cmdId);
    }

    /**
     * 获取命令
     *
     * @param cmdId 命令ID
     * @param param 参数
     * @return 命令对象
     */
    public Command getCommand(String cmdId, String param) {
        // The template is looked up again so the key is built the same way as in createCommand.
        return commands.get(Command.commandKey(cmdId, getCommandTmpl(cmdId), param));
    }

    /**
     * 获取容器中的全部命令
     *
     * @return 容器中的全部命令
     */
    public Set<Command> getCommands() {
        // A copy, so adding to or removing from it does not touch the container.
        return new HashSet<>(commands.values());
    }

    /**
     * 移除一个命令
     *
     * @param cmdId 命令ID
     * @param param 参数
     * @return 命令
     */
    public Command removeCommand(String cmdId, String param) {
        return commands.remove(Command.commandKey(cmdId, getCommandTmpl(cmdId), param));
    }

    @Override
    public String getSolution() {
        return solution;
    }
}
