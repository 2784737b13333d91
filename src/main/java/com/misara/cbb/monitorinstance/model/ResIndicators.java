package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The supported indicators of several resource types.
 */
@Data
@NoArgsConstructor
public class ResIndicators {
    private List<ResIndicator> indicators = new ArrayList<>();
}
