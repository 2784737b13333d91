package com.huawei.puer.svc.idgenservice.dao.mybatis;

import com.huawei.puer.svc.idgenservice.pojo.IDGenListPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;

import java.util.List;

/**
 * IDGenMapper
 *
 */
public interface IDGenMapper {

    /**
     * inertIDs
     *
     * @param pojoList elements
     */
    void inertIDs(List<IDGenTablePojo> pojoList);

    /**
     * getExIDByUUID
     *
     * @param uuid uuid
     * @return exid
     */
    String getExIDByUUID(String uuid);

    /**
     * getIDsByExIDs
     *
     * @param exIDList list
     * @return list
     */
    List<IDMap> getIDsByExIDs(List<String> exIDList);

    /**
     * updateIDs
     *
     * @param idList elements
     */
    void updateIDs(List<IDGenTablePojo> idList);

    /**
     * updateID
     *
     * @param idObj elements
     */
    void updateID(IDGenTablePojo idObj);

    /**
     * getIDsByUUIDs
     *
     * @param uuidList list
     * @return idList
     */
    List<IDMap> getIDsByUUIDs(List<String> uuidList);

    /**
     * getIDsV3ByExIDs
     *
     * @param exIDList list
     * @return idList
     */
    List<IDMapV3> getIDsV3ByExIDs(List<String> exIDList);

    /**
     * inertIDsV3
     *
     * @param idList elements
     */
    void inertIDsV3(List<IDGenTablePojo> idList);

    /**
     * updateIDsV3
     *
     * @param idList elements
     */
    void updateIDsV3(List<IDGenTablePojo> idList);

    /**
     * getIDsByLongIDs
     *
     * @param longidList list
     * @return IDMapV3List
     */
    List<IDMapV3> getIDsByLongIDs(List<String> longidList);

    /**
     * getIDsByUUIDsAndLongIDs
     *
     * @param idGenPojo pojo
     * @return IDMapV3List
     */
    List<IDMapV3> getIDsByUUIDsAndLongIDs(IDGenListPojo idGenPojo);

    /**
     * getIDsV3ByUUIDs
     *
     * @param uuidList list
     * @return IDMapV3List
     */
    List<IDMapV3> getIDsV3ByUUIDs(List<String> uuidList);
}
