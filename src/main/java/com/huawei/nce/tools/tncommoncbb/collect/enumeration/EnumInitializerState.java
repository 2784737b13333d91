package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * state of Initializer
 *
 */
public enum EnumInitializerState {
    /**
     * new
     */
    NEW,
    /**
     * initialized (parameter ready)
     */
    INITIALIZED,
    /**
     * command is in execution, waiting result
     */
    WAIT_CMD_RESULT,
    /**
     * collect task is finished  (result is stored)
     */
    FINISHED
}
