/*
 * Stand-in for the deployment agent client (outside platform code): asks the deployment agent's
 * REST path for the files published to a service. The request goes to this program's own REST
 * host (settings nce.rest.host / nce.rest.port) like every REST call; the answer is read as
 * {"basePath": "...", "files": {"<path>": ...}} and each path is made absolute under basePath.
 */
package com.huawei.bsp.biz.common.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeployAgentUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeployAgentUtil.class);

    private static final String PUB_FILES_URL = "/rest/plat/deploy-agent/v1/pub-files";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private DeployAgentUtil() {
    }

    /**
     * The published file paths; empty (never null) when a filter value is missing, the agent does
     * not answer 200 or its answer cannot be read.
     */
    public static List<String> getFilesByFilterFromDeploy(String projectName, String stageName,
        String serviceName, String processType) {
        List<String> files = new ArrayList<>();
        if (projectName == null || stageName == null || serviceName == null || processType == null) {
            LOGGER.warn("deploy filter incomplete: project={}, stage={}, service={}, process={}", projectName,
                stageName, serviceName, processType);
            return files;
        }
        RestfulParametes params = new RestfulParametes();
        params.put("project-name", projectName);
        params.put("stage-name", stageName);
        params.put("service-name", serviceName);
        params.put("process-type", processType);
        try {
            RestfulResponse response = RestfulFactory.getRestInstance().get(PUB_FILES_URL, params);
            if (response.getStatus() != 200 || response.getResponseContent() == null) {
                LOGGER.warn("deploy agent answered {}", response.getStatus());
                return files;
            }
            JsonNode root = MAPPER.readTree(response.getResponseContent());
            String basePath = root.path("basePath").asText("");
            Iterator<String> names = root.path("files").fieldNames();
            while (names.hasNext()) {
                String name = names.next();
                if (name.isEmpty()) {
                    continue;
                }
                File file = new File(name);
                files.add(file.isAbsolute() || basePath.isEmpty() ? name : new File(basePath, name).getPath());
            }
        } catch (ServiceException | IOException e) {
            LOGGER.error("cannot get published files from the deploy agent: {}", e.getMessage());
        }
        return files;
    }
}
