/*
 * Lombok data holder for a finished count and a device result list that starts empty rather than
 * null.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

@Data
public class InstanceProgressInfo {

    private long finishedNum;

    private List<DeviceRspResult> devices = Lists.newArrayList();
}
