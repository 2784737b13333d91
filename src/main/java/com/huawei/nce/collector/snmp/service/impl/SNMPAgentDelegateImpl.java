/*
 * Runs SNMP operation requests. submitSnmpOperTask validates the parameter list, logs each
 * operation and wraps the list in a synchronous task parameter for SnmpAgentBusiness. It then
 * fills in a success code and this object's session ID. A static twelve-thread pool, shared by
 * every instance, runs FutureTasks passed to submitBulkRequest. The session ID is mutable instance
 * state read on every submit, so it must be set before the call whose response should carry it.
 */
package com.huawei.nce.collector.snmp.service.impl;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.business.SnmpAgentBusiness;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonTaskOperParam;
import com.huawei.nce.collector.snmp.service.SNMPAgentDelegate;
import com.huawei.nce.collector.snmp.util.CheckSnmpParams;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

import org.springframework.stereotype.Component;

@Component
public class SNMPAgentDelegateImpl implements SNMPAgentDelegate {
    /**
     * 日志类
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SNMPAgentDelegateImpl.class);
    
    /**
     * 单例实例
     */
    private static SNMPAgentDelegateImpl instance = new SNMPAgentDelegateImpl();
    
    /**
     * 定义线程池基础线程数
     */
    private static final int FIX_THREAD_POOL_THREADS = 12;
    
    /**
     * 线程池主体
     */
    private static ExecutorService receiveExecutor =
            Executors.newFixedThreadPool(FIX_THREAD_POOL_THREADS,
                    new ThreadFactoryBuilder().setNameFormat("snmp-request-%d").build());
    
    /**
     * sessionID字段
     */
    private String sessionID;
    
    /**
     * 提交任务.
     * 
     * @param futureTask 任务
     */
    public static void submitBulkRequest(final FutureTask<SnmpCommonOperRestResponse> futureTask) {
        try {
            receiveExecutor.submit(futureTask);
        } catch (RejectedExecutionException e) {
            // A rejected task is only logged and never run, so the caller's FutureTask stays
            // incomplete.
            LOGGER.error("RejectedExecutionException: ", e);
        }
    }
    
    /**
     * 获取实例.
     * 
     * @return SNMPAgentDelegateImpl实例
     */
    public static SNMPAgentDelegateImpl getInstance() {
        return instance;
    }
    
    /**
     * 提交SNMP任务.
     *
     * @param ctx HTTP上下文
     * @param taskOperParams 任务参数
     * @return 操作响应
     * @throws ServiceException ServiceException
     */
    @Override
    public SnmpCommonOperRestResponse submitSnmpOperTask(final HttpContext ctx,
            final List<SnmpCommonOperParam> taskOperParams) throws ServiceException {
        // The start time doubles as a tag linking the start, per-operation and cost log lines of
        // one call.
        long startTime = System.currentTimeMillis();
        LOGGER.info("submitSnmpOperTask start. startTime={}", startTime);
        // On a failed check the business layer is not called, and the returned response carries
        // only the paramsWrong code and message, without a session ID.
        if (!CheckSnmpParams.getInstance().checkCollectParam(taskOperParams)) {
            LOGGER.error("operParams check error");
            SnmpCommonOperRestResponse result = new SnmpCommonOperRestResponse();
            result.setErrorCode("unicollectagent.snmpOperation.paramsWrong");
            result.setErrorMsg("operParams check error");
            return result;
        }
        for (SnmpCommonOperParam operParam : taskOperParams) {
            LOGGER.info(
                    "submitSnmpOperTask(startTime={}) params=[feature={}, neParams=[dn={},ip={},retries={},timeout={}]",
                    startTime, operParam.getFeature(), operParam.getNeParams().getDn(),
                    operParam.getNeParams().getIp(), operParam.getNeParams().getSnmpParams().getRetries(),
                    operParam.getNeParams().getSnmpParams().getTimeout());
        }
        SnmpCommonTaskOperParam operTaskParams = new SnmpCommonTaskOperParam();
        // Marks the work as synchronous, overriding the default of true, and passes the caller's
        // list by reference.
        operTaskParams.setAsync(false);
        operTaskParams.setOperParam(taskOperParams);
        // A new business object is created for every call, so nothing is carried over between
        // calls here.
        SnmpAgentBusiness delegate = new SnmpAgentBusiness();
        SnmpCommonOperRestResponse result = delegate.submitSnmpOperTask(operTaskParams);
        // Reports ok only when the business call did not set an error code.
        if (result.getErrorCode() == null) {
            result.setErrorCode("unicollectagent.snmpOperation.ok");
        }
        // Overwrites any session ID on the result with this instance's field, which is null if
        // setSessionID was never called.
        result.setSessionID(sessionID);
        LOGGER.debug("errorCode:{}", result.getErrorCode());
        // Elapsed wall-clock time: a start of 1000 and an end of 1250 give 250 ms.
        long submitTaskCostTime = System.currentTimeMillis() - startTime;
        LOGGER.info("submitSnmpOperTask(startTime={}) cost:{} ms", startTime, submitTaskCostTime);
        return result;
    }
    
    /**
     * 获取sessionID.
     * 
     * @return sessionID
     */
    public String getSessionID() {
        return sessionID;
    }
    
    /**
     * 设置sessionID.
     * 
     * @param sessionID sessionID
     */
    public void setSessionID(final String sessionID) {
        // Applies to every later submitSnmpOperTask call on this instance, since the field is read
        // at the end of each call.
        this.sessionID = sessionID;
    }
    
}
