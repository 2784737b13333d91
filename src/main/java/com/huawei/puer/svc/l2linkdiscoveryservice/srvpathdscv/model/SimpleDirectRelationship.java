/*
 * Pairs a device's downward link element with the list of ports on its up-link side. Both start
 * non-null: the down link as a fresh empty object and the list as empty.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 设备实体向下的直接关联.
 * </p >
 **/
public class SimpleDirectRelationship {

    /**
     * 设备下链,对于PW来说为其MEP.
     */
    private DownLinkElement downLinkElement = new DownLinkElement();

    /**
     * 设备上链.
     */
    private List<OriginPort> upLinkElement = new ArrayList<>(0);

    public DownLinkElement getDownLinkElement() {
        return downLinkElement;
    }

    /**
     * Returns the live list, so edits made through it stay on this object.
     */
    public List<OriginPort> getUpLinkElement() {
        return upLinkElement;
    }

    public void setDownLinkElement(
            DownLinkElement downLinkElement) {
        this.downLinkElement = downLinkElement;
    }

    public void setUpLinkElement(
            List<OriginPort> upLinkElement) {
        this.upLinkElement = upLinkElement;
    }
}
