/*
 * Holds one fingerprint result row; Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.huawei.nce.analyzer.train.resultentity;

import lombok.Data;

@Data
public class FingerprintResultDto {
    /**
     * Every field is a wrapper type, so null can mark a value that was never set.
     */
    private Long timeId;
    private String neId;
    private String moduleName;
    private Integer moduleId;
    private Integer kpiId;
    private String objectId;
    private String chassis;
    private String slot;
    private Long startTime;
    private Long endTime;
    private Long maxVal;
    private Long minVal;
    private Double mean;
    private Double std;
    private Double median;
    private Double maxAmp;
    private Double minAmp;
    private Double entropy;
    private Double q1;
    private Double q3;
    private Double form;
    private Double maxWeight;
    private Double minWeight;
    private Double minAbval;
    private Integer hour;
    private Integer day;
    private Integer timeSeq;

}
