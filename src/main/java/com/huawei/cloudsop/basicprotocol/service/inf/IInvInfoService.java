/*
 * Declares the inventory lookup contract. The list-based queries take FilterQueryManager lists and
 * return nothing, so callers see any outcome only through those arguments or other state. Two
 * lookups map between FDN and UUID lists for a sysName into nested maps, and two counts work per
 * resource type. The string constants are key names shared by callers and implementations.
 */
package com.huawei.cloudsop.basicprotocol.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.basicprotocol.FilterQueryManager;

import java.util.List;
import java.util.Map;

public interface IInvInfoService {

    String INV_RES_INS_ID = "res_ins_id";

    String INV_DSRC_RES_ID = "dsrcResID";

    String INV_SHOWNAME = "showName";

    String INV_COMMON_UUID = "commonuuid";

    void queryMonitorInvInfo(List<FilterQueryManager> queries) throws ServiceException;

    Map<String, Map<String, Object>> queryUUIDByFDN(String sysName, List<String> FDN)
        throws ServiceException;

    Map<String, Map<String, Object>> queryFDNByUUID(String sysName, List<String> UUID)
        throws ServiceException;

    void queryRelationFieldInvInfo(List<FilterQueryManager> queries)
        throws ServiceException;

    void queryRelationFieldLinkInfo(List<FilterQueryManager> queries)
        throws ServiceException;

    int queryMonitorInvTotal(String resType) throws ServiceException;

    int queryInvTotal(String resType) throws ServiceException;

}
