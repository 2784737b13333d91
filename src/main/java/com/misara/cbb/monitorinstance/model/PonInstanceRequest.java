package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A request on PON monitor instances: the resource type, collect type, deploy type, period,
 * indicators and resources.
 */
@Data
@NoArgsConstructor
public class PonInstanceRequest {
    private EnumPonInstanceType resType;

    private EnumPonInstanceCollectType collectType;

    private EnumPonInstanceDeployType deployType;

    private int period;

    private List<PonIndicator> indicators = new ArrayList<>();

    private List<PonMonitorInstanceResource> resList = new ArrayList<>();
}
