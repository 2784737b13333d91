/*
 * Groups host IP, user, instance request and event ID; Lombok's generated constructor takes them
 * in this declared order.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import com.misara.cbb.monitorinstance.model.PonInstanceRequest;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class PonInstanceTask {
    private String hostIp;
    private String user;
    private PonInstanceRequest request;
    private String eventID;
}
