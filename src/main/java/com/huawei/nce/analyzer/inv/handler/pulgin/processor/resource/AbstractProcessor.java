/*
 * Enriches rows of a source resource type with properties of one destination type by following
 * relation chains from the destination's plugin definition. The constructor loads that definition
 * and its relations for the source type. parseNeedQueryProperties must run before fillData,
 * because getQueryProperties reads the per-type property sets it builds. fillData sends each chain
 * through prepareData, where every hop fetches rows by graph query, key lookup or analysis link
 * table and left-joins them in a DataJoiner. The results are then merged back into the shared
 * processedDatas list by cardinality: one-to-one, one-to-many or many-to-one.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.PluginJarManager;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtRelation;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Property;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.RelationType;
import com.huawei.nce.analyzer.inv.model.AnlyModelResource;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.Nullable;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryResponse;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryService;
import com.huawei.nce.anly.inv.cbb.instance.InstanceMgr;
import com.huawei.nce.anly.inv.cbb.model.GremlinRequest;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.huawei.nce.anly.inv.cbb.rssinv.RSSInvQueryUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * Instances hold mutable per-run state (processedDatas, needQueryPropertyMap, dstResAliasName)
 * that fillData and prepareData change without synchronization; subclasses supply process and
 * postprocess.
 */
public abstract class AbstractProcessor {
    protected static final OssLog LOGGER = OssLogFactory.getLogger(AbstractProcessor.class);

    protected static final String DEFAULT_RES_ID = "resId";
    /**
     * Number of ids sent per request in the graph and RSS paths; 2500 ids become requests of 1000,
     * 1000 and 500.
     */
    private static final int BATCH_SIZE = 1000;
    // 存在大量模型分区的情况 每100次分区就开始多线程处理
    private static final int PARTITION_SIZE = 1000;
    /**
     * Thread count of the ForkJoinPool that transKeyResult creates for large results.
     */
    private static final int MAX_PARALLELISM_NUM = 3;
    /**
     * transKeyResult goes parallel once Lists.partition yields at least this many partitions; with
     * PARTITION_SIZE 1000 that means more than 99000 rows, since ceil(99001 / 1000) = 100.
     */
    private static final int MAX_PARTITION_NUM = 100;
    /**
     * Initial capacity for the two filters that getLinkQueryV2Result builds.
     */
    private static final int LIST_INIT_SIZE = 2;

    /**
     * Destination definition from the plugin registry; stays null when the constructor's lookup
     * fails, and then every field assigned after it stays null as well.
     */
    protected ExtResource resource;
    protected InvResType srcResType;
    protected InvResType dstResType;
    protected String appName;
    /**
     * Rows being enriched, keyed by type-qualified property names; fillData and
     * processN2OneAndOne2N clear and refill this same list in place.
     */
    protected List<Map<String, Object>> processedDatas;
    /**
     * 提炼当前源资源依赖的所有资源以及字段信息
     */
    protected Map<String, Set<String>> needQueryPropertyMap;
    /**
     * Relation chains from the source type, keyed by destination type name; fillData turns each
     * key back into an InvResType, and each relation links to its next hop through getNext.
     */
    protected Map<String, List<ExtRelation>> relationMap;
    /**
     * Alias of the last hop prepareData handled; fillData resets it to "" before each relation and
     * reads it right after prepareData returns.
     */
    protected String dstResAliasName;
    protected String rssResId;
    /**
     * Source id column qualified by source type; processN2OneAndOne2N and mearge1ToNdata match
     * rows on this key.
     */
    protected String fullResId;

    private static final String INV_TABLETYPE = "INV";
    private static final String LINK_TABLETYPE = "LINK";
    /**
     * Named filters that the where-expression "firstFilter and secondFilter" in
     * getLinkQueryV2Result refers to.
     */
    private static final String FIRST_FILTER_PLACEHOLDER = "firstFilter";
    private static final String SECOND_FILTER_PLACEHOLDER = "secondFilter";
    private static final String FILTER_PLACEHOLDER_AND_JOINER = " and ";
    /**
     * Columns selected from a link table; queryRelationMap reads either SRCRESID/DSTRESID or
     * SRC_UUID/DST_UUID from them.
     */
    private final List<String> linkColumns = Arrays.asList("SRCRESID", "DSTRESID", "SRC_UUID", "DST_UUID", "DST_RESTYPE", "SERVICETYPE", "RELATION", "DSRCID");

    /**
     * When the destination has no plugin resource, the constructor logs and returns early, with
     * only processedDatas set.
     */
    public AbstractProcessor(InvResType srcResType, InvResType dstResType, String appName) {
        this.processedDatas = new ArrayList<>();
        PluginJarManager pcLoader = InvCxtAware.getBean(PluginJarManager.class);
        // Points this thread's context class loader at the plugin class loader cache, so later
        // lookups on the thread can resolve plugin classes.
        Thread.currentThread().setContextClassLoader(pcLoader.getClassLoaderCache());
        Optional<ExtResource> optional = PluginAssistant.getInstance().getResource(dstResType.toString(), appName);
        if (!optional.isPresent()) {
            LOGGER.error("Can't find resource information of {}", dstResType.toString());
            return;
        }
        this.resource = optional.get();
        this.srcResType = srcResType;
        this.dstResType = dstResType;
        this.appName = appName;
        this.needQueryPropertyMap = new HashMap<>();
        // Keeps only the destination's relations whose source is srcResType.
        this.relationMap = resource.getRelation(srcResType.toString());
        this.rssResId = PluginAssistant.getResId(srcResType);
        this.fullResId = StrUtil.formatName(srcResType, rssResId);
    }

