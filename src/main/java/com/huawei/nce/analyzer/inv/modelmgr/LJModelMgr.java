/*
 * Brings the database's solution records and their tables in line with the solutions that
 * LJModelConfig reports, working on a background single-thread executor. The queued task calls
 * sync on the shared INSTANCE, which skips if a run already succeeded or one is running. Otherwise
 * it calls syncModel and, on any failure, sleeps a minute and queues itself again. syncModel
 * passes each supported solution to updateSolution. That method compares publish and customized
 * versions with the stored row through LJSolutionDBProxy, writes the row when it is new or
 * changed, then has LJModelDBTableProxy update the solution's tables. The two atomic flags are the
 * only state the runs share.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LJModelMgr {
  /**
   * Shared object whose executor and flags every sync run uses, because the queued task always
   * calls INSTANCE.sync, whichever object queued it.
   */
  public static final LJModelMgr INSTANCE = new LJModelMgr();
  /**
   * Logger
   */
  private static final Logger LOGGER = OssLogFactory.getLogger(LJModelMgr.class);
  public static final String LJ_INV_PREFIX = "tbl_inventroy_";
  public static final String LJ_LINK_PREFIX = "tbl_link_";
  /**
   * Runs queued syncs one at a time in submission order, so a retry queued from inside a run
   * cannot begin until that run returns.
   */
  private ExecutorService syncExcecutor;
  private AtomicBoolean isModelSyncInProgress = new AtomicBoolean(false);
  /**
   * Once set it is never cleared in this class, so after one successful run every later queued
   * sync, retries included, returns at once.
   */
  private AtomicBoolean isModelSyncSucess = new AtomicBoolean(false);

  /**
   * Initialize the LJModelMgr default constructor.
   */
  public LJModelMgr() {
    syncExcecutor = Executors.newSingleThreadExecutor();
  }

  @Override
  protected void finalize() throws Throwable {
    LOGGER.warn("syncExcecutor shutdown");
    // shutdown lets tasks already queued finish but rejects new ones, so a later start on this
    // object would fail.
    syncExcecutor.shutdown();
    super.finalize();
  }

  /**
   * start.
   * Queues a model sync on the single-thread executor.
   */
  public void start() {
    syncExcecutor.execute(new Runnable() {
      @Override
      public void run() {
        LJModelMgr.INSTANCE.sync();
      }
    });
  }

  /**
   * sync.
   * On failure a new sync is queued.
   */
  private void sync() {
    if (isModelSyncSucess.get()) {
      LOGGER.warn("[IGNORE]already sync model 2 db, stop sync ");
      return;
    }
    synchronized (this) {
      if (isModelSyncInProgress.get()) {
        LOGGER.warn("[JUMP]Already Model synch is going one . please try after some time ");
        return;
      }
    }
    // The lock is held for the whole run, including the one-minute retry sleep below.
    synchronized (this) {
      isModelSyncInProgress.set(true);
      LOGGER.warn("[START]start init longjing model to database");
      boolean bSuccess = false;
      try {
        // bSuccess stays false when syncModel throws, so an exception takes the same retry path as
        // a false result.
        bSuccess = syncModel();
      } catch (Throwable exp) {
        // Catching Throwable also turns errors such as a failed bean lookup into a retry instead
        // of ending the executor task silently.
        LOGGER.error("[END]EXCEPTION :Exception occured during inventory modal synchronization{}", exp);
      } finally {
        if (bSuccess) {
          LOGGER.warn("[END][SUCCESS]finish init longjing model to database");
          isModelSyncSucess.set(true);
        } else {
          LOGGER.warn("[END][ERROR]failed to init longjing model to database, will rety in 1min later");

          // Waits one minute, then queues another full attempt on the same executor. It can only
          // start after this run finishes and clears the in-progress flag below.
          try {
            TimeUnit.MINUTES.sleep(1);
          } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
          }
          INSTANCE.start();
        }
        // Cleared only after the retry is queued; because the executor has one thread, the queued
        // retry still sees false when it starts.
        isModelSyncInProgress.set(false);
      }
    }
  }

  /**
   * Updates every solution supported by the model server.
   *
   * @return : boolean
   * @throws ServiceException : if the supported solution list is null or empty
   */
  private boolean syncModel() throws ServiceException {
    LOGGER.warn("enter into syncModel");
    List<PerfSolutionInfo> supportedSolList = LJModelConfig.Instance.getSupportedSolutions();
    LOGGER.warn("get supportedSolList:{}", JsonUtil.toJson(supportedSolList));
    // A null or empty list throws, which sync catches as a failure and retries a minute later.
    if (null == supportedSolList || supportedSolList.isEmpty()) {
      LOGGER.error("Get Supported Solution List from model server is failed ");
      throw new ServiceException("Solution List from model server is failed");
    }
    LOGGER.warn("Get supported Solution is Success , update for changed Solution");

    // One failed solution does not stop the loop. For example, with three solutions where the
    // second fails, all three are processed, false is returned, and the next retry repeats all
    // three.
    boolean bResult = true;
    //for each solution:
    for (PerfSolutionInfo perfSolution : supportedSolList) {
      if (updateSolution(perfSolution)) {
        LOGGER.warn("success update solution for solutionInfo,ID:{},Name:{}", perfSolution.getID(),
            perfSolution.getName());
      } else {
        LOGGER.warn("failed update solution for solutionInfo,ID:{},Name:{}", perfSolution.getID(),
            perfSolution.getName());
        bResult = false;
      }
    }
    return bResult;
  }

  /**
   * Writes the solution to the solution table if it is new or changed, then updates its tables.
   *
   * @param perfSolution : PerfSolutionInfo
   * @return : boolean
   * @throws ServiceException : if message service fail
   * @usage : call from syncModel
   */
  private boolean updateSolution(final PerfSolutionInfo perfSolution) throws ServiceException {
    // Full solution details come from the config side; the database read below only supplies ID
    // and versions for comparison.
    PerformanceSolution solutionInfo = LJModelConfig.Instance.getSolutionBySID(perfSolution.getID());
    if (solutionInfo == null) {
      LOGGER.error("solutionInfo is null!");
      return false;
    }
    LJSolutionDBProxy proxy = InvCxtAware.getBean(LJSolutionDBProxy.class);
    // queryByID returns null both for a missing row and for a failed query, so either case counts
    // as a new solution here; addorupdate then checks existence again itself.
    PerformanceSolution currSolutionInfo = proxy.queryByID(perfSolution.getID());
    boolean bNeedUpate = false;
    if (null != currSolutionInfo) {
      LOGGER.warn("get current solution from db  {}", JsonUtil.toJson(currSolutionInfo));
    }
    if (null == currSolutionInfo) {
      LOGGER.warn("Insert new Solution Info Into DB Solution Name : {},  solution ID : {}",
          solutionInfo.getName(), solutionInfo.getID());
      bNeedUpate = true;
    } else if (isSolutionChanged(currSolutionInfo, perfSolution)) {
      LOGGER.warn("Update Solution Info In DB Solution ID [{}], Name:[{}]", solutionInfo.getID(),
          solutionInfo.getName(), perfSolution, currSolutionInfo);
      bNeedUpate = true;
    }

    if (bNeedUpate) {
      if (!proxy.addorupdate(solutionInfo)) {
        LOGGER.error("failed to update table perfinv_performancesolution");
        return false;
      }
    } else {
      LOGGER.warn("no need update Solution Info In DB Solution ID [{}], Name:[{}]", solutionInfo.getID(),
          solutionInfo.getName());
    }
    // Runs even when the solution row was unchanged, so table updates are retried on every sync
    // until the whole sync succeeds.
    LJModelDBTableProxy dbTableProxy = InvCxtAware.getBean(LJModelDBTableProxy.class);
    boolean bResult = dbTableProxy.updateTables(solutionInfo);
    if (!bResult) {
      LOGGER.error("failed to update tables for solution:ID:[{}],Name:[{}]", perfSolution.getID(),
          perfSolution.getName());
      return false;
    }

    return true;
  }

  /**
   * isSolutionChanged.
   *
   * @param currSolutionInfo : PerformanceSolution
   * @param perfSolution     : PerfSolutionInfo
   * @return :boolean
   */
  private boolean isSolutionChanged(final PerformanceSolution currSolutionInfo,
                                    final PerfSolutionInfo perfSolution) {
    if (null == currSolutionInfo) {
      return true;
    }

    // Changed unless both versions match. For example, equal publish versions but different
    // customized versions give true, and a null stored version also gives true.
    return !(perfSolution.getPublishVersion().equals(currSolutionInfo.getPublishVersion())
        && perfSolution.getCustomizedVersion().equals(currSolutionInfo.getCustomizedVersion()));
  }
}
