/*
 * Builds a directed dependency graph of analysis model resources and answers lookups over it. init
 * must run first. It parses the resource list into resModelMap (resource type to one or more
 * resources). It adds every resource as a vertex, with an edge from each resource to every
 * resource of a type that one of its properties depends on. It then derives preOrderMap and
 * posOrderMap from each resource's full sync orders. Queries use incoming edges to find what
 * depends on a type and outgoing edges to find what a type depends on, while breadthFirstResources
 * groups resources into layers by sync order.
 */
package com.huawei.nce.analyzer.inv.model;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Resource;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.list.LazyList;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 功能描述
 * 分析模型有向图：有向图以AnlyModelResource作为顶点，AnlyModelEdge作为边。
 * 通过ModelDepend中模型依赖集合，创建有向图，以及初始化SyncOrder
 */
@Component
public class AnlyModelGraph implements IAnlyModelGraph {

    private static final Logger LOGGER = OssLogFactory.getLogger(AnlyModelGraph.class);

    /**
     * Vertices are resources, and an edge runs from the depending resource to the depended-on one.
     * The incoming edges of a resource therefore come from the resources that depend on it.
     */
    private Graph<AnlyModelResource, AnlyModelEdge> graph;

    /**
     * Keyed by resource type. One type can map to several resources, which getAnlyModelResource
     * tells apart by appName.
     */
    private Multimap<InvResType, AnlyModelResource> resModelMap;

    /**
     * Reverse of preOrderMap: for a type T, it holds the types whose resources list T in their
     * full sync orders.
     */
    private Map<InvResType, Set<InvResType>> posOrderMap;

    /**
     * For each type, the union of the full sync orders of all its resources. Every type in
     * resModelMap gets an entry here, possibly an empty one.
     */
    private Map<InvResType, Set<InvResType>> preOrderMap;


    /**
     * 通过ModelDepend中模型依赖集合，初始化有向图和SyncOrder
     *
     * @param resources 依赖模型资源列表
     */
    public void init(List<Resource> resources) {
        // The fields are replaced rather than cleared, so calling init again rebuilds the graph
        // and both order maps from scratch.
        resModelMap = new AnlyModelDepend().parse(resources);
        graph = new DefaultDirectedGraph<>(AnlyModelEdge.class);
        posOrderMap = new ConcurrentHashMap<>();
        preOrderMap = new ConcurrentHashMap<>();
        // Order matters here: initGraph and initSyncOrder read resModelMap, and the cycle check
        // reads the preOrderMap that initSyncOrder fills.
        initGraph();
        initSyncOrder();
        checkCycleDependence();
    }

    /**
     * 通过ModelDepend中模型依赖集合，创建有向图
     */
    private void initGraph() {
        // All vertices are added before any edge, so addEdge, which rejects unknown vertices,
        // finds both ends. addVertex ignores a resource equal to one already present (same appName
        // and resType).
        resModelMap.values().forEach(graph::addVertex);
        resModelMap.values().forEach(res -> res.getPropMap().values().forEach(
                prop -> prop.getDependProps().forEach(dependProp -> {
                    // Several properties of res may depend on the same target.
                    // DefaultDirectedGraph allows no parallel edges, so only the first addEdge for
                    // a given pair creates an edge.
                    AnlyModelResource dependParent = dependProp.getParent();
                    // The target is looked up by type, so an edge is drawn to every resource of
                    // that type, not only to dependProp's own parent. For example, a type with
                    // resources in two apps yields two edges.
                    Collection<AnlyModelResource> relateResModels = resModelMap.get(dependParent.getResType());
                    // A dependency on a type absent from resModelMap is logged and skipped; the
                    // remaining dependencies still get their edges.
                    if (CollectionUtil.isEmpty(relateResModels)) {
                        LOGGER.error("LJ Model config related errors: resType = {}, dependResType = {}",
                                res.getResType(), dependProp.getParent().getResType());
                        return;
                    }
                    // 从依赖方指向被依赖方建边
                    relateResModels.forEach(relateResModel -> graph.addEdge(res, relateResModel,
                            new AnlyModelEdge(res, relateResModel)));
                })
        ));

        // The transfer check does its work only at debug level; otherwise it returns false and
        // logs nothing.
        if (checkTransferDependence()) {
            LOGGER.error("Res model transfer depend found.");
        }
    }

