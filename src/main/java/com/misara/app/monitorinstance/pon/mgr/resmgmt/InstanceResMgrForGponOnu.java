/*
 * GPON ONU manager: its index suffix adds the inventory's ONUID after the given ifIndex, with a
 * dot before each.
 */
package com.misara.app.monitorinstance.pon.mgr.resmgmt;

import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * gpon onu采集实例管理类
 */
@Service
public class InstanceResMgrForGponOnu extends InstanceResMgr {
    @Override
    protected EnumPonInstanceType getResType() {
        return EnumPonInstanceType.GPONONU;
    }

    @Override
    protected String getIfIndex(Map<String, Object> inv, String ifIndex) {
        String ifIndexReg = ".%s.%s";
        // String.valueOf turns a missing ONUID into "null". For example, ifIndex "7" with ONUID 3
        // gives ".7.3".
        String onu = String.valueOf(inv.get("ONUID"));
        return String.format(ifIndexReg, ifIndex, onu);
    }
}
