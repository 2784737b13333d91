/*
 * Per-region counts of base stations by quality, built through chained setters that each return
 * this, for example new RegionBaseStationInfo().setRegionId(id).setRegionName(name). The three
 * counts default to 0 and the proportion to null, and nothing here computes the proportion from
 * the counts.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 各区域基站质量集合
 *
 */
public class RegionBaseStationInfo
{
    private String regionId;

    private String regionName;

    private long goodQualityBasestationNum;

    private long poorQualityBasestationNum;

    private long shutdownBasestationNum;

    /**
     * Boxed, so null means never set, which is distinct from 0.0; this class checks no relation
     * between it and the counts.
     */
    private Double poorProportion;

    public RegionBaseStationInfo setRegionId(String regionId)
    {
        this.regionId = regionId;
        return this;
    }

    public RegionBaseStationInfo setRegionName(String regionName)
    {
        this.regionName = regionName;
        return this;
    }

    public RegionBaseStationInfo setGoodQualityBasestationNum(long goodQualityBasestationNum)
    {
        this.goodQualityBasestationNum = goodQualityBasestationNum;
        return this;
    }

    public RegionBaseStationInfo setPoorQualityBasestationNum(long poorQualityBasestationNum)
    {
        this.poorQualityBasestationNum = poorQualityBasestationNum;
        return this;
    }

    public RegionBaseStationInfo setShutdownBasestationNum(long shutdownBasestationNum)
    {
        this.shutdownBasestationNum = shutdownBasestationNum;
        return this;
    }

    public RegionBaseStationInfo setPoorProportion(Double poorProportion)
    {
        this.poorProportion = poorProportion;
        return this;
    }

    public String getRegionId()
    {
        return regionId;
    }

    public String getRegionName()
    {
        return regionName;
    }

    public long getGoodQualityBasestationNum()
    {
        return goodQualityBasestationNum;
    }

    public long getPoorQualityBasestationNum()
    {
        return poorQualityBasestationNum;
    }

    public long getShutdownBasestationNum()
    {
        return shutdownBasestationNum;
    }

    /**
     * Can return null, so unboxing it into a double throws when setPoorProportion was never
     * called.
     */
    public Double getPoorProportion()
    {
        return poorProportion;
    }

}
