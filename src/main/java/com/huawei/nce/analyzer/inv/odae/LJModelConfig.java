/*
 * Builds one list of resource ids from a remote model service in two REST steps. getAllResIds
 * first fetches the list of supported solutions and reads each solution's "id" through
 * parseSupportSolutionIds. For each of those ids, getSolutionByID fetches the solution and
 * parseSolutionResIds collects the "id" of every entry under "resSpecifications". isRestfulRspOK
 * lets only HTTP 200 responses through, and one static ObjectMapper, configured once in the static
 * block, parses every response. A failed attempt is retried, up to three attempts two minutes
 * apart, and after that an empty list is returned.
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
import java.util.concurrent.TimeUnit;

/**
 * 龙井统一模型配置
 */
public final class LJModelConfig
{
    private static final Logger LOGGER = OssLogFactory.getLog(LJModelConfig.class);
    /**
     * Expected to return a JSON array of solution objects; parseSupportSolutionIds reads the "id"
     * of each element.
     */
    public static final String URL_GET_SUPPORTED_SOLUTIONS = "/rest/misaRa/svc-sysconfig/v1/model/solution";
    /**
     * Used only as a prefix: the solution id is appended directly, so the trailing slash must
     * stay.
     */
    public static final String URL_GET_SOLUTIONINFO_BY_ID = "/rest/misaRa/svc-sysconfig/v1/model/solution/";

    /**
     * Minutes getAllResIds waits before starting another attempt.
     */
    private static final int SLEEP_MIN = 2;
    /**
     * Total attempts including the first: attempts 1 and 2 sleep and retry, and a failed attempt 3
     * returns an empty list.
     */
    private static final int MAX_RETRY = 3;

    private LJModelConfig() {
    }

    /**
     * Both parse methods read JSON through this mapper; the static block below configures it
     * before any call can use it.
     */
    private static final ObjectMapper MAPPER
                   = new ObjectMapper();

