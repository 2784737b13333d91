/*
 * Sends an AQL query string to the query engine REST endpoint and parses the reply into
 * ODAEAQLRespResult. query first validates the text, then escapes it into a JSON body {"aql": ...}
 * and posts it. A validation failure, a status outside 200 to 399 or a ServiceException each yield
 * null.
 */
package com.huawei.nce.analyzer.odae.query.olap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;

/**
 * AQL rest service client
 *
 */
public final class ODAEAQLClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(ODAEAQLClient.class);

    /**
     * The %s value must already be JSON-escaped, since this template supplies the surrounding
     * quotes itself.
     */
    private static final String AQL_REQUEST_FORMATTER = "{\"aql\":\"%s\"}";

    private static final String AQL_REQUEST_URL = "/rest/odae/v1/queryengine/aql/query";

    private static final int AQL_MAX_LENGTH = 2500;

    private ODAEAQLClient() {
    }

    /**
     * query aql from dataset
     * @param aql query based on aql
     * @return ODAEAQLRespResult
     */
    public static ODAEAQLRespResult query(String aql) {
        if (!validateAql(aql)) {
            return null;
        }

        // escape the aql as a JSON string value, without the surrounding quotes
        String escapedAql = JSON.toJSONString(aql);
        // Example: the text a "b" becomes "a \"b\"" from toJSONString, and stripping the first and
        // last character leaves a \"b\" for the template.
        escapedAql = escapedAql.substring(1, escapedAql.length() - 1);
        String requestAql = String.format(AQL_REQUEST_FORMATTER, escapedAql);

        try {
            RestfulResponse response = HttpRestClient.post(AQL_REQUEST_URL, requestAql);
            // Same range check as the HDFS client: 200 to 399 pass through integer division by
            // 200.
            if (response.getStatus() / 200 == 1) {
                return getResult(response.getResponseContent());
            } else {
                LOGGER.error("AQL query http exception:{} :{}",
                        response.getStatus(), response.getResponseContent());
                return null;
            }
        } catch (ServiceException e) {
            LOGGER.error("AQL query exception.", e);
            return null;
        }
    }

    /**
     * Rejects null or empty text and anything over 2500 characters, then requires every
     * pipe-separated clause to be non-blank after trimming.
     */
    private static boolean validateAql(String strAql) {
        if (StringUtils.isEmpty(strAql)) {
            LOGGER.error("AQL is empty");
            return false;
        }
        if (strAql.length() > AQL_MAX_LENGTH) {
            LOGGER.error("AQL length is larger than {}", AQL_MAX_LENGTH);
            return false;
        }
        // Java's split drops trailing empty strings, so "x | y |" gives two clauses and passes,
        // while "x || y" has an empty middle clause and fails; text with no pipe passes with only
        // a warning.
        String[] clauses = strAql.split("\\|");
        if (clauses.length <= 1) {
            LOGGER.warn("AQL '{}' without any condition is not recommend", strAql);
        }
        for (String clause : clauses) {
            clause = clause.trim();
            if (!validateClause(clause)) {
                LOGGER.error("AQL clause'{}' is not valid", clause);
                return false;
            }
        }
        return true;
    }

    private static boolean validateClause(String clause) {
        return !clause.isEmpty();
    }

    /**
     * Also used by query for successful replies; the anonymous TypeReference carries the target
     * type to fastjson.
     */
    public static ODAEAQLRespResult getResult(String responseContent) {
        TypeReference<ODAEAQLRespResult> reference = new TypeReference<ODAEAQLRespResult>() {
        };
        Type type = reference.getType();
        return JSON.parseObject(responseContent, type);
    }
}
