/*
 * Forwards unified monitor-instance queries to a performance monitor service over REST and returns
 * each raw response body as a string. Each method builds a path, gets a new Restful proxy and JSON
 * request parameters from HttpUtil, sends a GET or POST, and passes the response to
 * CommonUtil.checkResponse before reading its content. Every method except queryLeftTree first
 * calls HttpUtil.checkResTypeOperRight. A resource type that is not allowed in the current scene
 * therefore ends in a 403 ServiceException before any request is sent.
 */
package com.misara.app.monitorinstance.unifymgr.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.ParamInfo;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 统一监控实例请求转发类
 *
 */
@Component("websiteUnifyMonitorInstanceService")
public class UnifyMonitorInstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(UnifyMonitorInstanceService.class);

    /**
     * 查询左侧资源树 <br/>
     *
     * @return JSONString of resultModel
     */
    public String queryLeftTree() throws ServiceException {
        // The left tree request takes no resource type, so no scene rights check is made, and the
        // GET carries only the JSON Content-Type header.
        String url = "/rest/performancemonitorservice/v1/unifiedinstance/lefttree";
        Restful restFull = HttpUtil.getRestfulProxy();
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes();
        RestfulResponse response = restFull.get(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * 查询监控实例 <br/>
     *
     * @return String
     */
    public String queryMonitorInstance(ParamInfo paramInfo, String terminal, String user) throws ServiceException {
        HttpUtil.checkResTypeOperRight(paramInfo.getResType(), terminal, user);
        String url = "/rest/performancemonitorservice/v1/unifiedinstance/instance";
        Restful restFull = HttpUtil.getRestfulProxy();
        // paramInfo is serialized to JSON and sent as the POST body, and its resource type is the
        // value checked for scene rights above.
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(paramInfo));
        RestfulResponse response = restFull.post(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }


    /**
     * 查询指标模板 <br/>
     *
     * @return String
     */
    public String queryTemplate(String pathId, String terminal, String user) throws ServiceException {
        // Here pathId itself is treated as the resource type for the scene check, and the same
        // value then becomes the last segment of the URL.
        HttpUtil.checkResTypeOperRight(pathId, terminal, user);
        String url = "/rest/performancemonitorservice/v1/unifiedinstance/template/%s";
        // String.format inserts pathId unchanged, so a pathId of abc gives
        // .../unifiedinstance/template/abc with no encoding applied.
        url = String.format(url, pathId);
        Restful restFull = HttpUtil.getRestfulProxy();
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes();
        RestfulResponse response = restFull.get(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * 获取子实例 <br/>
     *
     * @return String
     */
    public String getSubInstance(String neId, ParamInfo paramInfo, String terminal, String user) throws ServiceException {
        // The scene check uses the resource type carried in paramInfo, while neId is used only to
        // build the URL path.
        HttpUtil.checkResTypeOperRight(paramInfo.getResType(), terminal, user);
        String url = "/rest/performancemonitorservice/v1/unifiedinstance/subinstance/%s";
        url = String.format(url, neId);
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(paramInfo));
        // The request is logged at warn level before it is sent, and the log includes the
        // serialized body.
        LOGGER.warn("send getSubInstance request. Action:{}, url:{}, params:{}", "post", url, restfulParametes.getRawData());
        Restful restFull = HttpUtil.getRestfulProxy();
        RestfulResponse response = restFull.post(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * 获取子模板 <br/>
     *
     * @return String
     */
    public String getSubTemplate(String resTypeId, String terminal, String user) throws ServiceException {
        // resTypeId serves both as the resource type that is checked and as the last path segment
        // of the GET URL.
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);
        String url = "/rest/performancemonitorservice/v1/unifiedinstance/subtemplate/%s";
        url = String.format(url, resTypeId);
        LOGGER.warn("send getSubTemplate request. Action:{}, url:{}", "get", url);
        Restful restFull = HttpUtil.getRestfulProxy();
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes();
        RestfulResponse response = restFull.get(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

}
