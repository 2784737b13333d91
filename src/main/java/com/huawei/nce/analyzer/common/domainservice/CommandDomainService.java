package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.command.CommandContainer;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.stereotype.Component;

/**
 * 指令对象分解领域模型服务
 */
@Component
public class CommandDomainService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandDomainService.class);

    /**
     * 开启监控指令(ACTION or INSTANCE)
     * <ul>
     * <li> {@link com.huawei.nce.analyzer.common.constant.EnumCommandType#ACTION}</li>
     * <li> {@link com.huawei.nce.analyzer.common.constant.EnumCommandType#INSTANCE}</li>
     * </ul>
     *
     * @param measurable The object which is included in cmd.
     * @param solution   The solution which by the object does cmd.
     * @param app        The app which publish the command.
     * @param cmdId      The command id.
     * @param param      The command param.
     * @return A decompose result
     */
    public CommandDecomposeResult enableCommand(Measurable measurable, String solution,
                                                String app, String cmdId, String param) {
        // 获取可监控对象方案的指令容器。
        CommandContainer container = getCommandContainer(measurable, solution);
        // Null means the measurable is null or has no container for this solution. The cause is
        // already logged.
        if (null == container) {
            return null;
        }

        // 通过指令模型创建指令对象。
        Command command = container.createCommand(cmdId, param, false);
        // Null when the container cannot create a command for this cmdId and param pair.
        if (null == command) {
            LOGGER.error("Object[ID:{}, type:{}] does not support [command:{}, param:{}]!",
                    measurable.getId(), measurable.getType().getTypeId(), cmdId, param);
            return null;
        }
        LOGGER.info("enableCommand ,command = {}", command.toString());

        // 设置对象指令状态为开启。
        CommandDecomposeResult result = new CommandDecomposeResult(true);
        // False means the command was already enabled. In that case nothing is published, but the
        // measurable is still returned.
        if (command.enableMonitorStatus(app, param)) {
            // 把指令添加到下发列表。
            result.addCommand(command);
        } else {
            LOGGER.info("Object[ID:{}, type:{}] has already enabled [command:{}, param:{}]!",
                    measurable.getId(), measurable.getType().getTypeId(), cmdId, param);
        }

        // Added even when no command is published, so callers always see which object was handled.
        result.addMeasurable(measurable);

        return result;
    }

    /**
     * 关闭监控指令(ACTION or INSTANCE)
     * <ul>
     * <li> {@link com.huawei.nce.analyzer.common.constant.EnumCommandType#ACTION}</li>
     * <li> {@link com.huawei.nce.analyzer.common.constant.EnumCommandType#INSTANCE}</li>
     * </ul>
     *
     * @param measurable The object which is included in cmd.
     * @param solution   The solution which by the object does cmd.
     * @param app        The app which publish the command.
     * @param cmdId      The command id.
     * @param param      The command param.
     * @return A decompose result
     */
    public CommandDecomposeResult disableCommand(Measurable measurable, String solution,
                                                 String app, String cmdId, String param) {
        // 获取可监控对象方案的指令容器。
        CommandContainer container = getCommandContainer(measurable, solution);
        if (null == container) {
            return null;
        }

        // 获取已开启的指令。
        Command command = container.getCommand(cmdId, param);
        // Only an enabled command is found here; a command that was never enabled gives null.
        if (null == command) {
            LOGGER.error("Object[ID:{}, type:{}] did not enable [command:{}, param:{}]!",
                    measurable.getId(), measurable.getType().getTypeId(), cmdId, param);
            return null;
        }
        LOGGER.info("disableCommand ,command = {}", command.toString());

        // 释放指令在App对象中的内容
        CommandDecomposeResult result = new CommandDecomposeResult(true);
        // True means the command goes into the publish list. False means another app still
        // monitors it, so nothing is published for this call.
        if (command.disableMonitorStatus(app)) {
            // 把指令添加到下发列表。
            result.addCommand(command);
        } else {
            LOGGER.info("Object[ID:{}, type:{}] is still monitored by another app on [command:{}, param:{}]!",
                    measurable.getId(), measurable.getType().getTypeId(), cmdId, param);
        }

        // Added even when nothing is published, as in enableCommand.
        result.addMeasurable(measurable);

        return result;
    }

    /**
     * Returns null, after logging, for a null measurable or for a solution the measurable has no
     * container for. Callers stop on null.
     */
    private CommandContainer getCommandContainer(Measurable measurable,
                                                 String solution) {
        if (null == measurable) {
            LOGGER.error("Object is null!");
            return null;
        }

        // 获取可监控对象方案的指令容器。
        CommandContainer container = measurable.getCommandContainer(solution);
        if (null == container) {
            LOGGER.error("Object[ID:{}, type:{}] does not solution:{}!",
                    measurable.getId(), measurable.getType().getTypeId(), solution);
        }

        return container;
    }

}
