package com.misara.app.monitorinstance.mgr;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.app.monitorinstance.common.CommonUtils;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.ResIndicators;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.mgr.instancemgr.InstanceMgrResource;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reaches the manager through the injected InstanceMgrResource for resources, and through REST
 * calls for indicators.
 */
@Component
public class MonitorResMgrRoaRes {

    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorResMgrRoaRes.class);
    private static final String USER_ID = "userId";
    private static final String OPER_IP = "operIp";

    @Autowired
    InstanceMgrResource instanceMgrResource;

    /**
     * query Monitor Resources
     *
     * @param req, query msg
     * @param context http context
     * @return return query result
     * @throws ServiceException, Exception
     */
    public Map<String, Object> queryMonitorResources(String req,
            HttpContext context) throws ServiceException {

        LOGGER.warn("Received querying request :{}", req);
        return instanceMgrResource.queryMonitorResources(req, context);
    }

    /**
     * Delete monitor resource by list of unique key of each resource
     *
     * @param neIfs list of unique key of each resource
     * @param context, HttpContext
     * @return EventDetail json format
     * @throws ServiceException, Exception
     */
    public String deleteMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Delete monitor resouces.");
        // Serialized back to JSON so the adapter can parse it into its own EventDetail type.
        EventDetail result = instanceMgrResource.deleteMonitorResources(neIfs, context);
        return JsonUtil.toJson(result);
    }

    /**
     * Start monitor resources by list of unique key of each resource
     *
     * @param neIfs list of unique key of each resource
     * @param context, HttpContext
     * @return EventDetail json format
     * @throws ServiceException, Exception
     */
    public String enableMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Start monitor resouces.");
        EventDetail result = instanceMgrResource.enableMonitorResources(neIfs, context);
        return JsonUtil.toJson(result);
    }

    /**
     * Stop monitor resources by list of unique key of each resource
     *
     * @param neIfs list of unique key of each resource
     * @param context, HttpContext
     * @return EventDetail json format
     * @throws ServiceException, Exception
     */
    public String disableMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Stop monitor resouces.");
        EventDetail result = instanceMgrResource.disableMonitorResources(neIfs, context);
        return JsonUtil.toJson(result);
    }

    /**
     * Modify indicator set of monitor resource
     *
     * @param indMapStr indicate set json format
     * @param context, HttpContext
     * @return response content as a map
     * @throws ServiceException, Exception
     */
    public Map<String, Object> modifySupportedInd(String indMapStr, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: modifySupportedInd Resource");

        // Parsing and then re-serializing rewrites the body in ResIndicators form before it is
        // posted.
        ResIndicators indMap = JSON
                .parseObject(indMapStr, ResIndicators.class);

        RestfulParametes parametes = new RestfulParametes();
        parametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        parametes.setRawData(JSONParser.create().writeValueAsString(indMap));

        String queryUrl = "/rest/misara/srv/monitorinstance/indicatormgr/modifyIndicators";

        // The operator name and login address come from the caller's context and travel as the
        // query parameters userId and operIp.
        final String operIpAddress = HttpContextUtil.getLoginAddress(context);
        final String operUserId = HttpContextUtil.getUserName(context);

        queryUrl = CommonUtils.addParameter(queryUrl, USER_ID, operUserId);
        queryUrl = CommonUtils.addParameter(queryUrl, OPER_IP, operIpAddress);

        try {
            RestfulResponse response = HttpUtil.getRestfulProxy().post(queryUrl, parametes);
            // Only status 200 counts as success. Any other status is logged and falls through.
            if (response.getStatus() == 200) {
                return JsonUtil.fromJson(response.getResponseContent(), new MapTypeReference());
            } else {
                LOGGER.error("modifySupportedInd failed, response is:{}",
                        JSONParser.create().writeValueAsString(response));
            }
        } catch(ServiceException se) {
            LOGGER.error("modifySupportedInd failed, exception occured.", se);
        }
        // Reached on a non-200 status or a ServiceException. The thrown exception carries no
        // cause, so the details exist only in the log.
        throw new ServiceException();
    }

    /**
     * Query supported monitor indicators for resource owned by owner
     *
     * @return supported indicators
     * @throws ServiceException, Exception
     */
    public Map<String, Map<String, Set<Integer>>> querySupportedInd()
            throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        try {
            // Unlike modifySupportedInd, failures here are logged and swallowed.
            RestfulResponse response = HttpUtil.getRestfulProxy()
                    .get("/rest/misara/srv/monitorinstance/indicatormgr/querySupportedInd", parametes);

            if (response.getStatus() == 200) {
                return JsonUtil.fromJson(response.getResponseContent(), new MapSetTypeReference());
            } else {
                LOGGER.error("querySupportedInd failed, response is:{}",
                        JSONParser.create().writeValueAsString(response));
            }
        } catch (ServiceException se) {
            LOGGER.error("querySupportedInd failed, exception occured.", se);
        }
        // A failure yields an empty mutable map, so callers see no indicators rather than an
        // error.
        return Maps.newHashMap();
    }

    /**
     * The named subclass keeps the generic Map type, which erasure would otherwise drop, so
     * Jackson can deserialize into it.
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {

    }

    /**
     * Deserializes into sets, so repeated integers in a JSON array collapse into one.
     */
    private static class MapSetTypeReference extends
            TypeReference<Map<String, Map<String, Set<Integer>>>> {

    }
}
