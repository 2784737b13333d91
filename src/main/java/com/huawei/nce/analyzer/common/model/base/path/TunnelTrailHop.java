/*
 * Entity for one node along a tunnel trail, with each property mapped to a column of the annotated
 * inventory table. Its node id and outgoing interface id are what TunnelTrailChannel uses to
 * orient hops and to look up the FlexE channels touching this node.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * class: TunnelTrailHop <br>
 * description: 隧道路径站点
 */
@Entity(isAggregateRoot = true, isCreateTable = false, isReadParentField = false, tableName = "tbl_inventory_5009",
    relationTables = "")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false, of = "id")
public class TunnelTrailHop extends StraightHop {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(TunnelTrailHop.class);
    /**
     * Equality and hash codes use only this id, per the Lombok annotation on the class.
     */
    @Property(isId = true)
    private String id;

    @Property(columnName = "r5009_p1002")
    private String name;

    @Property(columnName = "r5009_p1902")
    private String rssUuid;

    /**
     * TunnelTrailChannel matches inner channels' source node against this id when attaching them
     * to hops.
     */
    @Property(columnName = "r5009_p1006")
    private String nodeId;

    @Property(columnName = "r5009_p1012")
    private String inIfcId;

    @Property(columnName = "r5009_p1013")
    private String outIfcId;

    @Property(columnName = "r5009_p1219")
    private Integer hopIndex;

    @Property(columnName = "r5009_p1218")
    private String channelId;
    
    public TunnelTrailHop(String name, String uniqueId) {
        super(name, uniqueId);
    }
    
    @Override
    public EnumLinkType getLinkType() {
        // Always reports a plain link type, whatever the field values are.
        return EnumLinkType.LINK;
    }
}
