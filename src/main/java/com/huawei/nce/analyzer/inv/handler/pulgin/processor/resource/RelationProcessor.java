/*
 * Builds inventory relation models from a plugin resource's link definitions in two ways:
 * generateLinks turns flat resource rows into links, and process rebuilds existing relation models
 * with resolved long ids. The constructor looks up the resource once, and the looked-up resource
 * is the only state the methods share. In generateLinks, each link definition is run over every
 * row; rows that fail the link filter or lack ids are skipped, and each source and destination
 * pair becomes a column map handed to InvRelationModel.buildFromCsv. The process method first maps
 * UUIDs to long ids in batches, and does so only for RSS-owned relation types.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Link;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Filter;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.util.StringUtils;

public class RelationProcessor {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RelationProcessor.class);

    /**
     * Batch size for IDGenProxy.getLongidByUuid calls; for example, 250 collected UUIDs become
     * three calls of 100, 100 and 50.
     */
    private static final int BATCH_PROCESS_DATA_NUM = 100;

    /**
     * Stays null when the plugin lookup finds nothing; process then throws and hasLinks returns
     * false.
     */
    protected ExtResource resource;

    /**
     * Looks up the resource by the type's string form and the app name; on a miss it logs and
     * returns, leaving resource null.
     */
    public RelationProcessor(InvResType resType, String appName) {
        Optional<ExtResource> optional = PluginAssistant.getInstance().getResource(resType.toString(), appName);
        if (!optional.isPresent()) {
            LOGGER.error("resType: {}, appName: {} get resource is empty", resType.toString(), appName);
            return;
        }
        this.resource = optional.get();
    }

    /**
     * 根据资源数据生成关联关系
     *
     * @param datas 数据输入
     * @return List<InvRelationModel>
     */
    public List<InvRelationModel> generateLinks(List<Map<String, Object>> datas) {
        List<InvRelationModel> links = new ArrayList<>();
        // Source column names are built from the resource type with StrUtil.formatName, and the id
        // field name comes from PluginAssistant.getResId for that type.
        String srcUUIDName = StrUtil.formatName(resource.getType(), "res_ins_id");
        String srcResIdName = StrUtil.formatName(resource.getType(),
                PluginAssistant.getResId(resource.getType()));
        processResData(links, datas, srcUUIDName, srcResIdName);
        // Logs only the first built link, or an empty string when none were built.
        LOGGER.info("Links({}): data0: {}", resource.getType(), JsonUtil.toJson(links.isEmpty() ? "" : links.get(0)));
        return links;
    }

    /**
     * Appends into the caller's list; for each link definition it derives the destination column
     * names once, then scans every row.
     */
    private void processResData(List<InvRelationModel> links,
        List<Map<String, Object>> datas, String srcUUIDName, String srcResIdName) {
        resource.getLinks().forEach(link -> {
            InvResType dstResType = PluginAssistant.toResType(link.getDestination());
            String fullDstResTypeName = dstResType.toString();
            String dstUUIDName = StrUtil.formatName(fullDstResTypeName, "res_ins_id");
            String dstResIdName = StrUtil.formatName(fullDstResTypeName,
                PluginAssistant.getResId(dstResType));

            Filter filter = new Filter(link.getFilter());
            // Kept in an AtomicInteger and a map because the lambdas below can only capture
            // effectively final locals; only the first invalid row is copied for the summary log.
            AtomicInteger invalidCount = new AtomicInteger();
            Map<String, Object> invalidData = new HashMap<>();

            datas.forEach(data -> {
                if (!filter.match(data)) {
                    return;
                }

                // A row is invalid when it lacks the source UUID column, or when it has neither
                // the destination UUID column nor a nested destination list; for example, a row
                // with the source UUID and the destination UUID column passes.
                if (!data.containsKey(srcUUIDName) || (!data.containsKey(dstUUIDName)
                    && !data.containsKey(fullDstResTypeName))) {
                    if (invalidCount.incrementAndGet() == 1) {
                        invalidData.putAll(data);
                    }
                    return;
                }

                ObjectMapper objMapper = new ObjectMapper();
                // When no nested list sits under the destination type name, the row itself becomes
                // the single destination, so flat rows carrying both ends still yield one link;
                // the type reference makes Jackson return typed maps.
                List<Map<String, Object>> dstRes = objMapper.convertValue(
                    data.getOrDefault(fullDstResTypeName, Collections.singletonList(data)), new ListMapTypeReference());

                if (CollectionUtils.isEmpty(dstRes)) {
                    return;
                }

                dstRes.forEach(res -> {
                    if (res.isEmpty()) {
                        return;
                    }

                    // Destinations missing either id are logged and skipped one at a time; other
                    // destinations in the same row still produce links.
                    if (Objects.isNull(res.get(dstUUIDName)) || Objects.isNull(res.get(dstResIdName))) {
                        LOGGER.error("dstLongId={} or  dstResId={} is null, filter illegal data.", res.get(dstUUIDName),
                            res.get(dstResIdName));
                        return;
                    }

                    // Source values come from the outer row and destination values from each
                    // destination record; String.valueOf turns a missing source resource id into
                    // the text "null".
                    links.add(InvRelationModel.buildFromCsv(buildLink(link, String.valueOf(data.get(srcUUIDName)),
                            String.valueOf(res.get(dstUUIDName)), String.valueOf(data.get(srcResIdName)),
                            String.valueOf(res.get(dstResIdName)))));
                });
            });

            // One summary error per link definition, with the count and the ids of the first
            // invalid row.
            if (invalidCount.get() > 0) {
                LOGGER.error("{} data failed to get long id, the first one is "
                    + "(srcLongId={}, srcResId={}, dstLongId={}, dstResId={}).",
                    invalidCount.get(), invalidData.get(srcUUIDName), invalidData.get(srcResIdName),
                    invalidData.get(dstUUIDName), invalidData.get(dstResIdName));
            }
        });
    }

    /**
     * Fills the column keys that InvRelationModel.buildFromCsv reads; the destination type is the
     * InvResType string, the same one used for column names in processResData, whereas process
     * stores the raw link destination.
     */
    private Map<String, Object> buildLink(Link link, String srcUUid, String dstUUid, String srcResId, String dstResId) {
        InvResType dstResType = PluginAssistant.toResType(link.getDestination());
        String fullDstResTypeName = dstResType.toString();
        Map<String, Object> linkData = new HashMap<>();
        linkData.put("SERVICETYPE", link.getServiceType());
        linkData.put("RELATION", link.getRelation());
        linkData.put("DSRCID", link.getDSrcId());
        linkData.put("SRC_UUID", srcUUid);
        linkData.put("DST_UUID", dstUUid);
        linkData.put("SRCRESID", srcResId);
        linkData.put("DSTRESID", dstResId);
        linkData.put("DST_RESTYPE", fullDstResTypeName);
        return linkData;
    }

    /**
     * 实例关系拼接
     *
     * @param invRelationType 实例关联输入
     * @param relations       relations 原始实例关系数据
     * @return List<InvRelationModel> 实例关联
     */
    public List<InvRelationModel> process(InvRelationType invRelationType, List<InvRelationModel> relations) {
        DataLogUtil.printRelationData("RelationProcessor", invRelationType, relations);
        // Throws instead of returning an empty list when the constructor lookup failed or the
        // resource has no link list.
        if (resource == null || resource.getLinks() == null) {
            throw new IllegalArgumentException("resource or links are null!");
        }

        List<InvRelationModel> links = new ArrayList<>();
        // The map is empty for relation types not owned by RSS, so every relation then fails the
        // lookup below and is skipped with an error log.
        Map<String, String> uuidToLongIdMap = getLongIdByUUID(invRelationType, relations);
        // Only link definitions whose name equals the relation type's string form are applied.
        resource.getLinks().stream().filter(link -> invRelationType.toString().equals(link.getName()))
            .forEach(link -> {
                Filter filter = new Filter(link.getFilter());
                relations.forEach(relation -> {
                    if (!filter.match(relation)) {
                        return;
                    }

                    String srcResId = relation.getSrcResId();
                    String dstResId = relation.getDstResId();
                    // Both ends must have resolved; a UUID whose batch failed or was not returned
                    // skips the relation.
                    if (!uuidToLongIdMap.containsKey(srcResId) || !uuidToLongIdMap.containsKey(dstResId)) {
                        LOGGER.error("Fail to get long id by uuid(src={}, dst={})", srcResId, dstResId);
                        return;
                    }

                    String srcUuid = uuidToLongIdMap.get(srcResId);
                    String dstUuid = uuidToLongIdMap.get(dstResId);
                    String serviceType = link.getServiceType();
                    String dstResType = link.getDestination();
                    // Also rejects empty long ids, such as a null longid stored for a UUID, and
                    // links without a service type or destination.
                    if (StringUtils.isEmpty(srcUuid) || StringUtils.isEmpty(dstUuid)
                        || StringUtils.isEmpty(serviceType) || StringUtils.isEmpty(dstResType)) {
                        LOGGER.error("srcUuid={} or dstUuid={} or serviceType={} or dstResType={} is null, "
                            + "filter illegal data)", srcUuid, dstUuid, serviceType, dstResType);
                        return;
                    }
                    Map<String, Object> linkData = new HashMap<>();
                    linkData.put("SERVICETYPE", link.getServiceType());
                    linkData.put("RELATION", link.getRelation());
                    linkData.put("DSRCID", link.getDSrcId());
                    linkData.put("SRC_UUID", srcUuid);
                    linkData.put("DST_UUID", dstUuid);
                    linkData.put("SRCRESID", srcResId);
                    linkData.put("DSTRESID", dstResId);
                    linkData.put("DST_RESTYPE", link.getDestination());

                    InvRelationModel newRelation = InvRelationModel.buildFromCsv(linkData);
                    // Extra info entries are copied onto the new model one by one; a null extra
                    // info map is skipped.
                    Optional.ofNullable(relation.getExtraInfo())
                        .ifPresent(extInfo -> extInfo.forEach(newRelation::buildExtraInfo));

                    links.add(newRelation);
                });
            });

        // When nothing was built, the empty list itself is logged instead of a first element.
        LOGGER.info("generateLinks(RSS.relation) size: {}, data[0]: {}", links.size(),
                JsonUtil.toJson(links.isEmpty() ? links : links.get(0)));
        return links;
    }

    /**
     * False when the constructor found no resource; otherwise true only if the link list is
     * non-empty.
     */
    public boolean hasLinks() {
        if (resource != null) {
            return !resource.getLinks().isEmpty();
        }
        return false;
    }

    /**
     * Collects both ends of every relation in order, with duplicates kept, and queries them in
     * batches; a batch that throws ServiceException is logged and its UUIDs stay absent from the
     * map.
     */
    private Map<String, String> getLongIdByUUID(InvRelationType invRelationType, List<InvRelationModel> relations) {
        Map<String, String> uuidToLongIdMap = new HashMap<>();

        if (InvModelSource.RSS != invRelationType.getOwner()) {
            return uuidToLongIdMap;
        }

        List<String> uuids = new ArrayList<>();
        relations.forEach(relation -> {
            uuids.add(relation.getSrcResId());
            uuids.add(relation.getDstResId());
        });

        if (CollectionUtils.isNotEmpty(uuids)) {
            List<Map<String, String>> idDatas = new ArrayList<>();
            List<List<String>> uuidList = Lists.partition(uuids, BATCH_PROCESS_DATA_NUM);
            uuidList.forEach(value -> {
                try {
                    idDatas.addAll(IDGenProxy.getLongidByUuid(value));
                } catch (ServiceException e) {
                    LOGGER.error("Fail to get uuid by long id. the reason is {}", e.getMessage());
                }
            });
            // A uuid returned more than once keeps the last longid put.
            idDatas.forEach(data -> uuidToLongIdMap.put(data.get("uuid"), data.get("longid")));
        }
        return uuidToLongIdMap;
    }

    /**
     * Captures the generic type List<Map<String, Object>> so convertValue can produce typed maps
     * despite type erasure.
     */
    static class ListMapTypeReference extends TypeReference<List<Map<String, Object>>> {
        public ListMapTypeReference() {
        }
    }
}
