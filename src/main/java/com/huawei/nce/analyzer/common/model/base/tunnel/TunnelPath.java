/*
 * Holds the path of a tunnel for one role, with its hops keyed by index. Constructing a path
 * copies the tunnel id and registers the path with the tunnel. Constructing a TunnelHop adds that
 * hop here in the same way, so each parent must exist, with its id set, before its children are
 * built.
 */
package com.huawei.nce.analyzer.common.model.base.tunnel;

import com.huawei.nce.analyzer.common.model.constant.EnumPathRole;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 隧道路径，包括主路径、备路径
 *
 */
@Getter
@Entity(isAggregateRoot = true, relationTables = "")
@ValueObject(selfSave = true)
public class TunnelPath {

    public static final String PROP_NAME_TUNNELID = "tunnelId";
    public static final String PROP_NAME_ROLE = "role";

    @Setter
    @Property(isId = true)
    private String id;

    private Tunnel tunnel;

    @Property(isKey = true)
    private String tunnelId;

    @Property(isKey = true)
    private EnumPathRole role = EnumPathRole.PRIMARY;

    @OneToMany(type = TunnelHop.class,
            addMethodName = "addHop",
            selfSave = false)
    private final Map<Integer, TunnelHop> hops = new HashMap<>();

    /**
     * tunnel.getId() is read only once, so a later id change on the tunnel does not update
     * tunnelId.
     */
    public TunnelPath(final Tunnel tunnel, final EnumPathRole role) {
        this.tunnel = tunnel;
        this.tunnelId = tunnel.getId();
        this.role = role;

        this.tunnel.addPath(this);
    }

    public void addHop(final TunnelHop hop) {
        // A hop whose index is already present replaces the earlier hop.
        hops.put(hop.getHopIndex(), hop);
    }

    /**
     * 获取路径最后一跳的节点id
     *
     * @return 目的节点id
     */
    public String getDstNodeId() {
        TunnelHop lastHop = getLastHop();
        return lastHop.getNodeId();
    }

    /**
     * 根据最大index查找隧道最后一跳
     *
     * @return TunnelHop
     */
    public TunnelHop getLastHop() {
        // Uses the largest index, not insertion order: hops 0, 1 and 5 give hop 5. Collections.max
        // throws NoSuchElementException when there are no hops.
        int lastHopIndex = Collections.max(this.hops.keySet());
        return this.hops.get(lastHopIndex);
    }

    public List<TunnelHop> getHops() {
        // Returns a new list, so callers can change it without touching the map. Its order follows
        // HashMap iteration, not hop index.
        return new ArrayList<>(this.hops.values());
    }
}
