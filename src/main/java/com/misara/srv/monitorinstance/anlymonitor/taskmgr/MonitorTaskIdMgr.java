/*
 * Hands out rising task IDs from one shared counter, seeded once from the largest task ID in the
 * database; both public methods seed it first, so only the first call queries the DAO.
 */
package com.misara.srv.monitorinstance.anlymonitor.taskmgr;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.srv.monitorinstance.proxy.MonitorOperTaskDao;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorTaskIdMgr {

    private static final OssLog LOGGER = OssLogFactory.getLogger(MonitorTaskIdMgr.class);

    @Autowired
    private MonitorOperTaskDao taskDao;
    /**
     * Static, so every instance shares it; it stays null until first seeded.
     */
    private static AtomicLong taskId;

    private void initTaskId()
    {
        // Locking the class guards the static field, and the null check inside the lock keeps
        // seeding to one query.
        synchronized (MonitorTaskIdMgr.class)
        {
        if (null == taskId)
        {
            Long currentTaskId = taskDao.queryMaxTaskId();
            // 日志记录
            LOGGER.warn("The current max task ID from DB is {}.", currentTaskId);
            if (null != currentTaskId)
            {
                // 系统重启时，从数据库中查询出最大taskId，并以此为初值
                taskId = new AtomicLong(currentTaskId);
            }
            else
            {
                // With no stored max, the first next ID is 1.
                taskId = new AtomicLong(0);
            }
        }
        }
    }

    public Long getCurrentMaxTaskId()
    {
        // 初始化序列
        initTaskId();

        // 取当前的序列号
        return taskId.get();
    }

    public Long getNextTaskId()
    {
        initTaskId();

        // If the database max was 41, this returns 42.
        return taskId.incrementAndGet();
    }

}
