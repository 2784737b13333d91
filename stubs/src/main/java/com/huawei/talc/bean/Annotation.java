// Stand-in for the call-chain tracing (TALC) SDK's timed annotation bean (outside platform code):
// an event of a span ("cs", "cr", "sr", "ss") with its time and host.
package com.huawei.talc.bean;

public class Annotation {
    private long timestamp;

    private String value;

    private HostInfo host;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HostInfo getHost() {
        return host;
    }

    public void setHost(HostInfo host) {
        this.host = host;
    }
}
