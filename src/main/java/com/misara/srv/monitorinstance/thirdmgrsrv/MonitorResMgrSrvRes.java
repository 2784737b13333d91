/*
 * Exposes a REST resource for managing monitoring resources. A GET call hands a source resource id
 * and an IP to the injected MonitorInsResPreparer and returns the NE id it generates. A POST call
 * reads resType from the request and sends the posted indicator ids to the SysResSpecConfig
 * singleton, first caching them and then applying them. writeOperationLog builds a risk-level
 * operation log record and passes it to CommonUtils for writing.
 */
package com.misara.srv.monitorinstance.thirdmgrsrv;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.common.SysResSpecConfig;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 对外提供监控资源的管理功能
 *
 */
@Service
@Path("/misara/srv/monitorinstance/monitorinstancemgr")
@Target("com_misara_srv_monitorinstance_resource")
public class MonitorResMgrSrvRes {

    private static final Logger LOGGER = MisaraLogFactory
            .getRunLogger(MonitorResMgrSrvRes.class);

    /**
     * This message key is resolved through ResourceUtil, and the resulting text is used as the
     * user id of every operation log record written here.
     */
    private static final String REQUEST_APP_PATH_VIEW = "monitorinstance.4k.sourceapp.pathview";

    @Autowired
    MonitorInsResPreparer preparer;

    @Path("/queryNEId")
    @GET
    public int generateSingleNEId(@QueryParam("dsrcResId") String dsrcResId,
                                  @QueryParam("ip") String ip) {
        // Both query parameters are logged at warn level on every call, even when either is null.
        LOGGER.warn("The dsrcResId is: {}, ip is: {}", dsrcResId, ip);
        return preparer.generateSingleNEId(dsrcResId, ip);
    }


    @Path("/indicators")
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @POST
    public void updateSupIndicator(HttpContext context, Set<Integer> inds) {
        String resType = context.getHttpServletRequest().getParameter("resType");
        try {
            // The cache is updated before it is applied; if the update throws, the apply step is
            // skipped.
            SysResSpecConfig.getInstance().updateSupportedIndsCache(resType, inds);
            SysResSpecConfig.getInstance().applyCachedInds(resType);
        } catch (ServiceException | OSSException e) {
            LOGGER.error("update supported indicators failed!", e);
        }
    }

    public void writeOperationLog(String operationName, String targetObject,
                                  String detailInfo, LogResult result) {
        // The user id is localized text looked up by key, not the identity of the requester.
        String userID = ResourceUtil.getMessage(REQUEST_APP_PATH_VIEW);
        OperLogInfo log = new OperLogInfo();
        log.setUserId(userID);
        // The terminal is always the loopback address and the level is always RISK, whatever the
        // caller passes.
        log.setTerminal("127.0.0.1");
        log.setDetail(detailInfo);
        log.setLevel(LogLevel.RISK.getValue());
        log.setOperation(operationName);
        log.setResult(result.getValue());
        log.setTargetObj(targetObject);

        CommonUtils.writeOperationLog(log);
    }



}
