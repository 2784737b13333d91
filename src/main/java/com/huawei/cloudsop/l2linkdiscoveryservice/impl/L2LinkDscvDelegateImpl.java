/*
 * Routes layer-2 topology REST calls to four injected beans: inventory refresh streams the request
 * body to TopoInvResource, and link deletion, counting, listing and export go to
 * TopologyLinkService. Network-context reads and writes go to TopoNetContextResource, and the
 * discovery task lifecycle goes to L2LinkDscvResource, with ModelUtils converting parameters and
 * statuses. Link type is matched case-insensitively against "abnormalLink", and any other value,
 * including null, selects normal links. Several methods report bad input through a returned string
 * or empty result instead of an exception.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDscvDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.ModelUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.L2LinkDscvResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.TopoNetContextResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.TopologyLinkService;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.resource.TopoInvResource;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Delegate for l2 topo rest api.
 */
@Component
public class L2LinkDscvDelegateImpl implements L2LinkDscvDelegate {
    /**
     * Upper bound on the number of comma-separated NE UUIDs in one delete request: 100 ids are
     * accepted, 101 are rejected.
     */
    private static final int MAX_ID_SIZE = 100;

    @Autowired
    @Qualifier("topoInvResource")
    private TopoInvResource resource;

    @Autowired
    @Qualifier("topoNetContextResource")
    private TopoNetContextResource topoNetContextResource;

    @Autowired
    @Qualifier("l2LinkDscvResource")
    private L2LinkDscvResource l2LinkDscvResource;

    @Autowired
    private TopologyLinkService topologyLinkService;

    @Override
    public OperationResult refreshTopoInv(HttpContext httpContext, String resName, String meid)
            throws ServiceException {
        try {
            // The resource reads the raw request body through this wrapper, so the body must not
            // have been consumed earlier; an IOException from either step becomes a
            // ServiceException with a fixed message.
            RequestInputStream inputStream =
                    new RequestInputStream(httpContext.getHttpServletRequest().getInputStream());
            resource.refreshTopoInv(resName, meid, inputStream);
        } catch (IOException e) {
            throw new ServiceException("refresh topoinv failed");
        }
        return new OperationResult();
    }

    @Override
    public String delTopoLinkByNeUuid(HttpContext httpContext, String neUuids) throws ServiceException {
        // An empty string yields a failure message as the return value rather than an exception.
        if (neUuids.isEmpty()) {
            return "FAILED! neUuids is null";
        }
        // String.split drops trailing empty pieces: "a,b," gives 2 ids, while "a,,b" gives 3,
        // including an empty one, which is counted and passed on.
        String[] uuids = neUuids.split(",");
        if (uuids.length > MAX_ID_SIZE) {
            return "FAILED! neUuids length is out of size, max is " + MAX_ID_SIZE;
        }
        return topologyLinkService.deleteLinkByNeUuid(uuids);
    }

    @Override
    public Integer getTopoLinkCounts(HttpContext httpContext, String linkType) throws ServiceException {
        // equalsIgnoreCase returns false for null, so a missing link type counts normal links.
        if ("abnormalLink".equalsIgnoreCase(linkType)) {
            return topologyLinkService.getAbnormalTopoLinkCounts();
        }
        return topologyLinkService.getNormalTopoLinkCounts();
    }

    @Override
    public String getTopoLinks(HttpContext httpContext, String linkType, String fields, String filter, String sort,
            String pagesize, String pagenum) throws ServiceException {
        if ("abnormalLink".equalsIgnoreCase(linkType)) {
            return topologyLinkService.getAbnormalTopoLinks(fields, filter, sort, pagesize, pagenum);
        }
        return topologyLinkService.getNormalTopoLinks(fields, filter, sort, pagesize, pagenum);
    }

    @Override
    public String getTopoLinkExportStatus(HttpContext httpContext, String linkType, String jobid) {
        // The link type is ignored; the status is looked up by job id alone.
        return topologyLinkService.getExportStatusByJobid(jobid);
    }

    @Override
    public String exportTopoLinks(HttpContext httpContext, String linkType, String exportParam)
            throws ServiceException {
        // Expects JSON shaped like {"exportParam":{"fields":...,"filter":...}}; a missing fields
        // or filter key passes null on to the export.
        Map<String, Map<String, String>> map = JsonUtil.fromJson(exportParam,
                new ExportMapReference());
        // Without a parsed map or an exportParam entry, an empty string is returned and no export
        // starts.
        if (map == null || map.get("exportParam") == null) {
            return "";
        }
        return topologyLinkService.exportTopolinks(linkType, map.get("exportParam").get("fields"),
                map.get("exportParam").get("filter"));
    }

    @Override
    public Map<String, String> getTopoNetContext(HttpContext ctx) throws ServiceException {
        // Entries are copied into a new map, and a null result from the resource yields an empty
        // map rather than null.
        Map<String, String> rsp = new HashMap<>();
        Map<String, String> result = topoNetContextResource.getTopoNetContext();
        if (result != null) {
            for (Map.Entry<String, String> entry : result.entrySet()) {
                rsp.put(entry.getKey(), entry.getValue());
            }
        }
        return rsp;
    }

    @Override
    public OperationResult setTopoNetContext(HttpContext httpContext, String netContext) throws ServiceException {
        Map<String, String> param = JsonUtil.fromJson(netContext,
                new MapReference());
        // If the body does not parse to a map, nothing is stored, yet a new OperationResult is
        // still returned.
        if (param != null) {
            topoNetContextResource.setTopoNetContext(param, httpContext);
        }
        return new OperationResult();
    }

    @Override
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        l2LinkDscvResource.clearTasks();
    }

    @Override
    public String createTask(HttpContext httpContext, L2LinkDscvParam l2LinkDiscoveryParam)
            throws ServiceException {
        // The REST parameter is converted to the resource model before creation, and the HTTP
        // context is passed along.
        return l2LinkDscvResource.createTask(ModelUtils.toL2LinkDscvParam(l2LinkDiscoveryParam), httpContext);
    }

    @Override
    public OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException {
        l2LinkDscvResource.delTask(taskid, httpContext);
        return new OperationResult();
    }

    @Override
    public L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
            throws ServiceException {
        // The resource status is converted back into the REST status model by ModelUtils.
        return ModelUtils.toL2LinkDscvStatus(l2LinkDscvResource.queryTaskStatus(taskid, position, echoOn));
    }

    @Override
    public OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException {
        l2LinkDscvResource.startTask(taskid, httpContext);
        return new OperationResult();
    }

    /**
     * Subclasses that capture the generic map types so JSON parsing can build the nested String
     * maps.
     */
    static class MapReference extends TypeReference<Map<String, String>> {
    }

    static class ExportMapReference extends TypeReference<Map<String, Map<String, String>>> {
    }
}
