package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.nce.anly.inv.cbb.model.GremlinRequest;
import com.huawei.nce.anly.inv.cbb.model.RSSInvReqBuilder;
import com.huawei.nce.anly.inv.cbb.model.RSSInvRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * Static entry points for RSS inventory queries. Every overload builds a request and hands it to
 * RSSInvQueryProxy, so overloads differ only in defaults and in the request builder they use.
 */
public final class RSSInvQueryUtil {
    /**
     * Default result cap for overloads that take no limit argument. Callers that need more than
     * 1000 rows must pass their own limit.
     */
    private static final int LIMIT = 1000;

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性
     * 默认最多返回1000条结果数据
     *
     * @param relName relation名称,需符合TW规范
     * @param filterMap  过滤条件，key是filter的key，value是filter的value
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getRelationFromRSS(String relName,
        Map<String, Object> filterMap) {
        return getRelationFromRSS(relName, null, filterMap, LIMIT);
    }

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性
     * 可以指定返回的最大结果条数
     *
     * @param relName   relation名称,需符合TW规范
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param limit 返回的最大条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getRelationFromRSS(String relName,
        Map<String, Object> filterMap, int limit) {
        return getRelationFromRSS(relName, null, filterMap, limit);
    }

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性
     * 可以指定返回的属性名列表，以及最大结果条数
     *
     * @param relName 关系资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param  limit 返回的最大条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getRelationFromRSS(String relName,
        List<String> supportAttrList, Map<String, Object> filterMap, int limit) {
        RSSInvRequest invResReq =
            RSSInvReqBuilder.constructSimpleRequest(relName, supportAttrList, filterMap, limit, false);
        return RSSInvQueryProxy.getRelationFromRSS(relName, invResReq);
    }

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性，可以执行多种过滤操作
     * 默认最多返回1000条结果数据
     *
     * @param relName relation名称,需符合TW规范
     * @param complexFilterMap 过滤条件，key是filter的key，value是filter的value
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getComplexRelationFromRSS(String relName,
        Map<String, Map<String, Object>> complexFilterMap) {
        return getComplexRelationFromRSS(relName, null, complexFilterMap, LIMIT);
    }

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性，可以执行多种过滤操作
     * 可以指定返回的结果数据的最大条数
     *
     * @param relName relation名称,需符合TW规范
     * @param complexFilterMap 过滤条件，key是filter的key，value是filter的value
     * @param limit 返回的最大条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getComplexRelationFromRSS(String relName,
        Map<String, Map<String, Object>> complexFilterMap, int limit) {
        return getComplexRelationFromRSS(relName, null, complexFilterMap, limit);
    }

