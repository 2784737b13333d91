/*
 * Template for optical-module collection scripts. run validates the platform arguments, registers
 * them in ContextCache and calls the subclass initModuleInfo. executeCollect is called only when
 * that step succeeds and the module list is non-empty. Pipeline and ingest-connection exceptions
 * become OTHER_FAIL responses, and the context data is removed in finally. Subclasses share
 * moduleInfoList and neInfo through the getters and setters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSendExceptionHandler;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class OptModBaseCollectScript implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OptModBaseCollectScript.class);

    private static ContextCache contextCache = ContextCache.getInstance();

    /**
     * Starts empty; subclasses fill it during initModuleInfo, either through setModuleInfoList or
     * the list from getModuleInfoList.
     */
    private List<ModuleInfo> moduleInfoList = new ArrayList<>();

    /* 传输设备相关信息 */
    private NeInfo neInfo = new NeInfo();

    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        LOGGER.info("Collect item:{} started!", iContext.getCollectItemName());
        // Clears task-cache state keyed by task id, physical NE id and collect item name.
        TaskCache.getInstance().clearCurrentCollectItem(iContext.getTaskId(), iContext.getNeInfo().getPhyNeId(),
                iContext.getCollectItemName());
        ScriptResponse scriptResponse = new ScriptResponse();

        // Returns before ContextCache is populated, so no cleanup is needed on this path.
        if (!validateParam(iContext, iNeAgent, iUtil)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_INVALID_PARAM");
            return scriptResponse;
        }
        LOGGER.info("Start to collect module info!");
        // Added just before the try so that every later exit path runs removeData in finally.
        contextCache.addData(new ContextCacheData(iContext, iNeAgent, iUtil));

        try {
            scriptResponse = initModuleInfo(iContext, iNeAgent);
            if (scriptResponse.getErrorCode() != EnumScriptErrorCode.SUCCESS) {
                return scriptResponse;
            }
            // An empty module list returns the successful initModuleInfo response as is, without
            // calling executeCollect.
            if (CollectionUtils.isEmpty(moduleInfoList)) {
                return scriptResponse;
            }
            LOGGER.info("Start to execute collect item!");
            scriptResponse = executeCollect(iContext, iNeAgent);
        } catch (PipelineTaskRunException e) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
            scriptResponse.setCmdEchoInfo(e.getErrorCode());
        } catch (IngestConnectionException e) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            String errorCode = e.getErrorCode();
            scriptResponse.setErrorMsg(CmdSendExceptionHandler.getUniErrorCodeMsg(EnumConnectorErrorCode.valueOfErrorCode(
                errorCode)));
        } finally {
            contextCache.removeData();
        }

        return scriptResponse;
    }

    @Override
    public ScriptResponse stop(IContext context) {
        return CollectScriptUtil.stopCollection(context);
    }

    private boolean validateParam(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // A null in any of the three platform arguments fails validation.
        if (iContext == null || iNeAgent == null || iUtil == null) {
            LOGGER.error("platform param is null");
            return false;
        }
        return true;
    }

    public abstract ScriptResponse initModuleInfo(IContext iContext, INeAgent iNeAgent) throws PipelineTaskRunException;

    public abstract ScriptResponse executeCollect(IContext iContext, INeAgent iNeAgent)
        throws PipelineTaskRunException;

    public List<ModuleInfo> getModuleInfoList() {
        return moduleInfoList;
    }

    public NeInfo getNeInfo() {
        return neInfo;
    }

    public void setModuleInfoList(List<ModuleInfo> moduleInfoList) {
        this.moduleInfoList = moduleInfoList;
    }

    public void setNeInfo(NeInfo neInfo) {
        this.neInfo = neInfo;
    }
}
