/*
 * Exposes solution, resource-specification and property data from the model service as lists of
 * generic maps, plus the sysconfig strategy fetched over REST. The model-backed methods first ask
 * SolutionLoadStatus to reject requests for data not yet loaded. They then serialize the model
 * objects to JSON with JSONConverter and read that JSON back through MapTypeReference, which turns
 * typed objects into List<Map<String, Object>>. A MisaRaException from the model service becomes a
 * null result rather than an exception.
 */
package com.huawei.nce.analyzer.inv.rest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelSrv;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.SolutionLoadStatus;
import com.huawei.nce.analyzer.inv.modelmgr.util.JSONConverter;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class StrategyRestService {
    public static final Logger logger = OssLogFactory.getLogger(StrategyRestService.class);
    /**
     * The field is injected, so modelSrv is set only when Spring creates the instance, and all
     * three model-backed methods dereference it.
     */
    @Autowired
    private MisaRaModelSrv modelSrv;

    /**
     * Each solution id is checked for load status first, and one unloaded id aborts the whole
     * request. On ServiceException or MisaRaException the error is logged and null is returned,
     * so callers must handle null as well as a list.
     */
    public List<Map<String, Object>> getResSpec(List<Integer> solids) {
        try {
            JSONConverter jc = new JSONConverter();
            for (Integer solnId : solids) {
                SolutionLoadStatus.getInstance().throwExceptionForUnloadedSoln(solnId);
            }
            List<ResourceSpecification> rs = modelSrv.getAllResourceSpecifications(solids);
            // The round trip through JSON turns the ResourceSpecification objects into plain maps
            // keyed by their serialized field names.
            String responseJson = jc.getValueAsString(rs);
            return JsonUtil.fromJson(responseJson, new MapTypeReference());
        } catch (ServiceException e) {
            logger.error("ServiceException", e);
        } catch (MisaRaException ex) {
            logger.error("[ServiceException]: MisaRaModel : Failed to get getResourceSpecifications {}",
                    ex.getMessage());
        }
        return null;
    }

    /**
     * Captures the full generic type List<Map<String, Object>> so that JsonUtil.fromJson yields a
     * list of maps; all three model-backed methods share it.
     */
    static class MapTypeReference extends TypeReference<List<Map<String, Object>>> {}

    public List<Map<String, Object>> getSolution() throws ServiceException {
        try {
            // Throws ServiceException until solution loading has completed. Only MisaRaException
            // is turned into a null result.
            SolutionLoadStatus.getInstance().throwExceptionIfSolnLoadingNotComplete();
            List<PerfSolutionInfo> solutions = modelSrv.getSolutionList();
            JSONConverter jc = new JSONConverter();
            String responseJson = jc.getValueAsString(solutions);
            logger.info("rest responseJson : " + responseJson);
            return JsonUtil.fromJson(responseJson, new MapTypeReference());
        } catch (MisaRaException ex) {
            logger.error("[ServiceException]: MisaRaModel : Failed to get getResourceSpecifications {}",
                    ex.getMessage());
            return null;
        }
    }

    /**
     * The load check uses the spec id as a string, so 42 becomes "42". A ServiceException from
     * that check propagates to the caller, while a MisaRaException from getAllProperties gives
     * null.
     */
    public List<Map<String, Object>> getPropertyList(int resSpecId) throws ServiceException {
        try {
            SolutionLoadStatus.getInstance().throwExceptionIfResSpecNotLoaded(String.valueOf(resSpecId));
            List<Property> props = modelSrv.getAllProperties(resSpecId);
            JSONConverter jc = new JSONConverter();
            String responseJson = jc.getValueAsString(props);
            logger.info("rest responseJson : " + responseJson);
            return JsonUtil.fromJson(responseJson, new MapTypeReference());
        } catch (MisaRaException ex) {
            logger.error("MisaRaModel : Failed to get getProperties", ex);
            return null;
        }
    }

    /**
     * Reads the strategy straight from the sysconfig REST endpoint with no load-status check. Any
     * status outside 200 to 299, such as 404, is logged and returns null instead of throwing.
     */
    public Map<String, Object> getStrategy() throws ServiceException {
        String url = "/rest/misaRa/svc-sysconfig/v1/strategy";
        RestfulParametes restfulParametes = new RestfulParametes();
        logger.info("rest url get : {}", url);
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
        if (response.getStatus() < 200 || response.getStatus() >= 300) {
            logger.error("rest get strategy failed, status : {}", response.getStatus());
            return null;
        }
        String respJson = response.getResponseContent();
        logger.debug("rest responseJson : {}", respJson);
        Map<String, Object> result = JSONParser.parseObject(respJson, Map.class);
        logger.debug("rest map : {}", result);
        return result;
    }
}
