/*
 * Holds an IP, an ID and a UUID; Lombok also adds a no-argument constructor so instances can be
 * filled through setters.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NeCommParam {

    private String neIp;
    private String neId;
    private String neUuid;

    public NeCommParam(String neIp, String neId, String neUuid) {
        this.neIp = neIp;
        this.neId = neId;
        this.neUuid = neUuid;
    }
}
