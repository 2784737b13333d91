/*
 * Lombok @Data record pairing a task and NE with a status string, message and NE identity fields.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;

@Data
public class NeStatus {
    private String taskId;
    private String neIp;
    private String status;
    private String statusMsg;
    private String instanceId;
    private String neId;
    private String neVendor;
    private String neType;
    private String neVersion;
}
