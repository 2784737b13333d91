package com.beldatra.external.eam.client.outinterface;

import com.beldatra.external.eam.snmp.operation.NeSnmpOperateResult;
import com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin.IDefaultSnmp;
import com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin.ISnmpPara;

import java.util.Collection;
import java.util.Map;

/**
 * Reset and modify work on several NE DNs and return a map of results. The two test methods each
 * work on a single DN.
 */
public interface IOperateNeSnmpParams {
    
    /**
     * 在第三方实现此接口方法,实现SNMP默认参数的设置
     * @param neDns Collection<String>
     * @param defaultSnmp IDefaultSnmp
     * @return Map<String, NeSnmpOperateResult>
     */
    Map<String, NeSnmpOperateResult> processReset(Collection<String> neDns, IDefaultSnmp defaultSnmp);
    
    /**
     * 对某设备进行设置SNMP参数前的测试操作
     * @param neDn String
     * @param defaultSnmp IDefaultSnmp
     * @return NeSnmpOperateResult
     */
    NeSnmpOperateResult processTestBeforeReset(String neDn, IDefaultSnmp defaultSnmp);
    
    /**
     * 对某设备修改SNMP参数
     * @param neDns Map<String, ISnmpPara>
     * @param neType byte[]
     * @return Map<String, NeSnmpOperateResult>
     */
    Map<String, NeSnmpOperateResult> processModify(Map<String, ISnmpPara> neDns, byte[] neType);
    
    /**
     * 对某设备修改SNMP参数前的测试操作
     * @param neDn String
     * @param neSnmpPara ISnmpPara
     * @param neType byte[]
     * @return NeSnmpOperateResult
     */
    NeSnmpOperateResult processTest(String neDn, ISnmpPara neSnmpPara, byte[] neType);
    
    /**
     * Selects this implementation by int NE type ID. processModify and processTest take the NE
     * type as byte[] instead.
     */
    boolean isNeedOperateByThisImpl(int neTypeID);
}
