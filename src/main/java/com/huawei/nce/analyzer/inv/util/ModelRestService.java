/*
 * Supplies ModelMgrUtil with model metadata: the solution list, resource specifications for a set
 * of solution ids, and the property list of one specification. The two REST GETs use RestAdapter
 * over the backend proxy, check the status with PerfCommonUtil.checkResponse, and parse the JSON
 * body. Specifications come instead from the AnlyModelSrv bean and are reshaped into maps.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.dao.InvAppContextAware;
import com.huawei.nce.analyzer.inv.service.AnlyModelSrv;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * rest访问工具类
 *
 */

public class ModelRestService {

    public static final Logger LOGGER = OssLogFactory.getLogger(ModelRestService.class);
    private static final int INITIAL_CAPACITY = 3;

    /**
     * 发送rest请求
     *
     * @param restfulParametes 请求的参数
     * @param url              请求的URL
     * @return 响应结果的列表
     * @throws ServiceException
     */
    private List<Map<String, Object>> sendUrl(String url, RestfulParametes restfulParametes) throws ServiceException {
        LOGGER.info("rest url get : {}", url);

        // The body is read before the status check; a status other than 200 or 202 throws
        // ServiceException.
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);

        String responseJson = response.getResponseContent();
        PerfCommonUtil.checkResponse(url, response);
        // The outer JSON object carries the payload under "response". That value is turned into
        // text and parsed a second time as a list, and a missing field yields null.
        Map<String, Object> modelResp = JSONParser.parseObject(responseJson, Map.class);

        responseJson = Objects.toString(modelResp.get("response"), null);
        if (null == responseJson) {
            LOGGER.error("responseJson is null !!");
            return null;
        }
        return JSONParser.parseObject(responseJson, List.class);
    }

    /**
     * 获取资源规则列表
     *
     * @param solids api请求参数solids
     * @return 响应结果的列表
     * @throws ServiceException
     */
    public List<Map<String, Object>> getResSpec(List<Integer> solids) throws ServiceException {
        List<Map<String, Object>> rsMap = new ArrayList<Map<String, Object>>();

        AnlyModelSrv modelsrv = InvAppContextAware.getBean(AnlyModelSrv.class);
        List<ResourceSpecification> rsList = modelsrv.getAllResourceSpecifications(solids);
        rsList.forEach(rs -> {
            // Builds the three keys that initModel reads, which is why the initial capacity is 3.
            Map<String, Object> map = new HashMap<String, Object>(INITIAL_CAPACITY);
            map.put("name", rs.getName());
            map.put("id", rs.getID());
            map.put("nameValueList", rs.getNameValueList());
            rsMap.add(map);
        });
        // An empty result throws, so the model loader treats it as a failure and retries.
        if (rsMap.isEmpty()) {
            throw new ServiceException("loaded map is empty!");
        }
        return rsMap;
    }

    /**
     * 从restUrl中取得solution list
     *
     * @return List<Map < String, Object>>
     * @throws ServiceException 异常
     */
    public List<Map<String, Object>> getSolution() throws ServiceException {
        String url = "/rest/misaRa/svc-sysconfig/v1/model/solution";
        RestfulParametes restfulParametes = new RestfulParametes();
        LOGGER.info("rest url get : {}", url);

        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);

        String responseJson = response.getResponseContent();
        PerfCommonUtil.checkResponse(url, response);
        // Unlike sendUrl, this body is parsed directly as a list, with no "response" wrapper.
        return JSONParser.parseObject(responseJson, List.class);
    }

    /**
     * 根据资源ID得到属性列表
     *
     * @param resSpecID 资源id
     * @return 属性列表
     * @throws ServiceException 抛出异常
     */
    public List<Map<String, Object>> getPropertyList(int resSpecID) throws ServiceException {
        // The specification id is appended as the last path segment.
        String url = "/rest/misaRa/svc-sysconfig/v1/model/inventory/res_spec/" + resSpecID;
        RestfulParametes restfulParametes = new RestfulParametes();

        return sendUrl(url, restfulParametes);
    }
}
