package com.misara.app.monitorinstance.pon.mgr.inf;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The type Ne.
 */
public class NE extends RootEntity {
    /**
     * The payload names "showname" and "ip_addr" map to showname and ip. The field and setter
     * annotations must keep the same names.
     */
    @JsonProperty("showname")
    private String showname;
    @JsonProperty("ip_addr")
    private String ip;
    /**
     * Set showname.
     *
     * @param showname the showname
     */
    @JsonProperty("showname")
    public void setShowname(String showname) {
        this.showname = showname;
    }

    /**
     * Set ip.
     *
     * @param ip the ip
     */
    @JsonProperty("ip_addr")
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getShowname() {
        return showname;
    }

    public String getIp() {
        return ip;
    }
}
