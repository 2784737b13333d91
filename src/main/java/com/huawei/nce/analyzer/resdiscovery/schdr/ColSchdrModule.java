/*
 * Runs a background cleanup that ages out stale collection work every five minutes. It marks task
 * assignments that waited or ran too long as complete with a timeout code, removes collectors that
 * have sat idle too long along with their attributes, and purges every record of tasks older than
 * about a day. init starts a java.util.Timer whose single task calls the four checks in a fixed
 * order. Each check loads all rows through the injected DAOs, compares a stored timestamp with the
 * current time, and then updates or deletes rows. All DAOs arrive through setters and are used
 * from the timer thread.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr;

import com.huawei.nce.analyzer.resdiscovery.schdr.common.Constants;
import com.huawei.nce.analyzer.resdiscovery.schdr.common.ErrorCode;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExtend;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.impl.ColSchdrService;
import com.puer.framework.base.service.IRestModule;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColSchdrModule extends IRestModule
{
    /**
     * Messages are logged under the ColSchdrService category, not under this class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ColSchdrService.class);
    private IColTaskAssignDao colTaskAssignDao;
    private IColTaskDao colTaskDao;
    private ICollectorDao collectorDao;
    private IColTaskModelDao colTaskModelDao;
    private IColTaskAttributeDao colTaskAttributeDao;
    private IColProgressDao colProgressDao;
    private IColAttributeDao colAttributeDao;

    /**
     * Each call creates a new Timer with its own thread, so calling init twice would run the
     * checks twice per period.
     */
    protected void init()
    {
        registerTimer();
    }

    private void registerTimer()
    {
        // A Timer runs its tasks on one background thread, so runs never overlap. This schedule
        // form is fixed-delay, so a slow run pushes the next one back instead of running alongside
        // it.
        Timer timer = new Timer();
        // The first run comes after 300,000 ms (5 min) and later runs every 300,000 ms. These are
        // the same value as Constants.TIMER_PERIOD but are written as literals.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Catching RuntimeException keeps the timer alive, because an uncaught exception
                // ends a Timer's thread and stops all later runs. A failure in one check skips the
                // checks after it until the next run.
                try
                {
                    // taskCheck only closes IDLE assignments and taskTimeoutCheck reloads the list
                    // and only closes COLLECTING ones, so each assignment is closed at most once
                    // per pass. Both run before hour24Check purges old tasks.
                    taskCheck();
                    taskTimeoutCheck();
                    idleCollectorCheck();
                    hour24Check();
                }
                catch (RuntimeException re)
                {
                    LOGGER.error("ColSchdr ageing operation failed.", re);
                }
            }
        }, 5 * 60 * 1000, 5 * 60 * 1000);

    }

    //任务创建超过24小时，相关信息都删掉
    private void hour24Check()
    {
        // The cutoff is Constants.HOUR_24 = 86,430,000 ms, which is 24 h plus 30 s. A task created
        // 24 h 1 min ago is 86,460,000 ms old and is deleted, while one exactly 24 h old
        // (86,400,000 ms) waits for a later pass.
        List<ColTask> tasks = colTaskDao.getAllData();

        if (tasks == null)
        {
            return;
        }

        Date createDate = null;
        Date now = null;
        for (ColTask task : tasks)
        {
            now = new Date();
            createDate = task.getCreatetime();
            if (createDate == null)
            {
                // Tasks without a creation time are never aged out by this check.
                continue;
            }

            if (now.getTime() - createDate.getTime() > Constants.HOUR_24)
            {
                deleteTask(task.getTaskId());
            }
        }
    }

    /**
     * Removes the task id from the task table first, then from the model, attribute, assignment,
     * assignment error info and progress tables. Each call is a separate DAO operation.
     */
    private void deleteTask(String taskId)
    {
        colTaskDao.deleteColTaskById(taskId);
        colTaskModelDao.deleteColTaskById(taskId);
        colTaskAttributeDao.deleteColTaskById(taskId);
        colTaskAssignDao.deleteColTaskById(taskId);
        colTaskAssignDao.deleteErrInfoByTaskID(taskId);
        colProgressDao.deleteColTaskById(taskId);
    }

    private void idleCollectorCheck()
    {
        List<CollectorExtend> collectors = collectorDao.getALlCollectors();
        Date colTime = null;
        Date now = null;

        if (null == collectors)
        {
            return;
        }
        for (CollectorExtend record : collectors)
        {
            // A collector's age runs from its last assignment time, or from its creation time if
            // it has never been assigned; with neither time it is kept. Past
            // IDLE_COLLECTION_TITMEOUT (3,630,000 ms, 60 min 30 s) the collector row and all its
            // attribute rows are deleted.
            colTime = record.getAssigntime();
            now = new Date();
            if (colTime == null)
            {
                colTime = record.getCreatetime();
            }

            if (colTime == null)
            {
                continue;
            }

            if (now.getTime() - colTime.getTime() > Constants.IDLE_COLLECTION_TITMEOUT)
            {
                collectorDao.deleteCollector(record.getColId());
                colAttributeDao.deleteColAttr(record.getColId());
            }

        }
    }

    /**
     * Closes assignments stuck in COLLECTING_STATUS (1) whose assignTime is more than
     * TASK_COLLECTION_TITMEOUT (3,630,000 ms) ago. They become COMPLETE_STATUS (2) with end time
     * now and code COLLECT_TASK_TIMEOUT. For example, one assigned 61 min ago (3,660,000 ms) is
     * closed, and one assigned 60 min ago is not.
     */
    private void taskTimeoutCheck()
    {
        List<ColTaskAssign> taskAssignList = colTaskAssignDao.getAllTaskAssign();
        Date collectingData = null;
        Date now = null;
        if (null == taskAssignList)
        {
            return;
        }
        for (ColTaskAssign col : taskAssignList)
        {
            now = new Date();
            collectingData = col.getAssignTime();
            if (collectingData == null)
            {
                continue;
            }
            if (Constants.COLLECTING_STATUS == col.getStatus())
            {
                // An assignment that already has a return code is left alone, so a reported result
                // is never replaced by the timeout code.
                if ((now.getTime() - collectingData.getTime() > Constants.TASK_COLLECTION_TITMEOUT) && null == col.getRetCode())
                {
                    col.setStatus(Constants.COMPLETE_STATUS);
                    col.setEndTime(now);
                    col.setRetCode(ErrorCode.COLLECT_TASK_TIMEOUT);
                    colTaskAssignDao.updateColTaskAssign(col);
                }
            }
        }
    }

    /**
     * Closes assignments still in IDLE_STATUS (0) whose parent task was created more than
     * Constants.TIMEOUT (18,000,000 ms, 5 h) ago. Age comes from the task's creation time, not the
     * assignment's, and needs one getColTaskById lookup per assignment. Assignments whose task row
     * is gone or has no creation time are skipped.
     */
    private void taskCheck()
    {
        List<ColTaskAssign> taskAssignList = colTaskAssignDao.getAllTaskAssign();
        ColTask cTask = null;
        Date tmpData = null;
        Date now = null;
        if (null == taskAssignList)
        {
            return;
        }
        for (ColTaskAssign col : taskAssignList)
        {
            cTask = colTaskDao.getColTaskById(col.getTaskId());
            if (cTask == null)
            {
                continue;
            }
            tmpData = cTask.getCreatetime();
            if (tmpData == null)
            {
                continue;
            }
            now = new Date();
            if (Constants.IDLE_STATUS == col.getStatus())
            {
                if (now.getTime() - tmpData.getTime() > Constants.TIMEOUT)
                {
                    col.setStatus(Constants.COMPLETE_STATUS);
                    col.setEndTime(now);
                    col.setRetCode(ErrorCode.COLLECT_TASK_TIMEOUT);
                    colTaskAssignDao.updateColTaskAssign(col);
                }
            }
        }
    }


    @Override
    protected void destroy()
    {
    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao)
    {
        this.colTaskAssignDao = colTaskAssignDao;
    }

    public void setColTaskDao(IColTaskDao colTaskDao)
    {
        this.colTaskDao = colTaskDao;
    }

    public void setCollectorDao(ICollectorDao collectorDao)
    {
        this.collectorDao = collectorDao;
    }

    public void setColTaskModelDao(IColTaskModelDao colTaskModelDao)
    {
        this.colTaskModelDao = colTaskModelDao;
    }

    public void setColTaskAttributeDao(IColTaskAttributeDao colTaskAttributeDao)
    {
        this.colTaskAttributeDao = colTaskAttributeDao;
    }

    public void setColProgressDao(IColProgressDao colProgressDao)
    {
        this.colProgressDao = colProgressDao;
    }

    public void setColAttributeDao(IColAttributeDao colAttributeDao)
    {
        this.colAttributeDao = colAttributeDao;
    }
}
