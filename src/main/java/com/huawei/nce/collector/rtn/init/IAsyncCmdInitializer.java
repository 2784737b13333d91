package com.huawei.nce.collector.rtn.init;

import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.enumeration.EnumInitializerState;

import java.util.List;
import java.util.Map;

/**
 * 同步命令初始化器
 *
 */
public interface IAsyncCmdInitializer {
    /**
     * 初始化方法：在指标采集前，需要一些通用的缓存作为是否采集的依据，在执行具体的采集前，先对这些缓存数据进行初始化
     */
    void init();

    /**
     * 获取待发送命令
     *
     * @return 发送命令List
     */
    Map<String, List<String>> getSendCmd();

    /**
     * 处理执行返回结果
     *
     * @param cmdResults 执行返回结果
     */
    void handleCmdResult(List<CmdResultBean> cmdResults);

    /**
     * 获取当前初始化器的状态
     *
     * @return 初始化器状态
     */
    EnumInitializerState getState();
}