    static
    {
        // Extra JSON fields are ignored when binding to typed objects instead of raising an error.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Fields that are null are left out when serializing.
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    /**
     * 获取龙井模型定义的所有资源ID集合
     *
     * @return 得到所有资源ID
     * @throws ServiceException
     */
    public static List<Long> getAllResIds() throws ServiceException
    {
        // Incremented at the top of each loop pass, so the first pass counts as attempt 1.
        int tryTime = 0;
        // The loop ends only through a return: on success, on a null solution list, or on the last
        // failed attempt.
        while (true)
        {
            tryTime++;
            try
            {
                RestfulParametes restfulParametes = new RestfulParametes();
                RestfulOptions option = new RestfulOptions();

                //默认超时时间30分钟
                option.setRestTimeout(30 * 60 * 1000);
                // Each call wraps the backend proxy's REST client in a new adapter; the same
                // request pattern is repeated in getSolutionByID.
                RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                                               .get(URL_GET_SUPPORTED_SOLUTIONS, restfulParametes, option);
                // A non-200 status is turned into a ServiceException, so the catch below handles
                // it as a retryable failure.
                if (!isRestfulRspOK(URL_GET_SUPPORTED_SOLUTIONS, response))
                {
                    LOGGER.error("[BigDataInvSync] failed do get solution by url:{}, erro info:{}",
                        URL_GET_SUPPORTED_SOLUTIONS, response.getResponseContent());
                    throw new ServiceException(response.getResponseContent());
                }

                List<String> solutions = parseSupportSolutionIds(response.getResponseContent());
                // parseSupportSolutionIds returns null only when readTree gives no root node; this
                // path returns at once and is not retried.
                if (solutions == null)
                {
                    LOGGER.error("[BigDataInvSync] failed to get solutions, solutions is null");
                    return Collections.<Long>emptyList();
                }

                // Issues one request per solution. If any of them throws, the whole attempt
                // restarts from the solution list and the ids gathered so far are discarded.
                List<Long> allRes = new ArrayList<Long>();
                for (String solution : solutions)
                {
                    allRes.addAll(getSolutionByID(solution));
                }
                LOGGER.warn("[BigDataInvSync] success load longjing model res count:[{}]", allRes.size());
                return allRes;
            }
            catch (ServiceException | IOException ex)
            {
                LOGGER.error("[BigDataInvSync] failed to get longjing model ", ex);

                // Sleeps only when another attempt will follow. For example, attempt 1 fails, the
                // thread waits 2 minutes, and attempt 2 begins.
                if (tryTime < MAX_RETRY)
                {
                    try
                    {
                        TimeUnit.MINUTES.sleep(SLEEP_MIN);
                    }
                    catch (InterruptedException ie)
                    {
                        // The interruption is only logged, and the next attempt starts without
                        // waiting out the remaining time.
                        LOGGER.error("sleep interrupted");
                    }
                }
                // Once the third attempt fails, the error is not passed on; the caller gets the
                // same empty list it would get for a model with no resources.
                if (tryTime >= MAX_RETRY)
                {
                    return Collections.<Long>emptyList();
                }
            }
        }
    }

    /**
     * Fetches one solution and returns its resource ids. It throws ServiceException on a non-200
     * status and IOException on JSON that cannot be parsed, and getAllResIds retries on both.
     */
    private static List<Long> getSolutionByID(String solutionID)
        throws ServiceException, IOException
    {
        // For example, solution id "7" gives URL_GET_SOLUTIONINFO_BY_ID followed by "7".
        String strURL = URL_GET_SOLUTIONINFO_BY_ID + solutionID;
        RestfulParametes restfulParametes = new RestfulParametes();
        RestfulOptions option = new RestfulOptions();
        //默认超时时间30分钟
        option.setRestTimeout(30 * 60 * 1000);
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                                       .get(strURL, restfulParametes, option);
        if (!isRestfulRspOK(strURL, response))
        {
            LOGGER.error("failed to get solution info by url:{},erroCode:{} erroInfo:{}", strURL, response.getStatus(), response.getResponseContent());
            throw new ServiceException(response.getResponseContent());
        }
        return parseSolutionResIds(response.getResponseContent());
    }

    /**
     * Collects the "id" of each element of the top-level node as text. For example,
     * [{"id":"a"},{"id":"b"}] gives ["a","b"]. An element without "id" yields a MissingNode, whose
     * asText is "".
     */
    private static List<String> parseSupportSolutionIds(String json) throws IOException
    {
        List<String> solutions = new ArrayList<String>();
        JsonNode nodeRoot = MAPPER.readTree(json);
        if (nodeRoot != null)
        {
            Iterator<JsonNode> nodeSolution = nodeRoot.elements();

            while (nodeSolution.hasNext())
            {
                // path returns a MissingNode rather than null, so asText never meets a null here.
                JsonNode solution = nodeSolution.next().path("id");
                solutions.add(solution.asText());
            }
            return solutions;
        }
        else
        {
            LOGGER.error("nodeSolution is null !!");
            return null;
        }
    }

    /**
     * Collects the "id" of each element of "resSpecifications", or nothing if that field is
     * absent. For example, {"resSpecifications":[{"id":101},{"id":"102"}]} gives [101,102],
     * because asLong also parses numeric text; a value that is not numeric gives 0.
     */
    private static List<Long> parseSolutionResIds(String json)
        throws IOException
    {
        List<Long> resIds = new ArrayList<Long>();
        JsonNode nodeSolution = MAPPER.readTree(json);
        if (nodeSolution != null)
        {
            Iterator<JsonNode> nodeSpec = nodeSolution.path("resSpecifications").elements();
            while (nodeSpec.hasNext())
            {
                JsonNode res = nodeSpec.next().path("id");
                resIds.add(res.asLong());
            }
            return resIds;
        }
        else
        {
            LOGGER.error("[BigDataInvSync] nodeSpec is null !!");
            return Collections.<Long>emptyList();
        }
    }

    /**
     * Only status 200 counts as success; any other code, including other 2xx codes, is logged and
     * treated as a failure.
     */
    private static boolean isRestfulRspOK(String uri, RestfulResponse rsp)
    {
        if (null == rsp)
        {
            LOGGER.error("Invalid arg input, rsp is null");
            return false;
        }
        if (200 == rsp.getStatus())
        {
            return true;
        }
        else
        {
            LOGGER.error("call {} failed  http code: {} response content: {}", uri, rsp.getStatus(),
            rsp.getResponseContent());
            return false;
        }
    }

}
