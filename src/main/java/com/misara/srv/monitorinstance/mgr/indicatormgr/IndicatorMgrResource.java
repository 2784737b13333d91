/*
 * Exposes indicator configuration over REST, with a GET that returns supported indicators and a
 * POST that modifies them through IIndicatorMgrService. The POST works only while holding the
 * application write lock from MonitorInstanceModule. A busy lock or a failed modification writes a
 * risk-level failure operation log and then throws ServiceException.
 */
package com.misara.srv.monitorinstance.mgr.indicatormgr;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.model.ResIndicators;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/misara/srv/monitorinstance/indicatormgr")
@Target("com_misara_app_monitorinstance_resource")
public class IndicatorMgrResource {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(IndicatorMgrResource.class);
    /**
     * Indicator modification service
     */
    @Autowired
    private IIndicatorMgrService service;

    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @Path("modifyIndicators")
    @POST
    public Map<String, Object> modifySupportedInd(ResIndicators indMap, HttpContext context) throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: modifySupportedInd request received:{}", JSONParser.create().writeValueAsString(indMap));
        // 获取写锁
        if (MonitorInstanceModule.wLockApp()) {
            try {
                String operIpAddress = CommonUtils.getOperIP(context.getHttpServletRequest());
                String operUserId = CommonUtils.getOperID(context.getHttpServletRequest());
                return service.modifySupportedInd(indMap, operUserId, operIpAddress);
            } catch (ServiceException | OSSException e) {
                LOGGER.error("[MonitorInstance] MGR ROA: Modify indicators failed.", e);
                writeOperationLog(context);
                throw new ServiceException("Modify failed", e);
            } finally {
                // In finally, the lock is released on success and on every exception. This runs
                // only on the path where wLockApp succeeded.
                MonitorInstanceModule.wUnLockApp();
                LOGGER.warn("[MonitorInstance] MGR ROA: modifySupportedInd request finished.");
            }
        } else {
            LOGGER.warn("[MonitorInstance] MGR ROA: App already locked.");
            writeOperationLog(context);
            throw new ServiceException("App already doing modify work");
        }
    }

    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @Path("/querySupportedInd")
    @GET
    public Map<String, Map<String, Set<Integer>>> querySupportedInd() throws ServiceException {
        try {
            return service.querySupportedInds();
        } catch (OSSException e) {
            LOGGER.error("[MonitorInstance] MGR ROA: Query configured indicators failed.");
            throw new ServiceException("Query Failed!", e);
        }
    }

    /**
     * Operation and target object share one localized message key. The detail is the error
     * description registered for code 10007.
     */
    private static void writeOperationLog(HttpContext context) {
        OperLogInfo log = new OperLogInfo();
        log.setDetail(MonitorInstanceErrorConst.getErrorDesc(10007));
        log.setLevel(LogLevel.RISK.getValue());
        log.setOperation(ResourceUtil.getMessage("useroperate.log.modifyindicators"));
        log.setResult(LogResult.FAILURE.getValue());
        log.setTargetObj(ResourceUtil.getMessage("useroperate.log.modifyindicators"));
        CommonUtils.writeOperationLog(context, log);
    }
}
