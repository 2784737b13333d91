package com.huawei.nce.analyzer.odae.query.hdfs;

/**
 * ODAEHDFSRespConfigs structure
 */
public class ODAEHDFSRespConfigs {
    /**
     * Filled by fastjson through the setters. Fields absent from the response keep their defaults:
     * null for strings.
     */
    private String delimiter;

    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int agingInterval;

    private String partitionType;

    private String agingUnit;

    /**
     * Kept as text. It is passed through as received, without being parsed.
     */
    private String retention;

    /**
     * getDelimiter
     * @return delimiter
     */
    public String getDelimiter() {
        return delimiter;
    }

    /**
     * getAgingInterval
     * @return agingInterval
     */
    public int getAgingInterval() {
        return agingInterval;
    }

    /**
     * getPartitionType
     * @return partitionType
     */
    public String getPartitionType() {
        return partitionType;
    }

    /**
     * getAgingUnit
     * @return agingUnit
     */
    public String getAgingUnit() {
        return agingUnit;
    }

    /**
     * getRetention
     * @return retention
     */
    public String getRetention() {
        return retention;
    }


    /**
     * setDelimiter
     * @param delimiter delimiter
     */
    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * setAgingInterval
     * @param agingInterval agingInterval
     */
    public void setAgingInterval(int agingInterval) {
        this.agingInterval = agingInterval;
    }

    /**
     * setPartitionType
     * @param partitionType partitionType
     */
    public void setPartitionType(String partitionType) {
        this.partitionType = partitionType;
    }

    /**
     * setAgingUnit
     * @param agingUnit agingUnit
     */
    public void setAgingUnit(String agingUnit) {
        this.agingUnit = agingUnit;
    }

    /**
     * setRetention
     * @param retention retention
     */
    public void setRetention(String retention) {
        this.retention = retention;
    }

}
