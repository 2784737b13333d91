/*
 * Lombok @Data generates accessors, equals, hashCode and toString; data starts empty rather than
 * null, and total is set independently of it.
 */
package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of collector instances.
 */
@Data
@NoArgsConstructor
public class CollectorInsResponse {
    private int total;

    private List<CollectorInstanceInfo> data = new ArrayList<>();
}
