/*
 * Plain data record for one device port's VRRP and RPF attributes, bound by Jackson from JSON and
 * identified through the HasUuid contract. Two JSON names differ from the Java names and are
 * mapped by annotation. The other fields bind by their bean property names.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

/**
 * <p>
 * Description: 用于存储设备VRRP和RPF属性数据的POJO类.
 * </p >
 **/
public class VrrpAndRpf implements HasUuid {

    private String uuid;

    /**
     * The JSON key mac_address binds to this field for both reading and writing, together with the
     * matching setter annotation.
     */
    @JsonProperty("mac_address")
    private String mac;

    private String meId;

    private String portId;

    /**
     * The all-lower-case JSON key portname binds here.
     */
    @JsonProperty("portname")
    private String portName;

    private String state;

    private String vrrpId;

    private String profileName;

    /**
     * The uuid is only stored on this object and is changed only by setUuid.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Lists every field except portId, printing vrrpId and profileName under lower-case labels.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VrrpAndRpf [uuid=");
        builder.append(uuid);
        builder.append(", mac=");
        builder.append(mac);
        builder.append(", meId=");
        builder.append(meId);
        builder.append(", portName=");
        builder.append(portName);
        builder.append(", state=");
        builder.append(state);
        builder.append(", vrrpid=");
        builder.append(vrrpId);
        builder.append(", profilename=");
        builder.append(profileName);
        builder.append(']');
        return builder.toString();
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Repeats the field's JSON name so Jackson also uses mac_address when it calls this setter.
     */
    @JsonProperty("mac_address")
    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    @JsonProperty("portname")
    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVrrpId(String vrrpId) {
        this.vrrpId = vrrpId;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getMac() {
        return mac;
    }

    public String getMeId() {
        return meId;
    }

    public String getPortId() {
        return portId;
    }

    public String getPortName() {
        return portName;
    }

    public String getState() {
        return state;
    }

    public String getVrrpId() {
        return vrrpId;
    }

    public String getProfileName() {
        return profileName;
    }

}
