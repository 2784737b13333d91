/*
 * Implements ILLCTaskDao on top of three injected DAOs: ITaskDao for task records, IKvpDao for
 * per-task values such as param, status, result and named extra data, and IEchoDao for echo lines.
 * All three setters must be called before use, since the methods dereference these fields. Task
 * and TaskBase are converted both ways; TaskBase holds times as epoch milliseconds and Task holds
 * them as Date. Writing a value or appending echo lines also sets the task's update time to now,
 * so that time follows the latest write.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IEchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IKvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.ITaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Echo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.EchoGetter;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Kvp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.KvpKey;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Task;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultTaskDao implements ILLCTaskDao {

  private static final Logger LOGGER = LoggerFactory.getLogger(DefaultTaskDao.class);
  private ITaskDao task;
  private IEchoDao echo;
  private IKvpDao kvp;

  /**
   * These are the keys for the param, status and result values. Extra data uses the caller's name
   * as its key, so a name equal to one of these reads or writes the same rows.
   */
  private static final String LLC_PARAM_KEY = "param";
  private static final String LLC_STATUS_KEY = "status";
  private static final String LLC_RESULT_KEY = "result";

  @Override
  public List<TaskBase> getAllTask(String svcName) {
    List<Task> tasks = task.getTasks(svcName);

    // convertTaskToTaskBase returns null only for a null Task, so entries are added one to one
    // without filtering.
    ArrayList<TaskBase> list = new ArrayList<>(tasks.size());
    for (Task task : tasks) {
      list.add(convertTaskToTaskBase(task));
    }
    return list;
  }

  @Override
  public List<TaskBase> getTaskByCategory(String svcName, String category) {
    List<Task> tasks = task.getTasks(svcName, category);
    ArrayList<TaskBase> lst = new ArrayList<>();
    TaskBase taskBase;
    for (Task task : tasks) {
      taskBase = convertTaskToTaskBase(task);
      // Null conversions are skipped here, unlike in getAllTask.
      if (null != taskBase) {
        lst.add(taskBase);
      }
    }
    return lst;
  }

  @Override
  public int getTaskCount(String svcName) {
    return task.countTask(svcName);
  }

  @Override
  public boolean taskExists(String taskId) {
    return task.isTastExists(taskId);
  }

  @Override
  public TaskBase getTask(String taskId) {
    return convertTaskToTaskBase(task.getTask(taskId));
  }

  @Override
  public LLCECode insertTask(String svcName, TaskBase task) {
    // An existing task ID is left untouched and still reports OK, so repeating an insert has no
    // further effect.
    if (!this.task.isTastExists(task.getTaskId())) {
      if (!this.task.addTask(convertTaskBaseToTask(svcName, task))) {
        LOGGER.error("Add task failed, taksID: {}", task.getTaskId());
        return LLCECode.ERR;
      }
    }
    return LLCECode.OK;
  }

  @Override
  public LLCECode updateTask(TaskBase taskBase) {
    Task task = this.task.getTask(taskBase.getTaskId());
    if (null == task) {
      LOGGER.error("Cannt update not exist task.");
      return LLCECode.ERR;
    }
    // Only the update time is taken from taskBase; the stored category, service and creation time
    // are kept. A lastUpdateTime of 0 or less falls back to the current clock.
    long updateTime =
        taskBase.getLastUpdateTime() > 0 ? taskBase.getLastUpdateTime() : System.currentTimeMillis();
    task.settUpdatetime(new Date(updateTime));
    if (!this.task.updateTask(task)) {
      LOGGER.error("Update task failed, taskID: {}", task.gettTaskid());
      return LLCECode.ERR;
    }
    return LLCECode.OK;
  }

  @Override
  public LLCECode removeTask(String taskId) {
    if (!task.delTasks(taskId)) {
      LOGGER.error("Delete task failed, taskID: {}", taskId);
      return LLCECode.ERR;
    }
    return LLCECode.OK;
  }

  @Override
  public String getParam(String taskId) {
    return getKvpValue(taskId, LLC_PARAM_KEY);
  }

  @Override
  public LLCECode updateParam(String taskId, String param) {
    return updateKvpValue(taskId, LLC_PARAM_KEY, param);
  }

  @Override
  public String getStatus(String taskId) {
    return getKvpValue(taskId, LLC_STATUS_KEY);
  }

  @Override
  public LLCECode updateStatus(String taskId, String status) {
    return updateKvpValue(taskId, LLC_STATUS_KEY, status);
  }

  @Override
  public String getResult(String taskId) {
    return getKvpValue(taskId, LLC_RESULT_KEY);
  }

  @Override
  public LLCECode updateResult(String taskId, String result) {
    return updateKvpValue(taskId, LLC_RESULT_KEY, result);
  }

  @Override
  public String getExData(String taskId, String name) {
    return getKvpValue(taskId, name);
  }

  @Override
  public LLCECode updateExData(String taskId, String name, String exData) {
    return updateKvpValue(taskId, name, exData);
  }

  @Override
  public int getEchoCount(String taskId) {
    return echo.countEcho(taskId);
  }

  @Override
  public List<String> getEcho(String taskId, int from, int count) {
    int reCount = 0;
    // The count is replaced by the task's total echo count only when from is positive and count is
    // negative. For example, from 5 and count -1 with 40 stored lines gives an EchoGetter of
    // (taskId, 5, 40). Every other pair, including from 0 with count -1, passes count through
    // unchanged.
    if (0 < from && 0 > count) {
      reCount = getEchoCount(taskId);
    } else {
      reCount = count;
    }

    EchoGetter getter = new EchoGetter(taskId, from, reCount);
    List<Echo> echos = echo.getEchos(getter);
    // No rows gives null rather than an empty list.
    if (null != echos && !echos.isEmpty()) {
      List<String> results = new ArrayList<>(echos.size());
      for (Echo result : echos) {
        results.add(result.geteVal());
      }
      return results;
    }
    return null;
  }

  @Override
  public LLCECode appendEcho(String taskId, List<String> echoData) {
    // echoData must be non-null. Each string becomes an Echo untrimmed, because the constructor
    // stores values as given.
    List<Echo> echos = new ArrayList<>(echoData.size());
    for (String e : echoData) {
      Echo echo = new Echo(taskId, e);
      echos.add(echo);
    }
    // Returns OK whatever count addEcho reports, after the task's update time is set to now.
    echo.addEcho(echos);
    updateTaskTime(taskId);
    return LLCECode.OK;
  }

  @Override
  public LLCECode clearEcho(String taskId) {
    // Deleting zero rows, as for a task with no echo lines, is treated as failure and gives ERR.
    if (0 < echo.delEcho(taskId)) {
      return LLCECode.OK;
    } else {
      LOGGER.error("Delete echo data failed, taskID: {}", taskId);
      return LLCECode.ERR;
    }
  }

  /**
   * Reads both dates through the cloning getters, so a stored Task must carry non-null creation
   * and update times. A null Task maps to null.
   */
  private TaskBase convertTaskToTaskBase(Task task) {
    if (null != task) {
      TaskBase taskBase = new TaskBase();
      taskBase.setCategory(task.gettCategory());
      taskBase.setCreateTime(task.gettCreatetime().getTime());
      taskBase.setLastUpdateTime(task.gettUpdatetime().getTime());
      taskBase.setTaskId(task.gettTaskid());
      taskBase.setSvcname(task.gettSvcname());
      return taskBase;
    }
    return null;
  }

  private Task convertTaskBaseToTask(String svcName, TaskBase taskBase) {
    if (null != taskBase) {
      Task task = new Task();
      task.settCategory(taskBase.getCategory());
      // A time of 0 or less falls back to the current clock; for example, a createTime of 0
      // becomes now, while 1000 is kept as Date(1000).
      long createTime =
          taskBase.getCreateTime() > 0 ? taskBase.getCreateTime() : System.currentTimeMillis();
      task.settCreatetime(new Date(createTime));
      task.settTaskid(taskBase.getTaskId());
      long updateTime =
          taskBase.getLastUpdateTime() > 0 ? taskBase.getLastUpdateTime()
              : System.currentTimeMillis();
      task.settUpdatetime(new Date(updateTime));
      // The service name comes from the svcName argument, not from taskBase.
      task.settSvcname(svcName);
      return task;
    }
    return null;
  }

  /**
   * Joins the values of all rows returned for the key, in list order; rows holding "ab" and "cd"
   * give "abcd". No rows gives null.
   */
  private String getKvpValue(String taskID, String key) {
    KvpKey kvpKey = new KvpKey(key, taskID);
    List<Kvp> kvps = kvp.getKvps(kvpKey);
    if (null != kvps && !kvps.isEmpty()) {
      StringBuffer sb = new StringBuffer();
      for (Kvp kvp : kvps) {
        sb.append(kvp.getkVal());
      }
      return sb.toString();
    }
    return null;
  }

  /**
   * Writes through updateKvpIdempotence, then sets the task's update time to now. It returns OK in
   * every case, since neither call reports a result.
   */
  public LLCECode updateKvpValue(String taskID, String key, String value) {
    kvp.updateKvpIdempotence(taskID, key, value);
    updateTaskTime(taskID);
    return LLCECode.OK;
  }
  
  /**
   * A missing task is only logged, and the key-value write that led here has already been made.
   */
  private void updateTaskTime(String taskID) {
    Task task = this.task.getTask(taskID);
    if(task == null) {
      LOGGER.error("Cannot update not exist task, {}.", taskID);
      return;
    }
    task.settUpdatetime(new Date(System.currentTimeMillis()));
    this.task.updateTask(task);
  }

  public void setTask(ITaskDao task) {
    this.task = task;
  }

  public void setEcho(IEchoDao echo) {
    this.echo = echo;
  }

  public void setKvp(IKvpDao kvp) {
    this.kvp = kvp;
  }
}
