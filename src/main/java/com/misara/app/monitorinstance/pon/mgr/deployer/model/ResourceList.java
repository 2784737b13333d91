/*
 * Holds three string identifiers, resId, resMibIndex and neId, with Lombok-generated accessors,
 * equals and toString.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;

@Data
public class ResourceList {

    private String resId;
    private String resMibIndex;
    private String neId;
}
