/*
 * Holds hop counts as a map from source device id to a map from destination device id to hop
 * count, starting empty.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model;

import java.util.HashMap;
import java.util.Map;

public class TopoDistanceMatrix {
    private Map<String, Map<String, Byte>> matrix = new HashMap<>();

    public Map<String, Map<String, Byte>> getMatrix() {
        return matrix;
    }

    public void setMatrix(Map<String, Map<String, Byte>> matrix) {
        this.matrix = matrix;
    }
}
