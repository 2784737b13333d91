/*
 * Dispatches interaction requests to the action registered in ActionManager under their
 * interaction type. doSynInteraction runs the action on the calling thread and returns its string.
 * createAsyInteraction stores a ReferenceCallable with SlowTaskUtil under a new random UUID and
 * returns that UUID. queryAsyInteraction polls with the UUID and removes the task once it has
 * succeeded or failed. After that, later queries with the same UUID report Running.
 */
package com.huawei.puer.col.nerescollectorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.asyrest.ActionManager;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.huawei.puer.col.nerescollectorservice.delegate.NeInteractionResourceDelegate;
import com.huawei.puer.col.nerescollectorservice.model.NeAsyInteractiontResult;
import com.huawei.puer.col.nerescollectorservice.model.NeInteractiontReq;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestStatus;
import com.puer.col.cbb.protocol.task.SlowTaskUtil;
import com.puer.col.cbb.protocol.task.TaskResult;
import com.puer.col.cbb.protocol.task.TaskState;

import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NeInteractionResourceDelegateImpl implements NeInteractionResourceDelegate{
    
    /**
     * Wraps one request as a background task; the action and its parameter are captured at
     * construction, so the task never reads the request object again.
     */
    static class ReferenceCallable implements Callable<String> {
        AsyRestActionInf action = null;
        String param = null;
        public ReferenceCallable(NeInteractiontReq neInteractiontReq) {
            // The type is narrowed to int before lookup, the same way as in both delegate methods.
            this.action = ActionManager.getAction((int)neInteractiontReq.getInteractType());
            this.param = neInteractiontReq.getInteractParam();
        }
        @Override
        public String call() {
            // Whatever the action returns, null included, is this task's result.
            return this.action.doAction(param);
        }
    }
    
    
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInteractionResourceDelegateImpl.class);
    @Override
    public String doSynInteraction(HttpContext context, String neIp, NeInteractiontReq neInteractiontReq)
            throws ServiceException {

        AsyRestActionInf action = ActionManager.getAction((int)neInteractiontReq.getInteractType());
        if(action == null) {
            LOGGER.error("doSynInteraction failed. restType={} action not exist in ActionManager.", neInteractiontReq.getInteractType());
            // An unregistered type gives null, not a ServiceException.
            return null;
        }
        
        // Runs on the request thread; null from a failed parse inside the action is passed
        // straight through.
        return action.doAction(neInteractiontReq.getInteractParam());
    }
    
    @Override
    public String createAsyInteraction(HttpContext context, String neIp, NeInteractiontReq neInteractiontReq)
            throws ServiceException {
        AsyRestActionInf action = ActionManager.getAction((int)neInteractiontReq.getInteractType());
        // This check guards the task too, since ReferenceCallable repeats the same lookup without
        // checking.
        if(action == null) {
            LOGGER.error("createAsyInteraction failed. restType={} action not exist in ActionManager.", neInteractiontReq.getInteractType());
            return null;
        }
        
        // A fresh random UUID per call keeps identical requests in separate tasks; it is the
        // handle the caller polls with.
        String taskKey = UUID.randomUUID().toString();
        SlowTaskUtil.runSlowTask(taskKey, new ReferenceCallable(neInteractiontReq));

        return taskKey;
    }

    @Override
    public NeAsyInteractiontResult queryAsyInteraction(HttpContext context, String neIp, String interactUuid)
            throws ServiceException {
        // A null result means no task is held under this UUID: not yet stored, unknown, or already
        // removed.
        TaskResult taskResult = SlowTaskUtil.getSlowTaskResult(interactUuid);
        NeAsyInteractiontResult rsp = new NeAsyInteractiontResult();
        // Running is the default status; only a success or failure state overrides it.
        rsp.setStatus(AsyRestStatus.Running.intValue());
        
        if(null == taskResult) {
            // An unknown or already removed UUID therefore also reports Running rather than
            // failure.
            return rsp;
        }
        
        if(taskResult.getTaskState() == TaskState.SUCESS) {
            // The data is the string the action returned.
            rsp.setInteractRsp((String)taskResult.getTaskResultData());
            rsp.setStatus(AsyRestStatus.Success.intValue());
            // Removed after delivery, so the result is handed out once.
            SlowTaskUtil.removeSlowTask(interactUuid);
            return rsp;
        } 
            
        if(taskResult.getTaskState() == TaskState.FAILURE) {
            // A failed task carries no response text, only the status.
            rsp.setStatus(AsyRestStatus.Failed.intValue());
            SlowTaskUtil.removeSlowTask(interactUuid);
            return rsp;
        }
            
        // Any other state keeps Running and leaves the task in place for the next poll.
        return rsp;
    }

}
