/*
 * Single contract for inventory queries, implemented by the MySQL and historical performance query
 * services.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;

/**
 * Interface inventory query
 */
public interface IInvQuery {
    InvQueryResp queryInvData(InvQueryReq invReq);
}
