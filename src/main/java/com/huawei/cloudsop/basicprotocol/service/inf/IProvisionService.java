/*
 * Declares a paged lookup of collector instances for one resource type and a list of resource ids,
 * bounded by numPerPage and offset.
 */
package com.huawei.cloudsop.basicprotocol.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInstanceInfo;

import java.util.List;

public interface IProvisionService {

    List<CollectorInstanceInfo> getInstancesByResIds(String resType, List<String> resIds, Integer numPerPage, Integer offset)
        throws ServiceException;
}
