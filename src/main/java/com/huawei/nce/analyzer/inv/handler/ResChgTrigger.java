/*
 * Dispatches resource and relation change events to plugin handlers along the dependency graph,
 * stores what the handlers return, and feeds that output back in as new changes. notifyResChg
 * first runs the handlers of the changed type itself when an analyzer model owns it. For RSS data
 * it may rewrite FDN properties, then passes the data to processDependRes, which finds affected
 * handlers, runs and merges them through callbackAndMergeRes, and recurses through
 * recurProcessDependRes. notifyRelationChg runs the handlers of resources that depend on a
 * relation type once, without recursion. Actions are the strings "add", "delete" and "update"; any
 * other action raises IllegalArgumentException as soon as a handler is called.
 */
package com.huawei.nce.analyzer.inv.handler;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.PluginManager;
import com.huawei.nce.analyzer.inv.model.AnlyModelProperty;
import com.huawei.nce.analyzer.inv.model.AnlyModelResource;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.analyzer.inv.util.FdnParserUtil;
import com.huawei.nce.analyzer.inv.util.ListSpliter;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.common.domain.util.DomainInfoUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 资源变更分发器，当扫描、平台或者页面上资源有变更时，
 * 根据变更列表信息，按依赖关系回调插件。
 * 业务只需实现插件。
 */

@Component
public class ResChgTrigger {

    /**
     * Shared static logger; every callback is logged before and after it runs, including the JSON
     * form of data.
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResChgTrigger.class);

    /**
     * Dependency graph that is queried for the resources and properties depending on a resource or
     * relation type.
     */
    @Autowired
    private IAnlyModelGraph graph;

    /**
     * Stores each merged handler result under the resource type that the handlers produce.
     */
    @Autowired
    private ResChgDao dao;

    /**
     * Looks up plugin handlers, either by resource type alone or by resource type plus app name.
     */
    @Autowired
    private PluginManager pluginMgr;

    /**
     * Null or empty relation lists return at once, before the graph is queried.
     */
    public void notifyRelationChg(String action, InvRelationType relType, List<Map<String, Object>> relations) {
        if (CollectionUtils.isEmpty(relations)) {
            return;
        }

        // Handlers are grouped per dependent resource type in sets, so a handler returned for two
        // resources of the same type is called once.
        Collection<AnlyModelResource> dependResources = graph.getDependOnResources(relType);
        Map<InvResType, Set<IResChgHandler>> affectHandlers = new HashMap<>();
        dependResources.forEach(resource -> {
            Collection<IResChgHandler> handlers = pluginMgr.getHandlers(resource.getResType(), resource.getAppName());
            affectHandlers.computeIfAbsent(resource.getResType(), key -> new HashSet<>()).addAll(handlers);
        });
        if (affectHandlers.isEmpty()) {
            LOGGER.info("No correspond handler for the relType: {}", relType);
            return;
        }
        // Raw maps are converted once, and the same model list is handed to every handler group.
        List<InvRelationModel> relationModels = relations.stream().map(InvRelationModel::buildFromRss).collect(Collectors.toList());
        //下发拓扑变化，不处理后续的依赖拓扑分析器
        affectHandlers.forEach((resType, hds) ->{
            callbackAndMergeRel(hds, action, relType, relationModels);

        });

    }
    /**
     * Maps the action string to one of the handler's three relation methods. Unlike callbackRes,
     * the result is returned without any filtering by unique name.
     */
    private ResChgResult callbackRelation(IResChgHandler handler, String action, InvRelationType relType, List<InvRelationModel> relationModels) {
        LOGGER.info("[ResChgTrigger] relType：{}, action:{}, brefore calback plugin:{} data :{}", relType.getRelationName(), action, handler.toStringEx(), relationModels);
        ResChgResult result;
        switch (action) {
            case "add":
                result = handler.handleRelationAdd(relType, relationModels);
                break;
            case "delete":
                result = handler.handleRelationDelete(relType, relationModels);
                break;
            case "update":
                result = handler.handleRelationUpdate(relType, relationModels);
                break;
            default:
                throw new IllegalArgumentException("Not support action: " + action);
        }
        LOGGER.info("[ResChgTrigger] relType：{}, action:{}, after calback plugin:{} data :{}", relType.getRelationName(), action, handler.toStringEx(), JsonUtil.toJson(result));
        return result;
    }

