/*
 * Defines the contract for initializers that gather data through rounds of commands. init prepares
 * the work, getSendCmd yields the next batch grouped by command type, handleCmdResult consumes the
 * answers, and getState reports progress. SyncInitializerExecutor repeats these calls until the
 * state is FINISHED or no batch is offered.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 采集项支持多轮指令采集时，用该类来定义指令发送顺序。
 *
 **/
public interface IAsyncCmdInitializer {
    /**
     * 空执行器，不发指令，状态为完成的执行器
     *
     */
    IAsyncCmdInitializer EMPTY_INITIALIZER = new IAsyncCmdInitializer() {
        @Override
        public void init() {}

        @Override
        public Map<CmdTypeEnum, List<String>> getSendCmd() {
            return Collections.emptyMap();
        }

        @Override
        public void handleCmdResult(List<CmdResult> cmdResults) {}

        @Override
        public EnumInitializerState getState() {
            return EnumInitializerState.FINISHED;
        }
    };

    /**
     * 初始化执行器，各子类初始化逻辑可不同
     */
    void init();

    /**
     * 获取当前应该发送的指令
     *
     * @return cmdTypeEnum -> cmdList，每个cmdType对应不同通道
     */
    Map<CmdTypeEnum, List<String>> getSendCmd();

    /**
     * 处理指令执行后的返回结果
     *
     * @param cmdResults 指令返回结果
     */
    void handleCmdResult(List<CmdResult> cmdResults);

    /**
     * 获取执行器状态
     *
     */
    EnumInitializerState getState();
}
