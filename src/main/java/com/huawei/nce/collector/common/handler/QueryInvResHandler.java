/*
 * Queries inventory resources over REST and parses the reply into an IvnResQueryResult.
 * queryIvnRes chains two steps. First, queryIvnResFromPms builds optional condition and
 * content-selector parameters and issues a GET to the base path plus the model name. Then
 * assembleIvnResResultMap parses the body, but only for status 200. A single eagerly created
 * instance holds no mutable state.
 */
package com.huawei.nce.collector.common.handler;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.model.ivnres.EnumIvnResQueryParamKey;
import com.huawei.nce.collector.common.model.ivnres.IvnResQueryResult;
import com.huawei.nce.collector.common.model.ivnres.IvnResSourceParam;
import com.huawei.nce.collector.common.nedata.NeDataAccessUtil;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 描述：处理inventory资源的查询和解析
 */
public final class QueryInvResHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QueryInvResHandler.class);

    private static final String RESOURCE_URL_BASE = "/rest/resource/v3/instances/objects/";

    private static final int COLLECT_IVN_RES_SUCCESS = 200;
    /**
     * Created when the class loads and returned by getInstance. The class has no fields besides
     * constants, so calls share nothing.
     */
    private static final QueryInvResHandler INSTANCE = new QueryInvResHandler();

    private QueryInvResHandler() {
    }

    public static QueryInvResHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 调用pms查询资源信息，转成IvnResQueryResult对象
     *
     * @param resIdList 资源id集合
     * @param collectItemName 要查询的对象名
     * @param contentSelector 查询内容选择
     * @param ivnResSourceParam invres查询的条件参数
     * @return 查询结果 {@link IvnResQueryResult}
     */
    public IvnResQueryResult queryIvnRes(List<String> resIdList, String collectItemName, String[] contentSelector,
                                            IvnResSourceParam ivnResSourceParam) {
        LOGGER.info("queryIvnRes:To query ivn res by contentSelector!");
        RestfulResponse restfulResponse =
                queryIvnResFromPms(resIdList, collectItemName, contentSelector, ivnResSourceParam);
        return assembleIvnResResultMap(restfulResponse);
    }

    /**
     * 将pms返回的资源信息转换成IvnResQueryResult对象
     *
     * @param restfulResponse pms的返回报文
     * @return 资源查询结果对象 {@link IvnResQueryResult}
     */
    public IvnResQueryResult assembleIvnResResultMap(RestfulResponse restfulResponse) {
        // Starts with an empty result, so a missing response or a non-200 status yields an empty
        // object instead of null.
        IvnResQueryResult ivnResQueryResult = new IvnResQueryResult();
        if (restfulResponse == null) {
            return ivnResQueryResult;
        }
        if (COLLECT_IVN_RES_SUCCESS != restfulResponse.getStatus()) {
            LOGGER.error("assembleIvnResResultMap:The status from pms is {}", restfulResponse.getStatus());
            return ivnResQueryResult;
        }

        //解析inventroy 资源返回的json串
        ivnResQueryResult = JSONObject.parseObject(restfulResponse.getResponseContent(), IvnResQueryResult.class);
        return ivnResQueryResult;
    }

    /**
     * 描述 调用ROA接口 查询资源信息
     *
     * @param identificationList 资源查询标识的集合,比如可以是roId或者ipAddress
     * @param collectItemName 要查询的model名
     * @param contentSelector 查询内容选择
     * @param ivnResSourceParam invres查询的条件参数
     * @return 查询结果 {@link RestfulResponse}
     */
    public RestfulResponse queryIvnResFromPms(List<String> identificationList, String collectItemName,
                                                 String[] contentSelector, IvnResSourceParam ivnResSourceParam) {
        RestfulParametes restfulParametes = new RestfulParametes();
        //不做过滤的情况下不带查询条件,即全量查询
        if (ivnResSourceParam != null && ivnResSourceParam.isNeedFilter()) {
            //组装查询条件参数
            String queryCondition = NeDataAccessUtil
                    .assembleQueryCondition(identificationList, ivnResSourceParam.getQueryIdentification());
            // The condition is built from every identifier plus the identification kind, for
            // example the IP list with ipAddress. It is added only when a non-null param asks for
            // filtering; otherwise no condition is sent and the query covers every instance of the
            // model.
            restfulParametes.put(EnumIvnResQueryParamKey.CONDITION.getValue(), queryCondition);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("queryIvnResFromPms:Query Condition is:{}",queryCondition);
            }
        }

        //组装查询内容选择参数
        String contentSelectorStr = NeDataAccessUtil.assembleContentSelector(contentSelector);
        // The selector string is always assembled and logged, but it is only sent when the array
        // has entries. A null or empty array means no selector parameter.
        if (ArrayUtils.isNotEmpty(contentSelector)) {
            restfulParametes.put(EnumIvnResQueryParamKey.CONTENT_SELECTOR.getValue(), contentSelectorStr);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("queryIvnResFromPms:content Selector is:{}",contentSelectorStr);
        }
        // The URL is the base path plus the model name, for example
        // /rest/resource/v3/instances/objects/FixedNetworkElement, and no request options are
        // passed.
        return RestfulUtil.getResponse(RESOURCE_URL_BASE + collectItemName, restfulParametes, null, "get");
    }
}
