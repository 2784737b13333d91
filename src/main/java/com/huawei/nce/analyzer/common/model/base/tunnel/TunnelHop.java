/*
 * Describes one hop of a tunnel path: the node it passes through and its inbound and outbound
 * interface ids and IPs. The parent path id and the hop index are the key fields, and the two
 * constants hold those property names.
 */
package com.huawei.nce.analyzer.common.model.base.tunnel;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;

import lombok.Getter;
import lombok.Setter;

/**
 * 隧道路径中的跳段信息
 *
 */
@Getter
@Entity(isAggregateRoot = true, relationTables = "")
@ValueObject(selfSave = true)
public class TunnelHop {

    public static final String PROP_NAME_TUNNELPATHID = "tunnelPathId";
    public static final String PROP_NAME_HOPINDEX = "hopIndex";

    @Setter
    @Property(isId = true)
    private String id;

    private TunnelPath path;

    @Property(isKey = true)
    private String tunnelPathId;

    @Property(isKey = true)
    private int hopIndex;

    @Setter
    @Property
    private String nodeId;

    @Setter
    @Property
    private String inIfcId;

    @Setter
    @Property
    private String inIfcIp;

    @Setter
    @Property
    private String outIfcId;

    @Setter
    @Property
    private String outIfcIp;

    /**
     * path.getId() is read here, so the path's id has to be set before the hop is created. The hop
     * then registers itself with the path under its index.
     */
    public TunnelHop(final TunnelPath path, final int hopIndex) {
        this.hopIndex = hopIndex;
        this.path = path;
        this.tunnelPathId = path.getId();
        this.path.addHop(this);
    }
}