    /**
     * Fills needQueryPropertyMap in three passes. The first adds every queryable source property
     * of the destination's properties. The second walks each relation chain and adds its join
     * columns. The third adds the id column to every type, plus res_ins_id for analysis-model
     * types. Returns without change when resource is null.
     */
    protected void parseNeedQueryProperties() {
        if (resource == null) {
            LOGGER.error("resource is null! please check");
            return;
        }
        // Returning inside the lambda only skips the current source property; properties of
        // unsupported owners or of the source type itself are skipped this way.
        resource.getProperties().forEach(property -> property.getSrcProperties().forEach(srcProperty -> {
            InvResType res = srcProperty.getResType();
            if (!isSupportQuery(res)) {
                return;
            }
            String propertyName = srcProperty.getName();
            String dependentResTypeName = res.toString();
            needQueryPropertyMap.computeIfAbsent(dependentResTypeName, typeName -> new HashSet<>()).add(propertyName);
        }));
        relationMap.forEach((typeName, tmpRelations) -> tmpRelations.forEach(relation -> {
            // Walks a copy of the chain hop by hop until getNext gives null.
            ExtRelation tmpRelation = relation.copy();
            do {
                String tmpTypeName;
                // A graph hop joins on the destination id, so only that id is needed; a key hop
                // needs the join column on both ends.
                if (tmpRelation.isGremlin()) {
                    tmpTypeName = tmpRelation.getDstResType().toString();
                    needQueryPropertyMap.computeIfAbsent(tmpTypeName, name -> new HashSet<>()).add(PluginAssistant.getResId(tmpRelation.getDstResType()));
                } else {
                    tmpTypeName = tmpRelation.getSrcResType().toString();
                    needQueryPropertyMap.computeIfAbsent(tmpTypeName, name -> new HashSet<>()).add(tmpRelation.getSrcPropertyName());
                    tmpTypeName = tmpRelation.getDstResType().toString();
                    needQueryPropertyMap.computeIfAbsent(tmpTypeName, name -> new HashSet<>()).add(tmpRelation.getDstPropertyName());
                }
                // Aliased hops get their own entry under the alias name, because
                // getQueryProperties looks up the alias for SD relations.
                if (StringUtils.isNotEmpty(tmpRelation.getDstAliasResName())) {
                    String dstAliasResName = tmpRelation.getDstAliasResName();
                    needQueryPropertyMap.computeIfAbsent(dstAliasResName, name -> new HashSet<>()).addAll(tmpRelation.getDstAliasProperties());
                }
                tmpRelation = tmpRelation.getNext();
            } while (tmpRelation != null);
        }));
        // Ensures join keys are always fetched: the type's id, and for analysis models res_ins_id,
        // which processAnlyResId and queryDataByKey rely on.
        needQueryPropertyMap.forEach((typeName, properties) -> {
            InvResType resType = PluginAssistant.toResType(typeName);
            properties.add(PluginAssistant.getResId(resType));
            if (resType.getOwner().isAnlyModel()) {
                properties.add("res_ins_id");
            }
        });
    }

