/*
 * Wraps a target object and a reflected method as a CollectFunction, invoking the method with the
 * context, agent and command list and turning its outcome into a ScriptResponse. Send failures
 * raised inside the method map to SEND_COMMAND_FAIL, and other invocation failures map to
 * OTHER_FAIL.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.AcousticHornException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorKey;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.security.auth.login.AccountException;

/**
 * 采集功能适配器， 将配置的采集方法适配为采集功能，的ScriptResponse
 *
 */
public class CollectFunctionAdapt implements CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> {
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(CollectFunctionAdapt.class);

    private final Object object;

    private final Method method;

    public CollectFunctionAdapt(Object object, Method method) {
        this.object = object;
        this.method = method;
    }

    @Override
    public ScriptResponse apply(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVos) throws AccountException {
        ScriptResponse scriptResponse = new ScriptResponse();
        try {
            // The method must accept exactly these three arguments; a mismatch throws
            // IllegalArgumentException, which is not caught here and reaches the caller.
            Object result = method.invoke(object, iContext, iNeAgent, cmdVos);
            // A result that is not a ScriptResponse, including null from a void method, yields a
            // new response on which nothing has been set.
            if (!(result instanceof ScriptResponse)) {
                return scriptResponse;
            } else {
                return (ScriptResponse) result;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg(ErrorKey.PTN_VRP_COLLECT_SCRIPT_ERROR.toString());
            if (e.getCause() instanceof AcousticHornException || e.getCause() instanceof IngestConnectionException) {
                scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
                scriptResponse.setErrorMsg(ErrorKey.PTN_VRP_SEND_COMMAND_ERROR.toString());
                LOGGER.error("Call platform send command error, ", e);
            } else {
                LOGGER.error("Invoke script error: ", e);
            }
        }
        return scriptResponse;
    }
}
