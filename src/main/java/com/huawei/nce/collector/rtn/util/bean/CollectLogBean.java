/*
 * A read-only holder whose values are set once in the constructor and read back through getters
 * only. It carries one board's directory listing and everything the copy routine needs to stage,
 * upload and delete each listed file, passed as a single argument.
 */
package com.huawei.nce.collector.rtn.util.bean;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

public class CollectLogBean {
    private INeAgent iNeAgent;

    /**
     * Raw output of a directory-listing command; the copy routine parses it into a map keyed by
     * file name.
     */
    private String showLogResult;

    private String cmd;

    private String controlBoard;

    private String bid;

    /**
     * Local upload prefix; the file name is appended to it directly, and an empty value makes the
     * upload use no target path.
     */
    private String savePath;

    public INeAgent getINeAgent() {
        return iNeAgent;
    }

    public String getShowLogResult() {
        return showLogResult;
    }

    public String getCmd() {
        return cmd;
    }

    public String getControlBoard() {
        return controlBoard;
    }

    public String getBid() {
        return bid;
    }

    public String getSavePath() {
        return savePath;
    }

    public CollectLogBean(INeAgent iNeAgent, String showLogResult, String cmd, String controlBoard, String bid,
        String savePath) {
        this.iNeAgent = iNeAgent;
        this.showLogResult = showLogResult;
        this.cmd = cmd;
        this.controlBoard = controlBoard;
        this.bid = bid;
        this.savePath = savePath;
    }
}
