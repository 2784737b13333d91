package com.huawei.nce.saver;

import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.CIPersistentData;

/**
 * 该接口用于不同的采集脚本解析后的结果与自定义数据结果MsgData之间的转换，不同脚本类型返回结果不同，所以需要定义该接口，并实现具体结果的转换
 *
 */
public interface IScriptSave {
    /**
     * 提供脚本执行后返回数据转换成MsgData的方法
     */
    void saveResult(CIPersistentData ciPersistentData, PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr);
}
