/*
 * Ethernet port manager: it builds the index suffix by putting a dot before the given ifIndex, and
 * it ignores the inventory map.
 */
package com.misara.app.monitorinstance.pon.mgr.resmgmt;

import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * ethernet port采集实例管理类
 */

@Service
public class InstanceResMgrForEthernetPort extends InstanceResMgr {

    @Override
    protected String getIfIndex(Map<String, Object> inv, String ifIndex) {
        String ifIndexReg = ".%s";
        // Example: ifIndex "12" yields ".12".
        return String.format(ifIndexReg, ifIndex);
    }

    @Override
    protected EnumPonInstanceType getResType() {
        return EnumPonInstanceType.EthernetPort;
    }
}
