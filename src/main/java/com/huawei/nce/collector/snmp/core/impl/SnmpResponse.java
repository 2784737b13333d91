/*
 * Carries the outcome of one SNMP request: an id, an error index where 0 means success, the
 * original error code, error text, the returned rows and a name-to-OID map. error() sets the three
 * error fields together, and isSuccess depends on the error index alone. getErrorMsg looks up text
 * for an error index in OptionsConstant.ERROR_MSG.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.snmp.core.ISnmpResponse;
import com.huawei.nce.collector.snmp.core.OptionsConstant;

import java.util.List;
import java.util.Map;

public class SnmpResponse implements ISnmpResponse {
    private long id = -1;
    private int errorIndex = 0; // <i>0 means success</i>
    private int originalCode;
    private String errorInfo;
    private List<Map<String, Object>> respData;
    private Map<String, String> name2nextoid;

    public static String getErrorMsg(int errorIndex) {
        return OptionsConstant.ERROR_MSG.get(errorIndex);
    }

    @Override
    public boolean isSuccess() {
        return errorIndex == 0;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getErrorIndex() {
        return errorIndex;
    }

    @Override
    public int getOriginalCode() {
        return originalCode;
    }

    @Override
    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public List<Map<String, Object>> getRespData() {
        return respData;
    }

    @Override
    public Map<String, String> getName2nextoid() {
        return name2nextoid;
    }

    /**
     * respData is left out, so large result sets do not end up in log lines.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SnmpResponse{id=");
        sb.append(id);
        sb.append(", errorIndex=").append(errorIndex);
        sb.append(", originalCode=").append(originalCode);
        sb.append(", errorInfo=").append(errorInfo);
        sb.append(", name2nextoid=").append(name2nextoid);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The three values are stored together; passing 0 as inErrorIndex makes isSuccess return true
     * again.
     */
    public void error(int inErrorIndex, int inOriginalCode, String inErrorInfo) {
        this.errorIndex = inErrorIndex;
        this.originalCode = inOriginalCode;
        this.errorInfo = inErrorInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRespData(List<Map<String, Object>> respData) {
        this.respData = respData;
    }

    public void setName2nextoid(Map<String, String> name2nextoid) {
        this.name2nextoid = name2nextoid;
    }
}
