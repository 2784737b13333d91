package com.huawei.nce.collector.source;

/**
 * 配置常量封装类
 */
public final class AthenaSourceConfigurationConstants {

  /**
   * 抽象类真正做采集的类的路径或名称
   */
  public static final String CONFIG_PLUGIN_CLASS = "plugin";

  /**
   * 采集类的用户配置参数 - 集合
   */
  public static final String CONFIG_PARAM = "param";

  /**
   * 采集任务类型
   */
  public static final String CONFIG_TASK_TYPE = "task.collettype";

  /**
   * 采集任务开始的开始时间
   */
  public static final String CONFIG_TASK_STARTTIME = "task.starttime";

  /**
   * 采集任务的周期
   */
  public static final String CONFIG_TASK_PERIOD = "task.period";
  
  /**
   * 采集任务的时间单位
   */
  public static final String CONFIG_TASK_TIME_UNIT = "task.timeunit";
  
  /**
   * 构造
   */
  private AthenaSourceConfigurationConstants() {
  }
}