    /**
     * True for types owned by an analysis model, RSS or COLLECTOR, except the source type itself,
     * whose columns are already in processedDatas.
     */
    protected boolean isSupportQuery(InvResType resType) {
        return (resType.getOwner().isAnlyModel() || (InvModelSource.RSS == resType.getOwner()) || (InvModelSource.COLLECTOR == resType.getOwner()))
            && !srcResType.equals(resType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void queryDataUsingGremlin(DataJoiner dataJoiner, ExtRelation relation) throws MisaRaException {
        LOGGER.info("RSSInvQueryUtil.getResourceByGremlin: {}", JSON.toJSONString(relation));
        Map<String, String> propertyName2TypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(new InvResType(
                relation.getDstResType().getOwner(), relation.getDstResType().getResType()));
        if (propertyName2TypeMap.isEmpty()) {
            LOGGER.info("resType: {} not existed, pls check", dstResType);
            return;
        }
        List<String> properties = getQueryProperties(relation);
        if (CollectionUtil.isEmpty(properties)) {
            throw new MisaRaException("SrcResType {}, dstResType {}, query Gremlin property is empty.");
        }
        List<Map<String, Object>> rssDatas = new ArrayList<>();
        Map<String, String> relResMap = new HashMap<>();
        relResMap.put("srcResType", relation.getSrcResType().getResType());
        relResMap.put("dstResType", relation.getDstResType().getResType());
        relResMap.put("aliasResName", relation.getDstAliasResName());
        // Only the keys (distinct source id values) of the joiner's map are used here.
        Map<Object, Set<Object>> idMap = dataJoiner.select(relation, relation.getSrcResType(),
                PluginAssistant.getResId(relation.getSrcResType()));
        Set<Object> ids = new HashSet<>(idMap.keySet());
        // 使用google guava工具库(com.google.common.collect.Lists)进行分页处理
        List<List<Object>> batchList = Lists.partition(new ArrayList<>(ids), BATCH_SIZE);
        // Only properties typed FDN or LIST_FDN (case-insensitive) go with each request.
        Map<String, String> fdnPropertyMap = propertyName2TypeMap.entrySet().stream()
                .filter(entry -> ResDataType.FDN.name().equalsIgnoreCase(entry.getValue())
                        || ResDataType.LIST_FDN.name().equalsIgnoreCase(entry.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        for (List<Object> idList : batchList) {
            GremlinRequest request = relation.toGremlinReq(new HashSet<>(idList), properties);
            // A null request skips only this batch; the remaining batches are still posted.
            if (request == null) {
                LOGGER.error("Gremlin Request is null!");
                continue;
            }
            LOGGER.warn("post gremlin query id size: {}", idList.size());
            rssDatas.addAll(RSSInvQueryUtil.getResourceByPostGremlin(relResMap, request, fdnPropertyMap));
        }
        LOGGER.info("The result size of RSSInvQueryUtil.getResourceByGremlin is {}", rssDatas.size());
        rssDatas = Nullable.of(rssDatas).getOrThrow(new MisaRaException("There is not satisfied gremlin datas"));

        String srcResIdName = StrUtil.formatName(relation.getSrcResType().getResType(),
                PluginAssistant.getResId(relation.getSrcResType()));
        // Both sides of the join use this RSS-prefixed name for the source id, so transRssResult
        // writes it under exactly this key.
        String srcFullResIdName = StrUtil.format("RSS.{}", srcResIdName);
        // When the source end is aliased, the left join column is qualified by the alias instead
        // of the plain prefixed name.
        String curSrcPropertyName = StringUtils.isNotEmpty(relation.getSrcAliasResName())
                ? StrUtil.formatPropName(srcFullResIdName, relation.getSrcAliasResName(), relation.getSrcResType().toString())
                : srcFullResIdName;
        dataJoiner.leftJoin(relation.getDstResType(), relation.getDstAliasResName(),
                transRssResult(srcResIdName, srcFullResIdName, relation.getCurDstResName(), rssDatas))
                .on(relation.getCurSrcResName(), relation.getCurDstResName(), curSrcPropertyName, srcFullResIdName);
    }

    /**
     * Copies each row and renames its keys: the source id column becomes srcFullResIdName and
     * every other key is qualified with the destination name. Qualified names keep columns from
     * different types apart in the joiner.
     */
    private List<Map<String, Object>> transRssResult(String srcResIdName, String srcFullResIdName,
            String curDstResTypeName, List<Map<String, Object>> rssDatas) {
        List<Map<String, Object>> newDatas = new ArrayList<>();
        rssDatas.forEach(data -> {
            Map<String, Object> newData = new HashMap<>();
            data.forEach((key, value) -> {
                if (key.equals(srcResIdName)) {
                    newData.put(srcFullResIdName, value);
                } else {
                    String fullPropertyName = StrUtil.formatName(curDstResTypeName, key);
                    newData.put(fullPropertyName, value);
                }
            });
            newDatas.add(newData);
        });
        return newDatas;
    }

    /**
     * Posts the request body as JSON with a 1800000 ms (30 minute) timeout, accepting status 200
     * or 202. A ServiceException (null response or other status) is logged and an empty response
     * object is returned. If the content parses to null, null is returned.
     */
    private PerfInvQueryResponse getQueryV2Response(PerfInvQueryReqBody body) {
        PerfInvQueryResponse perfInvQueryResponse = new PerfInvQueryResponse();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.setRawData(JsonUtil.toJson(body.getRequest()));
            RestfulOptions options = new RestfulOptions();
            // 半小时超时
            options.setRestTimeout(1800000);
            options.setBodySize(Integer.MAX_VALUE);
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(body.getUrl(), restfulParametes, options);
            if (response == null) {
                throw new ServiceException("response is null.");
            }
            if (200 != response.getStatus() && 202 != response.getStatus()) {
                throw new ServiceException("response not 200 or 202");
            }
            perfInvQueryResponse = JsonUtil.fromJson(response.getResponseContent(), PerfInvQueryResponse.class);
            if (perfInvQueryResponse == null) {
                LOGGER.error("perfInvQueryResponse is null");
            }
        } catch (ServiceException e) {
            LOGGER.error("query Service Exception : ", e);
        }
        return perfInvQueryResponse;
    }

    /**
     * Picks the inventory or link query by table type and passes getQueryV2Response as the sender.
     * An unknown type or a ServiceException leaves the result as a new, empty response object.
     */
    private PerfInvQueryResponse sendQueryV2Request(PerfInvQueryService service, String tableType) {
        PerfInvQueryResponse result = new PerfInvQueryResponse();
        try {
            if (INV_TABLETYPE.equalsIgnoreCase(tableType)) {
                result = service.queryInventory(this::getQueryV2Response);
            } else if (LINK_TABLETYPE.equalsIgnoreCase(tableType)) {
                result = service.queryLink(this::getQueryV2Response);
            } else {
                LOGGER.error("tableType should be inv or link");
            }
        } catch (ServiceException ex) {
            LOGGER.error("sendRequest has ServiceException");
        }
        return result;
    }

    /**
     * Gathers every page of a query. While the response carries a non-empty mark, it stores the
     * current page and asks for the page named by the mark's second underscore-separated part; for
     * example, "abc_2" asks for page 2 with the same page size. The final page, whose mark is
     * empty, is added after the loop. Inventory pages are maps, and only their values are kept.
     */
    private List<Map<String, Object>> parsedQueryV2Response(PerfInvQueryResponse response, PerfInvQueryService service,
            String tableType) throws ServiceException {
        List<Map<String, Object>> tmpDatas = new ArrayList<>();
        PerfInvQueryResponse perfInvQueryResponse = response;
        if (perfInvQueryResponse == null) {
            LOGGER.error("perfInvQueryResponse is null");
            return tmpDatas;
        }
        if (!INV_TABLETYPE.equalsIgnoreCase(tableType) && !LINK_TABLETYPE.equalsIgnoreCase(tableType)) {
            LOGGER.error("tableType should be inv or link");
            return tmpDatas;
        }
        String mark = perfInvQueryResponse.getMark();
        while (StringUtils.isNotEmpty(mark)) {
            String[] markArr = mark.split("_");
            int pageNo = Integer.parseInt(markArr[1]);
            if (INV_TABLETYPE.equalsIgnoreCase(tableType)) {
                Map<String, Map<String, Object>> retResult = perfInvQueryResponse.getInvdata();
                retResult.forEach((k, v) -> tmpDatas.add(v));
            } else {
                tmpDatas.addAll(perfInvQueryResponse.getRelData());
            }
            // Sends the same service object the caller built again, now with the page size and
            // page number set.
            perfInvQueryResponse = sendQueryV2Request(service
                    .take(perfInvQueryResponse.getPageSize())
                    .page(pageNo), tableType);
            mark = perfInvQueryResponse.getMark();
        }
        if (INV_TABLETYPE.equalsIgnoreCase(tableType)) {
            Map<String, Map<String, Object>> retResult = perfInvQueryResponse.getInvdata();
            LOGGER.warn("parsedResponse retResult map size is: {}", retResult.size());
            retResult.forEach((k, v) -> tmpDatas.add(v));
        } else {
            List<Map<String, Object>> retResult = perfInvQueryResponse.getRelData();
            LOGGER.warn("parsedResponse retResult map size is: {} ", retResult.size());
            tmpDatas.addAll(retResult);
        }
        return tmpDatas;
    }

    /**
     * Key hop: the joiner maps each value of the source join column to the set of source ids that
     * carry it, and that map drives the private overload.
     */
    protected void queryDataByKey(DataJoiner dataJoiner, ExtRelation relation)
            throws ServiceException, MisaRaException {
        Property srcProperty = new Property();
        srcProperty.setResType(relation.getSrcResType());
        srcProperty.setName(relation.getSrcPropertyName());
        Property dstProperty = new Property();
        dstProperty.setResType(relation.getDstResType());
        dstProperty.setName(relation.getDstPropertyName());
        Map<Object, Set<Object>> idMap = dataJoiner.select(relation, relation.getSrcResType(),
                relation.getSrcPropertyName());
        queryDataByKey(dataJoiner, srcProperty, dstProperty, relation, idMap);
    }

    /**
     * Shared by key and analysis hops. It makes sure the id and res_ins_id columns are requested,
     * drops empty keys, and queries the destination by its join column. It then expands each
     * result row per matching source id and left-joins on the source id column. Returns without
     * joining when no usable keys remain.
     */
    private void queryDataByKey(DataJoiner dataJoiner, Property srcProperty, Property dstProperty,
            ExtRelation relation, Map<Object, Set<Object>> idMap) throws ServiceException, MisaRaException {
        if (idMap.isEmpty()) {
            return;
        }

        InvResType curDstResType = dstProperty.getResType();
        List<String> properties = getQueryProperties(relation);
        if (!properties.contains(PluginAssistant.getResId(curDstResType))) {
            properties.add(PluginAssistant.getResId(curDstResType));
        }
        if (curDstResType.getOwner().isAnlyModel() && !properties.contains("res_ins_id")) {
            properties.add("res_ins_id");
        }
        LOGGER.info("idMap size :{}", idMap.size());
        // ObjectUtils.isNotEmpty drops null keys as well as empty strings and collections.
        Set<Object> idLst = idMap.keySet().stream().filter(ObjectUtils::isNotEmpty).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(idLst)) {
            return;
        }
        // Result values are matched by their string form, so a key 42L and a returned "42" both
        // map under "42". Keys whose string forms coincide, such as 1 and "1", make toMap throw
        // IllegalStateException.
        Map<String, Set<Object>> idStrMap = idMap.keySet().stream().filter(ObjectUtils::isNotEmpty)
                .collect(Collectors.toMap(String::valueOf, idMap::get));
        Set<String> idStrLst = new HashSet<>(idStrMap.keySet());
        LOGGER.info("after filter null vallue idMap size :{}", idLst.size());
        String dstPpropertyName = dstProperty.getName();
        List<Map<String, Object>> tmpDatas = queryData(curDstResType, dstPpropertyName, idLst, idStrLst, properties);
        String curDstResTypeName = StringUtils.isEmpty(relation.getDstAliasResName()) ? curDstResType.toString()
                : relation.getDstAliasResName();
        String srcResIdName = StrUtil.formatName(srcProperty.getResType(),
                PluginAssistant.getResId(srcProperty.getResType()));
        // Both sides join on srcResIdName, because transKeyResult stamps every destination row
        // with the source id it belongs to.
        dataJoiner.leftJoin(curDstResType, relation.getDstAliasResName(),
                transKeyResult(tmpDatas, idStrMap, curDstResTypeName, dstPpropertyName, srcResIdName))
                .on(relation.getCurSrcResName(), curDstResTypeName, srcResIdName, srcResIdName);
    }

    /**
     * For each destination row with a non-null join value, it qualifies all keys with the
     * destination name. It then adds one copy per source id mapped from that value, with the id
     * under srcResIdName; for example, value "A" mapped to {s1, s2} gives two rows. Rows whose
     * value maps to no ids add nothing. The lookup uses the unqualified dstPropertyName because
     * query results carry raw names.
     */
    private List<Map<String, Object>> batchTransKey(List<Map<String, Object>> datas, Map<String, Set<Object>> idMap,
            String curDstResTypeName, String dstPropertyName, String srcResIdName) {
        List<Map<String, Object>> newDatas = new ArrayList<>();
        datas.forEach(data -> {
            if (data.get(dstPropertyName) == null) {
                return;
            }
            Map<String, Object> tmpData = new HashMap<>();
            data.forEach((key, value) -> {
                String fullPropertyName = StrUtil.formatName(curDstResTypeName, key);
                tmpData.put(fullPropertyName, value);
            });
            Object dstPropertyValue = data.get(dstPropertyName);
            idMap.getOrDefault(String.valueOf(dstPropertyValue), new HashSet<>()).forEach(srcResId -> {
                Map<String, Object> newData = new HashMap<>(tmpData);
                newData.put(srcResIdName, srcResId);
                newDatas.add(newData);
            });
        });
        // 释放内存
        datas.forEach(Map::clear);
        return newDatas;
    }

    /**
     * Splits the rows into partitions of PARTITION_SIZE. From MAX_PARTITION_NUM partitions upward
     * it transforms them on a new pool of MAX_PARALLELISM_NUM threads; otherwise it transforms
     * them one by one. A failed or interrupted task becomes a ServiceException.
     */
    private List<Map<String, Object>> transKeyResult(List<Map<String, Object>> tmpDatas,
            Map<String, Set<Object>> idMap, String curDstResTypeName, String dstPropertyName, String srcResIdName)
            throws ServiceException {
        // 分页处理
        List<List<Map<String, Object>>> inputDatas = Lists.partition(tmpDatas, PARTITION_SIZE);
        // 达到100个批次就开始多线程处理
        if (inputDatas.size() >= MAX_PARTITION_NUM) {
            ForkJoinPool forkJoinPool = new ForkJoinPool(MAX_PARALLELISM_NUM);
            List<ForkJoinTask<List<Map<String, Object>>>> tasks = new ArrayList<>();
            List<Map<String, Object>> retData = new ArrayList<>();
            for (List<Map<String, Object>> data : inputDatas) {
                tasks.add(forkJoinPool.submit(new TransTask(data, idMap, curDstResTypeName,
                        dstPropertyName, srcResIdName)));
            }
            // Results are gathered in submission order, so the output order matches the serial
            // path.
            for (ForkJoinTask<List<Map<String, Object>>> task : tasks) {
                try {
                    retData.addAll(task.get());
                } catch (ExecutionException | InterruptedException e) {
                    LOGGER.error("trans key failed! exception: {}", e);
                    throw new ServiceException("trans key failed!");
                }
            }
            return retData;
        } else {
            // 串行处理
            return inputDatas.stream().map(input -> batchTransKey(input, idMap, curDstResTypeName,
                    dstPropertyName, srcResIdName)).flatMap(Collection::stream).collect(Collectors.toList());
        }
    }

    /**
     * Fetches destination rows whose join column is in the given ids, choosing the backend by
     * owner. Analysis models use one paged inventory query with an "in" filter on the string ids.
     * COLLECTOR types use one instance query with all ids. Any other owner uses RSS POST calls of
     * BATCH_SIZE ids each, and their results are appended.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Map<String, Object>> queryData(InvResType dstInvResType, String dstPpropertyName,
            Set<Object> idLst, Set<String> idStrLst, List<String> properties)
            throws ServiceException, MisaRaException {
        List<Map<String, Object>> tmpDatas = new ArrayList<>();
        Map<String, Object> filterMap = new HashMap<>();
        if (dstInvResType.getOwner().isAnlyModel()) {
            filterMap.put(dstPpropertyName, new ArrayList<>(idLst));
            LOGGER.info("PerfInventoryUtil.queryGPInventory: type={}, properties={}, filterKey={}", dstInvResType,
                    JsonUtil.toJson(properties), dstPpropertyName);
            PerfInvQueryService service = new PerfInvQueryService();
            PerfInvFilterBody filterBody = new PerfInvFilterBody(FIRST_FILTER_PLACEHOLDER, dstPpropertyName, "in",
                    new ArrayList(idStrLst));
            PerfInvQueryResponse perfQueryV2Response = sendQueryV2Request(service
                    .from(dstInvResType.getResType())
                    .owner(dstInvResType.getOwner())
                    .select(String.join(",", properties))
                    .where(filterBody), INV_TABLETYPE);
            tmpDatas = parsedQueryV2Response(perfQueryV2Response, service, INV_TABLETYPE);
            LOGGER.info("The result size of PerfInventoryUtil.queryGPInventory is {}", tmpDatas.size());
        } else if (InvModelSource.COLLECTOR == dstInvResType.getOwner()) {
            filterMap.put(dstPpropertyName, new ArrayList<>(idLst));
            DataLogUtil.printQueryInfo("AbstractProcessor", filterMap);
            LOGGER.info("InstanceQuery: type={}, properties={}, filter size ={}", dstInvResType, properties,
                    filterMap.size());
            tmpDatas = InstanceMgr.getInstance().queryCollectorInstance(dstInvResType.getResType(),
                    new ArrayList<>(properties), filterMap);
        } else {
            // 使用google guava工具库(com.google.common.collect.Lists)进行分页处理
            List<List<Object>> batchList = Lists.partition(new ArrayList<>(idLst), BATCH_SIZE);
            for (List<Object> ids : batchList) {
                // filterMap is reused, so each put replaces the previous batch's ids.
                filterMap.put(dstPpropertyName, ids);
                DataLogUtil.printQueryInfo("AbstractProcessor", filterMap);
                LOGGER.info("RSSInvQueryUtil.getResourceFromRSS: type={}, properties={}, filter size={}",
                        dstInvResType, properties, filterMap.size());
                Map<String, String> propertyName2TypeMap = ModelMgrUtil.INSTANCE
                        .getPropertyNameToTypeMap(dstInvResType);
                // Missing type metadata returns the rows collected so far (an empty list on the
                // first batch) and skips the check at the end.
                if (propertyName2TypeMap.isEmpty()) {
                    LOGGER.info("resType: {} not existed, pls check", dstInvResType);
                    return tmpDatas;
                }
                Map<String, String> fdnPropertyMap = propertyName2TypeMap.entrySet().stream()
                        .filter(entry -> ResDataType.FDN.name().equalsIgnoreCase(entry.getValue())
                                || ResDataType.LIST_FDN.name().equalsIgnoreCase(entry.getValue()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                LOGGER.info("resType : {} ,fdn propertyList :{}", dstInvResType, JsonUtil.toJson(fdnPropertyMap));
                tmpDatas.addAll(RSSInvQueryUtil.getResourceFromRSSByPost(dstInvResType.getResType(),
                        new ArrayList<>(properties), filterMap, fdnPropertyMap));
            }
        }
        return Nullable.of(tmpDatas).getOrThrow(new MisaRaException("There is not satisfied datas."));
    }

    /**
     * Queries the relation's link table. For SD relations it filters the source column by the
     * given ids and DST_RESTYPE by the destination type. Otherwise it filters the destination
     * column and compares DST_RESTYPE with the source type. Both filters are combined with "and"
     * and all pages are returned.
     */
    private List<Map<String, Object>> getLinkQueryV2Result(String relSrcId, String relDstId, ExtRelation relation,
            Set<String> filterIds) throws ServiceException {
        PerfInvQueryService service = new PerfInvQueryService();
        List<PerfInvFilterBody> whereFilter = new ArrayList<>(LIST_INIT_SIZE);
        if (relation.isSD()) {
            whereFilter.add(new PerfInvFilterBody(FIRST_FILTER_PLACEHOLDER, relSrcId, "in", new ArrayList( filterIds)));
        } else {
            whereFilter.add(new PerfInvFilterBody(FIRST_FILTER_PLACEHOLDER, relDstId, "in", new ArrayList( filterIds)));
        }
        String resTypeStr = relation.isSD() ? relation.getDstResType().toString() : relation.getSrcResType().toString();
        whereFilter.add(new PerfInvFilterBody(SECOND_FILTER_PLACEHOLDER,
                "DST_RESTYPE", "=", resTypeStr));
        PerfInvQueryResponse perfQueryV2Response = sendQueryV2Request(service
                .from(relation.getName())
                .owner(relation.getOwner())
                .select(String.join(",", linkColumns))
                .where(FIRST_FILTER_PLACEHOLDER + FILTER_PLACEHOLDER_AND_JOINER + SECOND_FILTER_PLACEHOLDER, whereFilter), LINK_TABLETYPE);
        return parsedQueryV2Response(perfQueryV2Response, service, LINK_TABLETYPE);
    }

    /**
     * Analysis hop in two steps. First the link table maps the source join values to destination
     * keys. Then a key query fetches the destination rows and joins them back on the source id. A
     * chain that finds no links throws, and prepareData turns that into an empty result.
     */
    protected void queryDataUsingAnlyRelation(DataJoiner dataJoiner, ExtRelation relation)
            throws ServiceException, MisaRaException {
        InvResType curSrcResType = relation.getSrcResType();
        Map<Object, Set<Object>> idMap = dataJoiner.select(relation, curSrcResType, relation.getSrcPropertyName());
        if (idMap.isEmpty()) {
            return;
        }

        String relSrcId;
        String relDstId;
        String dstResIdName = relation.getDstPropertyName();
        String resIdName = PluginAssistant.getResId(relation.getDstResType());
        // If the relation joins on the destination's id column, link rows are read by resource id;
        // otherwise they are read by the UUID columns.
        if (resIdName.equals(dstResIdName)) {
            relSrcId = "SRCRESID";
            relDstId = "DSTRESID";
        } else {
            relSrcId = "SRC_UUID";
            relDstId = "DST_UUID";
        }
        Map<Object, Set<Object>> newIdMap = queryRelationMap(relSrcId, relDstId, relation, idMap);

        if (newIdMap.isEmpty()) {
            throw new MisaRaException(StrUtil.format("There is not satisfied relations({}).", relation.getName()));
        }
        Property srcProperty = new Property();
        srcProperty.setResType(curSrcResType);
        srcProperty.setName(PluginAssistant.getResId(curSrcResType));
        Property dstProperty = new Property();
        dstProperty.setResType(relation.getDstResType());
        dstProperty.setName(relation.getDstPropertyName());
        queryDataByKey(dataJoiner, srcProperty, dstProperty, relation, newIdMap);
    }

    /**
     * Moves idMap to the far end of the links. For SD relations, a link (src, dst) gives key dst
     * with the source ids mapped from src; for example, {a:{s1}} with links (a,x) and (a,y) gives
     * {x:{s1}, y:{s1}}. Other relations read the link the other way. Links whose near end has no
     * ids are logged and skipped. Lookups use the raw link value, so they match only when it
     * equals an idMap key by equals.
     */
    private Map<Object, Set<Object>> queryRelationMap(String relSrcId, String relDstId, ExtRelation relation,
            Map<Object, Set<Object>> idMap) throws ServiceException {
        Set<String> filterIds = new HashSet<>();
        idMap.keySet().stream().filter(Objects::nonNull).forEach(id -> filterIds.add(id.toString()));
        Map<Object, Set<Object>> newIdMap = new HashMap<>();
        if (CollectionUtils.isEmpty(filterIds)) {
            return newIdMap;
        }
        LOGGER.info("PerfInventoryUtil.queryGPRelation(src to dst), filterId size: {}", filterIds.size());
        List<Map<String, Object>> anlyDatas = getLinkQueryV2Result(relSrcId, relDstId, relation, filterIds);
        LOGGER.info("The result of PerfInventoryUtil.queryGPRelation(src to dst)  size  is {}", anlyDatas.size());
        anlyDatas.forEach(data -> {
            Object srcResId = data.get(relSrcId);
            Object dstResId = data.get(relDstId);
            if (relation.isSD()) {
                if (CollectionUtil.isEmpty(idMap.get(srcResId))) {
                    LOGGER.error("srcResType {} srcResId has no relation data.", relation.getSrcResType(), srcResId);
                    return;
                }
                newIdMap.computeIfAbsent(dstResId, key -> new HashSet<>()).addAll(idMap.get(srcResId));
            } else {
                if (CollectionUtil.isEmpty(idMap.get(dstResId))) {
                    LOGGER.error("srcResType {} srcResId has no relation data.", relation.getSrcResType(), srcResId);
                    return;
                }
                newIdMap.computeIfAbsent(srcResId, key -> new HashSet<>()).addAll(idMap.get(dstResId));
            }
        });
        return newIdMap;
    }

    /**
     * Returns a new mutable list that callers may extend. The alias entry is used for SD relations
     * with an alias, the destination type otherwise. The entry must already exist in
     * needQueryPropertyMap, since addAll of a missing (null) set throws NullPointerException.
     */
    protected List<String> getQueryProperties(ExtRelation relation) {
        List<String> properties = new ArrayList<>();
        if (relation.isSD() && StringUtils.isNotEmpty(relation.getDstAliasResName())) {
            properties.addAll(needQueryPropertyMap.get(relation.getDstAliasResName()));
        } else {
            properties.addAll(needQueryPropertyMap.get(relation.getDstResType().toString()));
        }
        return properties;
    }

    /**
     * Resolves the whole hop chain of one relation in its own joiner over processedDatas and
     * returns rows projected to the final destination's properties. It sets dstResAliasName to the
     * last hop's alias, which fillData reads right after the call. A MisaRaException or
     * ServiceException gives an empty list, so one failing relation does not stop the others.
     */
    private List<Map<String, Object>> prepareData(ExtRelation relation, InvResType curDstResType) {
        ExtRelation twinsRel = relation.copy();
        // Each chain gets its own joiner over processedDatas, closed when the block ends.
        try (DataJoiner dataJoiner = new DataJoiner(srcResType, processedDatas)) {
            do {
                // Overwritten on every hop, so after the loop it holds the last hop's alias.
                this.dstResAliasName = twinsRel.getDstAliasResName();
                RelationType type = twinsRel.getType();
                if (type == RelationType.GRAPH) {
                    this.queryDataUsingGremlin(dataJoiner, twinsRel);
                } else if (type == RelationType.KEY) {
                    this.queryDataByKey(dataJoiner, twinsRel);
                } else if (type == RelationType.ANLY) {
                    this.queryDataUsingAnlyRelation(dataJoiner, twinsRel);
                } else {
                    LOGGER.error("Can't support relation type of {}", type);
                }
                twinsRel = twinsRel.getNext();
            } while (twinsRel != null);
            // Projects onto the last hop's alias, or the destination type when there is none, with
            // every property qualified by that name.
            String typeName = StringUtils.isNotEmpty(dstResAliasName) ? dstResAliasName : curDstResType.toString();
            Set<String> properties = new HashSet<>();
            needQueryPropertyMap.getOrDefault(typeName, new HashSet<>()).forEach(name ->
                properties.add(StrUtil.formatName(typeName, name)));
            return dataJoiner.execute(srcResType, curDstResType, dstResAliasName, properties);
        } catch (MisaRaException | ServiceException e) {
            LOGGER.error("Fail to prepare data of {}, the reason is {}", curDstResType, e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * For rows whose res_ins_id value is a List, it joins the items with "$" (null as empty, so
     * [a, null, b] gives "a$$b") into an external id. It pairs that id with the row's destination
     * id as uuid and requests long ids in one batch. Each long id is written into the row's
     * qualified res_ins_id and uuid columns. Returns early when res_ins_id has no source
     * properties or no row qualifies; a failed call is logged and leaves the rows unchanged.
     */
    protected void processAnlyResId() {
        Property resInsIdProperty = resource.getProperty("res_ins_id");
        if (resInsIdProperty.getSrcProperties().isEmpty()) {
            return;
        }
        List<Map<String, String>> exids = new ArrayList<>();
        String anlyResId = StrUtil.formatName(resource.getType(), "res_ins_id");
        String fullResIdName = StrUtil.formatName(dstResType, PluginAssistant.getResId(dstResType));
        processedDatas.forEach(data -> {
            Object idProperties = data.get(anlyResId);
            if (idProperties instanceof List) {
                // Rows without a destination id cannot be paired, so they are logged and left
                // without an exid.
                if (!data.containsKey(fullResIdName) || null == data.get(fullResIdName)) {
                    LOGGER.error("Can't get uniqueColumn: {} for {}", fullResIdName, idProperties);
                    return;
                }
                StringJoiner joiner = new StringJoiner("$");
                ((List) idProperties).forEach(value -> joiner.add(Objects.toString(value, "")));
                String exid = IDGenProxy.getBase64ExidString(joiner.toString());
                String uuid = data.get(fullResIdName).toString();
                Map<String, String> idMap = new HashMap<>();
                idMap.put("exid", exid);
                idMap.put("uuid", uuid);
                exids.add(idMap);
            }
        });
        if (exids.isEmpty()) {
            return;
        }
        try {
            List<Map<String, String>> resInsIdMap = IDGenProxy.createLongidsByExids(exids);
            Map<String, Long> uuidToLongIdMap = new HashMap<>();
            resInsIdMap.forEach(data -> uuidToLongIdMap.put(data.get("uuid"), Long.parseLong(data.get("longid"))));
            String anlyFullUUID = StrUtil.formatName(dstResType, "uuid");
            String anlyFullResInsId = StrUtil.formatName(dstResType, "res_ins_id");
            processedDatas.forEach(data -> {
                // The long id map is keyed by the uuid string; rows with no entry get -1 and are
                // logged and skipped.
                long longid = uuidToLongIdMap.getOrDefault(data.get(fullResIdName), -1L);
                if (longid < 0) {
                    LOGGER.error("Fail to generate long id of {}", data.get(fullResIdName));
                    return;
                }
                data.put(anlyFullResInsId, longid);
                data.put(anlyFullUUID, longid);
            });
        } catch (ServiceException | IOException e) {
            LOGGER.error("Fail to generate res_ins_id of {}, the reason is {}",
                resource.getType().getResType(), e.getMessage());
        }
    }

    /**
     * Returns new maps with every key qualified by resType; values and row order are kept.
     */
    protected List<Map<String, Object>> repairDatas(InvResType resType, List<Map<String, Object>> datas) {
        List<Map<String, Object>> newDatas = new ArrayList<>();
        datas.forEach(data -> {
            Map<String, Object> newData = new HashMap<>();
            data.forEach((key, value) -> {
                String fullPropertyName = StrUtil.formatName(resType, key);
                newData.put(fullPropertyName, value);
            });
            newDatas.add(newData);
        });
        return newDatas;
    }

    /**
     * Resolves every relation chain through prepareData and sorts the rows by cardinality.
     * Many-to-one relations that need expansion are grouped by destination type; other one-to-many
     * or many-to-one relations are grouped by alias or type; one-to-one results are left-joined
     * into the main joiner on the source id. The main join result replaces processedDatas after
     * deduplication, and then the grouped data is merged in.
     */
    protected void fillData() {
        try (DataJoiner mainJoiner = new DataJoiner(srcResType, processedDatas)) {
            Map<String, List<Map<String, Object>>> nDataof1ToN = new HashMap<>();
            Map<String, List<Map<String, Object>>> nDataofNTo1 = new HashMap<>();
            relationMap.forEach((typeName, relations) -> relations.forEach(relation -> {
                InvResType curDstResType = PluginAssistant.toResType(typeName);
                // Cleared before prepareData so that the grouping below sees only this relation's
                // alias.
                this.dstResAliasName = "";
                List<Map<String, Object>> datas = prepareData(relation, curDstResType);
                if (datas.isEmpty()) {
                    LOGGER.warn("The data of {} is empty", curDstResType);
                    return;
                }
                LOGGER.warn("srcResType {}, prepared dstResType {} data size {}, is1ToNorNTo1 {}",
                        srcResType, curDstResType, datas.size(), relation.is1ToN() || relation.isNTo1());
                if (relation.isNTo1() && needExpand()) {
                    nDataofNTo1.computeIfAbsent(curDstResType.toString(), data -> new ArrayList<>()).addAll(datas);
                } else if (relation.is1ToN() || relation.isNTo1()) {
                    nDataof1ToN.computeIfAbsent(StringUtils.isNotEmpty(dstResAliasName)
                                    ? dstResAliasName
                                    : curDstResType.toString(),
                            data -> new ArrayList<>()).addAll(datas);
                } else {
                    // For a one-to-one relation, more prepared rows than source rows means some
                    // source matched several targets. The IllegalArgumentException thrown here is
                    // not caught below and leaves fillData.
                    if (processedDatas.size() < datas.size()) {
                        throw new IllegalArgumentException("found duplicate res ids but configuration is 1:1 !");
                    }
                    String srcResIdName = StrUtil.formatName(srcResType,
                            PluginAssistant.getResId(srcResType));
                    try {
                        String curDstResTypeName = StringUtils.isEmpty(
                                relation.getDstAliasResName()) ? curDstResType.toString()
                                : relation.getDstAliasResName();
                        mainJoiner.leftJoin(curDstResType, relation.getDstAliasResName(), datas)
                                .on(srcResType.toString(), curDstResTypeName, srcResIdName, srcResIdName);
                    } catch (MisaRaException e) {
                        LOGGER.error("Fail to fill data of {}, the reason is {}", curDstResType, e.getMessage());
                    }
                }
            }));

            // An empty join result leaves processedDatas unchanged.
            List<Map<String, Object>> tmpDatas = mainJoiner.execute();
            if (!tmpDatas.isEmpty()) {
                processedDatas.clear();
                //过滤掉同一源资源新增的重复对象 如一个SUBNET 依赖多个ip
                processedDatas.addAll(filterDumpKey(tmpDatas));
            }
            // Runs after the main join so that grouped data attaches to the deduplicated rows.
            processN2OneAndOne2N(nDataof1ToN, nDataofNTo1);
        } catch (MisaRaException e) {
            LOGGER.error("Fail to fill data using relation, the reason is {}", e.getMessage());
        }
    }

    /**
     * True when the model graph does not list the source type among the resources the destination
     * depends on for its unique name.
     */
    private boolean needExpand() {
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(dstResType, true);
        IAnlyModelGraph graph = InvCxtAware.getBean(IAnlyModelGraph.class);
        List<InvResType> resourceList = graph.getDependResources(dstResType, uniqueName)
                .stream().map(AnlyModelResource::getResType).collect(Collectors.toList());
        return !resourceList.contains(srcResType);
    }

    /**
     * One-to-many groups: each row finds its groups by its source id string, stores each list
     * under the group name, and also copies the first grouped row's columns flat into the row.
     * Many-to-one groups: processedDatas is rebuilt from the destination rows, each merged with
     * the source rows of equal source id; source values overwrite shared keys, and destination
     * rows without a match are dropped.
     */
    private void processN2OneAndOne2N(Map<String, List<Map<String, Object>>> nDataof1ToN,
            Map<String, List<Map<String, Object>>> nDataofNTo1) {
        if (!nDataof1ToN.isEmpty()) {
            Map<String, Map<String, List<Map<String, Object>>>> nDataMap = mearge1ToNdata(nDataof1ToN);
            processedDatas.forEach(data -> nDataMap.getOrDefault(String.valueOf(data.get(fullResId)), new HashMap<>())
                    .forEach((k, v) -> {
                        data.put(k, v);
                        data.putAll(v.get(0));
                    }));
        }
        if (!nDataofNTo1.isEmpty()) {
            // Takes a snapshot before clearing, because the loop adds to processedDatas while
            // reading the old rows.
            List<Map<String, Object>> srcInvResDataList = Collections.unmodifiableList(new ArrayList<>(processedDatas));
            processedDatas.clear();
            nDataofNTo1.forEach((resType, dataList) -> {
                if (dataList == null) {
                    LOGGER.error("data list is null!");
                    return;
                }
                dataList.forEach(dstDataMap -> {
                    for (Map<String, Object> map : srcInvResDataList) {
                        if (map.get(fullResId).equals(dstDataMap.get(fullResId))) {
                            dstDataMap.putAll(map);
                            processedDatas.add(dstDataMap);
                        }
                    }
                });
            });
        }
    }

    /**
     * Keeps the first row for each value of the source's unique-name column and drops later rows
     * with the same value. A missing or null value counts as "", so all such rows collapse into
     * one.
     */
    private List<Map<String, Object>> filterDumpKey(List<Map<String, Object>> dataList) {
        List<Map<String, Object>> newProcessDatas = new ArrayList<>();
        Set<String> keySet = new HashSet<>();
        LOGGER.warn("resType: {} before filter DumKey size: {}", srcResType, dataList.size());
        dataList.forEach(map -> {
            String keyName = StrUtil.formatPropName(srcResType.getOwner(),
                    srcResType.getResType(), ModelMgrUtil.INSTANCE.getUniqueName(srcResType, true));
            String key = Objects.toString(map.get(keyName), "");
            if (!keySet.contains(key)) {
                newProcessDatas.add(map);
                keySet.add(key);
            }
        });
        LOGGER.warn("resType: {} after filter DumKey size: {}", srcResType, newProcessDatas.size());
        return newProcessDatas;
    }

    /**
     * Groups the rows by source id string and then by type name. Each entry keeps only the keys
     * that start with that type name, so the source columns are left out. Rows without the source
     * id key are skipped, and the returned outer map is unmodifiable.
     */
    private Map<String, Map<String, List<Map<String, Object>>>> mearge1ToNdata(
            Map<String, List<Map<String, Object>>> nTypeDatas) {
        Map<String, Map<String, List<Map<String, Object>>>> nDataMap = new HashMap<>();
        nTypeDatas.forEach((typeName, datas) -> datas.forEach(data -> {
            if (data.containsKey(fullResId)) {
                nDataMap.computeIfAbsent(String.valueOf(data.get(fullResId)), id -> new HashMap<>())
                        .computeIfAbsent(typeName, name -> new ArrayList<>())
                        .add(data.entrySet().stream().filter(entry -> entry.getKey().startsWith(typeName))
                                .collect(HashMap::new, (map, value) -> map.put(value.getKey(), value.getValue()), HashMap::putAll));
            }
        }));
        return Collections.unmodifiableMap(nDataMap);
    }

    public abstract void process(List<Map<String, Object>> datas);

    public abstract List<Map<String, Object>> postprocess(List<Map<String, Object>> datas);

    /**
     * Returns the same list object that fillData and processN2OneAndOne2N change, not a copy.
     */
    public List<Map<String, Object>> getProcessedDatas() {
        return processedDatas;
    }

    /**
     * Runs batchTransKey on one partition inside the pool; as an inner class it calls the
     * enclosing processor's method, and every task reads the same idMap without changing it.
     */
    private class TransTask implements Callable<List<Map<String, Object>>> {
        private final List<Map<String, Object>> data;
        private final Map<String, Set<Object>> idMap;
        private final String curDstResTypeName;
        private final String dstPropertyName;
        private final String srcResIdName;

        TransTask(List<Map<String, Object>> data, Map<String, Set<Object>> idMap,
                  String curDstResTypeName, String dstPropertyName, String srcResIdName) {
            this.data = data;
            this.idMap = idMap;
            this.curDstResTypeName = curDstResTypeName;
            this.dstPropertyName = dstPropertyName;
            this.srcResIdName = srcResIdName;
        }

        @Override
        public List<Map<String, Object>> call() {
            return batchTransKey(data, idMap, curDstResTypeName, dstPropertyName, srcResIdName);
        }
    }
}