    /**
     * 通过依赖分析模型集合中提取的依赖关系，初始化preOrderMap和posOrderMap。
     */
    private void initSyncOrder() {
        // Multimap.forEach visits each type/resource pair, so a type with several resources
        // collects all of their orders. Example: a resource of type A with full sync orders {B, C}
        // gives pre[A] = {B, C}, and pos[B] and pos[C] both contain A.
        resModelMap.forEach((key, value) -> {
            preOrderMap.computeIfAbsent(key, val -> new HashSet<>()).addAll(value.getFullSyncOrders());
            value.getFullSyncOrders().forEach(
                    res -> posOrderMap.computeIfAbsent(res, val -> new HashSet<>()).add(key));
        });
    }

    /**
     * 检测preOrderMap中是否存在循环依赖
     */
    private void checkCycleDependence() {
        // Skipped entirely unless debug logging is on.
        if (!LOGGER.isDebugEnabled()) {
            return;
        }
        List<InvResType> cycleDependences = new ArrayList<>();
        preOrderMap.forEach((key, value) -> value.forEach(val -> {
            // Detects only direct mutual pairs: A is reported when A's pre-orders contain B and
            // B's pre-orders contain A, or when A lists itself. Longer loops such as A to B to C
            // to A are not found. With pre[A] = {B} and pre[B] = {A}, both A and B end up in the
            // list.
            if (Optional.ofNullable(preOrderMap.get(val)).isPresent() && preOrderMap.get(val).contains(key)) {
                LOGGER.error("exist cycle dependence. key: {}, value: {}", key, value);
                cycleDependences.add(key);
            }
        }));
        // The summary line is logged even when the list is empty.
        LOGGER.error("cycle depends list: {}", cycleDependences);
    }

    /**
     * 检测有向图中是否存在传递依赖
     */
    private boolean checkTransferDependence() {
        if (!LOGGER.isDebugEnabled()) {
            return false;
        }
        resModelMap.values().forEach(res -> {
            // Collects the right-hand properties of the mappings on edges that point into res.
            Set<AnlyModelProperty> sourceProperties =
                    graph.incomingEdgesOf(res).stream().flatMap(
                    prop -> prop.getPropMappingList().stream()).map(Pair::getRight
            ).collect(Collectors.toSet());
            if (sourceProperties.isEmpty()) {
                return;
            }
            // Collects the left-hand properties of the mappings on edges that leave res.
            Set<AnlyModelProperty> targetProperties =
                    graph.outgoingEdgesOf(res).stream().flatMap(
                            prop -> prop.getPropMappingList().stream()).map(Pair::getLeft
                    ).collect(Collectors.toSet());
            if (targetProperties.isEmpty()) {
                return;
            }
            // Any property that is both a right side on an incoming edge and a left side on an
            // outgoing edge is logged.
            sourceProperties.stream().filter(targetProperties::contains).forEach(
                    prop -> LOGGER.error("Found transfer dependence in resource: {}", prop.toString())
            );
        });
        return true;
    }