    /**
     * The original data goes to the type's own handlers, and only the dependency pass sees the EM
     * header rewrite. The results of the own-type callback are stored but not recursed.
     */
    public void notifyResChg(String action, InvResType resType, List<Map<String, Object>> datas) {

        // 对数据进行变更处理
        if (resType.getOwner().isAnlyModel()) {
            // 对由分析器模型直接产生的数据进行处理
            Collection<IResChgHandler> handlers = pluginMgr.getHandlers(resType);
            // The same type is passed as both the dependency type and the handled type, so the
            // merged result is stored under resType.
            callbackAndMergeRes(handlers, action, resType, resType, datas);
        }

        // Defaults to the input list, so non-RSS data, or data whose header is skipped, flows on
        // unchanged.
        List<Map<String, Object>> chgDatas = datas;
        // Element 0 is read for logging, so callers must pass at least one record.
        LOGGER.info("[ResChgTrigger] resType: {} before add EM header data size: {}, data0: {}", resType.getResType(), chgDatas.size(), JsonUtil.toJson(chgDatas.get(0)));
        final Set<String> currentScenes = DomainInfoUtil.getCurrentScenes();
        // 若是超级租户或者app应用，不添加em需要的头
        boolean addEMHeaderFlag = true;
        // The header is skipped only when the current scene set is exactly one element, "super" or
        // "fan". For example, {super} skips the header, while {super, other} still adds it.
        if (currentScenes.size() == 1 && (currentScenes.contains("super") || currentScenes.contains("fan"))) {
            addEMHeaderFlag = false;
        }
        if (resType.getOwner().equals(InvModelSource.RSS) && addEMHeaderFlag) {
            // 只对RSS资源进行处理
            Map<String, String> propertyName2TypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(resType);
            Map<String, String> fdnPropertyMap = propertyName2TypeMap.entrySet().stream().filter(entry
                    -> ResDataType.FDN.name().equalsIgnoreCase(entry.getValue()) || ResDataType.LIST_FDN.name().equalsIgnoreCase(entry.getValue()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
            // Every property name of the type is offered, and addEMHeader keeps only those found
            // in the FDN map.
            chgDatas = addEMHeader(fdnPropertyMap, new ArrayList<>(propertyName2TypeMap.keySet()), datas);
        }
        LOGGER.info("[ResChgTrigger] resType: {} after add EM header size: {}, data0: {}", resType.getResType(), chgDatas.size(), JsonUtil.toJson(chgDatas.get(0)));
        // 利用被处理资源的变化进行依赖处理
        processDependRes(action, resType, chgDatas);
    }


    /**
     * 对FDN及FDN列表类型的属性值添加EM头，返回复制后的数据；没有此类属性时返回原数据
     */
    public List<Map<String, Object>> addEMHeader(Map<String, String> fdnPropertyMap, List<String> properties, List<Map<String, Object>> datas) {

        // Keeps the order of the properties list and drops names that are not FDN-typed.
        List<String> fdnList = properties.stream().filter(fdnPropertyMap::containsKey).collect(Collectors.toList());
        LOGGER.info("fdnList : {}", JsonUtil.toJson(fdnList));
        if (org.springframework.util.CollectionUtils.isEmpty(fdnList)) {
            // With no FDN properties the same list instance is returned and nothing is copied.
            return datas;
        } else {
            // Each record map is copied shallowly, so the caller's maps are not modified; the
            // values inside are still shared.
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> map : datas) {
                Map<String, Object> tmp = new HashMap<>();
                tmp.putAll(map);
                result.add(tmp);
            }
            fdnList.forEach(p -> {
                // For a single FDN, non-null values are converted with the second flag false, and
                // null values stay as they are.
                if (ResDataType.FDN.name().equalsIgnoreCase(fdnPropertyMap.get(p))) {
                    result.forEach(r -> {
                        Object value = r.get(p);
                        if (!Objects.isNull(value)) {
                            r.put(p, FdnParserUtil.INSTANCE.changeFDN(value, false, true));
                        }
                    });
                } else if (ResDataType.LIST_FDN.name().equalsIgnoreCase(fdnPropertyMap.get(p))) {
                    // For a FDN list, the value's string form has its backslashes removed and is
                    // converted with the second flag true.
                    result.forEach(r -> {
                        Object value = r.get(p);
                        if (!Objects.isNull(value) || "[]".equalsIgnoreCase(Objects.toString(value))) {
                            r.put(p, FdnParserUtil.INSTANCE.changeFDN(Objects.toString(value).replace("\\", ""), true, true));
                        }
                    });
                }
            });
            return result;
        }
    }

    /**
     * 利用被处理资源的变化进行依赖处理
     *
     * @param action      行为动作，Add、Delete、Update
     * @param srcResType  被处理的资源类型
     * @param datas       被处理的数据
     *                    <p>
     *                    1. 找出被处理资源依赖的属性列表
     *                    2. 找出依赖这些属性并进行计算的属性列表
     *                    3. 找出属性对应的资源列表
     *                    4. 进行处理
     */
    private void processDependRes(String action, InvResType srcResType, List<Map<String, Object>> datas) {
        // 1. 找出被处理资源依赖的属性列表
        // 2. 找出依赖这些属性并进行计算的属性列表
        // 3. 找出属性对应的资源列表
        Map<InvResType, Set<IResChgHandler>> handlers = getAffectHandlers(action, srcResType, datas);

        // Descriptions of all affected handlers are gathered only for the log line that follows.
        List<String> handlerInfos = new ArrayList<>();
        handlers.values().forEach(handlerSet -> handlerSet.forEach(handler -> handlerInfos.add(handler.toStringEx())));
        LOGGER.info("[ResChgTrigger] resType: {}, action: {}, affect handlers: {}", srcResType, action, handlerInfos.toString());
        if (handlers.isEmpty()) {
            return;
        }

        // Each affected type is handled on its own, and Throwable is caught per type. A failure in
        // one type, including its deeper recursion, is logged and the remaining types still run.
        handlers.forEach((res, hds) -> {
            try {
                // srcResType is what the handlers react to, and res is where results are stored;
                // recursion then continues from res.
                ResChgResult result = callbackAndMergeRes(hds, action, srcResType, res, datas);
                // 递归调用
                recurProcessDependRes(res, result);
            } catch (Throwable e) {
                LOGGER.error("process res {} failed, error: {}", res, e);
            }
        });
    }

    /**
     * 回调并聚合结果，不进行递归调用
     * */
    private ResChgResult callbackAndMergeRes(Collection<IResChgHandler> handlers, String action, InvResType dependResType, InvResType handleResType, List<Map<String, Object>> datas) {
        // With no handlers an empty result is returned and nothing is stored. Otherwise dao.handle
        // is called once after all handlers, even if the merged result is empty.
        ResChgResult resResult = new ResChgResult();
        if (CollectionUtil.isEmpty(handlers)) {
            return resResult;
        }

        // For updates, records are grouped by their exact key set. For example, {id,name},
        // {id,name} and {id,status} form two groups, of two records and one record, so each
        // handler call sees uniform keys.
        Map<Set<String>, List<Map<String, Object>>> group = new HashMap<>();
        // 对在update事件中的key不一致数据进行分组
        if (action.equals("update")) {
            for (Map<String, Object> dMap : datas) {
                // The key set is copied before it is used as a map key, so later changes to the
                // record cannot alter the group key.
                Set<String> set = new HashSet<>(dMap.keySet());
                List<Map<String, Object>> tmp = group.getOrDefault(set, new ArrayList<>());
                tmp.add(dMap);
                group.put(set, tmp);
            }
        }

        // Every handler is called once for each update group, or once with all the data for add
        // and delete, and all results add up in resResult.
        handlers.forEach(handler -> {
            if (action.equals("update")) {
                for (List<Map<String, Object>> groupData : group.values()) {
                    handleAndMerge(resResult, handler, action, dependResType, groupData);
                }
            } else {
                handleAndMerge(resResult, handler, action, dependResType, datas);
            }
        });
        // 处理结果数据
        dao.handle(handleResType, resResult);

        return resResult;
    }

    /**
     * 处理并合并处理结果
     */
    private void handleAndMerge(ResChgResult resResult, IResChgHandler handler, String action, InvResType dependResType, List<Map<String, Object>> datas) {
        // A result that did not succeed is logged and left out of the merge, and the other
        // handlers still run.
        ResChgResult result = callbackRes(action, dependResType, handler, datas);

        if (!result.success()) {
            LOGGER.error("[ResChgTrigger] resType: {}, action: {}, call back handler failed. handler info: {}", dependResType.toString(), action, handler.toStringEx());
            return;
        }

        mergeResResult(resResult, result);
    }

    /**
     * Appends each of the eight result lists (resources, relations, expressions) of result onto
     * resResult through ListSpliter.mergeList, so resResult keeps growing across handlers.
     */
    private void mergeResResult(ResChgResult resResult, ResChgResult result) {
        resResult.setAddDatas(ListSpliter.mergeList(resResult.getAddDatas(),
                result.getAddDatas()));
        resResult.setUpdateDatas(ListSpliter.mergeList(resResult.getUpdateDatas(),
                result.getUpdateDatas()));
        resResult.setDelDatas(ListSpliter.mergeList(resResult.getDelDatas(),
                result.getDelDatas()));
        resResult.setExpressions(ListSpliter.mergeList(resResult.getExpressions(),
                result.getExpressions()));

        resResult.setAddRelDatas(ListSpliter.mergeList(resResult.getAddRelDatas(),
                result.getAddRelDatas()));
        resResult.setUpdateRelDatas(ListSpliter.mergeList(resResult.getUpdateRelDatas(),
                result.getUpdateRelDatas()));
        resResult.setDelRelDatas(ListSpliter.mergeList(resResult.getDelRelDatas(),
                result.getDelRelDatas()));
        resResult.setRelExpressions(ListSpliter.mergeList(resResult.getRelExpressions(),
                result.getRelExpressions()));
    }

    /**
     * Same handler lookup as notifyRelationChg, but each type's merged result is passed to
     * recurProcessDependRes. This lets relation changes keep propagating when called from the
     * recursion.
     */
    private void processDependRelation(String action, InvRelationType srcRelType, List<InvRelationModel> datas) {

        Collection<AnlyModelResource> dependResources = graph.getDependOnResources(srcRelType);
        Map<InvResType, Set<IResChgHandler>> affectHandlers = new HashMap<>();
        dependResources.forEach(resource -> {
            Collection<IResChgHandler> handlers = pluginMgr.getHandlers(resource.getResType(), resource.getAppName());
            affectHandlers.computeIfAbsent(resource.getResType(), key -> new HashSet<>()).addAll(handlers);
        });
        List<String> handlerInfos = new ArrayList<>();
        affectHandlers.values().forEach(hds -> hds.forEach(hd -> handlerInfos.add(hd.toStringEx())));
        LOGGER.info("[ResChgTrigger] relationType：{} affect handlers: {}", srcRelType, handlerInfos.toString());
        if (affectHandlers.isEmpty()) {
            return;
        }

        affectHandlers.forEach((res, hds) ->{
            ResChgResult result = callbackAndMergeRel(hds, action, srcRelType, datas);
            // 递归调用
            recurProcessDependRes(res, result);

        });
    }

    /**
     * Calls each handler with the same relation models and merges the successful results; the
     * return inside forEach skips only the failed handler.
     */
    private ResChgResult callbackAndMergeRel(Collection<IResChgHandler> handlers, String action, InvRelationType relType, List<InvRelationModel> relationModels) {
        ResChgResult relResult = new ResChgResult();
        if (CollectionUtil.isEmpty(handlers)) {
            return relResult;
        }
        handlers.forEach(handler -> {
            ResChgResult result = callbackRelation(handler, action, relType, relationModels);
            if (!result.success()) {
                LOGGER.error("[ResChgTrigger] relType: {}, action: {}, call back handler failed. handler info: {}", relType.toString(), action, handler.toStringEx());
                return;
            }
            mergeResResult(relResult, result);
        });
        // The storage type comes from the first handler in the collection's iteration order.
        InvResType resType = new ArrayList<>(handlers).get(0).getResType();
        dao.handle(resType, relResult);
        return relResult;
    }

    /**
     * 获取被依赖的处理器
     *
     * @param action     行为动作，Add、Delete、Update
     * @param resType    资源类型
     * @param datas      数据
     * @return 需要进行依赖处理的插件
     * <p>
     * 仅在update事件下判断影响的属性
     */
    private Map<InvResType, Set<IResChgHandler>> getAffectHandlers(String action, InvResType resType, List<Map<String, Object>> datas) {

        // A type with dependent properties but no handlers still gets an empty set, which
        // callbackAndMergeRes then treats as a no-op.
        Map<InvResType, Set<IResChgHandler>> affectHandlers = new HashMap<>();
        // Add and delete affect every dependent resource regardless of which properties are
        // present.
        if ("add".equals(action) || "delete".equals(action)) {
            // 发生了增加、删除，则认为推理模型的所有属性都是影响的属性
            Collection<AnlyModelResource> affectResources = graph.getDependOnResources(resType);
            affectResources.forEach(res ->
                    affectHandlers.computeIfAbsent(res.getResType(), key -> new HashSet<>())
                            .addAll(pluginMgr.getHandlers(res.getResType(), res.getAppName()))
            );
            return affectHandlers;
        }

        // update动作下判断影响的属性
        String uuidName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        boolean isRSS = resType.getOwner().equals(InvModelSource.RSS);
        // Builds the union of keys over all non-null records, without the unique name and, for
        // RSS, without the basic properties. For example, RSS records {uuid, name, nativeId} and
        // {uuid, status} with unique name uuid give {name, status}.
        Collection<String> propTypes = datas.stream()
                .filter(Objects::nonNull)
                .flatMap(data -> data.keySet().stream())  // 拆分为单个属性名称
                .filter(resName -> !uuidName.equals(resName) && (!isRSS || !isBasicProperty(resName)))      // rss模型下需要过滤基础属性
                .collect(Collectors.toSet());

        // Asks the graph which model properties are computed from the changed property names.
        Collection<AnlyModelProperty> affectProperties = graph.getDependOnProperties(resType, propTypes);
        Map<InvResType, Set<String>> classNames = new HashMap<>();
        // Handlers are deduplicated per type by class name, so two instances of the same handler
        // class for one type are called only once.
        affectProperties.forEach(prop -> {
            InvResType type = prop.getParent().getResType();
            affectHandlers.computeIfAbsent(type, key -> new HashSet<>());
            classNames.computeIfAbsent(type, key -> new HashSet<>());
            Collection<IResChgHandler> handles = pluginMgr.getHandlers(type, prop.getParent().getAppName());
            handles.forEach(handler -> {
                if (!classNames.get(type).contains(handler.getClass().getName())) {
                    classNames.get(type).add(handler.getClass().getName());
                    affectHandlers.get(type).add(handler);
                }
            });
        });

        return affectHandlers;
    }


    /**
     * 利用处理结果中的依赖资源的变化继续进行依赖处理，直到没有插件执行
     *
     * @param srcResType 资源类型
     * @param result     处理结果
     */
    private void recurProcessDependRes(InvResType srcResType, ResChgResult result) {
        // A null or unsuccessful result ends this branch of propagation.
        if (result == null || !result.success()) {
            return;
        }

        // Resource changes are propagated in the order add, delete, update, each depth-first.
        // Recursion stops once handlers return no data or nothing depends on the type.
        List<Map<String, Object>> addDatas = result.getAddDatas();
        if (CollectionUtils.isNotEmpty(addDatas)) {
            processDependRes("add", srcResType, addDatas);
        }

        List<Map<String, Object>> delDatas = result.getDelDatas();
        if (CollectionUtils.isNotEmpty(delDatas)) {
            processDependRes("delete", srcResType, delDatas);
        }

        List<Map<String, Object>> updateDatas = result.getUpdateDatas();
        if (CollectionUtils.isNotEmpty(updateDatas)) {
            processDependRes("update", srcResType, updateDatas);
        }
        List<InvRelationModel> addRelDatas = result.getAddRelDatas();
        if (CollectionUtils.isNotEmpty(addRelDatas)) {
            // The relation type is built from the resource type's owner and name, so relations a
            // handler outputs are treated as relations of its own type.
            processDependRelation("add", new InvRelationType(srcResType.getOwner(), srcResType.getResType()), addRelDatas);
        }
        List<InvRelationModel> delRelDatas = result.getDelRelDatas();
        if (CollectionUtils.isNotEmpty(delRelDatas)) {
            processDependRelation("delete", new InvRelationType(srcResType.getOwner(), srcResType.getResType()), delRelDatas);
        }
        List<InvRelationModel> updateRelDatas = result.getUpdateRelDatas();
        if (CollectionUtils.isNotEmpty(updateRelDatas)) {
            processDependRelation("update", new InvRelationType(srcResType.getOwner(), srcResType.getResType()), updateRelDatas);
        }
    }

    /**
     * Data element 0 is read for logging, so datas must not be empty when a handler exists.
     */
    private ResChgResult callbackRes(String action, InvResType dependResType, IResChgHandler handler, List<Map<String, Object>> datas) {
        LOGGER.info("[ResChgTrigger] resType: {}, action:{}, brefore calback plugin:{} data size:{} data0:{}", dependResType, action, handler.toStringEx(), datas.size(), JsonUtil.toJson(datas.get(0)));

        ResChgResult result;
        switch (action) {
            case "add":
                result = handler.handleResAdd(dependResType, datas);
                break;
            case "delete":
                result = handler.handleResDelete(dependResType, datas);
                break;
            case "update":
                result = handler.handleResUpdate(dependResType, datas);
                break;
            default:
                throw new IllegalArgumentException("Not support action: " + action);
        }
        List<Map<String, Object>> addDatas = result.getAddDatas();
        List<Map<String, Object>> updateDatas = result.getUpdateDatas();
        List<Map<String, Object>> delDatas = result.getDelDatas();
        LOGGER.info("[ResChgTrigger] resType: {}, action:{}, after calback plugin:{}", dependResType, action, handler.toStringEx());
        LOGGER.info("[ResChgTrigger] addRes size:{}, UpdRes size:{}, DelRes size:{}", addDatas.size(), updateDatas.size(), delDatas.size());
        LOGGER.info("[ResChgTrigger] addRel size:{}, UpdRel size:{}, DelRel size:{}", result.getAddRelDatas().size(), result.getUpdateRelDatas().size(), result.getDelRelDatas().size());

        InvResType handleResType = handler.getResType();
        // Uses the unique property name of the handler's own type, which is not always the type
        // passed in.
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(handleResType, true);
        // 对每个过滤后的结果集进行分类过滤，不是存在指定uniqueName的数据，不再添加到结果集中
        List<Map<String, Object>> filterAddDatas = addDatas.stream().filter(data -> Objects.nonNull(data.get(uniqueName))).collect(Collectors.toList());
        // The lists the handler returned are emptied after copying and replaced by the filtered
        // copies.
        addDatas.clear();
        result.setAddDatas(filterAddDatas);
        List<Map<String, Object>> filterUpdateDatas = updateDatas.stream().filter(data -> Objects.nonNull(data.get(uniqueName))).collect(Collectors.toList());
        updateDatas.clear();
        result.setUpdateDatas(filterUpdateDatas);
        List<Map<String, Object>> filterDelDatas = delDatas.stream().filter(data -> Objects.nonNull(data.get(uniqueName))).collect(Collectors.toList());
        delDatas.clear();
        result.setDelDatas(filterDelDatas);
        LOGGER.info("[ResChgTrigger] filter by {}, addRes size:{}, UpdRes size:{}, DelRes size:{}", uniqueName, result.getAddDatas().size(), result.getUpdateDatas().size(), result.getDelDatas().size());
        return result;

    }

    /**
     * Case-insensitive check for the three RSS basic properties, which are ignored when update
     * impact is judged.
     */
    private boolean isBasicProperty(String property) {
        return "nativeId".equalsIgnoreCase(property)
                || "ownerId".equalsIgnoreCase(property)
                || "last_Modified".equalsIgnoreCase(property);
    }
}
