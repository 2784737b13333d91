/*
 * Adds a board type string to the SDK's NeLogFileInfo; the board type is null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

public class BlackBoxLogFile extends NeLogFileInfo {
    private String boardType;

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getBoardType() {
        return this.boardType;
    }
}
