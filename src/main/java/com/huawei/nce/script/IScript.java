package com.huawei.nce.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Map;

/**
 * 采集脚本基类
 *
 */
public interface IScript
{
    /**
     * 执行脚本
     *
     * @param devAgent 封装请求的devAgent
     * @param persistentUtil 持久化对象
     * @param scriptParameter 脚本配置参数
     * @param env 执行环境
     */
    void run(DeviceAgent devAgent, NeDataPersistentUtil persistentUtil, ScriptParameter scriptParameter,
        ITaskEnviroment env);

    /**
     * Save collect result
     *
     * @param scriptParameter 脚本配置参数
     * @param persistentUtil Data persistent tool
     * @param env 执行环境
     */
    void saveResult(ScriptParameter scriptParameter, NeDataPersistentUtil persistentUtil, ITaskEnviroment env);

    /**
     * IP collection (pipeline senders): the IP scripts override this; an access-network script
     * run this way does nothing.
     */
    default void run(ScriptParameter parameter, PipelinePluginContext context, Map<EnumProtocol, CommandSender> senders,
        MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError, PipelineTaskRunException {
    }

    /**
     * IP collection: caches the run's result for the savers; by default nothing is cached.
     */
    default void cacheResult(ScriptParameter parameter, PipelinePluginContext context, MsgDataMgr msgDataMgr) {
    }
}
