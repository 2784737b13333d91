/*
 * Jackson-bound settings for a TopN statistic: the metric IDs that split entries into groups, the
 * metric whose score is sorted, how many entries to return, and the scoring period; Lombok
 * supplies accessors and equality.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

import javax.validation.Valid;

/**
 * Jackson reads and writes the private fields directly and ignores getters and setters. Unknown
 * JSON keys are dropped rather than failing. Missing capacity or period keys stay null because
 * both are boxed Integer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class TopN {
    /**
     * TopN统计的"组"分区字段ID列表
     */
    @Valid
    @JsonProperty("groupMetricIds")
    private List<String> groupMetricIds;

    /**
     * TopN统计的分值字段，需要对该字段进行排序
     */
    @Valid
    @JsonProperty("sortMetricId")
    private String sortMetricId;

    /**
     * 系统要求返回的topN请求中，TopN的个数
     */
    @Valid
    @JsonProperty("capacity")
    private Integer capacity;

    /**
     * TopN排序分值统计的时间周期
     */
    @Valid
    @JsonProperty("period")
    private Integer period;
}
