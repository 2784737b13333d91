/*
 * Immutable result holder pairing an fdn string with an integer error code and an optional reason
 * text, all set only by the constructors and read back through getters.
 */
package com.beldatra.external.eam.snmp.operation;

public class NeSnmpOperateResult
{

    private String fdn;

    private int errorCode;

    private String reason = null;

    public static final int OPERATION_SUCCESS = 0;

    /**
     * Leaves reason null, so getReason() returns null for results built with this constructor.
     */
    public NeSnmpOperateResult(String fdn, int errorCode)
    {
        this.fdn = fdn;
        this.errorCode = errorCode;
    }

    public NeSnmpOperateResult(String fdn, int errorCode, String reason)
    {
        this.fdn = fdn;
        this.errorCode = errorCode;
        this.reason = reason;
    }

    public String getFdn()
    {
        return fdn;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getReason()
    {
        return reason;
    }
}
