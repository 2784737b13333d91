package com.misara.cbb.common.model;

import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The NE and its interfaces (by long id or by name) of a monitor resource import.
 */
@Data
@NoArgsConstructor
public class MonitorResource {
    private String neID;

    private String devIP;

    private Set<String> ifLongids;

    private Set<String> ifNames;
}
