/*
 * Unified monitor-instance endpoints registered under an explicit bean name. Navigation-tree and
 * template lookups go to ConfigDataUtil. Querying, creating, deleting and updating instances,
 * sub-instance and sub-template lookups, resource keys and telemetry counts go to InstanceService.
 * Every method passes its arguments straight through except updateMonitorInstance, which adds a
 * fixed third argument. No method reads the HttpContext, and ServiceExceptions propagate to the
 * caller unchanged.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.UnifiedMonitorInstanceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ParamInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TableData;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.misara.srv.monitorinstance.unifymgr.common.ConfigDataUtil;
import com.misara.srv.monitorinstance.unifymgr.service.InstanceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Explicit bean name, which must be used for any lookup by name in place of the class-derived
 * default.
 */
@Component("serviceUnifiedMonitorInstanceDelegateImpl")
public class UnifiedMonitorInstanceDelegateImpl implements UnifiedMonitorInstanceDelegate {

    @Autowired
    private ConfigDataUtil configDataUtil;

    @Autowired
    private InstanceService instanceService;

    @Override
    public TableData queryMonitorInstance(HttpContext context, ParamInfo paramInfo) throws ServiceException {
        // The delegate adds no defaults or validation, so the ParamInfo reaches the service
        // exactly as received, null included.
        return instanceService.queryResMonitorInstance(paramInfo);
    }

    @Override
    public String getMonitorInstances(HttpContext context) throws ServiceException {
        return instanceService.getMonitorInstances();
    }

    @Override
    public List<PathInfo> queryLeftTree(HttpContext context) throws ServiceException {
        // The tree comes from ConfigDataUtil rather than InstanceService, so it reflects
        // configuration data, not instance records.
        return configDataUtil.queryLeftTree();
    }

    @Override
    public TemplateInfo queryTemplate(HttpContext context, String pathId) throws ServiceException {
        // pathId is forwarded unchanged; matching it to a template is left entirely to
        // ConfigDataUtil.
        return configDataUtil.queryTemplate(pathId);
    }

    @Override
    public String createMonitorInstance(HttpContext context, Long resTypeId, List<InstanceInfo> instanceInfoList)
            throws ServiceException {
        // The resource type and the whole instance list go to the service in one call, and its
        // string result is returned unchanged.
        return instanceService.createMonitorInstance(resTypeId, instanceInfoList);
    }

    @Override
    public String deleteMonitorInstance(HttpContext context, Long resTypeId, List<String> instanceIdList)
            throws ServiceException {
        return instanceService.deleteMonitorInstance(resTypeId, instanceIdList);
    }

    @Override
    public String updateMonitorInstance(HttpContext context, Long resTypeId, List<UpdateInfo> updateInfoList)
            throws ServiceException {
        // Every update from this endpoint passes the literal 1 as the service's third argument.
        // Its meaning is defined by InstanceService, and changing it alters how all updates made
        // here are handled.
        return instanceService.updateMonitorInstance(resTypeId, updateInfoList, 1);
    }

    @Override
    public TableData getSubInstance(HttpContext context, String neId, ParamInfo paramInfo) throws ServiceException {
        // neId and paramInfo are forwarded unchanged; the service alone decides which
        // sub-instances belong to neId.
        return instanceService.getSubInstance(neId, paramInfo);
    }

    @Override
    public String getSubTemplate(HttpContext context, String resTypeId) throws ServiceException {
        return instanceService.getSubTemplate(resTypeId);
    }

    @Override
    public String getResourceKeys(HttpContext context, Integer resTypeId, Integer offset, List<Long> ljIds)
            throws ServiceException {
        // offset and ljIds are forwarded as given, including null values, because the delegate
        // does no range or content checks.
        return instanceService.getResourceKeys(resTypeId, offset, ljIds);
    }

    @Override
    public String getTelemetryInstanceCount(HttpContext context, String resType) throws ServiceException {
        return instanceService.getTelemetryInstanceCount(resType);
    }
}
