/*
 * Performs validation checks before work is accepted. Each public method queries one DAO and
 * throws a ServiceException when its check fails, and otherwise returns normally. The checks cover
 * whether a collector id is registered with the expected type, whether a task exists, whether any
 * collector of a type is registered, and whether an object count for a collector type is within a
 * limit. The three DAOs are set through setters and must be set before the checks that use them
 * run.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.Collector;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColStatusEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidateCommonHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ValidateCommonHandler.class);
    private ICollectorDao collectorDao;
    private IColTaskDao colTaskDao;
    private IColTaskAssignDao colTaskAssignDao;

    /**
     * Passes only when a collector row exists for the id and its stored type equals the requested
     * type's value. A missing row, a null stored type and a type mismatch each throw.
     */
    public void isColRegister(String colId, ColType colType) throws ServiceException {
        //1. check if the col exist or not.
        Collector collector = collectorDao.getCollector(colId);
        if (collector == null) {
            LOGGER.error("the {} col [{}] is unregistered.", colType.getName(), colId);
            throw new ServiceException("the col " + colId + " is unregistered");
        }

        Byte type = collector.getType();
        if (type == null) {
            LOGGER.error("the {} col [{}] is unregistered, colType value is null in DB.", colId, colType);
            throw new ServiceException("the col " + colId + " was registered error, type is null in DB");
        }

        int colTypeParam = colType.getValue();
        // The stored Byte is unboxed to an int, so it is compared numerically with the requested
        // type's value.
        int colTypeInDB = type;
        LOGGER.info("the col type in DB is: {}, in request is: {}", colTypeInDB, colTypeParam);

        if (colTypeInDB != colTypeParam) {
            LOGGER.error("the {} col [{}] is unregistered, the colType is not exist", colId, colType);
            throw new ServiceException("the col " + colId + " is unregistered");
        }

    }

    /**
     * Throws when no task row exists for the id and otherwise returns without using the row.
     */
    public void isColTaskExist(String taskId) throws ServiceException {
        //use taskId to query col_task table.
        ColTask colTask = colTaskDao.getColTaskById(taskId);
        //verify the colTask is exist or not.
        if (colTask == null) {
            LOGGER.error("The task {} is not exist.", taskId);
            throw new ServiceException("The col task is null.");
        }
    }

    /**
     * Passes when at least one collector of the type is registered. A null list and an empty list
     * both throw.
     */
    public void isColRegister(ColType colType) throws ServiceException {
        //get the collectors by the colTypeId
        List<Collector> cols = collectorDao.getCollectors(colType);
        if (null == cols || cols.isEmpty()) {
            int colTypeValue = colType.getValue();
            LOGGER.error("the colType is unregistered, colType is:{}", colTypeValue);
            throw new ServiceException("the colType is unregistered, colType is:" + colTypeValue);
        }
    }

    /**
     * Counts the type's objects through the DAO, passing the FINISH status value as the status
     * argument. The check throws only when the count exceeds 200000, so a count of exactly 200000
     * passes.
     */
    public void checkUnfinishedTaskNum(ColType colType) throws ServiceException {
        //1.get the unfinished col object num by the colTypeId
        int colObjsNum = colTaskAssignDao.countColObjsByColTypeAndStatus(colType, ColStatusEnum.FINISH.getValue());
        //2.check the num if is less then 20W
        if (200000 < colObjsNum) {
            LOGGER.error("the unfinished colobjs num is:{}", colObjsNum);
            throw new ServiceException("the unfinished colobjs num is:", colObjsNum);
        }
    }

    public void setCollectorDao(ICollectorDao collectorDao) {
        this.collectorDao = collectorDao;
    }

    public void setColTaskDao(IColTaskDao colTaskDao) {
        this.colTaskDao = colTaskDao;
    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }
}
