/*
 * Declares the unified monitor instance operations: table queries, a left tree and templates for
 * browsing, and create, delete and update calls that each take a resource type id and a list.
 * Every method takes the caller's HttpContext and may throw ServiceException.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ParamInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TableData;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import java.util.List;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by UnifiedMonitorInstanceDelegateImpl.
 */
public interface UnifiedMonitorInstanceDelegate {
    TableData queryMonitorInstance(HttpContext context, ParamInfo paramInfo) throws ServiceException;

    String getMonitorInstances(HttpContext context) throws ServiceException;

    List<PathInfo> queryLeftTree(HttpContext context) throws ServiceException;

    TemplateInfo queryTemplate(HttpContext context, String pathId) throws ServiceException;

    /**
     * resTypeId is a Long here, while getSubTemplate takes it as a String and getResourceKeys as
     * an Integer, so callers convert per method.
     */
    String createMonitorInstance(HttpContext context, Long resTypeId, List<InstanceInfo> instanceInfoList) throws ServiceException;

    /**
     * Instances to delete are named by String ids, whereas InstanceInfo carries instanceId as a
     * Long.
     */
    String deleteMonitorInstance(HttpContext context, Long resTypeId, List<String> instanceIdList) throws ServiceException;

    String updateMonitorInstance(HttpContext context, Long resTypeId, List<UpdateInfo> updateInfoList) throws ServiceException;

    /**
     * It uses the same TableData and ParamInfo as queryMonitorInstance, narrowed by a String neId.
     */
    TableData getSubInstance(HttpContext context, String neId, ParamInfo paramInfo) throws ServiceException;

    String getSubTemplate(HttpContext context, String resTypeId) throws ServiceException;

    String getResourceKeys(HttpContext context, Integer resTypeId, Integer offset, List<Long> ljIds) throws ServiceException;

    String getTelemetryInstanceCount(HttpContext context, String resType) throws ServiceException;
}
