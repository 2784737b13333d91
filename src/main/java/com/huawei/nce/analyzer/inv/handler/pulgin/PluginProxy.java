/*
 * Wraps a plugin's IResChgHandler so every resource change passes through per-application
 * processors: incoming rows are preprocessed, the plugin handles them, and the rows it returns are
 * postprocessed. For adds and deletes it also derives relation models from configured links and
 * sends them to the plugin's relation handler. It then folds that second result into the first,
 * preferring the resource result when keys clash. Relation adds and deletes are widened with
 * relations derived by RelationProcessor, while relation updates pass straight through.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource.AbstractProcessor;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource.RelationProcessor;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource.ResAddProcessor;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource.ResDelProcessor;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource.ResUpdateProcessor;
import com.huawei.nce.analyzer.inv.util.Nullable;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class PluginProxy implements IResChgHandler {

    private static final OssLog LOGGER = OssLogFactory.getLogger(PluginProxy.class);

    /**
     * The wrapped plugin handler. Its resource type is reported as this proxy's type and is the
     * type every processor here is built for.
     */
    private final IResChgHandler srcObject;
    /**
     * Application name passed to every processor this proxy creates.
     */
    private final String appName;

    public PluginProxy(IResChgHandler srcObject, String appName) {
        this.srcObject = srcObject;
        this.appName = appName;
    }

    @Override
    public InvResType getResType() {
        return srcObject.getResType();
    }

    @Override
    public ResChgResult handleResUpdate(InvResType invResType, List<Map<String, Object>> list) {
        LOGGER.info("[PluginResUpdate] resType {} : update resource start.", invResType);
        // The processor gets both the incoming type and the wrapped handler's type. The plugin
        // sees only getProcessedDatas, never the raw list.
        AbstractProcessor dataProcessor = new ResUpdateProcessor(invResType, this.getResType(), appName);
        dataProcessor.process(list);
        List<Map<String, Object>> datas =  dataProcessor.getProcessedDatas();
        LOGGER.info("[PluginResUpdate] invoke plugin({}) to process updating {} start, size: {}, "
                        + "processedData data(0) is {}", srcObject.getClass(), invResType, datas.size(),
                CollectionUtil.isEmpty(datas) ? "[]" : datas.get(0));
        // A null plugin result is replaced by a new ResChgResult, so the logging and postprocess
        // steps below have an object to work on.
        ResChgResult result = Nullable.of(srcObject.handleResUpdate(invResType, datas))
                .getOrDefault(new ResChgResult());
        LOGGER.info("[PluginResUpdate] invoke plugin({}) to process updating {} end, size: {}, "
                        + "resultData data(0) is {}", srcObject.getClass(), invResType, result.getUpdateDatas().size(),
                CollectionUtil.isEmpty(result.getUpdateDatas()) ? "[]" : result.getUpdateDatas().get(0));
        // Only the update rows are postprocessed; the other lists in the result are returned as
        // the plugin built them.
        result.setUpdateDatas(dataProcessor.postprocess(result.getUpdateDatas()));
        LOGGER.info("[PluginResUpdate] resType {} : update resource end.", invResType);
        return result;
    }

    /**
     * Builds an identity key from the name, the type, both ends' uuid and resource id, the service
     * type and the destination type, joined by "_". For example, it gives "own_t_u1_r1_u2_r2_svc_"
     * when the destination type is null. A null relation is rejected.
     */
    private String generateRelationKey(InvRelationModel relation) {
        if (relation == null) {
            throw new IllegalArgumentException("InvRelationModel is null");
        }
        StringJoiner sj = new StringJoiner("_");
        sj.add(relation.getRelationName());
        sj.add(relation.getRelationType());
        sj.add(relation.getSrcUuid());
        sj.add(relation.getSrcResId());
        sj.add(relation.getDstUuid());
        sj.add(relation.getDstResId());
        sj.add(relation.getServiceType());

        // A null destination type becomes an empty segment instead of calling toString on null.
        sj.add(relation.getDstResType() == null ? "" : relation.getDstResType().toString());
        return sj.toString();
    }

    /**
     * Relations from the relation result are inserted first and the resource result's own
     * relations second, so on equal keys the resource result's entry survives. Duplicates within
     * one list collapse to the last one, and the returned order follows the hash map.
     */
    private List<InvRelationModel> mergeRelations(List<InvRelationModel> fromDatas, List<InvRelationModel> fromRelations) {
        Map<String, InvRelationModel> relationMap = new HashMap<>();
        fromRelations.forEach(relation -> {
            relationMap.put(generateRelationKey(relation), relation);
        });
        fromDatas.forEach(relation -> {
            relationMap.put(generateRelationKey(relation), relation);
        });
        return new ArrayList<>(relationMap.values());
    }

    private List<Map<String, Object>>  mergeDatas(List<Map<String, Object>> datas, List<Map<String, Object>> fromRelations) {
        // With nothing to merge, the original list object is returned unchanged.
        if (fromRelations.isEmpty()) {
            return datas;
        }
        // Rows are matched by the wrapped type's id attribute compared as strings, so the ids 7
        // and "7" collide.
        String idName = PluginAssistant.getResId(this.getResType());
        Map<String, Map<String, Object>> datasMap = new HashMap<>();
        List<Map<String, Object>> newDatas = new ArrayList<>();
        fromRelations.forEach(data -> {
            if (data.containsKey(idName)) {
                datasMap.put(String.valueOf(data.get(idName)), data);
            } else {
                newDatas.add(data);
            }
        });
        // The resource result's rows go in last and win on equal ids. Example: relation rows
        // {id:1,a} and {b} with resource row {id:1,c} give [{b}, {id:1,c}]. Rows without an id
        // keep their order and come first, and keyed rows follow in hash order.
        datas.forEach(data -> {
            if (data.containsKey(idName)) {
                datasMap.put(String.valueOf(data.get(idName)), data);
            } else {
                newDatas.add(data);
            }
        });
        newDatas.addAll(datasMap.values());
        return newDatas;
    }

    /**
     * Writes every merged list back into resResult, which the caller returns; relResult is only
     * read.
     */
    private void mergeResult(ResChgResult resResult, ResChgResult relResult) {
        resResult.setAddRelDatas(mergeRelations(resResult.getAddRelDatas(), relResult.getAddRelDatas()));
        resResult.setUpdateRelDatas(mergeRelations(resResult.getUpdateRelDatas(), relResult.getUpdateRelDatas()));
        resResult.setDelRelDatas(mergeRelations(resResult.getDelRelDatas(), relResult.getDelRelDatas()));

        resResult.setAddDatas(mergeDatas(resResult.getAddDatas(), relResult.getAddDatas()));
        resResult.setUpdateDatas(mergeDatas(resResult.getUpdateDatas(), relResult.getUpdateDatas()));

        resResult.setDelDatas(mergeDatas(resResult.getDelDatas(), relResult.getDelDatas()));
    }

    @Override
    public ResChgResult handleResAdd(InvResType invResType, List<Map<String, Object>> list) {
        LOGGER.info("[PluginResAdd] resType {} : add resource start.", invResType);
        AbstractProcessor dataProcessor = new ResAddProcessor(invResType, this.getResType(), appName);
        // The processor receives an unmodifiable view, so it cannot add or remove entries of the
        // caller's list, though the row maps themselves remain writable.
        dataProcessor.process(Collections.unmodifiableList(list));
        List<Map<String, Object>> datas =  dataProcessor.getProcessedDatas();
        LOGGER.info("[PluginResAdd] invoke plugin({}) to process adding {} start, size: {}, "
                        + "processedData data(0) is {}", srcObject.getClass(), invResType, datas.size(),
                CollectionUtil.isEmpty(datas) ? "[]" : datas.get(0));
        ResChgResult result = Nullable.of(srcObject.handleResAdd(invResType, datas))
                .getOrDefault(new ResChgResult());
        LOGGER.info("[PluginResAdd] invoke plugin({}) to process adding {} end, size: {}, "
                        + "resultData data(0) is {}", srcObject.getClass(), invResType, result.getAddDatas().size(),
                CollectionUtil.isEmpty(result.getAddDatas()) ? "[]" : result.getAddDatas().get(0));

        // 自动处理关系
        RelationProcessor relationProcessor = new RelationProcessor(this.getResType(), appName);
        // Links are generated from the plugin's add rows before postprocessing. They go straight
        // to the wrapped handler's handleRelationAdd, so this proxy's own relation processing is
        // not applied to them.
        if (relationProcessor.hasLinks()) {
            List<InvRelationModel> newRelations = relationProcessor.generateLinks(result.getAddDatas());
            // The relation type carries the owner of the changed type and an empty name.
            InvRelationType relationType = new InvRelationType(invResType.getOwner(), "");

            ResChgResult relResult = Nullable.of(srcObject.handleRelationAdd(relationType, newRelations))
                    .getOrDefault(new ResChgResult());
            mergeResult(result, relResult);
        }
        // Postprocessing runs after the merge, so rows contributed by the relation result are
        // postprocessed too.
        result.setAddDatas(dataProcessor.postprocess(result.getAddDatas()));
        LOGGER.info("[PluginResAdd] resType {} : add resource end.", invResType);
        return result;

    }

    @Override
    public ResChgResult handleResDelete(InvResType invResType, List<Map<String, Object>> list) {
        LOGGER.info("[PluginResDelete] delete {}", invResType);
        AbstractProcessor dataProcessor = new ResDelProcessor(invResType, this.getResType(), appName);
        dataProcessor.process(list);
        List<Map<String, Object>> datas =  dataProcessor.getProcessedDatas();
        LOGGER.info("[PluginResDelete] invoke plugin({}) to process deleting {} start, size: {}, "
                        + "processedData data(0) is {}", srcObject.getClass(), invResType, datas.size(),
                CollectionUtil.isEmpty(datas) ? "[]" : datas.get(0));
        ResChgResult result = Nullable.of(srcObject.handleResDelete(invResType, datas))
                .getOrDefault(new ResChgResult());
        LOGGER.info("[PluginResDelete] invoke plugin({}) to process deleting {} end, size: {}, "
                        + "resultData data(0) is {}", srcObject.getClass(), invResType,
                result.getDelDatas().size(), CollectionUtil.isEmpty(result.getDelDatas()) ?
                        "[]" : result.getDelDatas().get(0));

        // 自动处理关系
        RelationProcessor relationProcessor = new RelationProcessor(this.getResType(), appName);
        if (relationProcessor.hasLinks()) {
            // Same flow as adding, but using the plugin's delete rows and its relation delete
            // handler.
            List<InvRelationModel> newRelations = relationProcessor.generateLinks(result.getDelDatas());
            InvRelationType relationType = new InvRelationType(invResType.getOwner(), "");
            ResChgResult relResult = Nullable.of(srcObject.handleRelationDelete(relationType, newRelations))
                    .getOrDefault(new ResChgResult());
            mergeResult(result, relResult);
        }
        result.setDelDatas(dataProcessor.postprocess(result.getDelDatas()));
        return result;
    }

    @Override
    public ResChgResult handleRelationAdd(InvRelationType invRelationType, List<InvRelationModel> relations) {
        LOGGER.info("invoke plugin({}) to process adding relations({})", srcObject.getClass(), invRelationType);
        RelationProcessor relationProcessor = new RelationProcessor(srcObject.getResType(), appName);
        // Derived relations come first and the caller's relations are appended after them; process
        // must return a modifiable list for addAll to work.
        List<InvRelationModel> newRelations = relationProcessor.process(invRelationType, relations);
        newRelations.addAll(relations);
        return srcObject.handleRelationAdd(invRelationType, newRelations);
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType invRelationType, List<InvRelationModel> relations) {
        LOGGER.info("invoke plugin({}) to process deleting relations({})", srcObject.getClass(), invRelationType);

        RelationProcessor relationProcessor = new RelationProcessor(srcObject.getResType(), appName);
        List<InvRelationModel> newRelations = relationProcessor.process(invRelationType, relations);
        newRelations.addAll(relations);
        return srcObject.handleRelationDelete(invRelationType, newRelations);
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType invRelationType, List<InvRelationModel> relations) {
        LOGGER.info("invoke plugin({}) to process updating relations({})", srcObject.getClass(), invRelationType);
        // Updates are forwarded unchanged, and no derived relations are added.
        return srcObject.handleRelationUpdate(invRelationType, relations);
    }

    @Override
    public String toStringEx() {
        // Appends the wrapped class name and resource type to the default description, so logs
        // show which plugin handler is behind the proxy.
        String outerStr = IResChgHandler.super.toStringEx();
        final String clsName = srcObject.getClass().getName();
        return outerStr + ", srcClassName = " + clsName + ", resType = " + getResType();
    }
}
