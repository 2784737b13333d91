/*
 * Defines one pre-check step. An implementation is first given its parsed PreCheckItem, then
 * reports which commands, grouped by command type, must be sent, and finally decides pass or fail
 * from the map of command to result. INVALIDPRECHECK is a shared sentinel that
 * CollectionPreChecker compares by identity to detect unsupported check methods.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 前置检查接口，定义前置检查的标准方法
 * 
 */
public interface IPreCheckInf {
    /**
     * 空实体，用于不支持的前置检查方法
     */
    IPreCheckInf INVALIDPRECHECK = new IPreCheckInf() {
        @Override
        public void initPreCheckItem(PreCheckItem preCheckItemParam) {
            // Only logs the condition and keeps nothing, which is why getPreCheckItemInfo returns
            // a fresh empty item on every call.
            if (preCheckItemParam != null) {
                LoggerUtil.logOfCollectItem("not supported preCheckItem:{}", preCheckItemParam.getCheckCondition());
            }
        }

        @Override
        public PreCheckItem getPreCheckItemInfo() {
            return new PreCheckItem();
        }

        @Override
        public Map<CmdTypeEnum, List<String>> getSendCmdList() {
            // Returns an immutable empty map, so no commands are sent for an unsupported method.
            return Collections.emptyMap();
        }

        @Override
        public boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap) {
            // Always fails, so an unsupported method can never make its own item pass.
            return false;
        }
    };

    /**
     * 初始化前置条件检查项
     * 
     * @param precheckItem 前置条件检查项
     */
    void initPreCheckItem(PreCheckItem precheckItem);

    /**
     * 获取初始化后的前置条件检查项
     * 
     * @return 初始化后的前置条件检查项
     */
    PreCheckItem getPreCheckItemInfo();

    /**
     * 获取发送命令列表
     * 
     * @return 发送命令列表
     */
    Map<CmdTypeEnum, List<String>> getSendCmdList();

    /**
     * 执行前置检查
     * 
     * @param cmd2ResultMap 命令与结果的字典
     * @return true,通过检查 false,未通过检查
     */
    boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap);
}
