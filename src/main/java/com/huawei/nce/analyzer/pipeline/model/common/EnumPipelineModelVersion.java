/*
 * Pipeline model versions 1 and 2, each carrying its number. valueOf(int) maps a number back to
 * its constant.
 */
package com.huawei.nce.analyzer.pipeline.model.common;

public enum EnumPipelineModelVersion {
    /**
     * pipeline model version 1
     */
    V1(1),

    /**
     * pipeline model version 2
     */
    V2(2);

    private int vesionNo;

    EnumPipelineModelVersion(int ver) {
        vesionNo = ver;
    }

    /**
     * This overloads the built-in valueOf(String) and checks the literals directly rather than
     * vesionNo. For example, 2 gives V2, while 0 or 3 throw a RuntimeException.
     */
    public static EnumPipelineModelVersion valueOf(int ver) {
        if (ver == 1) return V1;
        if (ver == 2) return V2;
        throw new RuntimeException("invalid pipeline model version " + ver);
    }

    public int getVesionNo() {
        return vesionNo;
    }
}
