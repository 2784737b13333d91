/*
 * Wraps calls to a package catalog REST service for model packages. encodePackage turns a model
 * file into a Base64 EncodedModelPackage, which uploadPackage posts. activePackage then sends an
 * action to a package by id, and queryModelPackageInfo looks packages up by model name. Each REST
 * method calls RestUtils.callRest, parses the JSON reply with fastjson, and counts only a result
 * of "OK" as success. An empty reply or any other result is logged and gives null.
 */
package com.huawei.nce.analyzer.dataflow.deploy.work;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.dataflow.deploy.model.EncodedModelPackage;
import com.huawei.nce.analyzer.dataflow.deploy.model.ResponsePackage;
import com.huawei.nce.analyzer.dataflow.deploy.model.RunningModelInfo;
import com.huawei.nce.analyzer.dataflow.deploy.util.FileEncoderUtils;
import com.huawei.nce.analyzer.dataflow.deploy.util.RestUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * odae 相关的Restful 操作
 */
public final class ODAERestful {

    /**
     * The upload path is the singular package resource. The query path is the plural one and takes
     * a condition filter. In ACTION_PATH, the {pkg-id} placeholder is replaced per call.
     */
    private static final String REST_PATH = "/rest/nscfrtcatalogservice/v1/package";

    private static final String QUERY_PACKAGE_REST_PATH = "/rest/nscfrtcatalogservice/v1/packages";

    private static final String ACTION_PATH = "/rest/nscfrtcatalogservice/v1/package/{pkg-id}";

    private static final OssLog LOGGER = OssLogFactory.getLog(ODAERestful.class);

    private ODAERestful() {

    }

    /**
     * 从文件中获取Base64字符串，并组合包文件
     *
     * @param pack 打包的模型文件
     * @return 组合后的模型文件
     */
    public static EncodedModelPackage encodePackage(File pack) {
        // 获取文件Base64字符串
        if (pack == null) {
            return null;
        }
        // A null or empty Base64 string counts as an encoding failure, so no package is built.
        String base64Str = FileEncoderUtils.encode(pack);
        if (StringUtils.isEmpty(base64Str)) {
            try {
                // Resolving the canonical file can itself throw IOException, so that failure is
                // only logged and null is still returned.
                LOGGER.error("encodePackage base64 fail, model file:{}", pack.getCanonicalFile().getName());
            } catch (IOException e) {
                LOGGER.error("get Canonical File name failed.", e);
            }
            return null;
        }

        // 组装包文件
        EncodedModelPackage packageFile = new EncodedModelPackage();
        // If the canonical name cannot be read, the package is still returned with its content but
        // with no file name set.
        try {
            packageFile.setFileName(pack.getCanonicalFile().getName());
        } catch (IOException e) {
            LOGGER.error("get Canonical File name failed.", e);
        }
        packageFile.setFileStr(base64Str);
        // The type tells the service that fileStr holds Base64 text rather than raw bytes.
        packageFile.setFileType("base64");

        return packageFile;
    }

    /**
     * 上传模型包
     *
     * @param packageFile 包文件
     * @return 模型包详情
     */
    public static RunningModelInfo uploadPackage(EncodedModelPackage packageFile) {
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("uploadPackage, Start to call rest {}", REST_PATH);
        }
        Map<String, String> paramMap = new HashMap<>();
        // The "force" policy travels as a request parameter, not in the JSON body.
        paramMap.put("policy", "force");
        // The request body is the whole EncodedModelPackage serialized by fastjson, so its file
        // name, content and type fields all go to the service.
        String responseStr = RestUtils.callRest(REST_PATH, "post", JSON.toJSONString(packageFile), paramMap);
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("uploadPackage call rest failed.");
            return null;
        }

        ResponsePackage responsePackage = JSON.parseObject(responseStr, ResponsePackage.class);
        if (responsePackage == null) {
            LOGGER.error("uploadPackage call rest failed.");
            return null;
        }

        // Only an exact "OK" result returns the entity; any other result logs the service message
        // and yields null.
        if (responsePackage.getResult().equals("OK")) {
            LOGGER.warn("uploadPackage call rest success.");
            return responsePackage.getEntity();
        } else {
            LOGGER.error("call rest failed. message is {}", responsePackage.getMessage());
            return null;
        }
    }

    /**
     * 激活包
     *
     * @param pkgId     包ID
     * @param active 激活or去激活
     * @return 包状态
     */
    public static RunningModelInfo activePackage(String pkgId, String active) {
        // The warning below logs the path before the action is appended. For example, pkgId "p1"
        // and active "a" give "/rest/nscfrtcatalogservice/v1/package/p1/a" where File.separator is
        // "/".
        String uri = ACTION_PATH.replace("{pkg-id}", pkgId);
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("activePackage, Start to call rest {}", uri);
        }
        uri = uri + File.separator + active;
        Map<String, String> paramMap = new HashMap<>();
        // Actions send no body and no parameters; the action is carried in the path alone.
        String responseStr = RestUtils.callRest(uri, "post", null, paramMap);
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("activePackage call rest failed.");
            return null;
        }
        ResponsePackage responsePackage = JSON.parseObject(responseStr, ResponsePackage.class);
        if (responsePackage.getResult().equals("OK")) {
            LOGGER.warn("activePackage call rest success.");
            return responsePackage.getEntity();
        } else {
            LOGGER.error("call rest failed. message is {}", responsePackage.getMessage());
            return null;
        }
    }

    /**
     * 查找正在运行的模型包
     *
     * @param modelName 模型名称
     * @return 包信息
     */
    public static RunningModelInfo queryModelPackageInfo(String modelName) {
        LOGGER.debug("queryActivePackage, filter model:{}, Start to call rest {}", modelName, QUERY_PACKAGE_REST_PATH);
        Map<String, String> paramMap = new HashMap<>();
        List<String> filters = new ArrayList<>();
        // only filter model
        filters.add("condition=name::" + modelName);
        // With one filter, join adds no '&'. For example, modelName "m" gives
        // "/rest/nscfrtcatalogservice/v1/packages?condition=name::m".
        String responseStr = RestUtils.callRest(QUERY_PACKAGE_REST_PATH + "?" + StringUtils.join(filters, '&'), "get", null, paramMap);
        if (StringUtils.isEmpty(responseStr)) {
            LOGGER.error("queryModelPackageInfo call rest failed.");
            return null;
        } else {
            LOGGER.warn("queryModelPackageInfo call rest success. filter model:[{}],response:[{}]", modelName, responseStr);
        }

        // Parsed as a generic JSONObject because here the entity is an array of packages, not the
        // single object ResponsePackage maps.
        JSONObject responsePackage = JSON.parseObject(responseStr);
        if ("OK".equals(responsePackage.getString("result"))) {
            List<RunningModelInfo> packages = JSON.parseArray(responsePackage.getString("entity"), RunningModelInfo.class);
            if (CollectionUtils.isNotEmpty(packages)) {
                for (RunningModelInfo pack : packages) {
                    // Status is compared in lower case with the English locale, so "ACTIVE" and
                    // "Active" both match. The first active package in list order wins.
                    if ("active".equals(pack.getStatus().toLowerCase(Locale.ENGLISH))) {
                        return pack;
                    }
                }
                // no active package, fall back to the first one
                return packages.get(0);
            } else {
                LOGGER.warn("No activated package: {}", modelName);
            }
        } else {
            LOGGER.error("call rest failed. message is {}", responsePackage.getString("message"));
        }
        // Reached when the entity list is empty or the result is not "OK".
        return null;
    }
}
