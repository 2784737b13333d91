/*
 * Lombok bean that splits IndicatorStatus entries into a supported list and an unsupported list.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IndiStatusInfo {
    private List<IndicatorStatus> supportedIndicators;

    private List<IndicatorStatus> unSupportedIndicators;
}