    /**
     * 获取有向图中，以resType为目标顶点的所有入边
     */
    private Set<AnlyModelEdge> getIncomingEdges(InvResType resType) {
        // resModelMap is null only before init has run.
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        // Guava's Multimap.get returns an empty collection, not null, for an unknown type, and the
        // emptiness check catches that case.
        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtil.isEmpty(resources)) {
            LOGGER.debug("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        Set<AnlyModelEdge> incomingEdges = new HashSet<>();
        // Edges into every resource of the type are merged, so the result covers all apps.
        resources.forEach(res -> incomingEdges.addAll(graph.incomingEdgesOf(res)));
        return incomingEdges;
    }

    /**
     * 获取有向图中，以appName应用下resType为目标顶点的所有入边
     */
    private Set<AnlyModelEdge> getIncomingEdgesByApp(InvResType resType, String appName) {
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        // Unlike getIncomingEdges, only the single resource belonging to appName is used.
        Optional<AnlyModelResource> optional = getAnlyModelResource(resType, appName);
        if (!optional.isPresent()) {
            LOGGER.debug("Res not found in graph, pls check, resType = {}, appName = {}", resType, appName);
            return Collections.emptySet();
        }

        AnlyModelResource res = optional.get();
        return graph.incomingEdgesOf(res);
    }

    /**
     * 获取有向图中，以resType为源顶点的所有出边
     */
    private Set<AnlyModelEdge> getOutgoingEdges(InvResType resType) {
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtil.isEmpty(resources)) {
            LOGGER.debug("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        Set<AnlyModelEdge> outgoingEdges = new HashSet<>();
        // Edges out of every resource of the type are merged, so the result covers all apps.
        resources.forEach(res -> outgoingEdges.addAll(graph.outgoingEdgesOf(res)));
        return outgoingEdges;
    }

    /**
     * resType的根模型资源依及赖的其它模型资源集合
     */
    @Override
    public Collection<AnlyModelResource> getDependOnResources(InvResType resType) {
        Set<AnlyModelEdge> edges = getIncomingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }
        // The sources of incoming edges are the resources that depend on resType. The set removes
        // repeats that arise when several resources of the type share a dependent.
        return edges.stream().map(AnlyModelEdge::getSource).collect(Collectors.toSet());
    }

    /**
     * resType的propType属性对于的模型资源可依及赖的其它模型资源集合
     */
    @Override
    public Collection<AnlyModelResource> getDependOnResources(InvResType resType, String propType) {
        Set<AnlyModelEdge> edges = getIncomingEdges(resType);
        if (edges.isEmpty()) {
            LOGGER.info("can't find any edges inComingEdges resType : {}", resType);
            return Collections.emptyList();
        }
        // Keeps mappings whose right property has type propType and whose left property has the
        // name ModelMgrUtil.getUniqueName gives for that left property's parent type. It then
        // returns the parents of those left properties. Example: for propType p, a pair (X.u,
        // R.p), where u is X's unique name, yields X; a pair (X.v, R.p) with any other name v is
        // dropped.
        return edges.stream().flatMap(edge -> edge.getPropMappingList().stream())
                .filter(pair -> pair.getRight().getPropType().equals(propType)
                        && pair.getLeft().getPropType().equals(
                        ModelMgrUtil.INSTANCE.getUniqueName(pair.getLeft().getParent().getResType(), true)))
                .map(pair -> pair.getLeft().getParent())
                .collect(Collectors.toSet());
    }

    public Collection<AnlyModelResource> getDependOnResourcesByApp(InvResType resType, String appName) {
        Set<AnlyModelEdge> edges = getIncomingEdgesByApp(resType, appName);
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }
        // Same as the type-only getDependOnResources, but restricted to the one resource of
        // appName.
        return edges.stream().map(AnlyModelEdge::getSource).collect(Collectors.toSet());
    }

    /**
     * relype关系类型对应的依赖关系集合，那些模型资源依及赖
     */
    @Override
    public Collection<AnlyModelResource> getDependOnResources(InvRelationType relype) {
        // Scans all resources rather than the graph, keeping each resource whose dependRelations
        // contain the given relation type.
        return resModelMap.values().stream().filter(
                res -> res.getDependRelations().contains(relype)
        ).collect(Collectors.toList());
    }

