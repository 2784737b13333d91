/*
 * Jackson-bound wrapper that groups a list of SNMP operation parameters with a flag telling
 * whether they run asynchronously; unknown JSON keys are ignored.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonTaskOperParam {
    
    /**
     * Defaults to true; SNMPAgentDelegateImpl.submitSnmpOperTask sets it to false before handing
     * the wrapper on.
     */
    @JsonProperty("async")
    private Boolean async = true;
    
    /**
     * Starts empty; setOperParam keeps the list it is given rather than copying it, and
     * getOperParam returns that same list.
     */
    @JsonProperty("oper-param")
    private List<SnmpCommonOperParam> operParam = new ArrayList<>();
    
    /**
     * 获取异步标记
     *
     * @return 异步标记
     */
    @JsonProperty("async")
    public Boolean getAsync() {
        return this.async;
    }
    
    /**
     * 获取SNMP操作参数json对象列表
     *
     * @return SNMP操作参数json对象列表
     */
    @JsonProperty("oper-param")
    public List<SnmpCommonOperParam> getOperParam() {
        return this.operParam;
    }
    
    /**
     * 设置异步标记
     *
     * @param async 异步标记
     */
    @JsonProperty("async")
    public void setAsync(final Boolean async) {
        this.async = async;
    }
    
    /**
     * 设置SNMP操作参数json对象列表
     *
     * @param operParam SNMP操作参数json对象列表
     */
    @JsonProperty("oper-param")
    public void setOperParam(final List<SnmpCommonOperParam> operParam) {
        this.operParam = operParam;
    }
    
}
