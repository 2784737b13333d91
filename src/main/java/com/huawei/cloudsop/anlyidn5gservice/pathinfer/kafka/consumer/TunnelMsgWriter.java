/*
 * Writes tunnel path and hop rows and marks older rows as aged, all through the TunnelSyncMgr
 * instance; the class has no instance fields. The two write methods and the full aging method
 * return false when one of the two caught database exception types is thrown. Partial aging passes
 * the manager's own result through.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelDataMgr;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;

import java.util.List;

import org.apache.ibatis.exceptions.PersistenceException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * 将隧道路径与隧道跳数据写入数据库，并老化旧数据
 *
 */
public final class TunnelMsgWriter {
    private static final Logger LOGGER = OssLogFactory.getLog(TunnelMsgWriter.class);

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final TunnelMsgWriter INSTANCE = new TunnelMsgWriter();

    private TunnelMsgWriter() {
    }

    /**
     * 批量插入隧道路径数据
     *
     * @param list 待入库的数据列表
     * @return 是否入库成功
     */
    public boolean writePathToDb(List<TunnelPathEntity> list) {
        if (CollectionUtil.isEmpty(list)) {
            LOGGER.error("Tunnel path list to db is empty!");
            // An empty list counts as success, so callers proceed as if nothing needed writing.
            return true;
        }
        try {
            TunnelSyncMgr.getInstance().insertTunnelPathData(list);
            LOGGER.info("Write path info to DB success!");
        } catch (CannotGetJdbcConnectionException | PersistenceException e) {
            LOGGER.error("Write path info to DB Failed!");
            return false;
        }
        return true;
    }

    /**
     * 批量插入隧道跳数据
     *
     * @param list 待入库的数据列表
     * @return 是否入库成功
     */
    public boolean writeHopToDb(List<TunnelHopEntity> list) {
        // Same contract as writePathToDb: empty input is success, and only the two caught database
        // exceptions yield false.
        if (CollectionUtil.isEmpty(list)) {
            LOGGER.error("Tunnel hop list to db is empty!");
            return true;
        }
        try {
            TunnelSyncMgr.getInstance().insertTunnelHopData(list);
            LOGGER.info("Write hop info to DB success!");
        } catch (CannotGetJdbcConnectionException | PersistenceException e) {
            LOGGER.error("Write hoop info to DB Failed!");
            return false;
        }
        return true;
    }

    /**
     * 老化列表中隧道对应的旧路径数据
     *
     * @param list 待处理的数据列表
     * @return 是否老化成功
     */
    public boolean agingPartOldData(List<TunnelInfoSrcDto> list) {
        if (CollectionUtil.isEmpty(list)) {
            LOGGER.error("Tunnel path list to db is empty!");
            // Unlike the write methods, an empty list here returns false.
            return false;
        }
        // No exceptions are caught here, so database errors from this call reach the caller.
        boolean exec = TunnelSyncMgr.getInstance().updatePartTunnelPathOld(list);
        if (exec) {
            LOGGER.info("Aging old tunnel path info success!");
        } else {
            LOGGER.error("Aging old tunnel path info Failed!");
        }
        return exec;
    }

    /**
     * 按结束时间老化全部旧的隧道路径与跳数据
     *
     * @param endTime 老化的结束时间
     * @return 是否老化成功
     */
    public boolean agingFullOldData(long endTime) {
        try {
            // 老化两张表
            TunnelDataMgr tblMgeInstance = TunnelSyncMgr.getInstance();
            tblMgeInstance.updateFullTunnelPathOld(endTime);
            // The path table is updated first; if this hop update then fails, the method returns
            // false without reverting the path update.
            tblMgeInstance.updateFullTunnelHopOld(endTime);
            LOGGER.info("Aging old tunnel path info success!");
        } catch (CannotGetJdbcConnectionException | PersistenceException e) {
            LOGGER.error("Aging old tunnel path info Failed!");
            return false;
        }
        return true;
    }

    public static TunnelMsgWriter getInstance() {
        return INSTANCE;
    }
}
