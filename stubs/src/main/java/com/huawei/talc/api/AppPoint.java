// Stand-in for the call-chain tracing (TALC) SDK's application point (outside platform code): the
// application and process that record a span, and their message address.
package com.huawei.talc.api;

public class AppPoint {
    private String appName;

    private String processName;

    private String messageIP;

    private int messagePort;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getMessageIP() {
        return messageIP;
    }

    public void setMessageIP(String messageIP) {
        this.messageIP = messageIP;
    }

    public int getMessagePort() {
        return messagePort;
    }

    public void setMessagePort(int messagePort) {
        this.messagePort = messagePort;
    }
}
