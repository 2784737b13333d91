/*
 * Carries a flag, an integer resource type and a list of identifier maps; Lombok supplies
 * accessors plus all-argument and no-argument constructors.
 */
package com.misara.srv.monitorinstance.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.Map;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class InvMonitor {
    private Integer flag;
    private Integer resType;
    private List<Map<String, Object>> idMaps;
}
