/*
 * Stand-in for the platform's public bean ServiceItem (com.misara.cbb.pubbean.ems, outside code):
 * a management-system service entry: the EMS id, its name and type.
 */
package com.misara.cbb.pubbean.ems;

public class ServiceItem {
    private String emsID;

    private String name;

    private String type;

    public String getEmsID() {
        return emsID;
    }

    public void setEmsID(String emsID) {
        this.emsID = emsID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
