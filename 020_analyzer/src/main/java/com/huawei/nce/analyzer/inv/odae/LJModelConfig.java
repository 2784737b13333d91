/*
 * Collects the resource ids of every supported solution model from a remote config service over
 * two levels of REST calls. getAllResIds first fetches the solution list and reads each element's
 * "id". Then it fetches each solution by that id and gathers the numeric "id" of every entry in
 * its "resSpecifications" array into one flat list. All JSON is parsed as trees through one shared
 * mapper that is configured once at class load. Any non-200 reply or parse failure surfaces to the
 * caller as a ServiceException.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * 获取所有的支持场景的model res
 * </pre>
 *
 */
public final class LJModelConfig {
    public static final String URL_GET_SUPPORTED_SOLUTIONS =
            "/rest/misaRa/svc-sysconfig/v1/model/solution";

    /**
     * The trailing slash lets a solution id be appended directly; for example, id "abc" gives
     * ".../model/solution/abc".
     */
    public static final String URL_GET_SOLUTIONINFO_BY_ID =
            "/rest/misaRa/svc-sysconfig/v1/model/solution/";

    private static final Logger LOGGER = OssLogFactory.getLog(
            com.huawei.nce.analyzer.inv.odae.LJModelConfig.class);

    private LJModelConfig() {

    }

    /**
     * A single static mapper is shared by every call; Jackson's ObjectMapper is safe to share
     * across threads once it has been configured, which the static block does before first use.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    /**
     * Results keep the order of the solution list, and duplicates are not removed. A failure on
     * any single solution aborts the whole call, so a partial list is never returned. The caller
     * must handle a null return, which means the list reply had no root node.
     */
    public static List<Long> getAllResIds() throws ServiceException {
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulOptions option = new RestfulOptions();
            option.setRestTimeout(30 * 60 * 1000);
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(URL_GET_SUPPORTED_SOLUTIONS, restfulParametes, option);
            if (!isRestfulRspOK(URL_GET_SUPPORTED_SOLUTIONS, response)) {
                LOGGER.error("[BigDataInvSync] failed do get solution by url:{}, erro info:{}",
                        URL_GET_SUPPORTED_SOLUTIONS,
                        response.getResponseContent());
                throw new ServiceException(response.getResponseContent());
            }
            //获取所有支持场景的id信息
            List<String> solutions = parseSupportSolutionIds(response.getResponseContent());
            // parseSupportSolutionIds returns null only when the parser yields no root node; an
            // empty array gives an empty list and so an empty result.
            if (solutions == null) {
                LOGGER.error("[BigDataInvSync] failed to get solutions, solutions is null");

                return null;
            }
            List<Long> allRes = new ArrayList<>();

            // This issues one blocking GET per solution, one after another.
            for (String solution : solutions) {
                //根据id 信息获取所有model相关的res
                allRes.addAll(getSolutionByID(solution));
            }

            LOGGER.warn("[BigDataInvSync] success load longjing model res count:[{}]",
                    allRes.size());
            return allRes;

        } catch (ServiceException ex) {
            LOGGER.error("[BigDataInvSync] failed to get longjing model ", ex);
            // Every ServiceException, including the one thrown above for a non-200 reply, is
            // wrapped once more before it is rethrown.
            throw new ServiceException(ex);
        } catch (IOException e) {
            LOGGER.error("[BigDataInvSync] failed to parse longjing model");
            // The IOException comes from JSON parsing in either level; it is mapped to a
            // ServiceException with a fixed error key.
            throw new ServiceException("framwork.remote.SystemError", e.getMessage(), e);
        }
    }

    private static List<Long> getSolutionByID(String solutionID) throws ServiceException,
            IOException {
        String strURL = URL_GET_SOLUTIONINFO_BY_ID + solutionID;
        RestfulParametes restfulParametes = new RestfulParametes();
        RestfulOptions option = new RestfulOptions();
        option.setRestTimeout(30 * 60 * 1000);
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(strURL,
                restfulParametes, option);

        if (!isRestfulRspOK(strURL, response)) {
            LOGGER.error("failed to get solution info by url:{},erroCode:{} erroInfo:{}", strURL,
                    response.getStatus(), response.getResponseContent());

            throw new ServiceException(response.getResponseContent());
        }
        return parseSolutionResIds(response.getResponseContent());
    }


    /**
     * elements() walks array items, or an object's field values. path("id") never returns null: a
     * missing id becomes a missing node whose text is "". For example, [{"id":"a"},{"id":"b"}]
     * gives ["a","b"].
     */
    private static List<String> parseSupportSolutionIds(String json) throws IOException {
        List<String> solutions = new ArrayList<>();
        JsonNode nodeRoot = MAPPER.readTree(json);

        if (nodeRoot != null) {
            Iterator<JsonNode> nodeSolution = nodeRoot.elements();
            while (nodeSolution.hasNext()) {
                JsonNode solution = nodeSolution.next().path("id");

                solutions.add(solution.asText());
            }
            return solutions;
        } else {
            LOGGER.error("nodeSolution is null !!");
            return null;
        }
    }

    /**
     * A missing "resSpecifications" is a missing node with no elements, so the result is an empty
     * list. asLong parses numeric text and yields 0 for a missing or non-numeric id. For example,
     * {"resSpecifications":[{"id":12},{"id":"34"}]} gives [12, 34].
     */
    private static List<Long> parseSolutionResIds(String json) throws IOException {
        //json传为res的spec
        List<Long> resIds = new ArrayList<>();

        JsonNode nodeSolution = MAPPER.readTree(json);

        if (nodeSolution != null) {
            Iterator<JsonNode> nodeSpec = nodeSolution.path("resSpecifications")
                    .elements();
            while (nodeSpec.hasNext()) {
                JsonNode res = nodeSpec.next().path("id");
                resIds.add(res.asLong());
            }

            return resIds;
        } else {

            LOGGER.error("[BigDataInvSync] nodeSpec is null !!");

            // Returning an empty list here instead of null keeps the caller's addAll from failing.
            return Collections.emptyList();
        }
    }

    /**
     * Only status 200 counts as success; any other code, such as 201 or 204, is logged with its
     * body and treated as a failure.
     */
    private static boolean isRestfulRspOK(String uri, RestfulResponse rsp) {
        if (null == rsp) {
            LOGGER.error("Invalid arg input, rsp is null");

            return false;
        } else {
            if (200 == rsp.getStatus()) {
                return true;
            } else {
                LOGGER.error("call {} failed  http code: {} response content: {}", uri,
                        rsp.getStatus(), rsp.getResponseContent());

                return false;
            }
        }
    }
}
