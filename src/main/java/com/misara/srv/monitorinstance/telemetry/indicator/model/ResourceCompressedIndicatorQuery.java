/*
 * Carries resType, period, neId and resId as strings, built empty or with all four in order.
 */
package com.misara.srv.monitorinstance.telemetry.indicator.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResourceCompressedIndicatorQuery {
    private String resType;
    private String period;
    private String neId;
    private String resId;
}
