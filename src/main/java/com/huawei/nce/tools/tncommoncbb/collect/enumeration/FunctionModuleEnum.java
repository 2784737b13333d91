/*
 * Resolves a function module name to FAULT or INSPECT, treating any other name as UNKNOW.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 方案定义
 */
public enum FunctionModuleEnum {
    /**
     * fault
     */
    FAULT("FAULT"),

    /**
     * inspect
     */
    INSPECT("INSPECT"),

    /**
     * unknow
     */
    UNKNOW("UNKNOW");

    private String functionModule;

    FunctionModuleEnum(String functionModule) {
        this.functionModule = functionModule;
    }

    public String getFunctionModule() {
        return functionModule;
    }

    public static FunctionModuleEnum getFunctionModuleEnum(String functionModule) {
        for (FunctionModuleEnum functionModuleEnum : FunctionModuleEnum.values()) {
            // The match is case-insensitive, so "inspect" gives INSPECT. A null name throws
            // NullPointerException.
            if (functionModule.equalsIgnoreCase(functionModuleEnum.getFunctionModule())) {
                return functionModuleEnum;
            }
        }
        // The input "UNKNOW" also reaches this constant, through a direct match in the loop.
        return UNKNOW;
    }

}
