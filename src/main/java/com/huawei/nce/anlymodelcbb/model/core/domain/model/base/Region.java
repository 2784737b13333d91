/*
 * Models a region as a Measurable entity that holds its parent's id and a list of child regions.
 * The child list starts null until setSubRegions supplies it, and addSubRegion needs it to be set
 * first.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

import java.util.List;

/**
 * 区域
 *
 */
@Entity
public class Region extends Measurable {
    @Property
    private String parentId;
    /**
     * As with Node's interfaces, the annotation names getSubRegions and addSubRegion as strings,
     * so those method names must not change.
     */
    @OneToMany(type = Region.class, getMethodName = "getSubRegions", addMethodName = "addSubRegion",
                idProperyName = "parentId")
    private List<Region> subRegions;

    /**
     * @param name String
     * @param uniqueId String
     */
    public Region(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * @param subRegion Region
     */
    public void addSubRegion(Region subRegion) {
        // Skips a region that List.contains already finds, judged by equals, so repeated adds
        // leave a single entry.
        if (!this.subRegions.contains(subRegion)) {
            this.subRegions.add(subRegion);
        }
    }

    public String getParentId() {
        return parentId;
    }

    void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<Region> getSubRegions() {
        return subRegions;
    }

    void setSubRegions(List<Region> subRegions) {
        this.subRegions = subRegions;
    }
}
