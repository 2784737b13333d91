/*
 * Builds the relative request paths for the collection scheduler from fixed base paths plus IDs.
 * The v2 bases serve NE and controller collections and their tasks. The v3 bases serve tasks and
 * collectors, with the collector ID placed in the query string or as a path segment. IDs are
 * joined in as given, with no encoding or checks.
 */
package com.huawei.nce.anly.collector.accschdr.uri;

/**
 * 
 * 调度服务请求路径。
 *
 */
public class SchdrURI {

    /**
     * v2 collection bases; the task bases below hold the progress and finishresult paths.
     */
    private static final String SCHDR_URI_NECOLS = "/rest/svc/invcolschd/v2/necols";
    private static final String SCHDR_URI_CNTLCOLS = "/rest/svc/invcolschd/v2/cntlrcols";
    private static final String SCHDR_URI_NETASKS = "/rest/svc/invcolschd/v2/netasks";
    private static final String SCHDR_URI_CNTLRTASKS = "/rest/svc/invcolschd/v2/cntlrtasks";
    /**
     * v3 bases, with no svc segment and the invcolschdr service name, unlike the v2 paths.
     */
    private static final String SCHDR_URI_TASKS="/rest/invcolschdr/v3/tasks";
    private static final String SCHDR_URI_COLLECTORS="/rest/invcolschdr/v3/collectors";

    private SchdrURI() {

    }

    public static String getNEColsURI() {
        return SCHDR_URI_NECOLS;
    }

    public static String getCntlrColsURI() {
        return SCHDR_URI_CNTLCOLS;
    }

    public static String getNeTasksURI() {
        return SCHDR_URI_NETASKS;
    }

    public static String getCntrlTasks() {
        return SCHDR_URI_CNTLRTASKS;
    }

    public static String getTasksURI() {
        return SCHDR_URI_TASKS;
    }

    public static String getCollectorURI() {
        return SCHDR_URI_COLLECTORS;
    }

    /**
     * The collection ID sits between the base and a type-specific tail, e.g. c1 gives
     * /rest/svc/invcolschd/v2/necols/c1/netasks.
     */
    public static String getNEInvColTasksURI(String colID) {
        return getNEColsURI() + "/" + colID + "/netasks";
    }

    public static String getCntlrInvColTasksURI(String colID) {
        return getCntlrColsURI() + "/" + colID + "/cntlrtasks";
    }

    /**
     * taskID comes before colID here, and the progress and finishresult builders share this
     * layout.
     */
    public static String getNEInvColProgressURI(String taskID, String colID) {
        return SCHDR_URI_NETASKS + "/" + taskID + "/" + colID + "/progress";
    }

    public static String getCntrlInvColProgressURI(String taskID, String colID) {
        return SCHDR_URI_CNTLRTASKS + "/" + taskID + "/" + colID + "/progress";
    }

    public static String getNEInvColResultURI(String taskID, String colID) {
        return SCHDR_URI_NETASKS + "/" + taskID + "/" + colID + "/finishresult";
    }

    public static String getCntrlInvColResultURI(String taskID, String colID) {
        return SCHDR_URI_CNTLRTASKS + "/" + taskID + "/" + colID + "/finishresult";
    }

    /**
     * collectorid is a query parameter here, so c1 gives
     * /rest/invcolschdr/v3/tasks?collectorid=c1.
     */
    public static String getColTaskURI(String collectorId) {
        return SCHDR_URI_TASKS + "?collectorid=" + collectorId;
    }

    /**
     * Here the collector ID is a path segment instead, e.g. c1 gives
     * /rest/invcolschdr/v3/collectors/c1/capabilities.
     */
    public static String getRegCollectorURI(String collectorId) {
        return SCHDR_URI_COLLECTORS + "/" + collectorId + "/capabilities";
    }

    /**
     * The parameter order is taskId, subTaskId, collectorId, and the collector ID again goes in
     * the query string after the sub task path.
     */
    public static String getReportTaskProgressURI(String taskId, String subTaskId, String collectorId) {
        return SCHDR_URI_TASKS + "/" + taskId + "/subtasks/" + subTaskId + "?collectorid=" + collectorId;
    }
}
