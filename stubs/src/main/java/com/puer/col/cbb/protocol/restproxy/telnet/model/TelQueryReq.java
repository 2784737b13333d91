/*
 * Stand-in for the collector building block's TelQueryReq (outside code): the JSON request to run
 * one command on an open Telnet session: the query type (TelQueryType ordinal), the regular
 * expression that ends the reply (repEx) and whether the command may be logged.
 */
package com.puer.col.cbb.protocol.restproxy.telnet.model;

public class TelQueryReq {
    private String telnetKey;

    private String cmd;

    private int queryType;

    private String repEx;

    private boolean needLogCmd;

    public String getTelnetKey() {
        return telnetKey;
    }

    public void setTelnetKey(String telnetKey) {
        this.telnetKey = telnetKey;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getRepEx() {
        return repEx;
    }

    public void setRepEx(String repEx) {
        this.repEx = repEx;
    }

    public boolean isNeedLogCmd() {
        return needLogCmd;
    }

    public void setNeedLogCmd(boolean needLogCmd) {
        this.needLogCmd = needLogCmd;
    }
}
