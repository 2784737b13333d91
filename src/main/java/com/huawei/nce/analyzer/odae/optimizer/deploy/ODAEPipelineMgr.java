/*
 * Wraps the ODAE pipeline-manager REST endpoints in static calls: starting and stopping a
 * pipeline, pushing new macro values, and reading a pipeline's macros or an application's pipeline
 * statuses. The write calls fill RestfulParametes and pass them to RestUtils.sendPostRest, whose
 * boolean they return unchanged. The two readers issue a GET through RestAdapter and parse the
 * body with JsonUtil. Each call builds its own logInfo prefix naming the operation and target, and
 * calls share no state beyond the logger.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineMacroResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineStatusResponse;
import com.huawei.nce.analyzer.odae.optimizer.util.RestUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ODAE 接口
 */
public final class ODAEPipelineMgr
{
    private static final Logger LOGGER = OssLogFactory.getLog(ODAEPipelineMgr.class);
    
    private ODAEPipelineMgr()
    {}
    
    public static boolean start(String application, String pipeline)
    {
        return action(application, pipeline, "start");
    }
    
    public static boolean stop(String application, String pipeline)
    {
        return action(application, pipeline, "stop");
    }
    
    /**
     * Shared by start and stop: the action string is sent as the action-id parameter and also
     * appears in the log prefix, e.g. "ODAE.PipelineMgr.stop, application=A, pipeline=P: ".
     */
    private static boolean action(String application, String pipeline, String action)
    {
        String logInfo = "ODAE.PipelineMgr." + action + ", application=" + application
            + ", pipeline=" + pipeline + ": ";
        
        String url = "/rest/odae/v2/pipelinemgr/applications/pipeline/action";
        
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("applicationName", application);
        restfulParametes.put("pipeline", pipeline);
        restfulParametes.put("action-id", action);
        
        return RestUtils.sendPostRest(restfulParametes, url, logInfo);
    }
    
    
    
    /**
     * Sends one POST to the event endpoint whose JSON body holds the pipeline's pool macro (key
     * from getPoolMacroName, value from getPoolName) plus every entry of newMacroMap, which may be
     * null. newMacroMap is added last, so an entry with the pool macro's key wins: key "p" with
     * pool name "x" and newMacroMap {p: y, q: z} sends {"p":"y","q":"z"}.
     */
    static boolean updateMacro(Pipeline pipeline, Map<String, String> newMacroMap)
    {
        String application = pipeline.getApplication().getName();
        String pipelineName = pipeline.getName();
        String key = pipeline.getPoolMacroName();
        String newMacro = pipeline.getPoolName();
        String oldMacro = pipeline.getOldPoolName();
        
        // The old values feed only the log line, which records the change as old -> new.
        Map<String, String> oldMacroMap = getOldMacroMap(pipeline.getOldMacroMap(), newMacroMap);
        
        String logInfo = "ODAE.PipelineMgr.updateMacro, application=" + application
            + ", pipeline=" + pipelineName + ", key=" + key + ", value=" + oldMacro
            + (null != oldMacroMap ? " " + JSON.toJSONString(oldMacroMap) : "") + "->"
            + newMacro + (null != newMacroMap ? " " + JSON.toJSONString(newMacroMap) : "")
            + ": ";
        
        String url = "/rest/odae/v2/pipelinemgr/applications/pipeline/event";
        
        RestfulParametes restfulParametes = new RestfulParametes();
        // The body is raw JSON, so the content type and accepted type are set explicitly.
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.put("applicationName", application);
        restfulParametes.put("pipeline", pipelineName);
        Map<String, String> macroMap = new HashMap<>();
        macroMap.put(key, newMacro);
        if (null != newMacroMap)
            macroMap.putAll(newMacroMap);
        restfulParametes.setRawData(JSON.toJSONString(macroMap));
        
        return RestUtils.sendPostRest(restfulParametes, url, logInfo);
    }
    
    /* 获取指定流水线、配置项的当前值，要求和newMacroMap的一致 */
    private static Map<String, String> getOldMacroMap(
        Map<String, PipelineMacroResponse.MacroData> oldMacroDataMap,
        Map<String, String> newMacroMap)
    {
        // Result has exactly newMacroMap's keys, each mapped to the value in oldMacroDataMap or to
        // null when that macro is absent there; new keys {a, b} with old {a: 3} give {a: 3, b:
        // null}. A null newMacroMap yields null, which makes the log line omit the old-value map.
        if (null == newMacroMap)
            return null;
        
        Map<String, String> result = new HashMap<>(newMacroMap.size());
        
        for (String macroName : newMacroMap.keySet())
        {
            String macroValue = null;
            if (oldMacroDataMap.containsKey(macroName))
                macroValue = oldMacroDataMap.get(macroName).getValue();
            result.put(macroName, macroValue);
        }
        return result;
    }
    
    
    /**
     * Returns null when the HTTP status is not 200 or the call throws ServiceException. With
     * status 200 the parsed response is returned even when its retCode is non-zero, so callers
     * must check getRetCode before using the data.
     */
    public static PipelineMacroResponse getPipelineMacro(String appName, String pipelineName)
    {
        PipelineMacroResponse result = null;
        String logInfo = "ODAEPipelineMgr.getPipelineMacro: appName[" + appName
            + "] pipelineName [" + pipelineName + "]";
        try
        {
            String url = "/rest/odae/v2/pipelinemgr/applications/pipeline/macro";
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.put("appName", appName);
            restfulParametes.put("pipelineName", pipelineName);
            
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url,
                restfulParametes);
            
            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + "error=" + restRsp.getResponseContent());
                }
                return result;
            }
            result = JsonUtil.fromJson(restRsp.getResponseContent(),
                PipelineMacroResponse.class);
            
            // A non-zero retCode is the service's own failure signal; it is logged with retInfo,
            // but the response is still handed back.
            if (0 != result.getRetCode())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + "error=" + result.getRetInfo());
                }
                return result;
            }
            
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(logInfo + "success");
            }
        } catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error(logInfo + "databus error", e);
            }
        }
        return result;
    }
    
    
    
    
    /**
     * Same request pattern as getPipelineMacro, for the statuses of every pipeline of one
     * application. Null means a non-200 status or a failed call, while a non-null result may still
     * carry a non-zero retCode; Workspace.getPipelineStatus checks both before reading the data.
     */
    static PipelineStatusResponse getAppPipelineStatus(String appName)
    {
        PipelineStatusResponse result = null;
        String logInfo = "ODAEPipelineMgr.getPipelineStatus: appName[" + appName + "]";
        try
        {
            String url = "/rest/odae/v2/pipelinemgr/pipeline/status";
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.put("appName", appName);
            
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url,
                restfulParametes);
            
            String errorInfo = "error=";
            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + errorInfo + restRsp.getResponseContent());
                }
                return result;
            }
            result = JsonUtil.fromJson(restRsp.getResponseContent(),
                PipelineStatusResponse.class);
            
            if (0 != result.getRetCode())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + errorInfo + result.getRetInfo());
                }
                return result;
            }
            
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(logInfo + "success");
            }
            
        } catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error(logInfo + "databus error", e);
            }
        }
        return result;
    }
}
