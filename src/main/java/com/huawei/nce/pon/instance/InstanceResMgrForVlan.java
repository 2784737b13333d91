/*
 * Spring-managed VLAN variant of InstanceResMgr: it reports its resource type as VLAN and builds a
 * dot-prefixed index from the given ifIndex plus a fixed second part.
 */
package com.huawei.nce.pon.instance;

import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgr;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Locale;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * vlan实例资源管理类
 *
 */
@Service
public class InstanceResMgrForVlan extends InstanceResMgr{
    @Override
    protected EnumPonInstanceType getResType() {
        return EnumPonInstanceType.VLAN;
    }

    @Override
    protected String getIfIndex(Map<String, Object> inv, String ifIndex) {
        String ifIndexReg = ".%s.%s";
        // The inventory map is ignored; e.g. ifIndex "7" gives ".7.4294967295", and a null ifIndex
        // gives ".null.4294967295".
        return String.format(Locale.ROOT, ifIndexReg, ifIndex, "4294967295");
    }
}
