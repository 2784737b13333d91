/*
 * Holds the shared fixed values of the collection scheduler: REST path fragments, success codes,
 * task and subtask status bytes, progress and counter steps, and the millisecond limits that
 * ColSchdrModule's aging checks compare against. The limits are int products in milliseconds.
 * HOUR_24 = 86,400,000 + 30,000 = 86,430,000, well inside int range. TASK_COLLECTION_TITMEOUT and
 * IDLE_COLLECTION_TITMEOUT are both 3,630,000 (60 min 30 s), TASK_TITMEOUT is 1,830,000, and
 * TIMEOUT is 18,000,000 (5 h).
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.common;

public class Constants
{
    public static final String COL_SCHDR_URI = "svc/invcolschd/v2";

    public static final String COL_SCHDR_V3_URI = "colschdr/v3";

    /**
     * Resolves to "/rest/svc/invcolschd/v2". It is built from COL_SCHDR_URI, so changing that
     * constant changes this prefix too.
     */
    public static final String CREATE_TASK_PRE_URI = "/rest/" + Constants.COL_SCHDR_URI;

    public static final int NOT_COL_ALL_ATTRS = 0;

    public static final int TASK_ASSIGN_MAXVALUE = 10;

    /**
     * Insert, update and delete success all share the value 0.
     */
    public static final int INSERT_SUCCESS = 0;

    public static final int UPDATE_SUCCESS = 0;

    public static final int DELETE_SUCCESS = 0;

    /**
     * A boxed Byte holding the same 100 as the int FINISHED_PROGRESS_VALUE, so comparing the two
     * involves unboxing.
     */
    public static final Byte COL_PROGRESS_FINSH = 100;


    /**
     * A SimpleDateFormat pattern with a 24-hour clock and seconds precision.
     */
    public static final String TIME_FORMART = "yyyy-MM-dd HH:mm:ss";

    public static final int FINISHED_PROGRESS_VALUE = 100;

    //最大创建任务对象个数 20000
    public static final int CREATE_TASK_MAX_OBJ_NUM = 20000;

    //最大正在执行任务数  200000
    public static final int UNFINISH_TASK_NUM = 200000;


    //任务超时
    public static final int TASK_TITMEOUT = 30 * 60 * 1000 + 30000;

    //任务执行超时 采集器60分钟不汇报状态表示超时并收回任务
    public static final int TASK_COLLECTION_TITMEOUT = 60 * 60 * 1000 + 30000;

    //采集器空闲超时  采集器空闲60Mn
    public static final int IDLE_COLLECTION_TITMEOUT = 60 * 60 * 1000 + 30000;

    //任务超过24小时的任务，清除数据
    public static final int HOUR_24 = 24 * 60 * 60 * 1000 + 30000;

    //超过5小时任务未完成，不管结果如何，都收回该任务
	public static final int TIMEOUT = 5 * 60 * 60 * 1000; 

    //采集器空闲
    public static final byte IDLE_STATUS = 0;
    //采集器采集中
    public static final byte COLLECTING_STATUS = 1;
    //采集器采集完成
    public static final byte COMPLETE_STATUS = 2;

    /**
     * Equals the 5 * 60 * 1000 ms period that ColSchdrModule schedules with, but that class writes
     * the literal, so editing this value does not change its timer.
     */
    public static final int TIMER_PERIOD = 5 * 60 * 1000;

    //子任务状态 初始化状态
    public  static final byte INIT_STATUS = (byte) -1;

    //子任务状态 执行中状态
    public static final byte SUBTASK_STATUS_PROCESS =  (byte) 1;

    //子任务状态 完成状态
    public static final byte SUBTASK_STATUS_FINISHED = (byte) 0;

    public static final int STATUS_OK = 200;

    public static final String QUERY_CONNECT_OBJ_INFO = "/rest/ies/systemaccesspoint/v1/instance/";

    //子任务结果 成功
    public static final byte SUBTASK_STATUS_SUCCESS = (byte) 0;

    //子任务结果 失败
    public static final byte SUBTASK_STATUS_FAILED = (byte) 1;

    //子任务结果 部分成功
    public static final byte SUBTASK_STATUS_SUCCESS_PARTLY = (byte) 2;

    //位置起始值 0
    public static final int FIRST_COUNTER = 0;

    public static final int POSITION_CELL = 10000;

    //----------------任务状态--------------//
    public static final byte TASK_STATUS_SUCCESS = (byte) 0;

    /**
     * Task results use the same 0/1/2 values as the subtask result constants above.
     */
    public static final byte TASK_STATUS_FAILED = (byte) 1;

    public static final byte TASK_STATUS_SUCCESS_PARTLY = (byte) 2;

    public static final int ALL_TASK_FAILED = 0;

    public static final int OBJNAME_NOT_EXIST = -1;

    public static final int FIRST_POSITION = 0;

    public static final int INIT_PROGRESS = 0;

    public static final int NULL_SUBTASKS = 0;

    public static final int PARTLY_COL_TYPE = 2;

    public static final int OVER_ALL_COL_TYPE = 1;

    public static final int PROGRESS_UNIT = 100;
    public static final int COLLECTORID_MAX_LENGTH = 36;

    /**
     * A full success counts 1 and a partial success counts 0.5 of a step.
     */
    public static final double SUCCESS_COUNTER_STEP = 1;

    public static final double SUCCESS_COUNTER_PARTLY_STEP = 0.5;

    public static final double DOUBLE_IS_0 = 0.0000001;
	
}
