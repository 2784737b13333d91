package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

/**
 * A port of the inventory as the service path discovery reads it: uuid, name, ifIndex, speed, MAC,
 * termination point type and the network element it belongs to. Two ports are the same port when
 * their uuids are equal, so a port carrying only a uuid finds the stored one in sets and maps.
 */
public class OriginPort implements HasUuid {
    private String uuid;

    private String name;

    private String index;

    private String speed;

    private String mac;

    private String type;

    private String meId;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OriginPort)) {
            return false;
        }
        OriginPort that = (OriginPort) o;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return name + "(" + uuid + ")";
    }
}
