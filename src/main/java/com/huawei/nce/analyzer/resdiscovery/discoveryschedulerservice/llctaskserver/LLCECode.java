package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

/**
 * Each constant pairs a string error value with the HTTP status sent back.
 */
public enum LLCECode {
  
  OK("0", 200),
  TOK("1", 202),

  ERR("5000000", 599),

  OVERFLOWED("1000020", 503),// overload
  NOT_EXIST("1000021", 404),// not exist
  INVALID_TASKPARAM("1000006", 400),// invalid params
  DUPLICATED_TASKID("1000023", 400),// duplicated task id
  INVALID_TASKID("1000024", 400),// invalid task id

  PERSISTENT_ERROR("1000025", 599),// database operation error
  NOT_SUPPORTED("1000027", 400),// not supported
  TASK_CONFLICT("1000028", 599),// task conflict
  CACHE_ERROR("1000029", 599),// cache update error
  WRONG_TASK_STATUS("1000030", 400),// task status wrong
  LONG_PERIOD_TASK_TIMEOUT("1000031", 599);// long period task timeout

  private String value;
  private int httpCode;

  /**
   * TOK (202) also counts as success, so test isOK rather than comparing with OK.
   */
  public boolean isOK() {
    return (LLCECode.OK == this) || (LLCECode.TOK == this);
  }

  LLCECode(String value, int httpCode) {
    this.value = value;
    this.httpCode = httpCode;
  }

  public String getValue() {
    return this.value;
  }

  public int getHttpCode() {
    return this.httpCode;
  }
}
