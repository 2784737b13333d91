/*
 * Single shared entry point that brings up the Netconf client: init loads the Netconf config info,
 * then starts the request scheduler, the SSH session utility and the Netconf connection utility,
 * in that order; destory does nothing.
 */
package com.huawei.nce.collector.common.netconf.service;

import com.huawei.nce.collector.common.netconf.entity.NetconfConfigInfo;
import com.huawei.nce.collector.common.netconf.util.NetconfConnectionUtil;
import com.huawei.nce.collector.common.ssh.util.SshSessionUtil;

/**
 * Netconf Client对外生命周期类
 *
 */
public final class NetconfAgentLifeCycle {
    /**
     * Eagerly created when the class loads; the private constructor keeps this the only instance.
     */
    private static final NetconfAgentLifeCycle INSTANCE = new NetconfAgentLifeCycle();

    private NetconfAgentLifeCycle() {
    }

    public static NetconfAgentLifeCycle getInstance() {
        return INSTANCE;
    }

    /**
     * 用户模块启动前的初始化方法
     *
     */
    public void init() {
        NetconfConfigInfo.getInstance().initNetconfConfigInfo();
        NetconfReqScheduler.getIns().start();
        SshSessionUtil.getIns().start();
        NetconfConnectionUtil.getIns().start();
    }

    /**
     * 用户模块反初始化方法
     *
     */
    public void destory() {
        // nothing
    }
}
