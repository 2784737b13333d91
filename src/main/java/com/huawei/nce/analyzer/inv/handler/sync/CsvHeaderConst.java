/*
 * Supplies CSV header names and column data types for resource and relation exports. Relation
 * headers come from one of two fixed ordered maps, filled once in the static initializer and
 * chosen by whether the relation's owner is an analysis model. Resource headers come from the
 * model manager's property-to-type map. For source-side relations, getRSSRelMap also queries the
 * relation metadata service and adds the extension attributes it returns, falling back to the
 * fixed columns when the query fails.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.model.AttrDetail;
import com.huawei.nce.analyzer.inv.model.RelationMetadata;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * CSV导出表头
 *
 */
public final class CsvHeaderConst {
    private static final Logger LOGGER = OssLogFactory.getLogger(CsvHeaderConst.class);

    /**
     * The relation name is appended directly to this prefix, with no encoding, to build the
     * metadata query path.
     */
    private static final String URL_PREFIX = "/rest/resource/v1/metadatas/relations/";

    // 数据源资源数据组Map
    private static final Map<String, ResDataType> RSS_REL_MAP = new LinkedHashMap<>();

    /**
     * Insertion order matters: these keys become the CSV header row for analysis relations, and
     * RelCsvWriter prints its eight values in this same order.
     */
    private static final Map<String, ResDataType> ANLY_REL_MAP = new LinkedHashMap<>();

    static {
        init();
    }


    private CsvHeaderConst() {

    }

    /**
     * Init
     */
    private static void init() {
        initRssRelHeaderMap();
        initAnlyRelHeaderMap();
    }

    /**
     * Init
     */
    private static void initRssRelHeaderMap() {
        RSS_REL_MAP.put("relation_Id", ResDataType.STRING);

        RSS_REL_MAP.put("relation_Name", ResDataType.STRING);

        RSS_REL_MAP.put("category", ResDataType.STRING);

        RSS_REL_MAP.put("source_Instance_Id", ResDataType.STRING);

        RSS_REL_MAP.put("source_Instance_Type", ResDataType.STRING);

        RSS_REL_MAP.put("target_Instance_Id", ResDataType.STRING);

        RSS_REL_MAP.put("target_Instance_Type", ResDataType.STRING);
    }

    /**
     * 分析数据服务的资源显示头部
     */
    private static void initAnlyRelHeaderMap() {
        ANLY_REL_MAP.put("SRC_UUID", ResDataType.STRING);

        ANLY_REL_MAP.put("DST_RESTYPE", ResDataType.STRING);

        ANLY_REL_MAP.put("DST_UUID", ResDataType.STRING);

        ANLY_REL_MAP.put("SERVICETYPE", ResDataType.STRING);

        ANLY_REL_MAP.put("RELATION", ResDataType.STRING);

        ANLY_REL_MAP.put("DSRCID", ResDataType.INT);

        ANLY_REL_MAP.put("SRCRESID", ResDataType.STRING);

        ANLY_REL_MAP.put("DSTRESID", ResDataType.STRING);
    }

    /**
     * 获取发资源导出头部
     *
     * @param relType relType
     * @return 导出头部
     */
    public static Collection<String> getRelHeader(InvRelationType relType) {
        // Only key names are returned and no remote query is made, so source-side headers here
        // never include extension attributes.
        return relType.getOwner().isAnlyModel() ? ANLY_REL_MAP.keySet() : RSS_REL_MAP.keySet();
    }

    /**
     * 获取发资源导出属性
     *
     * @param relType relType
     * @return 导出属性
     */
    public static Map<String, ResDataType> getRelHeaderMap(InvRelationType relType) {
        // The analysis map is returned read-only, while the source-side map is rebuilt on every
        // call through a remote query.
        return relType.getOwner().isAnlyModel() ? Collections.unmodifiableMap(ANLY_REL_MAP) : getRSSRelMap(relType);
    }

    /**
     * 获取资源头
     *
     * @param resType 资源类型
     * @return 资源头
     */
    public static Collection<String> getInvHeader(InvResType resType) {
        // Unlike getInvHeaderMap, no empty or null check is made here.
        return ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(resType).keySet();
    }

    /**
     * 获取资源数据组
     *
     * @param resType 资源类型
     * @return 资源数据组
     */
    public static Map<String, ResDataType> getInvHeaderMap(InvResType resType) {
        Map<String, String> map = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(resType);
        if (map == null || map.isEmpty()) {
            throw new IllegalArgumentException("Resource type not found, please check is that correct: " + resType);
        }
        // Each type string is uppercased with Locale.US and looked up by name in ResDataType, so
        // "string" maps to STRING. The results go into a new map, so the model map's key order is
        // not kept.
        return map.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> ResDataType.valueOf(entry.getValue().toUpperCase(Locale.US))));
    }

    /**
     * 查询关系模型元数据, 获取关系表头属性
     *
     * @param relType 关系类型
     * @return 值
     */
    public static Map<String, ResDataType> getRSSRelMap(InvRelationType relType) {
        // A mutable copy of the seven fixed columns, so extension attributes can be added without
        // touching the shared static map. Being a HashMap, it does not keep column order.
        Map<String, ResDataType> rssRelMap = new HashMap<>(Collections.unmodifiableMap(RSS_REL_MAP));
        try {
            String url = URL_PREFIX + relType.getRelationName();
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
            // A failed response yields only the fixed columns.
            if (!CommonUtil.isResponseOK(response)) {
                return rssRelMap;
            }
            String rspStr = response.getResponseContent();
            LOGGER.info("query relation model metaDatas from U2020: {}", rspStr);

            RelationMetadata relationMetadata = JsonUtil.fromJson(rspStr, RelationMetadata.class);
            if (null != relationMetadata) {
                List<AttrDetail> attrs = relationMetadata.getExtAttrs();
                if (CollectionUtils.isNotEmpty(attrs)) {
                    // An extension attribute with the same name as a fixed column replaces that
                    // column's type.
                    attrs.forEach(attr -> rssRelMap.put(attr.getName(), ResDataType.valueOf(attr.getType().toUpperCase(Locale.US))));
                }
            }
            return rssRelMap;
        } catch (ServiceException e) {
            LOGGER.error("[AICollector] query interfaces error, errorInfo: {}", e);
            return rssRelMap;
        }
    }
}
