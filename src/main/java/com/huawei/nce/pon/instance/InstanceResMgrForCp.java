/*
 * Spring-managed CP variant of InstanceResMgr: it reports its resource type as CP and builds the
 * index suffix from the inventory's frame and slot values, ignoring the ifIndex argument.
 */
package com.huawei.nce.pon.instance;

import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgr;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Locale;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * CP实例资源管理类
 *
 */
@Service
public class InstanceResMgrForCp extends InstanceResMgr{
    @Override
    protected String getIfIndex(Map<String, Object> inv, String ifIndex) {
        String ifIndexReg = ".%s.%s";
        // String.valueOf turns a missing key into "null"; e.g. frameid 0 and soltId 3 give ".0.3".
        String frameId = String.valueOf(inv.get("frameid"));
        String soltId = String.valueOf(inv.get("soltId"));
        return String.format(Locale.ROOT, ifIndexReg, frameId, soltId);
    }

    @Override
    protected EnumPonInstanceType getResType() {
        return EnumPonInstanceType.CP;
    }
}
