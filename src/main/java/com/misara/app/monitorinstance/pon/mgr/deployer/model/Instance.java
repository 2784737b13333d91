/*
 * One monitored resource: EMS resource and element IDs, MIB index, name, status, long ID.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;

@Data
public class Instance {
    private String emsResId;
    private Long emsNeId;
    private String emsResMibIndex;
    private String emsResName;
    private int monitorStatus;
    private String emsID = "";
    private long resLongID;
}
