/*
 * Data access for echo records of a task. Each method looks up the EchoMapper through IBaseDao and
 * forwards one count, select, insert or delete call, passing the mapper's result straight back.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IEchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers.EchoMapper;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Echo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.EchoGetter;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class EchoDao extends IBaseDao<EchoMapper> implements IEchoDao {

    /**
     * The mapper is looked up again on every call. No instance is cached in this class.
     */
    private EchoMapper getMapper() {
        return super.getMapper(EchoMapper.class);
    }

    @Override
    public int countEcho(String taskID) {
        return getMapper().selectCountEchos(taskID);
    }

    @Override
    public List<Echo> getEchos(EchoGetter getter) {
        return getMapper().selectByEchoGetter(getter);
    }

    @Override
    public int addEcho(List<Echo> echos) {
        int row = 0;
        // Rows are inserted one statement at a time, and the returned value is the sum of affected
        // rows. An empty list returns 0 without touching the mapper.
        for (Echo echo : echos) {
            row += getMapper().insert(echo);
        }

        return row;
    }

    @Override
    public int delEcho(String taskID) {
        return getMapper().deleteByTaskID(taskID);
    }

}
