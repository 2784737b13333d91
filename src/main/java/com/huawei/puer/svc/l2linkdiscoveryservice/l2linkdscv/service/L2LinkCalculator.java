/*
 * Builds a tree of layer-2 links from gateways down through network elements and records it in a
 * shared RelationContext. findGateways seeds CONTAINS_MAP with the elements related to each
 * gateway. findChildren then starts from a subnet. It marks uplinks toward the current gateway,
 * asks each element which of its peers hang below it, and removes those peers from the root's
 * direct children. It stores the survivors in CHILDREN_MAP, prunes same-port and loop links, and
 * recurses into each child. findSeparated attaches detached subtrees, each with an SR, BRAS or LSW
 * root, below LSWs. Every read of getRelatedKey directly follows an isRelated call on the same
 * relation.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class L2LinkCalculator {

    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkCalculator.class);

    /**
     * 寻找相邻设备
     *
     * @param subnet 子网
     * @param context relation context
     * @throws ServiceException 异常
     */
    public void findRelated(Subnet subnet, RelationContext context)
        throws ServiceException, InterruptedException, LLCException {
        // Tests the root against each candidate with isRelated(root, child, false) and stamps each
        // match with the relation's related key as its in (downlink) relation. Candidates that do
        // not match keep whatever in relation they had. The matches go to context.setRelatedList,
        // and every caller reads them back with getRelatedList straight after, before another
        // findRelated call on the same context.
        ArrayList<NetworkElement> relatedList = new ArrayList<>(subnet.getContains().size());
        for (NetworkElement child : subnet.getContains()) {

            // 不关联，跳过该节点
            if (!context.getCurrentRelation().isRelated(subnet.getRoot(), child, false)) {
                continue;
            }

            // 标记为下行链路
            child.setInRelation(context.getCurrentRelation().getRelatedKey());

            // 下级节点关联上了
            relatedList.add(child);
        }

        // 将关联上的节点放在 relatedList 中
        context.setRelatedList(relatedList);
    }

    /**
     * 寻找子节点
     *
     * @param subnet 子网
     * @param context relation context
     * @throws ServiceException 异常
     */
    public void findChildren(Subnet subnet, RelationContext context)
        throws ServiceException, InterruptedException, LLCException {
        // Both maps are shared across the whole recursion. CONTAINS_MAP holds, per element, the
        // elements found below it. CHILDREN_MAP holds each parent's final direct children and also
        // serves as a cache, so an element's downlinks are reused instead of recomputed.
        Map<NetworkElement, Subnet> containsMap = context.getCONTAINS_MAP();
        Map<NetworkElement, Collection<NetworkElement>> childrenMap = context.getCHILDREN_MAP();
        Collection<NetworkElement> contains = subnet.getContains();
        // children is a separate HashSet copy, so pruning it below leaves subnet.getContains()
        // intact for the second loop, and duplicate entries collapse to one.
        HashSet<NetworkElement> children = new HashSet<>(contains);

        LOGGER.warn("Find children started, source subnet size is {}.", contains.size());

        for (NetworkElement child : children) {
            // 二层设备已存在下行链路，不需要重新计算
            if (child.getOutRelation() != null) {
                continue;
            }

            // TODO 二层子设备是否只能是设备直连或者vlanif端口
            Relation relation = context.getCurrentRelation();
            // Unlike findRelated, the element comes first, the gateway second and the flag is
            // true; a match becomes the element's out (uplink) relation.
            boolean related = relation.isRelated(child, context.getCurrentGateway(), true);
            if (related) {
                // 标记为上行链路
                child.setOutRelation(relation.getRelatedKey());
            }
        }

        // 删除二层下行节点
        for (NetworkElement el : contains) {
            // 计算oltContains排除el的节点
            List<NetworkElement> others = findOthers(contains, el, containsMap);

            // 二层节点计算过的，直接使用缓存
            Collection<NetworkElement> related = childrenMap.get(el);
            // A collection cached in CHILDREN_MAP is used as is, and clearConflictRelation below
            // removes entries from that same collection in place.
            if (related == null) {
                // 二层节点未计算过，重新计算
                findRelated(new Subnet(el, others), context);

                // 获取关联上的设备
                related = context.getRelatedList();
            }

            // An empty result neither prunes children nor creates a CONTAINS_MAP entry. Otherwise
            // conflicting entries are dropped first, then every remaining one leaves children
            // because it hangs below el rather than directly below root. Example: contains {A, B,
            // C} with B found below A leaves children {A, C}.
            if (related.isEmpty()) {
                continue;
            }

            // 清理配置冲突的链路设备
            clearConflictRelation(el, related);

            // 从 children 中删除 el 的下级节点
            children.removeAll(related);

            // 下行链路添加到子网中保存，不需要清理
            containsMap.put(el, new Subnet(el, related));
        }

        // Root is re-tested only against the surviving children, which sets their in relations to
        // root's ports. The related list this produces is not read here; clearDuplicatedRelation
        // works on the same Subnet object.
        NetworkElement root = subnet.getRoot();
        Subnet net = new Subnet(root, children);
        findRelated(net, context);

        // Runs before children is stored under root in CHILDREN_MAP, so its search for root's
        // parents does not meet the entry being built here.
        clearDuplicatedRelation(net, context);

        // An empty result stops the recursion at this root and stores nothing for it.
        if (children.isEmpty()) {
            LOGGER.warn("Children is empty");
            return;
        }

        // 保存下行节点到上行设备
        childrenMap.put(root, children);

        // 清理环路
        clearLoopRelation(root, context);

        LOGGER.warn("Find contains size {} and children: size {}", containsMap.values(), childrenMap.size());
        LOGGER.info("Find contains and children: {}, {}", containsMap.values(), childrenMap);

        // 递归调用 findChildren 寻找下行链路
        for (NetworkElement child : children) {
            // Only children that received their own CONTAINS_MAP entry, meaning something was
            // found below them, are descended into. Each recursion reuses the shared context and
            // the same gateway.
            Subnet childSubnet = containsMap.get(child);
            if (childSubnet == null) {
                continue;
            }
            findChildren(new Subnet(child, childSubnet.getContains()), context);
        }
    }

    /**
     * 清理下行端口与上级设备上行端口相同的下级节点链路
     *
     * @param root 上级设备
     * @param related 下级节点
     */
    private void clearConflictRelation(NetworkElement root, Collection<NetworkElement> related) {
        // Only MAC forwarding table relations are compared, by port index. A child learned on the
        // same port that root uses for its uplink is removed from related in place. Example: root
        // uplink on port index 5 and child downlink on port index 5 removes the child, while port
        // index 7 keeps it. A null or non-MAC relation on either side keeps the child.
        RelationItem outRelation = root.getOutRelation();
        if (outRelation == null || !DiscoveryUtils.isMacTable(outRelation)) {
            LOGGER.warn("Out Relation is null or not Mac Forward Table");
            return;
        }

        Iterator<NetworkElement> iterator = related.iterator();
        while (iterator.hasNext()) {
            NetworkElement child = iterator.next();
            RelationItem inRelation = child.getInRelation();
            if (inRelation == null || !DiscoveryUtils.isMacTable(inRelation)) {
                continue;
            }

            if (((MacTable) outRelation).getPortIndex().equals(((MacTable) inRelation).getPortIndex())) {
                LOGGER.warn("Clear conflict relation, {}, {}", root, child);
                iterator.remove();
            }
        }
    }

    /**
     * 清理重复的链路
     *
     * @param subnet 子网
     * @param context 关联上下文
     */
    private void clearDuplicatedRelation(Subnet subnet, RelationContext context)
        throws ServiceException, InterruptedException, LLCException {
        // Applies the same port rule as clearConflictRelation, but to root's direct children. A
        // matching child is removed from this subnet and from root's CONTAINS_MAP entry. It is
        // then re-attached by running findChildren once per parent of root, meaning any
        // CHILDREN_MAP key whose children include root, with that parent as root and the child as
        // the only candidate.
        NetworkElement root = subnet.getRoot();
        RelationItem outRelation = root.getOutRelation();
        if (outRelation == null || !DiscoveryUtils.isMacTable(outRelation)) {
            LOGGER.warn("Out Relation is null or not Mac Forward Table");
            return;
        }

        Map<NetworkElement, Subnet> containsMap = context.getCONTAINS_MAP();

        Collection<NetworkElement> children = subnet.getContains();
        Iterator<NetworkElement> iterator = children.iterator();
        while (iterator.hasNext()) {
            NetworkElement child = iterator.next();
            RelationItem inRelation = child.getInRelation();
            if (inRelation == null || !DiscoveryUtils.isMacTable(inRelation)) {
                continue;
            }

            if (((MacTable) outRelation).getPortIndex().equals(((MacTable) inRelation).getPortIndex())) {
                LOGGER.warn("Clear duplicated link, {}, {}", root, child);

                iterator.remove();

                // Removes the child from root's recorded subtree as well, so later lookups through
                // CONTAINS_MAP no longer place it below root.
                containsMap.get(root).getContains().remove(child);

                // 修复除根节点外的link
                Collection<Subnet> subnets = new ArrayList<>(1);
                // Parents are gathered into a separate list before any findChildren call, because
                // findChildren writes to CHILDREN_MAP while this loop is iterating it.
                for (Map.Entry<NetworkElement, Collection<NetworkElement>> entry : context.getCHILDREN_MAP().entrySet()) {
                    if (entry.getValue().contains(root)) {
                        NetworkElement parent = entry.getKey();
                        Collection<NetworkElement> duplications = new ArrayList<>(1);
                        duplications.add(child);
                        subnets.add(new Subnet(parent, duplications));
                    }
                }

                for (Subnet dup : subnets) {
                    LOGGER.warn("Fix duplicated link, {}, {}", dup.getRoot(), dup.getContains());
                    // findChildren may store a new collection under the parent, replacing its
                    // earlier children. The reference check detects that case and merges the
                    // earlier children back, so re-attaching one child does not drop the parent's
                    // others.
                    Collection<NetworkElement> previous = context.getCHILDREN_MAP().get(dup.getRoot());
                    findChildren(dup, context);
                    Collection<NetworkElement> current = context.getCHILDREN_MAP().get(dup.getRoot());
                    if (previous != null && current != null && current != previous) {
                        current.addAll(previous);
                    }
                }
            }
        }
    }

    /**
     * 清除环路关联:闭环数据中，上级拓扑的上下级都指向下级
     *
     * @param root 根节点
     * @param context relation context
     */
    private void clearLoopRelation(NetworkElement root, RelationContext context) {
        // For each direct child of root that has a non-empty CONTAINS_MAP subnet, every ancestor
        // of that child reachable through CHILDREN_MAP is removed from the subnet. This keeps the
        // later recursion from treating an upstream device as downstream. Example: G->{R}, R->{C}
        // and C's subnet {X, G} leaves {X}. The method is called right after root's children are
        // stored, so childrenMap.get(root) is non-null here.
        Map<NetworkElement, Subnet> containsMap = context.getCONTAINS_MAP();
        Map<NetworkElement, Collection<NetworkElement>> childrenMap = context.getCHILDREN_MAP();
        Collection<NetworkElement> children = childrenMap.get(root);
        for (NetworkElement child : children) {
            if (!containsMap.containsKey(child)) {
                continue;
            }

            Collection<NetworkElement> contains = containsMap.get(child).getContains();
            if (CollectionUtils.isEmpty(contains)) {
                continue;
            }
            Collection<NetworkElement> parents = new HashSet<>();
            findParentsFromTree(childrenMap, child, parents);
            if (CollectionUtils.isEmpty(parents)) {
                continue;
            }
            for (NetworkElement parent: parents) {
                contains.remove(parent);
                LOGGER.warn("Clear loop link, {} < {}", child, parent);
            }
        }
    }

    /**
     * 从关系树种查询child的所有父节点
     *
     * @param childrenMap 上级映射关系
     * @param child 子节点
     * @param parents 父节点
     */
    private void findParentsFromTree(Map<NetworkElement, Collection<NetworkElement>> childrenMap, NetworkElement child,
        Collection<NetworkElement> parents) {
        // Collects the transitive ancestors of child into parents. A parent that is already
        // present is not expanded again, which ends the recursion on cyclic maps. Example: A->{B},
        // B->{C} with child C gives {B, A}.
        for (Map.Entry<NetworkElement, Collection<NetworkElement>> entry : childrenMap.entrySet()) {
            if (!entry.getValue().contains(child)) {
                continue;
            }

            NetworkElement parent = entry.getKey();
            boolean add = parents.add(parent);
            if (add) {
                // 当前父节点第一次添加，继续查询上级
                findParentsFromTree(childrenMap, parent, parents);
            } // else 父节点已存在，停止上级遍历，防止死循环
        }
    }

    /**
     * 寻找游离节点：计算LSW与游离子网的根节点及其子节点的级联关系，并存放在上下文中
     *
     * @param subnet 游离子树的根是SR或BRAS或LSW，包含的网元为原本认定为对应根的子设备
     * @param context 关联逻辑使用的上下文信息
     * @throws InvocationTargetException invoke BeanUtils.cloneBean
     */
    public void findSeparated(Subnet subnet, RelationContext context)
        throws ServiceException, InterruptedException, LLCException, InvocationTargetException, NoSuchMethodException,
        InstantiationException, IllegalAccessException {

        // OLT 寻找的LSW与OLT的关联关系已存在的LSW
        Collection<Subnet> separatedSubnets = subnet.getSeparated();
        // Each separated subnet gets its own RelationContext whose gateway is that subnet's root,
        // but links to LSWs are recorded in the caller's context. An empty list of separated
        // subnets returns at once.
        LOGGER.warn("Start find separated subnet, source is {}", separatedSubnets);
        if (CollectionUtils.isEmpty(separatedSubnets)) {
            LOGGER.error("Could not find separated subnet, is empty ");
            return;
        }

        // 获取游离子树根节点类型(SR/BRAS/LSW)下的所有LSW，准备与olt关联
        Collection<NetworkElement> lsws = new ArrayList<>(subnet.getContains().size());
        // Only the LSW-role members of the outer subnet are candidate parents for the separated
        // devices.
        for (NetworkElement lsw : subnet.getContains()) {
            if (StringUtils.equals(lsw.getOsRoleName(), "LSW")) {
                lsws.add(lsw);
            }
        }

        for (Subnet separated : separatedSubnets) {
            NetworkElement sr = separated.getRoot();
            Relation relation = context.getCurrentRelation();
            RelationContext sepCtx = new RelationContext();
            sepCtx.setCurrentGateway(sr);
            sepCtx.setCurrentRelation(relation);

            // 计算游离根节点与其子节点的二层链路关联关系
            findSeparatedRelation(separated, sepCtx);

            // 记录已经存在的Lsw链路，防止生成闭环数据
            // 或(OLT -> LSW ->SR)+(SR -> OLT)生成环路数据
            Collection<RelationItem> relationItems = new ArrayList<>(lsws.size() * 2);
            // The snapshot is rebuilt for each separated subnet from the LSWs' in and out
            // relations, and findLswCycleRelated compares every candidate port against it.
            for (NetworkElement lsw : lsws) {
                if (lsw.getInRelation() != null) {
                    relationItems.add(lsw.getInRelation());
                }
                if (lsw.getOutRelation() != null) {
                    relationItems.add(lsw.getOutRelation());
                }
            }

            for (NetworkElement olt : separated.getContains()) {
                // findLswCycleRelated需要作赋值操作，如果重复调用SR或者OLT不能产生效果，重新创建一个SR对象
                sr = (NetworkElement) BeanUtils.cloneBean(sr);
                // 辅助OLT查找OutRelation需要使用
                sr.setArpTable(olt.getArpTable());

                // 尝试关联SR与LSW
                RelationItem srPort = olt.getInRelation();
                // The olt's in relation, which is its port on the SR side, and its out relation
                // are saved as findSeparatedRelation left them. Before each LSW test the SR copy's
                // or the olt's out relation is reset to the saved value.
                RelationItem oltPort = olt.getOutRelation();
                // LSWs are tried in list order and the first accepted match ends the search, so
                // each SR copy and each OLT is attached below at most one LSW.
                for (NetworkElement lsw : lsws) {
                    sr.setOutRelation(srPort);
                    if (findLswCycleRelated(lsw, sr, context, relationItems)) {
                        LOGGER.warn("sr-Lsw cycle related found {}", lsw);
                        break;
                    }
                }
                // 尝试关联OLT与LSW
                for (NetworkElement lsw : lsws) {
                    olt.setOutRelation(oltPort);
                    if (findLswCycleRelated(lsw, olt, context, relationItems)) {
                        LOGGER.warn("olt-Lsw cycle related found {}", lsw);
                        break;
                    }
                }
            }
        }
    }

    private boolean findLswCycleRelated(NetworkElement lsw, NetworkElement separated, RelationContext context,
        Collection<RelationItem> relationItems)
        throws ServiceException, InterruptedException, LLCException {
        // Returns true only when isRelated(lsw, separated, false) matches and the resulting port
        // equals none of the recorded LSW relations. On success, separated takes that port as its
        // in relation, is flagged as separated and joins lsw's CHILDREN_MAP entry, which is
        // created as a HashSet on first use. A rejected port changes neither separated's in
        // relation nor the map.
        Relation relation = context.getCurrentRelation();
        boolean related = relation.isRelated(lsw, separated, false);
        if (!related) {
            // 关联失败
            return false;
        }

        // 已存在关联关系，判断是否可判定
        RelationItem lswPort = relation.getRelatedKey();
        for (RelationItem item : relationItems) {
            if (DiscoveryUtils.isSame(item, lswPort)) {
                // 是相同链路，不应该继续关联
                return false;
            }
        }

        // 标记为下行链路，标记已使用不可重复计算
        separated.setInRelation(lswPort);

        Collection<NetworkElement> children = context.getCHILDREN_MAP().get(lsw);
        if (children == null) {
            // 不存在关联关系，创建
            children = new HashSet<>();
            context.getCHILDREN_MAP().put(lsw, children);
        }
        // 标记为游离节点
        separated.setSeparated(true);
        children.add(separated);

        return true;
    }

    /**
     * find separated relation
     *
     * @param subnet subnet
     * @param context relation context
     */
    private void findSeparatedRelation(Subnet subnet, RelationContext context) throws ServiceException, InterruptedException, LLCException {
        // 计算游离的SR/BRAS/LSW的二层关联关系
        findRelated(subnet, context);
        // Runs after findRelated, which on an empty subnet just records an empty related list. The
        // loop below marks uplinks toward the gateway the same way findChildren does, but builds
        // no CHILDREN_MAP or CONTAINS_MAP entries.
        if (CollectionUtils.isEmpty(subnet.getContains())) {
            LOGGER.error("separated relation subnet is empty.");
            return;
        }

        for (NetworkElement child : subnet.getContains()) {
            // 二层设备已存在下行链路，不需要重新计算
            if (child.getOutRelation() != null) {
                continue;
            }

            // TODO 二层子设备是否只能是设备直连或者vlanif端口
            Relation relation = context.getCurrentRelation();
            boolean related = relation.isRelated(child, context.getCurrentGateway(), true);
            if (related) {
                // 标记为上行链路
                child.setOutRelation(relation.getRelatedKey());
            }
        }
    }

    private List<NetworkElement> findOthers(Collection<NetworkElement> contains, NetworkElement el,
        Map<NetworkElement, Subnet> containsMap) {

        // An OLT gets no candidates, so findRelated finds nothing below it unless CHILDREN_MAP
        // already holds its children. For any other element, every peer except el and el's
        // ancestors is returned. Example: contains {A, B, C} where A's subnet holds B gives {C}
        // for B.
        if ("OLT".equals(el.getOsRoleName())) {
            LOGGER.warn("Current role is olt, has no others");
            return new ArrayList<>(0);
        }

        ArrayList<NetworkElement> others = new ArrayList<>(contains.size());

        for (NetworkElement node : contains) {
            if (node.equals(el)) {
                continue;
            }

            Collection<NetworkElement> parents = new ArrayList<>();
            findParents(el, containsMap, parents);
            if (parents.contains(node)) {
                continue;
            }

            others.add(node);
        }
        return others;
    }

    private void findParents(NetworkElement el, Map<NetworkElement, Subnet> containsMap,
        Collection<NetworkElement> parents) {
        // At each level only the first CONTAINS_MAP entry holding el is followed, giving one
        // ancestor chain with the nearest first. Example: A holding B and B holding C gives [B, A]
        // for C.
        for (Map.Entry<NetworkElement, Subnet> entry : containsMap.entrySet()) {
            if (entry.getValue().getContains().contains(el)) {
                NetworkElement key = entry.getKey();
                parents.add(key);
                findParents(key, containsMap, parents);
                break;
            }
        }
    }

    public void findGateways(Collection<NetworkElement> roots, Collection<NetworkElement> contains,
        RelationContext context)
        throws ServiceException, InterruptedException, LLCException {
        // Each root is tested against the other roots plus contains. A layer-3 root gets a
        // CONTAINS_MAP entry of its related elements, or none when nothing relates. Any other root
        // gets one entry per master port, under a bean copy of itself with that port set, so one
        // device can appear as several keys.
        Map<NetworkElement, Subnet> containsMap = context.getCONTAINS_MAP();
        for (NetworkElement root : roots) {
            Collection<NetworkElement> containsEx = new ArrayList<>(roots);
            containsEx.addAll(contains);
            containsEx.remove(root);

            if (DiscoveryUtils.isLayer3Ne(root)) {
                findRelated(new Subnet(root, containsEx), context);
                Collection<NetworkElement> related = context.getRelatedList();
                if (!CollectionUtils.isEmpty(related)) {
                    containsMap.put(root, new Subnet(root, related));
                }
                continue;
            }

            // 网关不是三层设备时，按归属端口分组关联上的下级节点
            Map<HasIpMaskMac, Collection<NetworkElement>> portMap = new HashMap<>();
            for (NetworkElement child : containsEx) {
                if (!context.getCurrentRelation().isRelated(root, child, false)) {
                    continue;
                }
                // The grouping key is root's master port as read at the time of each match.
                Collection<NetworkElement> el = portMap.get(root.getMasterPort());
                if (CollectionUtils.isEmpty(el)) {
                    el = new ArrayList<>();
                    portMap.put(root.getMasterPort(), el);
                }
                el.add(child);
            }

            // 基于归属端口record新的gateway
            for (Map.Entry<HasIpMaskMac, Collection<NetworkElement>> entry : portMap.entrySet()) {
                try {
                    // Reflection failures of the bean copy are rethrown as ServiceException, so
                    // callers see only the declared exception types.
                    NetworkElement key = (NetworkElement) BeanUtils.cloneBean(root);

                    key.setMasterPort(entry.getKey());
                    containsMap.put(key, new Subnet(key, entry.getValue()));
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException
                    | NoSuchMethodException e) {
                    throw new ServiceException(e);
                }
            }
        }
    }
}
