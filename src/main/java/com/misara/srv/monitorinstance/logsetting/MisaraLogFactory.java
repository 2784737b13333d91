/*
 * Hands out loggers: the no-argument and class overloads both return one shared run logger created
 * once under the name runLogger.
 */
package com.misara.srv.monitorinstance.logsetting;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

/**
 * bsplog util
 * 
 */
public final class MisaraLogFactory {
  
  private static final Logger RUN_LOGGER = OssLogFactory.getLog("runLogger");
  
  private MisaraLogFactory() {
  }
  
  /**
   * getRunLogger
   * @return runLogger
   */
  public static Logger getRunLogger() {
    return RUN_LOGGER;
  }
  
  public static Logger getRunLogger(Class<?> clazz) {
    return RUN_LOGGER;
  }
  
  /**
   * Unlike the other overloads, asks OssLogFactory for a logger of the given name instead of
   * returning the shared run logger.
   */
  public static Logger getRunLogger(String loggerName) {
    return OssLogFactory.getLog(loggerName);
  }
}
