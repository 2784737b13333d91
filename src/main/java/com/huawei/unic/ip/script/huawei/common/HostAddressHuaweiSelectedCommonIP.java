/*
 * Narrows the parent's address query by quoting the whole "ip address <neIp>" phrase as the
 * filter; run is inherited, so only the built command differs.
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;

/**
 * 脚本功能: 以带引号的"ip address 网元IP"过滤配置查询地址
 */
public class HostAddressHuaweiSelectedCommonIP extends HostAddressHuaweiSelectedCommon {

    private static final String[] CMDS = new String[]{
        "display current-configuration | include ",
    };

    /**
     * 指令处理
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @return String
     */
    public String getAddrCmd(PipelinePluginContext pipelinePluginContext) {
        return CMDS[0] + "\"ip address " + pipelinePluginContext.getRuntimeParams().get("neIp") + "\"";
    }
}
