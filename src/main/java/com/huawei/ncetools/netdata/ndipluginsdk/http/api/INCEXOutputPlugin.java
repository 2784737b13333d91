package com.huawei.ncetools.netdata.ndipluginsdk.http.api;

import com.huawei.ncetools.netdata.ndipluginsdk.http.model.DataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

/**
 * Output插件基类
 *
 *
 */
public interface INCEXOutputPlugin {

    /**
     * 输出插件实现
     *
     * @param context 采集任务上下文
     * @param event 采集返回事件
     */
    void process(PluginContext context, DataEvent event);
}
