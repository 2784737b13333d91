/*
 * Looks up domain-type information in two ways. queryDeviceDomainType asks the injected
 * EntityAppService for the domainType property of the Node record whose Node.id matches the given
 * device. get5gIdnDomainType fetches a domain-type string from a REST endpoint through
 * RestfulBackendProxy. checkIpDomainType builds on that REST call and reports whether the returned
 * body equals "ip", ignoring case. Empty results and caught exceptions become an empty string or
 * false. Only get5gIdnDomainType lets ServiceException reach its caller.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.misara.cbb.common.util.RestRspUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * entityAppService is filled by Spring field injection, so this class must be taken from the
 * Spring context; an instance built with new has a null service and queryDeviceDomainType cannot
 * work.
 */
@Component
public class ModelQueryUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelQueryUtil.class);

    /**
     * The same text is passed as both the query object and the resource type of the InvTypeDto
     * built in queryDeviceDomainType.
     */
    private static final String QUERY_OBJECT_NODE = "Node";

    private static final String RESOURCE_TYPE_NODE = "Node";

    private static final String NODE_DOMAIN_TYPE_PRO = "domainType";

    private static final String NODE_ID_PRO = "Node.id";

    private static final String APP = "5GService";

    private static final String SOLUTION = "MobileCarrier";

    private static final List<String> QUERY_PROPERTY_NAMES = Collections.unmodifiableList(
            Arrays.asList("RES_INS_ID", "STATUS", "NAME"));

    /**
     * The body returned by this endpoint is used as the domain type itself, with no parsing.
     */
    private static final String URL_GET_DOMAIN_BY_5GIDN =
        "/rest/misaRa/svc-sysconfig/v1/license/domain/query?appId=5GIDN";

    /**
     * Compared against the whole REST response body, ignoring case, so "IP" also counts as a
     * match.
     */
    private static final String IP_DOMAIN_TYPE = "ip";

    @Autowired
    private EntityAppService entityAppService;

    public String queryDeviceDomainType(String deviceId) {
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        // The filter is a single EQUAL expression on Node.id, so only the node with exactly this
        // id can match.
        entityInvFilter.addSingleQueryExpression(
                new EntityFilterExpression(NODE_ID_PRO, deviceId, EnumExpressionOp.EQUAL));
        InvQueryCondition invQueryCondition = InvQueryCondition.builder()
                .queryPropertyNames(Collections.singletonList(NODE_DOMAIN_TYPE_PRO))
                .entityInvFilter(entityInvFilter)
                .build();
        // Scopes the inventory query to the given app and solution names and to Node records.
        InvTypeDto invTypeDtoLink = new InvTypeDto(APP, SOLUTION, QUERY_OBJECT_NODE, RESOURCE_TYPE_NODE);
        try {
            InvDataDto nodeDatas = entityAppService.findInvByQueryCondition(invQueryCondition, invTypeDtoLink);
            // No matching node gives an empty string, the same result as a failed query, so
            // callers cannot tell the two cases apart.
            if (CollectionUtils.isEmpty(nodeDatas.getItems())) {
                return StringUtils.EMPTY;
            }
            // Only the first returned item is read, as a raw Map; an item without a domainType key
            // yields an empty string.
            return String.valueOf(((Map) nodeDatas.getItems().get(0))
                    .getOrDefault(NODE_DOMAIN_TYPE_PRO, StringUtils.EMPTY));
        } catch (AnlyServiceException e) {
            LOGGER.error("query devices has exception = ", e);
            return StringUtils.EMPTY;
        }
    }

    public String get5gIdnDomainType() throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        // A new RestAdapter is built on each call over the shared backend REST client.
        RestAdapter ra = new RestAdapter(RestfulBackendProxy.getRestful());
        RestfulResponse response = ra.get(URL_GET_DOMAIN_BY_5GIDN, restParam);
        // A response rejected by RestRspUtil.isGoodRsp is logged and turned into an empty string
        // instead of an exception; only errors thrown by the GET itself propagate as
        // ServiceException.
        if (!RestRspUtil.isGoodRsp(response)) {
            LOGGER.error("Failed to request domain type.");
            return StringUtils.EMPTY;
        } else if (StringUtils.isNotBlank(response.getResponseContent())) {
            return response.getResponseContent();
        }
        return StringUtils.EMPTY;
    }

    /**
     * Returns true only when the fetched body is non-empty and equals "ip" ignoring case; an empty
     * body, any other value or a ServiceException all give false.
     */
    public boolean checkIpDomainType() {
        try {
            String domainTypes = get5gIdnDomainType();
            if (StringUtils.isEmpty(domainTypes)) {
                LOGGER.warn("Empty domain types");
                return false;
            } else if (!domainTypes.equalsIgnoreCase(IP_DOMAIN_TYPE)) {
                LOGGER.warn("Query domain type = {}", domainTypes);
                return false;
            } else {
                LOGGER.info("Query domain type = {}", domainTypes);
                return true;
            }
        } catch (ServiceException e) {
            LOGGER.error("Send domain type request failed: {} ", e);
            return false;
        }
    }
}
