package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Lists;

import lombok.Data;

import java.util.List;

/**
 * Description: failed collect item
 */
@Data
public class FailedCollectItem
{
    /**
     * network element model of matched.
     */
    private NeModel neModel;

    /**
     * network element resource
     */
    private NeResource neResource;

    /**
     * failed raw metric info.
     */
    private List<CollectRawMetric> collectRawMetric = Lists.newArrayList();

    /**
     * failed reason
     */
    private String failedReason;
}
