/*
 * Maps a domain type to an IMonitorAction bean, falling back to the IP domain. Spring runs the
 * setter with every IMonitorAction bean. The setter keys PtnMonitorAction beans as "ptn" and all
 * others, IpranMonitorAction included, as "ip", and the static lookup reads that map.
 */
package com.huawei.cloudsop.anlymodelservice.factory;

import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.IMonitorAction;
import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.IpranMonitorAction;
import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.PtnMonitorAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorFactory {
    
    private static Map<String, Object> domainTypeMap = new HashMap<>();
    
    /**
     * "ptn" returns the PTN bean, while "ip" and any other non-null value return the "ip" bean;
     * for example, "ptnMobile" yields the IP action. Returns null if the key has no bean and
     * throws NullPointerException on null input.
     */
    public static IMonitorAction create(String domainType) {
        IMonitorAction iMonitorAction = null;
        switch (domainType) {
            case ("ip"): {
                iMonitorAction = (IMonitorAction) domainTypeMap.get("ip");
                break;
            }
            case ("ptn"): {
                iMonitorAction = (IMonitorAction) domainTypeMap.get("ptn");
                break;
            }
            default: {
                iMonitorAction = (IMonitorAction) domainTypeMap.get("ip");
            }
        }
        return iMonitorAction;
    }
    
    @Autowired(required = false)
    public void setDomainFactory(List<IMonitorAction> impls) {
        //根据Spring自动注入的常用Action，初始化map
        for (IMonitorAction iMonitorAction : impls) {
            // The simple class name is always replaced by one of the branches below, so it never
            // ends up as a key.
            String domainType = iMonitorAction.getClass().getSimpleName();
            if (iMonitorAction instanceof IpranMonitorAction) {
                domainType = "ip";
            }
            else
                if (iMonitorAction instanceof PtnMonitorAction) {
                domainType = "ptn";
            }
            else {
                // Any other class also takes the "ip" key, so it can replace the
                // IpranMonitorAction bean depending on list order.
                domainType = "ip";
            }
            domainTypeMap.put(domainType, iMonitorAction);
        }
    }
}
