/*
 * Prepares a network element lookup by id. The ids are joined into a single comma-separated filter
 * parameter, and the result collection is presized to the number of ids.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class ResDiscoveryDao {
    private static final String QUERY_ME_URL = "/rest/resdiscoveryservice/v1/me";

    public Collection<NetworkElement> queryMeListByIds(Collection<String> ids) throws ServiceException {
        Collection<NetworkElement> allData = new ArrayList<NetworkElement>(ids.size());
        RestfulParametes parametes = new RestfulParametes();
        // For example, ids ["a","b"] become the filter value "a,b". A null collection fails
        // earlier, at ids.size().
        parametes.put("filter", StringUtils.join(ids.toArray(),","));

        return allData;
    }
}