    /**
     * resType的根模型资源依及赖的其它模型资源属性集合
     */
    @Override
    public Collection<AnlyModelProperty> getDependOnProperties(InvResType resType) {
        Set<AnlyModelEdge> edges = getIncomingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }
        // Returns the left properties of all mappings on edges into resType, with no filtering by
        // property.
        return edges.stream().flatMap(edge -> edge.getPropMappingList().stream())
                .map(Pair::getLeft).collect(Collectors.toSet());
    }

    /**
     * resType中属性propType所需要及赖的其它模型资源属性集合
     */
    @Override
    public Collection<AnlyModelProperty> getDependOnProperties(InvResType resType, String propType) {
        Set<AnlyModelEdge> edges = getIncomingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptySet();
        }
        // Only mappings whose right property type equals propType contribute their left property.
        return edges.stream().flatMap(edge -> edge.getPropMappingList().stream())
                .filter(pair -> pair.getRight().getPropType().equals(propType))
                .map(Pair::getLeft).collect(Collectors.toSet());
    }

    /**
     * 那些资源属性依赖于propTypes属性的资源属性，对于不包含在propTypes中的属性
     */
    @Override
    public Collection<AnlyModelProperty> getDependOnProperties(InvResType resType, Collection<String> propTypes) {
        Set<AnlyModelEdge> edges = getIncomingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptySet();
        }
        // Copied into a HashSet so that each mapping's check is a hash lookup. propTypes must be
        // non-null for this copy.
        Set<String> propTypeSet = new HashSet<>(propTypes);
        return edges.stream().flatMap(edge -> edge.getPropMappingList().stream())
                .filter(pair -> propTypeSet.contains(pair.getRight().getPropType()))
                .map(Pair::getLeft).collect(Collectors.toSet());
    }

    /**
     * Turns the resource-to-layer-index map into a list where position i holds the resources of
     * layer i.
     */
    private List<Collection<AnlyModelResource>> sortByIndex(Map<AnlyModelResource, Integer> resLayerMap) {
        // LazyList creates a HashSet the first time an index is requested, so get(val) works for
        // any layer index without presizing the list.
        List<Collection<AnlyModelResource>> resList = LazyList.lazyList(new ArrayList<>(), () -> new HashSet<>());
        resLayerMap.forEach((key, val) -> resList.get(val).add(key));
        return resList;
    }

    @Override
    public Collection<AnlyModelResource> getFirstLayer(Multimap<InvResType, AnlyModelResource> modelMap) {
        // Works only on the modelMap argument, which may differ from resModelMap.
        if (modelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }
        // 不包含任何依赖关系的，找到非本应用所属模型资源列表
        Collection<AnlyModelResource> firstLayer = modelMap.values().stream().filter(
                res -> !res.getResType().getOwner().isAnlyModel() && res.getFullSyncOrders().isEmpty()
        ).collect(Collectors.toSet());

        return firstLayer;
    }

    /**
     * 功能描述：获取当前应用中所有的资源
     *
     * @return Collection<InvResType> 获取当前应用中所有的资源
     */
    @Override
    public Collection<InvResType> getAllResType() {
        // An unmodifiable view over the current key set. Because init replaces the map, a view
        // taken earlier keeps showing the old keys.
        return Collections.unmodifiableSet(resModelMap.keySet());
    }

    /**
     * 功能描述：获取当前应用中所有的resource
     *
     * @return Collection<AnlyModelResource> 获取当前应用中所有的资源类
     */
    @Override
    public Collection<AnlyModelResource> getAllResources() {
        // An unmodifiable view of every resource across all types and apps.
        return Collections.unmodifiableCollection(resModelMap.values());
    }

    /**
     * 获取resType的根模型资源依及赖的其它模型资源集合（资源和属性依赖加一起）
     *
     * @param resType InvResType
     * @return Collection<AnlyModelResource>
     */
    @Override
    public Collection<AnlyModelResource> getDependResources(InvResType resType) {
        Set<AnlyModelEdge> edges = getOutgoingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }
        // The targets of outgoing edges are the resources that resType's resources depend on,
        // across all apps.
        return edges.stream().map(AnlyModelEdge::getTarget).collect(Collectors.toSet());
    }

    @Override
    public Collection<AnlyModelResource> getDependResources(InvResType resType, String propType) {
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        // Multimap.get returns an empty collection for an unknown type, not null.
        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtils.isEmpty(resources)) {
            LOGGER.info("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        // A resource without propType contributes null. The set keeps at most one null, which the
        // filter below drops.
        Collection<AnlyModelProperty> props = resources.stream().map(res -> res.getProperty(propType)).collect(
                Collectors.toSet());
        if (CollectionUtils.isEmpty(props)) {
            return Collections.emptySet();
        }
        // Follows each property's direct dependProps to their parents. The LinkedHashSet keeps
        // first-seen order and removes repeats. Example: if p depends on X.a, X.b and Y.c in that
        // order, the result is X then Y.
        return props.stream()
                .filter(prop -> prop != null && !CollectionUtils.isEmpty(prop.getDependProps()))
                .map(AnlyModelProperty::getDependProps)
                .flatMap(Collection::stream)
                .filter(dependProp -> !ObjectUtils.isEmpty(dependProp.getParent()))
                .map(AnlyModelProperty::getParent)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * 获取依赖资源和当前资源的Map集合
     *
     */
    @Override
    public Multimap<InvResType, AnlyModelResource> getDependResourceMap(InvResType resType) {
        // 依赖资源类型和资源对象，资源类型可能会重复，所以使用Multimap
        Multimap<InvResType, AnlyModelResource> dependResourceMap = ArrayListMultimap.create();

        // 获取依赖资源的列表
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        // The type's unique name is used as the property type, so this finds the resources that
        // this property depends on.
        Collection<AnlyModelResource> dependResources = getDependResources(resType, uniqueName);
        // With no dependencies the map stays empty, and resType's own resources are not added
        // either.
        if (CollectionUtil.isEmpty(dependResources)) {
            return dependResourceMap;
        }

        // 依赖资源添加到Map里
        dependResources.forEach(res -> dependResourceMap.put(res.getResType(), res));
        // 当前资源添加到Map里
        resModelMap.get(resType).forEach(res -> dependResourceMap.put(res.getResType(), res));

        // resType's own resources are put after the dependencies. ArrayListMultimap keeps
        // duplicate entries, so a resource that is also one of its own dependencies appears twice.
        return dependResourceMap;
    }

    /**
     * 根据appName和resType的根模型资源依赖于appName应用下的其它模型资源集合
     *
     * @return Collection<AnlyModelResource>
     */
    @Override
    public Collection<AnlyModelResource> getDependResourcesByApp(InvResType resType, String propType, String appName) {
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        // Only the one resource of appName is used, not every resource of the type.
        Optional<AnlyModelResource> optional = getAnlyModelResource(resType, appName);
        if (!optional.isPresent()) {
            LOGGER.info("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        AnlyModelResource res = optional.get();
        // Null when this resource has no property of that type.
        AnlyModelProperty prop = res.getProperty(propType);
        if (prop == null) {
            return Collections.emptySet();
        }

        // Only the property's direct dependencies are returned, in insertion order with repeats
        // removed.
        return prop.getDependProps()
                .stream()
                .map(AnlyModelProperty::getParent)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * 获取resType的根资源的所有依赖关系
     *
     * @param resType InvResType
     * @return Collection<InvRelationType>
     */
    @Override
    public Collection<InvRelationType> getDependRelations(InvResType resType) {

        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtils.isEmpty(resources)) {
            LOGGER.info("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        // The union of the dependRelations of all resources of the type, across apps.
        return resources.stream()
                .map(AnlyModelResource::getDependRelations)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
    }

    /**
     * 获取appName应用下resType的根资源的所有依赖关系
     *
     * @param resType InvResType
     * @return Collection<InvRelationType>
     */
    @Override
    public Collection<InvRelationType> getDependRelationsByApp(InvResType resType, String appName) {

        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return Collections.emptySet();
        }

        final Optional<AnlyModelResource> optional = getAnlyModelResource(resType, appName);
        if (!optional.isPresent()) {
            LOGGER.info("Res not found in graph, pls check, resType = {}", resType);
            return Collections.emptySet();
        }

        AnlyModelResource res = optional.get();
        // A read-only view of this resource's own relation set.
        return Collections.unmodifiableCollection(res.getDependRelations());
    }

    /**
     * resType的根模型资源依赖包含propType属性的其它模型资源集合
     *
     * @return Collection<AnlyModelResource>
     */
    @Override
    public Collection<AnlyModelResource> getDependIncludeResources(InvResType resType, String propType) {
        Set<AnlyModelEdge> edges = getOutgoingEdges(resType);
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }

        // Keeps targets that declare propType themselves, whether or not any edge mapping involves
        // that property.
        return edges.stream()
                .map(AnlyModelEdge::getTarget)
                .filter(res -> res.containsProperty(propType))
                .collect(Collectors.toSet());
    }

    /**
     * 按全量同步顺序广度优先分层
     *
     * @return List<Collection<AnlyModelResource>>
     */
    @Override
    public List<Collection<AnlyModelResource>> breadthFirstResources() {
        // Groups the whole resModelMap into layers.
        return breadthFirstResources(resModelMap);
    }

    /**
     * 按全量同步顺序广度优先分层
     *
     * @return List<Collection<AnlyModelResource>>
     */
    @Override
    public List<Collection<AnlyModelResource>> breadthFirstResources(
            Multimap<InvResType, AnlyModelResource> modelMap) {
        // Layer 0 is the first layer of modelMap. Each following layer is every model whose full
        // sync orders include the type of some resource in the current layer.
        Collection<AnlyModelResource> firstLayer = getFirstLayer(modelMap);
        LOGGER.info("headers : {}", firstLayer);
        // Sized from resModelMap even when a different modelMap is passed; the HashMap grows as
        // needed.
        Map<AnlyModelResource, Integer> resLayerMap = new HashMap<>(resModelMap.size() * 2);

        int layerIndex = 0;
        Collection<AnlyModelResource> curLayerRes = firstLayer;
        // The loop ends only when a layer adds no models, so the sync orders reachable from the
        // first layer must not form a cycle.
        while (!curLayerRes.isEmpty()) {
            // Copied to an effectively final local so that the lambdas below can capture the
            // current index.
            int curLayerIndex = layerIndex++;
            Collection<AnlyModelResource> tmpLayerRes = new HashSet<>();
            // put overwrites, so a resource reached again in a later layer moves there and ends in
            // the deepest layer that reaches it. Example: X has no orders, Y has orders {X}, Z has
            // orders {X, Y}. X is layer 0, Y and Z are layer 1, then Z is reached again at layer
            // 2, giving [{X}, {Y}, {Z}].
            curLayerRes.forEach(res -> resLayerMap.put(res, curLayerIndex));
            curLayerRes.forEach(res -> modelMap.values().forEach(
                    model -> {
                        LOGGER.info("resType : {}, fullSyncOrders: {}", model.getResType(), model.getFullSyncOrders());
                        if (model.getFullSyncOrders().contains(res.getResType())) {
                            tmpLayerRes.add(model);
                        } else {
                            resLayerMap.put(res, curLayerIndex);
                        }
                    }
            ));
            curLayerRes = tmpLayerRes;
        }

        return sortByIndex(resLayerMap);
    }

    /**
     * 功能描述：resModelMap
     *
     * @return Multimap<InvResType, AnlyModelResource> resModelMap
     */
    @Override
    public Multimap<InvResType, AnlyModelResource> getResModelMap() {
        // Before init this returns a new empty multimap; after init it returns the live map
        // itself, so callers see and share the graph's data.
        if (resModelMap == null) {
            LOGGER.error("resModeMap is empty. pls check");
            return ArrayListMultimap.create();
        }
        return resModelMap;
    }

    /**
     * 功能描述： 获取sync的顺序
     *
     * @return Map<InvResType, Set<InvResType>> sync的顺序
     */
    @Override
    public Map<InvResType, Set<InvResType>> getPosOrderMap() {
        if (posOrderMap == null) {
            LOGGER.error("posOrderMap is null,please check");
            return new HashMap<>();
        }
        // Unmodifiable only at the top level: the inner HashSets are the live ones.
        return Collections.unmodifiableMap(posOrderMap);
    }

    /**
     * 获取sync执行的顺序
     *
     * @return Map<InvResType, Set<InvResType>> sync的执行顺序
     */
    @Override
    public Map<InvResType, Set<InvResType>> getPreOrderMap() {
        if (preOrderMap == null) {
            LOGGER.error("preOrderMap is null, please check");
            return new HashMap<>();
        }
        return Collections.unmodifiableMap(preOrderMap);
    }

    @Override
    public Optional<AnlyModelResource> getAnlyModelResource(InvResType resType, String appName) {
        // Returns the first resource of the type whose appName matches. Requires init to have run
        // and appName to be non-null, since appName.equals is called on it.
        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtils.isEmpty(resources)) {
            LOGGER.info("Res not found in graph, pls check, resType = {}", resType);
            return Optional.empty();
        }

        return resources.stream()
                .filter(res -> appName.equals(res.getAppName())).findFirst();
    }
}
