/*
 * Fetches the published-file list for a project, stage, service and process type from a deploy
 * agent on the loopback address, and offers two helpers that filter file maps.
 * getFilesByFilterFromDeploy calls getDeployResponse, which retries failed requests until one
 * succeeds or the retry window runs out, then parses the JSON into a PubResult. A missing or
 * unparsable response ends in an empty PubResult rather than an exception. Host, port and timeout
 * for each request come from the static fields through makeRestOptions.
 */
package com.huawei.nce.pm.auto.strategy.pub;

import com.huawei.bsp.biz.common.util.FortifyUtil;
import com.huawei.bsp.biz.rest.RestfulProxy;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.performancemonitorservice.model.PubResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class PubFileUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(PubFileUtil.class);

    /**
     * Declared before defaultAgentIp because static fields initialise in textual order;
     * getDefaultIP reads IP_VERSION directly, and placed below it would still be null there and
     * always give the IPv4 loopback.
     */
    private static final String IP_VERSION = SystemUtil.getenv("IP_VERSION");

    private static int defaultAgentPort = 32040;
    private static String defaultAgentIp = getDefaultIP(IP_VERSION);

    private static String getDefaultIP(String version) {
        StringBuilder builder = new StringBuilder();
        // An IP_VERSION of 6 selects the IPv6 loopback ::1; any other value, including an unset
        // variable, gives 127.0.0.1.
        if ("6".equals(IP_VERSION)) {
            builder.append("::").append("1");
        } else {
            builder.append("127.").append("0.").append("0.").append("1");
        }
        return builder.toString();
    }

    /**
     * Per-request REST timeout in milliseconds, applied by makeRestOptions.
     */
    private static int agentTimeout = 60 * 1000; // 60s
    public static PubResult getFilesByFilterFromDeploy(String projectName, String stage, String service, String proc) {
        String response = getDeployResponse(projectName, stage, service, proc);
        // Null arrives here when every attempt within the retry window failed.
        if (response == null) {
            LOGGER.warn("[PubFile] response is null.");
            return new PubResult();
        }
        PubResult result;
        try {
            result = JsonUtil.unMarshal(response, PubResult.class);
        } catch (IOException e) {
            LOGGER.error("[PubFile] getFilesByFilterFromDeploy->unMarshal catch an IO exception:");
            return new PubResult();
        }
        if (result == null) {
            LOGGER.warn("[PubFile] deployResult is null.");
            return new PubResult();
        }
        return result;
    }

    private static String getDeployResponse(String projectName, String stage, String service, String proc) {
        // A null argument returns an empty string, not null, so the caller's null check misses it
        // and the empty text goes on to unMarshal.
        if (projectName == null || stage == null || service == null || proc == null) {
            LOGGER.warn("the param is null.");
            return "";
        }
        RestfulParametes param = new RestfulParametes();
        String url = "/rest/plat/deploy-agent/v1/pub-files?project-name="+ projectName
                + "&stage-name=" + stage + "&service-name=" + service + "&process-type=" + proc;
        LOGGER.warn("[PubFile] getFilesByFilterFromDeploy->request url={}", url);
        String response = null;
        long startGetTime = System.currentTimeMillis();
        // A successful call breaks out at once; after a ServiceException the loop stops only when
        // more than 180000 ms have passed since the first attempt, otherwise it pauses through
        // FortifyUtil.sleepThread(10000) and tries again. If the window ends without success,
        // response stays null.
        while (true) {
            try {
                response = RestfulProxy.getRestful(null).get(url, param, makeRestOptions()).getResponseContent();
                break;
            } catch (ServiceException e) {
                LOGGER.error("[PubFile] getFilesByFilterFromDeploy->getResponseContent catch an service exception:", e);
                if (System.currentTimeMillis() - startGetTime > 180000) {
                    break;
                }
            }
            FortifyUtil.sleepThread(10000);
        }
        return response;
    }

    private static RestfulOptions makeRestOptions() {
        RestfulOptions opts = new RestfulOptions();
        opts.setHost(defaultAgentIp);
        opts.setPort(defaultAgentPort);
        opts.setRestTimeout(agentTimeout);
        return opts;
    }

    public static Map<String, String> filterFileMap(PubResult request) {
        // Keeps entries whose value is not the empty string. getFiles() and every value must be
        // non-null, since Collectors.toMap throws NullPointerException on a null value.
        return request.getFiles()
                .entrySet()
                .stream()
                .filter(map -> !"".equals(map.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Drops entries whose key is null or empty; values, including empty or null ones, pass
     * through unchanged. A null map gives an empty map.
     */
    public static Map<String, String> filterEmptyValue(Map<String, String> map) {
        if (map == null) {
            return new HashMap<>();
        }
        return map
                .entrySet()
                .stream()
                .filter(entry -> !StringUtils.isEmpty(entry.getKey()))
                .collect(HashMap::new, (result, entry) -> result.put(entry.getKey(), entry.getValue()),
                        HashMap::putAll);
    }
}
