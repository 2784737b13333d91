/*
 * Models a tunnel as an aggregate root holding at most one TunnelPath per EnumPathRole.
 * TunnelPath's constructor registers the path here through addPath, the same method the OneToMany
 * annotation names. Readers prefer the primary path and fall back to the backup. When the
 * destination node id is not set, it is filled lazily from a path's last hop.
 */
package com.huawei.nce.analyzer.common.model.base.tunnel;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.constant.EnumPathRole;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * 隧道，包括主路径、备路径
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@Entity(isAggregateRoot = true, relationTables = "")
public class Tunnel extends Measurable {
    // 源节点id
    @Property
    private String srcNodeId;

    // 目的节点id
    @Property
    private String dstNodeId;

    // 隧道标识
    @Property
    private String destination;

    // 隧道id，始发节点唯一
    @Property
    private String ifIndex;

    // 发起节点实例id
    @Property
    private String srcNeResId;

    /**
     * Keyed by role, so a second path with the same role replaces the first.
     */
    @OneToMany(type = TunnelPath.class
            , addMethodName = "addPath"
            , selfSave = false
    )
    private Map<EnumPathRole, TunnelPath> paths = new HashMap<EnumPathRole, TunnelPath>();


    public Tunnel(final String name, final String uniqueId) {
        super(name, uniqueId);
    }

    public void addPath(final TunnelPath tunnelPath) {
        paths.put(tunnelPath.getRole(), tunnelPath);
    }

    public TunnelPath getPath(final EnumPathRole role) {
        return paths.get(role);
    }

    // 优先返回主路径，如果没有主路径 返回备路径
    public TunnelPath getPath() {
        // If neither the primary nor the backup role is present, the result is null.
        TunnelPath pathEntiy = paths.get(EnumPathRole.PRIMARY);
        if (null == pathEntiy) {
            pathEntiy = paths.get(EnumPathRole.BACKUP);
        }
        return pathEntiy;
    }

    // 路径逐跳信息（优先主路径）
    public List<TunnelHop> getPathHops() {
        TunnelPath pathEntiy = getPath();
        if (null != pathEntiy) {
            return pathEntiy.getHops();
        }
        // Returns a fresh empty list rather than null, so callers can iterate without a null
        // check.
        return new ArrayList<>();
    }


    // 获取目的节点id，未设置时取自路径最后一跳
    public String getDstNodeId() {
        if (StringUtils.isEmpty(this.dstNodeId)) {
            if (this.paths.isEmpty()) {
                return null;
            }
            // Takes whichever path HashMap iteration yields first, which is not necessarily the
            // primary one. The result is cached in the field, so later calls skip this step.
            TunnelPath tunnelPath = this.paths.values().iterator().next();
            this.dstNodeId = tunnelPath.getDstNodeId();
        }
        return this.dstNodeId;
    }

}
