/*
 * Holds SNMPv2 settings: read and write communities, port, retry count and timeout, each bound by
 * Jackson to a JSON key with the same name.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SNMPv2CommParam {
    @JsonProperty("readCommunity")
   private String readCommunity;

    @JsonProperty("writeCommunity")
    private String writeCommunity;

    /**
     * Port, retry count and timeout are kept as strings and are not parsed or range-checked here.
     * A caller has to convert them, for example with Integer.parseInt, which throws
     * NumberFormatException on text that is not a number.
     */
    @JsonProperty("port")
    private String port;

    @JsonProperty("retryTimes")
    private String retryTimes;

    @JsonProperty("timeOut")
    private String timeOut;

    public String getReadCommunity() {
        return readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public String getPort() {
        return port;
    }

    public String getRetryTimes() {
        return retryTimes;
    }

    public String getTimeOut() {
        return timeOut;
    }

    /**
     * The explicit key keeps the JSON name fixed even if the Java field or method is renamed.
     */
    @JsonProperty("readCommunity")
    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    @JsonProperty("writeCommunity")
    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    @JsonProperty("port")
    public void setPort(String port) {
        this.port = port;
    }

    @JsonProperty("retryTimes")
    public void setRetryTimes(String retryTimes) {
        this.retryTimes = retryTimes;
    }

    @JsonProperty("timeOut")
    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }
}
