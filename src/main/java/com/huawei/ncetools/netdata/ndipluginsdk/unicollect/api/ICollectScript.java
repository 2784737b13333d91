/*
 * Plugin script contract: run receives the context, an element agent for sending commands and a
 * utility for output, and returns a ScriptResponse.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

public interface ICollectScript {
    /**
     * All three collaborators are supplied by the caller, so a script uses them for everything it
     * sends and prints.
     */
    ScriptResponse run(IContext context, INeAgent agent, IUtil util);

    /**
     * 任务停止时调用该插件的stop脚本，如果用户已经开始日志轮巡，需要在此停止日志轮巡。
     *
     * @param context 上下文
     * @return 脚本执行结果
     */
    ScriptResponse stop(IContext context);
}
