package com.huawei.puer.col.nerescollectorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Large device replies kept by uuid: read one piece of a reply (file index, or -1 for the part
 * still in memory), and release the reply.
 */
public interface NeResponseCacheResourceDelegate {
    String query(HttpContext context, String uuid, int fileIndex);

    String delete(HttpContext context, String uuid) throws ServiceException;
}
