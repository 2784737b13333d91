/*
 * Holds a topology as three maps: nodes and links keyed by id, and flows keyed by name. The add
 * methods use putIfAbsent, so the first object stored under a key wins and later ones with the
 * same key are ignored. Lookups by id and flow name read the map directly. Lookups by node name
 * and by management IP scan every node and return the first match. The type queries stream over
 * the maps and build new lists on each call.
 */
package com.huawei.nce.analyzer.common.model.base.topo;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.link.Link;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.type.NodeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * 拓扑Entity
 *
 *
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class Topology extends Measurable {
    // 节点
    private Map<String, Node> nodes = new HashMap<>();

    // 链路
    private Map<String, Link> links = new HashMap<>();

    // 流
    private Map<String, Flow> flows = new HashMap<>();

    public Topology(final String name) {
        super(name, null);
    }

    /**
     * 根据名称搜索node
     *
     * @param name
     * @return
     */

    public Node getNode(final String name) {
        // Matches the name exactly and case-sensitively, and returns null when no node matches.
        return getNodeByFilter(v -> v.getName().equals(name));
    }

    private Node getNodeByFilter(final Predicate<Node> func) {
        // Returns null rather than throwing when nothing matches. When several nodes match, the
        // one returned follows HashMap iteration order.
        return this.nodes.values().stream().filter(v -> func.test(v)).findFirst().orElse(null);
    }

    /**
     * Keyed by node id rather than name, so this is a direct map read, unlike the scan in getNode.
     */
    public Node getNodeById(final String id) {
        return this.nodes.get(id);
    }

    /**
     * 通过Ip获取 Node
     * @param ip
     * @return
     */
    public Node getNodeByIp(AddressIp ip) {
        return getNodeByFilter(v -> {
                    // Null entries and nodes without a management IP are skipped before
                    // AddressIp.match is called with its flag set to true.
                    if (Objects.isNull(v)) {
                        return false;
                    }
                    AddressIp nodeIp = v.getManagementIp();
                    if (Objects.isNull(nodeIp)) {
                        return false;
                    }
                    return nodeIp.match(ip, true);
                }
        );
    }

    public Link getLinkById(final String id) {
        return this.links.get(id);
    }


    public Flow getFlow(final String name) {
        return this.flows.get(name);
    }

    public void addNode(final Node n) {
        // Keyed by id, so adding a second node with the same id leaves the first one in place.
        nodes.putIfAbsent(n.getId(), n);
    }

    public void addLink(final Link l) {
        links.putIfAbsent(l.getId(), l);
    }

    public void addFlow(final Flow f) {
        flows.putIfAbsent(f.getName(), f);
    }

    /**
     * 获取图中所有支持的设备类型
     *
     * @return
     */
    public List<NodeType> getSupportNodeTypes() {
        // Gives one entry per node, so a type is repeated once for each node that has it. The cast
        // expects getType to return a NodeType.
        return this.nodes
                .values()
                .stream()
                .map(v -> (NodeType) v.getType())
                .collect(Collectors.toList());
    }

    public List<Link> getLinks(final String linkTypeName) {
        // Compares the link type's name exactly and returns an empty list if no link matches.
        return this.links
                .values()
                .stream()
                .filter(v -> v.getType().getName().equals(linkTypeName))
                .collect(Collectors.toList());
    }
}
