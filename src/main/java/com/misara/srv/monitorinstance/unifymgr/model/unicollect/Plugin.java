package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A plugin of a collection instance's pipeline: its id and its parameter (JSON text).
 */
@Data
@NoArgsConstructor
public class Plugin {
    private String id;

    private String param;
}
