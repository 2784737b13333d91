/*
 * Request to force the deletion of K4 monitor instances, built from a K4MonitorInstanceRequest by
 * copying its resource list and PON flag.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceRequest;
import lombok.Data;

import java.util.List;

@Data
public class ForcibleDeleteK4InstanceRequest {
    private List<K4MonitorInstance> resInfoList;
    private int isPonInstance = 0;
    private int isForcibleDeletionType = 0;

    /**
     * Because this constructor is declared, Lombok adds no no-argument one; isForcibleDeletionType
     * is not copied and stays 0 until set.
     */
    public ForcibleDeleteK4InstanceRequest(K4MonitorInstanceRequest k4MonitorInstanceRequest) {
        this.resInfoList = k4MonitorInstanceRequest.getResInfoList();
        this.isPonInstance = k4MonitorInstanceRequest.getIsPonInstance();
    }
}
