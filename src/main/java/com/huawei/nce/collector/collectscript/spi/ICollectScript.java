package com.huawei.nce.collector.collectscript.spi;

import com.huawei.nce.collector.collectscript.api.IContext;
import com.huawei.nce.collector.collectscript.api.INeAgent;
import com.huawei.nce.collector.collectscript.api.IUtil;
import com.huawei.nce.collector.collectscript.model.ScriptResponse;

/**
 * 采集器脚本的入口类，所有的用户脚本必须实现此接口
 *
 */
public interface ICollectScript {
    /**
     * 执行脚本
     *
     * @param context 上下文对象
     * @param neAgent 网元代理
     * @param util 工具对象
     * @return 采集响应结果
     */
    ScriptResponse run(IContext context, INeAgent neAgent, IUtil util);

    /**
     * 停止脚本
     *
     * @param context 上下文对象
     * @return 采集响应结果
     */
    ScriptResponse stop(IContext context);
}