    /**
     * 按关系资源名称实现从RSS上查询资源动态属性，可以执行多种过滤操作
     * 可以指定返回的属性名列表，以及最大结果条数
     * 从RSS查询数据时，接口的请求体为RSSInvRequest类，主要包含过滤条件，返回的属性列表和查询的最大记录条数
     *
     * @param relName 关系资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 完整过滤条件，
     *                             key是filter功能描述，
     *                             value：{
     *                                columnName:"属性名称",
     *                                filterType:"过滤方式",
     *                                filterValue:"过滤值"
     *                              }
     * @param limit 返回的最大条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getComplexRelationFromRSS(String relName,
        List<String> supportAttrList, Map<String, Map<String, Object>> filterMap, int limit) {
        // The complex builder is not given the name. relName only reaches the proxy call.
        RSSInvRequest invResReq = RSSInvReqBuilder.constructComplexRequest(supportAttrList, filterMap, limit, false);
        return RSSInvQueryProxy.getRelationFromRSS(relName, invResReq);
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 默认最多返回1000条结果数据
     *
     * @param resourceName 资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSS(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap) {
        // An empty mapping means the EM header branch below is skipped. Passing null instead would
        // throw when the map is copied.
        return getResourceFromRSS(resourceName, supportAttrList, filterMap, LIMIT, Collections.emptyMap());
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 可以指定返回的最大结果条数
     *
     * @param resourceName 资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param limit 返回的最大结果条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSS(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap, int limit) {
        return getResourceFromRSS(resourceName, supportAttrList, filterMap, limit, Collections.emptyMap());
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 默认最多返回1000条结果数据
     *
     * @param resourceName 资源名称,需符合TW规范
     * @param supportAttrList  查询属性列表，若为null则查全部属性
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSS(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap, Map<String, String> fdnPropertyMap) {
        return getResourceFromRSS(resourceName, supportAttrList, filterMap, LIMIT, fdnPropertyMap);
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 可以指定返回的最大结果条数
     *
     * @param resourceName 资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param limit 最大的返回条数
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSS(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap, int limit, Map<String, String> fdnPropertyMap) {
        // Both inputs are copied with the HashMap copy constructor, so null for either map throws
        // NullPointerException. Convenience overloads pass Collections.emptyMap() for that reason.
        Map<String, String> propertyMap = new HashMap<>(fdnPropertyMap);
        Map<String, Object> newFilterMap = new HashMap<>(filterMap);
        // emRequest holds the caller's filterMap, not the copy. The copy is only used when no EM
        // header is removed.
        EMHeaderParserRequest emRequest = new EMHeaderParserRequest(null, propertyMap, filterMap, null, supportAttrList);
        boolean flag = false;
        // EM header handling runs only when a field mapping is given. Otherwise the query uses an
        // unchanged copy of filterMap.
        if (!propertyMap.isEmpty()) {
            flag = true;
            // The header has to be set on emRequest before removeEMHeader runs, because that call
            // reads the request.
            String emHeader = EmsFlagProxy.INSTANCE.getEmsFlag();
            emRequest.setEmHeader(emHeader);
            // The filter map from removeEMHeader replaces the copy as the filter sent to RSS.
            newFilterMap = EMParserProxy.removeEMHeader(emRequest);
        }
        RSSInvRequest invResReq =
            RSSInvReqBuilder.constructSimpleRequest(resourceName, supportAttrList, newFilterMap, limit, true);
        List<Map<String, Object>> result = RSSInvQueryProxy.getResourceFromRSS(resourceName, invResReq);
        // Results go into emRequest so addEMHeader can work on them. A null result is stored too,
        // but it is never passed on.
        emRequest.setDatas(result);
        // The header is added back only if it was removed and RSS returned a list. A null result
        // is returned as null, and without a mapping the raw result is returned.
        return flag && result != null ? EMParserProxy.addEMHeader(emRequest) : result;
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 该接口使用post方式，并可在请求body中指定需要查询的属性
     *
     * @param resourceName 资源名称
     * @param supportAttrList 支持的属性列表
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSSByPost(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap, Map<String, String> fdnPropertyMap) {
        return getResourceFromRSSByPost(resourceName, supportAttrList, filterMap, LIMIT, fdnPropertyMap);
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 该接口使用post方式，并可在请求body中指定需要查询的属性，并且可以指定返回的数据条数
     *
     * @param resourceName 资源名称
     * @param supportAttrList 支持的属性列表
     * @param filterMap 过滤条件，key是filter的key，value是filter的value
     * @param limit 返回数据的条数
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceFromRSSByPost(String resourceName,
        List<String> supportAttrList, Map<String, Object> filterMap, int limit, Map<String, String> fdnPropertyMap) {
        // Same flow as getResourceFromRSS with a field mapping. Only the proxy call differs, and
        // null maps throw here in the same way.
        Map<String, String> propertyMap = new HashMap<>(fdnPropertyMap);
        Map<String, Object> newFilterMap = new HashMap<>(filterMap);
        EMHeaderParserRequest emRequest = new EMHeaderParserRequest(null, propertyMap, filterMap, null, supportAttrList);

        boolean flag = false;
        if (!propertyMap.isEmpty()) {
            flag = true;
            String emHeader = EmsFlagProxy.INSTANCE.getEmsFlag();
            emRequest.setEmHeader(emHeader);
            newFilterMap = EMParserProxy.removeEMHeader(emRequest);
        }
        RSSInvRequest invResReq =
            RSSInvReqBuilder.constructSimpleRequest(resourceName, supportAttrList, newFilterMap, limit, true);
        // Post variant. The request still comes from constructSimpleRequest with the resource flag
        // set to true.
        List<Map<String, Object>> result = RSSInvQueryProxy.getResourceFromRSSByPost(resourceName, invResReq);
        emRequest.setDatas(result);
        return flag && result != null ? EMParserProxy.addEMHeader(emRequest) : result;
    }


    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 从RSS查询数据时，接口的请求体为RSSInvRequest类，主要包含，过滤条件，返回的属性列表和查询的最大记录条数
     *
     * @param respurceName 资源名称,需符合TW规范
     * @param supportAttrList  查询属性列表，若为null则查全部属性
     * @param filterMap 完整过滤条件，
     *                      key是filter功能描述，
     *                      value{
     *                          "columnName":"属性名称",
     *                          "filterType":"过滤方式",
     *                          "filterValue":"过滤值"
     *                     }
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getComplexResourceFromRSS(String respurceName,
        List<String> supportAttrList, Map<String, Map<String, Object>> filterMap) {
        return getComplexResourceFromRSS(respurceName, supportAttrList, filterMap, LIMIT);
    }

    /**
     * 按资源名称实现从RSS上查询资源动态属性
     * 从RSS查询数据时，接口的请求体为RSSInvRequest类，主要包含，过滤条件，返回的属性列表和查询的最大记录条数
     *
     * @param resourceName 资源名称,需符合TW规范
     * @param supportAttrList 查询属性列表，若为null则查全部属性
     * @param filterMap 完整过滤条件，
     *                      key是filter功能描述，
     *                      value：{
     *                          "columnName":"属性名称",
     *                          "filterType":"过滤方式",
     *                          "filterValue":"过滤值"
     *                      }
     * @param limit 最大的返回条数
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getComplexResourceFromRSS(String resourceName,
        List<String> supportAttrList, Map<String, Map<String, Object>> filterMap, int limit) {
        // Resource variant of the complex query. The builder flag is true here and false for
        // relations.
        RSSInvRequest invResReq = RSSInvReqBuilder.constructComplexRequest(supportAttrList, filterMap, limit, true);
        return RSSInvQueryProxy.getResourceFromRSS(resourceName, invResReq);
    }

    /**
     * 从RSS上查询资源动态属性
     * 可以通过GREMLIN指定查询条件
     *
     * @param queryText 查询GREMLIN语句
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(String queryText) {
        // No attribute list and no source or destination type. The proxy gets an empty field
        // mapping.
        return getResourceByGremlin(queryText, null);
    }

    /**
     * 从RSS上查询资源动态属性
     * 需要指定返回的属性列表，可以通过GREMLIN指定查询条件
     *
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(String queryText, List<String> supportAttrList) {
        return getResourceByGremlin(queryText, supportAttrList, null, null);
    }

    /**
     * 从RSS上查询资源动态属性
     * 该方式可以指定返回的属性列表，同时根据fdnPropertyMap的字段映射关系，将属性名称进行转换
     *
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(String queryText, List<String> supportAttrList,
        Map<String, String> fdnPropertyMap) {
        // Source and destination types are null, so only the field mapping affects attribute
        // naming.
        return getResourceByGremlin(queryText, supportAttrList, null, null, fdnPropertyMap);
    }

    /**
     * 从RSS上查询资源动态属性
     * 该方式可以通过GREMLIN指定查询条件
     *
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @param srcResType rela标识，可用于属性名称的特殊转换
     * @param dstResType rela标识，可用于属性名称的特殊转换
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(String queryText, List<String> supportAttrList,
        String srcResType, String dstResType) {
        // The builder is given only dstResType. srcResType reaches only the proxy.
        GremlinRequest request = RSSInvReqBuilder.constructGremlinRequest(queryText, supportAttrList, dstResType);
        // An empty mapping is passed instead of null so the proxy always gets a map.
        return RSSInvQueryProxy.getResourceByGremlin(request, srcResType, dstResType, Collections.emptyMap());
    }

    /**
     * 从RSS上查询资源动态属性
     * 该方式可以指定返回的属性列表，通过GREMLIN指定查询条件，同时根据fdnPropertyMap的字段映射关系，
     * 将属性名称进行转换
     *
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @param srcResType rela标识，可用于属性名称的特殊转换
     * @param dstResType rela标识，可用于属性名称的特殊转换
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(String queryText, List<String> supportAttrList,
                                                                 String srcResType, String dstResType,
                                                                 Map<String, String> fdnPropertyMap) {
        GremlinRequest request = RSSInvReqBuilder.constructGremlinRequest(queryText, supportAttrList, dstResType);
        return RSSInvQueryProxy.getResourceByGremlin(request, srcResType, dstResType, fdnPropertyMap);
    }

    /**
     * 从RSS上查询资源动态属性
     * 该方式可以指定返回的属性列表，通过GREMLIN指定查询条件，同时根据fdnPropertyMap的字段映射关系，
     * 将属性名称进行转换
     *
     * @param relationResMap 资源关系对象信息
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getResourceByGremlin(Map<String, String> relationResMap, String queryText,
        List<String> supportAttrList, Map<String, String> fdnPropertyMap) {
        // relationResMap must not be null. The keys read from it are "dstResType", "srcResType"
        // and "aliasResName", and a missing key yields null.
        GremlinRequest request =
            RSSInvReqBuilder.constructGremlinRequest(queryText, supportAttrList, relationResMap.get("dstResType"));
        // If aliasResName is null or empty, the proxy gets both source and destination types. If
        // an alias is present, it uses the overload without dstResType, even though dstResType was
        // still used to build the request.
        if (StringUtils.isEmpty(relationResMap.get("aliasResName"))) {
            return RSSInvQueryProxy.getResourceByGremlin(request, relationResMap.get("srcResType"),
                relationResMap.get("dstResType"), fdnPropertyMap);
        }
        return RSSInvQueryProxy.getResourceByGremlin(request, relationResMap.get("srcResType"), fdnPropertyMap);
    }

    /**
     * 从RSS上查询关系动态属性
     * 通过GREMLIN指定查询条件，从RSS层面执行RELATION查询
     *
     * @param queryText 查询GREMLIN语句
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getRelationByGremlin(String queryText) {
        return getRelationByGremlin(queryText, null);
    }

    /**
     * 从RSS上查询关系动态属性
     * 通过GREMLIN指定查询条件，从RSS层面执行RELATION查询
     *
     * @param queryText 查询GREMLIN语句
     * @param supportAttrList 支持的属性列表
     * @return 资源和对应的动态属性数据
     */
    public static List<Map<String, Object>> getRelationByGremlin(String queryText, List<String> supportAttrList) {
        // Relation queries pass no destination type to the builder.
        GremlinRequest request = RSSInvReqBuilder.constructGremlinRequest(queryText, supportAttrList, null);
        return RSSInvQueryProxy.getRelationByGremlin(request);
    }

    /**
     * 使用post方式通过GREMLIN请求从RSS查询资源信息
     *
     * @param relationResMap 资源关系对象信息
     * @param request RSS查询接口请求对象
     * @param fdnPropertyMap fdn的字段映射关系
     * @return 服务返回的资源信息列表
     */
    public static List<Map<String, Object>> getResourceByPostGremlin(Map<String, String> relationResMap,
        GremlinRequest request, Map<String, String> fdnPropertyMap) {
        // Same alias rule as getResourceByGremlin with relationResMap. Here the caller supplies
        // the prepared request, and relationResMap must not be null.
        if (StringUtils.isEmpty(relationResMap.get("aliasResName"))) {
            return RSSInvQueryProxy.getResourceByPostGremlin(request, relationResMap.get("srcResType"),
                relationResMap.get("dstResType"), fdnPropertyMap);
        }
        return RSSInvQueryProxy.getResourceByPostGremlin(request, relationResMap.get("srcResType"), fdnPropertyMap);
    }

}
