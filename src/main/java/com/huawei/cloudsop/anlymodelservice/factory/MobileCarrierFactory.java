/*
 * Maps a domain type string to an IFlowAction bean. Spring passes every IFlowAction bean to the
 * setter. The setter keys IpranAction as "ip", PtnAction as "ptn" and every other class as
 * "ptnMobile". The static lookup then reads the map for those three keys.
 */
package com.huawei.cloudsop.anlymodelservice.factory;

import com.huawei.cloudsop.anlymodelservice.mobilecarrier.IFlowAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MobileCarrierFactory {

    private static Map<String, Object> domainTypeMap = new HashMap<>();

    /**
     * Any other domain type returns null, as does a known key with no bean behind it. A null
     * argument makes the string switch throw NullPointerException.
     */
    public static IFlowAction createDomainTypeFatory(String domainType) {
        IFlowAction iFlowAction = null;
        switch (domainType) {
            case ("ip"): {
                iFlowAction = (IFlowAction) domainTypeMap.get("ip");
                break;
            }
            case ("ptn"): {
                iFlowAction = (IFlowAction) domainTypeMap.get("ptn");
                break;
            }
            case ("ptnMobile"): {
                iFlowAction = (IFlowAction) domainTypeMap.get("ptnMobile");
                break;
            }
        }
        return iFlowAction;
    }

    @Autowired(required = false)
    public void setDomainFactory(List<IFlowAction> flowActions) {
        //根据Spring自动注入的常用Action，初始化map
        for (IFlowAction iFlowAction : flowActions) {
            String domainType = iFlowAction.getClass().getSimpleName();
            if ("IpranAction".equals(domainType)) {
                domainType = "ip";
            } else if ("PtnAction".equals(domainType)) {
                domainType = "ptn";
            } else {
                // Every other class shares this key, so if there are several such beans only the
                // last one in the list remains.
                domainType = "ptnMobile";
            }
            domainTypeMap.put(domainType, iFlowAction);
        }
    }
}
