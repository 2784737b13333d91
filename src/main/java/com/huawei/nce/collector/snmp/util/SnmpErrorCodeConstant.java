/*
 * Holds message keys for SNMP ping and operation results, with one ok key and one wrong-parameters
 * key for each of the two request kinds.
 */
package com.huawei.nce.collector.snmp.util;

/**
 * 函数功能: SNMP错误码
 */
public final class SnmpErrorCodeConstant {

    /**
     * SNMP_PING_PARAMS_WRONG
     */
    public static final String SNMP_PING_PARAMS_WRONG = "unicollectagent.snmpPing.paramsWrong";

    /**
     * SNMP_PING_OK
     */
    public static final String SNMP_PING_OK = "unicollectagent.snmpPing.ok";

    /**
     * SNMP_OPERATION_PARAMS_WRONG
     */
    public static final String SNMP_OPERATION_PARAMS_WRONG = "unicollectagent.snmpOperation.paramsWrong";

    /**
     * SNMP_OPERATION_PARAMS_OK
     */
    public static final String SNMP_OPERATION_PARAMS_OK = "unicollectagent.snmpOperation.ok";

    /**
     * Not instantiable; only the static keys are used.
     */
    private SnmpErrorCodeConstant() {
    }


}
