/*
 * In-memory parent and child index of ODN nodes. saveRelation records each edge both in a forward
 * map from parent to its set of sons and in a reverse map from son to parent. saveOnuNode indexes
 * ONUs by resId, and the query methods read these maps. findRootNode climbs the reverse map from
 * one ONU to a node without a parent. rootNode is a separate field that only setRootNode writes.
 * Lookups rely on Node.equals and hashCode, so a node must keep its resId and type once stored.
 */
package com.huawei.nce.fan.odn.mode;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * ODN物理拓扑的运行时类
 * 该类提供ODN路径效率化查询所需的数据
 */
public class NodeTree implements Serializable {
    private static final long serialVersionUID = -6893270762079171747L;

    protected Node rootNode;

    // 保持父亲与儿子关系
    protected Map<Node, Set<Node>> parentAndSonMap = new HashMap<>();

    // 保持所有的ONU节点
    protected Map<String, Node> allOnuNodeMap = new HashMap<>();

    // 保持儿子与父亲的关系，包括反向计算回溯起点
    protected Map<Node, Node> sonAndParentMap = new HashMap<>();

    /**
     * 保存节点父子关系
     *
     * @param parentAndSonMap 父子节点关系
     * @param sonAndParentMap 子父节点关系
     * @param parentNode      父节点
     * @param sonNode         子节点
     */
    public static void saveRelation(Map<Node, Set<Node>> parentAndSonMap,
            Map<Node, Node> sonAndParentMap, Node parentNode, Node sonNode) {
        // The son set is created lazily on a parent's first edge.
        if (!parentAndSonMap.containsKey(parentNode)) {
            parentAndSonMap.put(parentNode, new HashSet<>());
        }
        // 同时保存正向与逆向的搜索Map
        parentAndSonMap.get(parentNode).add(sonNode);
        // The reverse map holds one parent per son, so saving a son under a second parent replaces
        // its back-link while the son stays in the first parent's set. For a son equal to one
        // already in the set, the set keeps the earlier instance.
        sonAndParentMap.put(sonNode, parentNode);
    }

    /**
     * 保存父子关系
     *
     * @param parentNode 父节点
     * @param sonNode    子节点
     */
    public void saveRelation(Node parentNode, Node sonNode) {
        NodeTree.saveRelation(this.parentAndSonMap, this.sonAndParentMap, parentNode, sonNode);
    }

    /**
     * 查询所有父子节点的关系
     *
     * @return 所有父子关系Map
     */
    public Map<Node, Set<Node>> getAllRelation() {
        // A read-only view, not a copy: later saves show through it, and the son sets inside
        // remain the live, modifiable ones.
        return Collections.unmodifiableMap(this.parentAndSonMap);
    }

    /**
     * 保存ONU与实际对应的ONU节点
     *
     * @param onu 网络中的ONU节点
     */
    public void saveOnuNode(Node onu) {
        // Keyed by resId, so a second ONU with the same id replaces the first; a null resId
        // becomes the null key.
        this.allOnuNodeMap.put(onu.getResId(), onu);
    }

    /**
     * 查询是否有子节点
     *
     * @param node 查询的节点
     * @return 是否存在
     */
    public boolean existSonNode(Node node) {
        return this.parentAndSonMap.containsKey(node);
    }

    /**
     * 查询子节点关系
     *
     * @param parentNode 父亲对象
     * @return 儿子对象
     */
    public Set<Node> getSonNodes(Node parentNode) {
        if (!this.parentAndSonMap.containsKey(parentNode)) {
            // The empty set is fresh and not stored, so adding to it does not change the tree; a
            // found set is the live stored one.
            return new HashSet<>();
        }
        return this.parentAndSonMap.get(parentNode);
    }

    /**
     * 回溯父亲节点
     *
     * @param node 儿子节点
     * @return 父亲节点
     */
    public Node getParentNodeBySon(Node node) {
        return this.sonAndParentMap.get(node);
    }

    /**
     * 获取所有ONU
     *
     * @return 所有Onu节点
     */
    public Set<Node> getAllOnuNodes() {
        // Returns a copy, so callers can modify the result without touching the index.
        return new HashSet<>(this.allOnuNodeMap.values());
    }

    /**
     * 寻找根节点，从任一ONU节点沿父节点向上回溯，在需要时再进行计算
     *
     * @return 根节点
     */
    public Node findRootNode() {
        // 当前的算法应该只有一个根节点
        Collection<Node> allOnus = this.allOnuNodeMap.values();
        if (allOnus.isEmpty()) {
            return Node.buildInvalidNode();
        }
        // Which ONU comes first depends on HashMap iteration and is not fixed; the result is the
        // same for every ONU only when they all share one root.
        Node onuNode = allOnus.iterator().next();
        Node curNode = this.sonAndParentMap.get(onuNode);
        while (curNode != null) {
            Node parentNodeTmp = this.sonAndParentMap.get(curNode);
            // For ONU o whose parent is splitter s, whose parent is PON p with no parent, curNode
            // goes s then p, and p is returned.
            if (parentNodeTmp == null) {
                // 如果父亲节点为Null，说明当前节点已经是根节点了
                return curNode;
            }
            curNode = parentNodeTmp;
        }
        // Reached only when the chosen ONU has no parent in the reverse map.
        return Node.buildInvalidNode();
    }

    public Node getRootNode() {
        return this.rootNode;
    }

    public void setRootNode(Node rootNode) {
        this.rootNode = rootNode;
    }
}
