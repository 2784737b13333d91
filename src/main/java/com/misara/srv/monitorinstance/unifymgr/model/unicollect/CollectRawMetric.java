package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;

/**
 * Description: collect raw metric
 */
@Data
public class CollectRawMetric
{
    /**
     * metric id.
     */
    private String id;

    /**
     * 扩展数据.
     */
    private ExtendData extendData;
}
