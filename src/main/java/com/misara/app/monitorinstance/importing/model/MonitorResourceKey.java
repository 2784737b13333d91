package com.misara.app.monitorinstance.importing.model;

import lombok.Data;

/**
 * 资源定义 (NEName + NEIP + ResName) Primary Key
 */
@Data
public class MonitorResourceKey {
    private final String neName;
    private final String neIP;
    private final String resName;
}
