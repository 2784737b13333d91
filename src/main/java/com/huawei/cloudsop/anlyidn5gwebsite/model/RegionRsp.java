/*
 * One node in a region tree: an ID and name plus a list of child regions of the same type, so a
 * hierarchy nests to any depth.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.List;

/**
 * 地区对象
 *
 */
public class RegionRsp
{
    /**
     * Package-private, unlike childRegion, so classes in this package can read and write these two
     * fields directly.
     */
    String regionId;

    String regionName;

    /**
     * No default, so a region without children may hold null rather than an empty list, and code
     * walking the tree checks for null.
     */
    private List<RegionRsp> childRegion;

    public String getRegionId()
    {
        return regionId;
    }

    public String getRegionName()
    {
        return regionName;
    }

    /**
     * 获取下级地区
     *
     * @return 下级地区列表
     */
    public List<RegionRsp> getChildRegion()
    {
        return childRegion;
    }

    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public void setChildRegion(List<RegionRsp> childRegion)
    {
        this.childRegion = childRegion;
    }
}
