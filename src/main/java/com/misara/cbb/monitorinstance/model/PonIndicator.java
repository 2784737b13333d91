package com.misara.cbb.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator of a PON resource type and collect type at a period, and whether it is shown.
 */
@Data
@NoArgsConstructor
public class PonIndicator {
    private Long id;

    private EnumPonInstanceType resType;

    private EnumPonInstanceCollectType collectType;

    private Integer period;

    private Integer indicator;

    private Boolean visible;

    public PonIndicator(EnumPonInstanceType resType, EnumPonInstanceCollectType collectType, Integer period,
        Integer indicator, Boolean visible) {
        this.resType = resType;
        this.collectType = collectType;
        this.period = period;
        this.indicator = indicator;
        this.visible = visible;
    }
}
