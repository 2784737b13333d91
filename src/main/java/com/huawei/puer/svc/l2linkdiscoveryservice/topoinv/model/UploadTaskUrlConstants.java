/*
 * URL templates for the upload scheduling service's v2 task endpoints; "{taskid}" is a placeholder
 * to be substituted with a concrete task id.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model;

public class UploadTaskUrlConstants {
    /**
     * Create and query-by-category share the same path, so they can only be told apart by HTTP
     * method or query parameters.
     */
    public static final String CREATEUPLOADTASK = "/rest/svc/uploadschd/v2/tasks";
    public static final String STARTUPLOADTASK = "/rest/svc/uploadschd/v2/tasks/{taskid}/status/startup";
    public static final String QUERYUPLOADTASKSTATUS = "/rest/svc/uploadschd/v2/tasks/{taskid}/status";
    public static final String QUERYUPLOADTASKRESULT = "/rest/svc/uploadschd/v2/tasks/{taskid}/result";
    public static final String DELETEUPLOADTASK = "/rest/svc/uploadschd/v2/tasks/{taskid}";
    public static final String QUERYUPLOADTASKBYCATEGORY = "/rest/svc/uploadschd/v2/tasks";

    public UploadTaskUrlConstants() {
    }
}
