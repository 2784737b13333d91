/*
 * GPON UNI manager: like the Ethernet port one, it puts a dot before ifIndex and does not read the
 * inventory map.
 */
package com.misara.app.monitorinstance.pon.mgr.resmgmt;

import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * gpon uni采集实例管理类
 */

@Service
public class InstanceResMgrForGponUni extends InstanceResMgr {

    @Override
    protected EnumPonInstanceType getResType() {
        return EnumPonInstanceType.GPONUNI;
    }

    @Override
    protected String getIfIndex(Map<String, Object> inv, String ifIndex) {
        String ifIndexReg = ".%s";
        // Example: ifIndex "4" gives ".4".
        return String.format(ifIndexReg, ifIndex);
    }
}
