/*
 * Fetches the list of published files for a project, stage, service and process type from the
 * deploy agent's REST endpoint on the loopback address, then turns it into a map keyed by each
 * file's canonical path. getFilesByFilterFromDeploy drives the flow: getDeployResponse performs
 * the GET with retries, JsonUtil parses the body into PubResult, and filterFileMap resolves and
 * checks each listed file. Caught failures are logged, leaving an empty map or skipping the
 * affected file. Host, port and timeout come from static fields read by makeRestOptions.
 */
package com.huawei.nce.analyzer.inv.util;

import com.google.common.collect.Maps;
import com.huawei.bsp.biz.common.util.FortifyUtil;
import com.huawei.bsp.biz.rest.RestfulProxy;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.analyzer.model.PubResult;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PubFileUtil {

    private static final OssLog LOGGER = OssLogFactory.getLogger(PubFileUtil.class);

    private static final String IP_VERSION = SystemUtil.getenv("IP_VERSION");
    // deploy-agent的处理端口
    private static int defaultAgentPort = 32040;

    private static String getDefaultIP(String version) {
        StringBuilder builder = new StringBuilder();
        if ("6".equals(IP_VERSION)) {
            builder.append("::");
            builder.append("1");
        } else {
            builder.append("127.");
            builder.append("0.");
            builder.append("0.");
            builder.append("1");
        }
        return builder.toString();
    }

    /**
     * Declared after IP_VERSION on purpose, since static initializers run in textual order and an
     * earlier position would see IP_VERSION still null and always pick IPv4.
     */
    private static String defaultAgentIp = getDefaultIP(IP_VERSION);

    // 请求超时时间
    private static int agentTimeout = 60000;


    /**
     * 读取发布管理中的发布文件
     *
     */
    public static Map<String, String> getFilesByFilterFromDeploy(String projectName, String stageName,
                                                                 String serviceName, String processType) {
        Map<String, String> fullFileMap = Maps.newHashMap();
        String response = getDeployResponse(projectName, stageName, serviceName, processType);
        // Null comes back only when retries ran out; the empty string returned for null arguments
        // passes this check and goes on to parsing.
        if (response == null) {
            LOGGER.warn("[PubFile] response is null.");
            return fullFileMap;
        }
        PubResult result;
        try {
            result = JsonUtil.unMarshal(response, PubResult.class);
        } catch (IOException e) {
            LOGGER.error("[PubFile] getFilesByFilterFromDeploy->unMarshal catch an IO exception:");
            return fullFileMap;
        }

        if (result == null) {
            LOGGER.warn("[PubFile] deployResult is null.");
            return fullFileMap;
        }
        return filterFileMap(result);
    }


    private static String getDeployResponse(String projectName, String stageName, String serviceName, String processType) {
        if (projectName == null || stageName == null || serviceName == null || processType == null) {
            LOGGER.warn("the param is null.");
            return "";
        }
        RestfulParametes param = new RestfulParametes();
        //获取deploy库中的发布文件路径列表
        String url = "/rest/plat/deploy-agent/v1/pub-files?" +
                "project-name=" + projectName +
                "&stage-name=" + stageName +
                "&service-name=" + serviceName +
                "&process-type=" + processType;
        LOGGER.warn("[PubFile] getFilesByFilterFromDeploy->request url={}", url);
        String response = null;
        long startGetTime = System.currentTimeMillis();
        // Retries each ServiceException after a 10 s pause until more than 180 s have passed since
        // the first attempt; e.g. a failure seen at 185 s returns the still-null response to the
        // caller.
        do {
            try {
                // The URL carries only path and query; host, port and timeout are supplied by
                // makeRestOptions.
                response = RestfulProxy.getRestful(null).get(url, param, makeRestOptions()).getResponseContent();
                break;
            } catch (ServiceException e) {
                LOGGER.error("[PubFile] getFilesByFilterFromDeploy->getResponseContent catch an service exception:", e);
                if (System.currentTimeMillis() - startGetTime > 180000L) {
                    return response;
                }
                // 重试前等待
                FortifyUtil.sleepThread(10000L);
            }
        } while (true);
        return response;
    }

    private static RestfulOptions makeRestOptions() {
        RestfulOptions opts = new RestfulOptions();
        opts.setHost(defaultAgentIp);
        opts.setPort(defaultAgentPort);
        opts.setRestTimeout(agentTimeout);
        return opts;
    }

    /**
     * 添加发布列表中存在的文件
     *
     */
    public static Map<String, String> filterFileMap(PubResult request) {
        // Entries with null or empty keys are dropped first, so new File never receives them.
        Map<String, String> resultMap = filterEmptyValue(request.getFiles());
        Map<String, String> fileMap = Maps.newHashMap();
        LOGGER.warn("[PubFile] get pubFiles from {}", request.getBasePath());
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String key = entry.getKey();
            // A key is first tried as a path on its own (absolute, or relative to the working
            // directory), then under basePath; an entry that is a regular file in neither place is
            // logged and skipped.
            File pubFile = new File(key);
            if (!pubFile.isFile()) {
                String filePath = request.getBasePath() + File.separator + key;
                pubFile = new File(filePath);
                if (!pubFile.isFile()) {
                    LOGGER.error("[PubFile] pub file not exist, file name:{}", pubFile.getName());
                    continue;
                }
            }
            LOGGER.warn("[PubFile] PubFile: {}", pubFile.getName());
            try {
                // Keying by canonical path merges keys that name the same file, e.g.
                // "/opt/p/a.xml" and "/opt/p/./a.xml"; only one of their values survives.
                fileMap.put(pubFile.getCanonicalPath(), entry.getValue());
            } catch (IOException e) {
                LOGGER.error("[PubFile] updatePubFiles catch an IOException.");
            }
        }
        return fileMap;
    }

    /**
     * Only keys are checked; values are kept as they are, including null values. A null map
     * gives an empty map.
     */
    public static Map<String, String> filterEmptyValue(Map<String, String> map) {
        if (map == null) {
            return Maps.newHashMap();
        }
        Map<String, String> filtered = Maps.newHashMap();
        map.entrySet().stream()
                .filter(entry -> !StringUtils.isEmpty(entry.getKey()))
                .forEach(entry -> filtered.put(entry.getKey(), entry.getValue()));
        return filtered;
    }
}
