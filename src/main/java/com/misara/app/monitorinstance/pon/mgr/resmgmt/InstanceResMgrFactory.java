/*
 * Maps each PON instance type to the Spring bean that manages its collection instances, so callers
 * pick a manager by type. Spring injects the five managers, and init fills a static map once
 * injection is done. get then reads that map. getResMgrFactory builds its own lazy instance whose
 * injected fields stay unset. Its get still works because the map is static, but it returns
 * managers only after the Spring-managed bean has run init.
 */
package com.misara.app.monitorinstance.pon.mgr.resmgmt;

import com.huawei.nce.pon.instance.InstanceResMgrForCp;
import com.huawei.nce.pon.instance.InstanceResMgrForVlan;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public final class InstanceResMgrFactory {
    @Autowired
    private InstanceResMgrForEthernetPort instanceResMgrForEthernetPort;
    @Autowired
    private InstanceResMgrForGponUni instanceResMgrForGponUni;
    @Autowired
    private InstanceResMgrForGponOnu instanceResMgrForGponOnu;
    @Autowired
    private InstanceResMgrForCp instanceResMgrForCp;
    @Autowired
    private InstanceResMgrForVlan instanceResMgrForVlan;

    /**
     * The map is static and concurrent, so every instance of the factory reads the same entries.
     */
    private static Map<EnumPonInstanceType, InstanceResMgr> instanceResMgrs = new ConcurrentHashMap<>();

    @PostConstruct
    public void init() {
        instanceResMgrs.put(EnumPonInstanceType.EthernetPort, instanceResMgrForEthernetPort);
        instanceResMgrs.put(EnumPonInstanceType.GPONUNI, instanceResMgrForGponUni);
        instanceResMgrs.put(EnumPonInstanceType.GPONONU, instanceResMgrForGponOnu);
        instanceResMgrs.put(EnumPonInstanceType.CP, instanceResMgrForCp);
        instanceResMgrs.put(EnumPonInstanceType.VLAN, instanceResMgrForVlan);
    }

    private static volatile InstanceResMgrFactory resMgrFactory;

    private InstanceResMgrFactory() {

    }

    public static InstanceResMgrFactory getResMgrFactory() {
        if (resMgrFactory == null) {
            synchronized (InstanceResMgrFactory.class) {
                if (resMgrFactory == null) {
                    resMgrFactory = new InstanceResMgrFactory();
                }
            }
        }
        return resMgrFactory;
    }

    public InstanceResMgr get(EnumPonInstanceType type) {
        // Returns null for any type that init did not register.
        return instanceResMgrs.get(type);
    }
}
