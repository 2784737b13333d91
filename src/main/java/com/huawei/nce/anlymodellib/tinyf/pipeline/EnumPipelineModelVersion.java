/*
 * Pipeline model versions, each tied to an integer version number. valueOf(int) maps 1 and 2 back
 * to constants.
 */
package com.huawei.nce.anlymodellib.tinyf.pipeline;

public enum EnumPipelineModelVersion {
    V1(1),
    V2(2);

    private int vesionNo;

    EnumPipelineModelVersion(int ver) {
        vesionNo = ver;
    }

    public static EnumPipelineModelVersion valueOf(int ver){
        if (ver == 1) {
            return V1;
        }

        if (ver == 2) {
            return V2;
        }

        // Any number other than 1 or 2 fails here instead of returning null.
        throw new RuntimeException("invalid pipeline model version " + ver);
    }

    public int getVesionNo() {
        return vesionNo;
    }
}
