/*
 * Declares data access for ID records: creating and updating records, singly or as lists, and
 * looking up IDMap or IDMapV3 rows by external ID, UUID or long ID.
 */
package com.huawei.puer.svc.idgenservice.dao.inf;

import com.huawei.puer.svc.idgenservice.pojo.IDGenListPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;

import java.util.List;

public interface IIDGenDao {
    void createIDs(List<IDGenTablePojo> ids);

    void updateIDs(List<IDGenTablePojo> ids);

    void updateID(IDGenTablePojo id);

    String getExIDByUUID(String uuid);

    List<IDMap> getIDsByExIDs(List<String> exids);

    List<IDMap> getIDsByUUIDs(List<String> uuids);

    List<IDMapV3> getIDsV3ByExIDs(List<String> exids);

    /**
     * Has the same result type as getIDsV3ByExIDs. In IDGenDao the two differ only in that this
     * one queries its chunks in parallel.
     */
    List<IDMapV3> getIDsV4ByExIDs(List<String> exids);

    void createIDsV3(List<IDGenTablePojo> ids);

    /**
     * In IDGenDao this inserts chunks of 1000 in parallel.
     */
    void createIDsV4(List<IDGenTablePojo> ids);

    void updateIDsV3(List<IDGenTablePojo> ids);

    List<IDMapV3> getIDsByLongIDs(List<String> longids);

    List<IDMapV3> getExIDByUUIDAndLongid(IDGenListPojo idgenListPojo);

    List<IDMapV3> getIDsV3ByUUIDs(List<String> uuids);

    List<IDMapV3> getIDsV4ByUUIDs(List<String> uuids);

}
