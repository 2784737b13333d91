/*
 * Result for one instance: error code, EMS resource ID defaulting empty, period.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;

@Data
public class InstanceResp {
    int errorCode;
    String emsResId = "";
    int period;

}
