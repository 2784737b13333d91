/*
 * Calls the pipeline package catalog over REST and turns its JSON replies into package entities.
 * request is the shared transport: it sends the call through HttpRestClient and hands back the
 * body only for a status from 200 to 399, otherwise null. uploadPackage, activePackage and
 * queryModelPackageInfo each build a URL and parameters and call request. They return null when
 * the body is empty or the reply's result is not OK, and otherwise return the package taken from
 * the reply's entity.
 */
package com.huawei.nce.analyzer.odae.deploy.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.deploy.model.PipelinePackageConstant;
import com.huawei.nce.analyzer.odae.deploy.model.request.PipelinePackageEncode;
import com.huawei.nce.analyzer.odae.deploy.model.response.PipelinePackage;
import com.huawei.nce.analyzer.odae.deploy.model.response.PipelinePackageEntity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Restful util that convert RestfulResponse to PipelineXxxResponse
 */
public final class PipelineRestfulUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(PipelineRestfulUtils.class);

    /**
     * Dividing a status by this keeps exactly 200 to 399: 204 / 200 = 1 passes, while 404 / 200 =
     * 2 and 199 / 200 = 0 fail.
     */
    private static final int HTTP_SUCCESS_CODE = 200;

    private PipelineRestfulUtils() {
    }

    /**
     * Sends rawData with paramMap to url; method must be exactly post, put or get in lower case.
     * Returns the body on success, and null on an error status, an unmatched method or a
     * ServiceException, logging each failure.
     */
    public static String request(String url, String method, String rawData, Map<String, String> paramMap) {
        try {
            RestfulResponse response = null;
            switch (method) {
                case "post":
                    response = HttpRestClient.post(url, rawData, paramMap);
                    break;
                case "put":
                    response = HttpRestClient.put(url, rawData, paramMap);
                    break;
                case "get":
                    response = HttpRestClient.get(url, rawData, paramMap);
                    break;
                default:
            }
            // An unmatched method leaves response null; the exception thrown here is caught below,
            // so the caller just receives null.
            if (response == null) {
                throw new ServiceException("no response");
            } else if (response.getStatus() / HTTP_SUCCESS_CODE == 1) {
                return response.getResponseContent();
            } else {
                LOGGER.error("http request {}:{} failed: {} {}", method, url, response.getStatus(),
                        response.getResponseContent() == null ? "" : response.getResponseContent());
                return null;
            }
        } catch (ServiceException e) {
            LOGGER.error("http request {}:{} exception", method, url, e);
        }
        return null;
    }

    /**
     * Upload pipeline package
     *
     * @param packageFile encoded pipeline package
     * @return pipeline package entity
     */
    public static PipelinePackageEntity uploadPackage(PipelinePackageEncode packageFile) {
        LOGGER.info("upload pipeline package {}", packageFile.getFileName());
        Map<String, String> paramMap = new HashMap<>();
        // Every upload carries policy=force as a request parameter.
        paramMap.put("policy", "force");
        // The body is the encoded package serialized by fastjson, so its field names come from
        // PipelinePackageEncode's getters.
        String responseStr = request(PipelinePackageConstant.UPLOADPACKAGE, "post", JSON.toJSONString(packageFile),
                paramMap);
        // isEmpty covers both the null from a failed request and an empty body.
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("upload pipeline package {} failed", packageFile.getFileName());
            return null;
        }
        PipelinePackage responsePackage = JSON.parseObject(responseStr, PipelinePackage.class);
        // Success needs the reply's result to equal OK exactly; an HTTP success status alone is
        // not enough.
        if (responsePackage.getResult().equals("OK")) {
            LOGGER.info("upload pipeline package {} success", packageFile.getFileName());
            return responsePackage.getEntity();
        } else {
            LOGGER.error("upload pipeline package {} failed: {}", packageFile.getFileName(),
                    responsePackage.getMessage());
            return null;
        }
    }

    /**
     * Active pipeline package
     *
     * @param pkgId on ODAE Dispatcher
     * @param active operation appended to the package URI
     * @return pipeline package entity
     */
    public static PipelinePackageEntity activePackage(String pkgId, String active) {
        // Builds the action URL: pkgId p1 with active op gives
        // /rest/nscfrtcatalogservice/v1/package/p1/op.
        String url = PipelinePackageConstant.ACTIVEPACKAGE.replace("{pkg-id}", pkgId);
        LOGGER.info("{} pipeline package {}", active, pkgId);
        url += "/" + active;

        Map<String, String> paramMap = new HashMap<>();
        // The action is a post with no body and no parameters.
        String responseStr = request(url, "post", null, paramMap);
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("{} pipeline package {} failed", active, pkgId);
            return null;
        }
        PipelinePackage responsePackage = JSON.parseObject(responseStr, PipelinePackage.class);
        if (responsePackage.getResult().equals("OK")) {
            LOGGER.info("{} pipeline package {} success", active, pkgId);
            return responsePackage.getEntity();
        } else {
            LOGGER.error("{} pipeline package {} failed: {}", active, pkgId, responsePackage.getMessage());
            return null;
        }
    }

    /**
     * Query model package
     *
     * @param modelName model name
     * @return the active pipeline package, otherwise the first one found
     */
    public static PipelinePackageEntity queryModelPackageInfo(String modelName) {
        LOGGER.info("query active package {}", modelName);
        Map<String, String> paramMap = new HashMap<>();
        List<String> filters = new ArrayList<>();
        filters.add("condition=name::" + modelName);
        // With modelName m1 the URL becomes
        // /rest/nscfrtcatalogservice/v1/packages?condition=name::m1; modelName is inserted as
        // given.
        String responseStr = request(PipelinePackageConstant.QUERYPACKAGES + '?' + StringUtils.join(filters, '&'),
                "get", null, paramMap);
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("query active package {} failed", modelName);
            return null;
        }
        LOGGER.info("query active package {}: {}", modelName, responseStr);
        // Parsed as a generic JSONObject rather than a PipelinePackage because entity here is an
        // array of packages.
        JSONObject responsePackage = JSON.parseObject(responseStr);
        if ("OK".equals(responsePackage.getString("result"))) {
            LOGGER.info("query active package {} success", modelName);
            List<PipelinePackageEntity> packages = JSON.parseArray(responsePackage.getString("entity"),
                    PipelinePackageEntity.class);
            // A missing or empty entity array means no package of that name, so null is returned.
            if (null == packages || packages.isEmpty()) {
                LOGGER.error("no active package {}", modelName);
                return null;
            }
            // The first package whose status is active, in any letter case, is returned; if none
            // is active, the first listed package is returned instead.
            for (PipelinePackageEntity pack : packages) {
                if ("active".equalsIgnoreCase(pack.getStatus())) {
                    return pack;
                }
            }
            return packages.get(0);
        } else {
            LOGGER.error("query active package {} failed: {}", modelName, responsePackage.getString("message"));
            return null;
        }
    }
}
