package com.misara.cbb.monitorinstance.model;

/**
 * How a PON instance request names its targets: whole NEs or single resources.
 */
public enum EnumPonInstanceDeployType {
    NE,
    RES
}
