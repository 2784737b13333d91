package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;

/**
 * Description: matched network element model.
 */
@Data
public class MatchedNeModel
{
    /**
     * network element vendor
     */
    private String neVendor;

    /**
     * network element type
     */
    private String neType;

    /**
     * network element version
     */
    private String neVersion;
}
