package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The supported indicators of a resource type.
 */
@Data
@NoArgsConstructor
public class ResIndicator {
    private String resType;

    private Set<Integer> indicators = new HashSet<>();
}
