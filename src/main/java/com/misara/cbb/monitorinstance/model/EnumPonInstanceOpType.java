package com.misara.cbb.monitorinstance.model;

/**
 * The operations on PON monitor instances.
 */
public enum EnumPonInstanceOpType {
    CREATE,
    START,
    DELETE
}
