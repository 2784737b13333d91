package com.misara.srv.monitorinstance;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.common.util.ProcessExceptionUtil;
import com.misara.cbb.common.util.PropertiesManager;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * monitorinstance Module
 *
 */
public class MonitorInstanceModule {
  /**
   * A shared monitor object. Code that must not overlap synchronizes on this same instance.
   */
  public static final Object CARBON_MUTEX = new Object();

  private static Boolean isSyncRunning = false;

  private static final Logger RUNLOGGER =
      MisaraLogFactory.getRunLogger(MonitorInstanceModule.class);

  /**
   * One lock for the whole module: any number of readers may hold it together, while the writer
   * holds it alone.
   */
  private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

  protected void init() {
    RUNLOGGER.warn("Init MonitorInstanceModule");

    // load NE support type properties
    String propertiesFolderPath = DefaultEnvUtil.getAppRoot() + File.separator + "pub"
                                  + File.separator + "config" + File.separator;
    PropertiesManager.init(propertiesFolderPath, "device_support.properties");
    MonitorInsResPreparer.loadSupportDeviceTypeConfig();
    
    // init thread exception handle
    ProcessExceptionUtil.initExceptionHandler();
    
    RUNLOGGER.warn("MonitorInstanceModule is inited!!!");

  }

  // no resource managed, so only logs
  protected void destroy() {
    RUNLOGGER.info("[MonitorInstance] MODULE: As MonitorInstanceModule destroyed.");
  }

  /**
   * lock read lock, if lock failed, return false
   * 
   * @return lock is success
   */
  public static boolean rLockApp() {
    RUNLOGGER.info("[MonitorInstance] MODULE: rLockApp locked.");
    // Does not wait: it returns false at once while the write lock is held. The log line is
    // written even when locking fails. Call rUnLockApp only after this returned true.
    return LOCK.readLock().tryLock();
  }

  public static void rUnLockApp() {
    RUNLOGGER.info("[MonitorInstance] MODULE: rLockApp unlocked.");
    // Unlocking a read lock this thread does not hold throws IllegalMonitorStateException.
    LOCK.readLock().unlock();
  }

  /**
   * app is locked base on ReentrantReadWriteLock , you can get the lock when neither the read lock
   * nor the write lock is held
   * 
   * @return boolean
   */
  public static boolean wLockApp() {
    RUNLOGGER.info("[MonitorInstance] MODULE: wLockApp locked.");
    // The untimed tryLock takes the lock at once if free, ignoring fairness. It fails if another
    // thread holds either lock, or if this thread holds only the read lock.
    return LOCK.writeLock().tryLock();
  }

  /**
   * waiting for getting lock
   * 
   * @param waitTime
   *          wait time in milliseconds
   * @return boolean
   */
  public static boolean wLockApp(long waitTime) {
    RUNLOGGER.info("[MonitorInstance] MODULE: wLockApp locked.");
    try {
      // Waits up to waitTime milliseconds. If interrupted, it returns false, and the thread's
      // interrupt status is already cleared.
      return LOCK.writeLock().tryLock(waitTime, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException ex) {
      RUNLOGGER.error("[MonitorInstance] MODULE: wLockApp locked failed.", ex);
      return false;
    }
  }

  public static void wUnLockApp() {
    RUNLOGGER.info("[MonitorInstance] MODULE: wLockApp unlocked.");
    // Only the thread that holds the write lock may call this. Otherwise
    // IllegalMonitorStateException is thrown.
    LOCK.writeLock().unlock();
  }

  private MapperManager mapper;

  /**
   * get
   * 
   * @return mapper manager
   */
  public MapperManager getMapper() {
    return mapper;
  }

  public void setMapper(MapperManager mapper) {
    this.mapper = mapper;
  }

  /**
   * Is sync running?
   * 
   * @return boolean
   */
  public static Boolean getIsSyncRunning() {
    return isSyncRunning;
  }

  public static void setIsSyncRunning(Boolean isSyncRunning) {
    MonitorInstanceModule.isSyncRunning = isSyncRunning;
  }

}
