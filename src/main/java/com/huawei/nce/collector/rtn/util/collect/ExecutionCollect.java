package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;

/**
 * 执行采集
 */
public interface ExecutionCollect {
    /**
     * 开始执行采集
     *
     * @param context   上下文
     * @param neAgent   设备代理
     * @param cmdCsvBeanList   命令脚本bean类列表
     */
    void startExecuteCollect(IContext context, INeAgent neAgent, List<CmdCsvBean> cmdCsvBeanList);
}
