/*
 * Collects MsgData results for one device and numbers each accepted entry from a counter that
 * starts at 1. Each new id is also appended to a separate id list, which callers can edit
 * directly. Lookups scan linearly by command text or by id. Clearing empties both lists but does
 * not reset the counter, so ids keep rising across clears.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata;

import java.util.ArrayList;
import java.util.List;

public class MsgDataMgr {
    private final List<Object> cmdIds;

    private List<MsgData> msgDatas = new ArrayList<>();

    private int maxId;

    private boolean isAllSuccess;

    public MsgDataMgr() {
        cmdIds = new ArrayList<>();
        maxId = 0;
    }

    /**
     * Returns the current maxId unchanged when msgData is null or the list was replaced with null
     * through setMsgDatas; for example, after two adds a null input returns 2 and nothing is
     * stored.
     */
    public int addMsgData(MsgData msgData) {
        if (msgData == null) {
            return maxId;
        }
        if (msgDatas == null) {
            return maxId;
        }
        maxId++;
        msgData.setCmdId(maxId);
        msgDatas.add(msgData);
        cmdIds.add(maxId);
        return maxId;
    }

    public List<MsgData> getMsgDatas(String cmd) {
        ArrayList<MsgData> lstResult = new ArrayList<>();
        if (cmd == null) {
            return lstResult;
        }
        for (MsgData result : msgDatas) {
            if (result == null) {
                continue;
            }
            if (cmd.equals(result.getCmd())) {
                lstResult.add(result);
            }
        }
        return lstResult;
    }

    /**
     * Keeps scanning after a match, so if several entries share an id the last one wins; returns
     * null when none matches.
     */
    public MsgData getMsgData(int cmdId) {
        MsgData result = null;
        for (MsgData msgData : msgDatas) {
            if (cmdId == msgData.getCmdId()) {
                result = msgData;
            }
        }
        return result;
    }

    public void clearMsgDatas() {
        msgDatas.clear();
        cmdIds.clear();
    }

    public void addCmdID(Integer cmdID) {
        cmdIds.add(cmdID);
    }

    /**
     * The Integer parameter selects List.remove(Object), so the first element equal to that id
     * value is removed, not the element at that index.
     */
    public void removeCmdID(Integer cmdID) {
        cmdIds.remove(cmdID);
    }

    public void clearCmdIds() {
        cmdIds.clear();
    }

    public List<Object> getCmdIds() {
        return cmdIds;
    }

    public List<MsgData> getMsgDatas() {
        return msgDatas;
    }

    public void setMsgDatas(List<MsgData> msgDatas) {
        this.msgDatas = msgDatas;
    }

    public void setAllSuccess(boolean isAllSuccess) {
        this.isAllSuccess = isAllSuccess;
    }

    public boolean isAllSuccess() {
        return isAllSuccess;
    }
}
