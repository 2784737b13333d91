package com.misara.srv.monitorinstance.telemetry.indicator.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The indicators of one telemetry resource as stored: resource type, period, NE, resource and the
 * comma-separated indicator ids.
 */
@Data
@NoArgsConstructor
public class ResourceCompressedIndicatorDO {
    private String resType;

    private String period;

    private String neId;

    private String resId;

    private String compressedIndicatorId;
}
