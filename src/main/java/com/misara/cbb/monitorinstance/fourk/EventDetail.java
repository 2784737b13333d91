package com.misara.cbb.monitorinstance.fourk;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.util.LongPollingUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A progress event of a monitor-instance work, read by the client through the event resource
 * (getEvent) under the event id it was published with: a time stamp, the messages and whether the
 * work has finished.
 */
@Data
@NoArgsConstructor
public class EventDetail {
    private String timeStamp;

    private List<String> msgList = new ArrayList<>();

    private boolean finished;

    public EventDetail(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public EventDetail(String timeStamp, String msgInfo) {
        this.timeStamp = timeStamp;
        addMsgInfo(msgInfo);
    }

    public void addMsgInfo(String msgInfo) {
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        msgList.add(msgInfo);
    }

    /**
     * Makes the event the latest one of the event id.
     */
    public static void publishEventToClient(String eventID, EventDetail detail) {
        LongPollingUtil.publishEvent(eventID, detail);
    }

    /**
     * Publishes an event with the localized text of the message key and its arguments.
     */
    public static void publishEventToClient(String timeStamp, String eventID, String msgKey, Object[] args,
        boolean finished) {
        EventDetail detail = new EventDetail(timeStamp, ResourceUtil.getMessage(msgKey, args));
        detail.setFinished(finished);
        publishEventToClient(eventID, detail);
    }

    /**
     * Publishes one event with a message per work detail: the success text (with the resource as
     * NE name/resource name) for a detail of error code 0, else the failure text (with the resource
     * and the reason).
     */
    public static void publishWorkDetails(String timeStamp, String eventID,
        List<WorkDetail<K4MonitorInstanceResource>> details, String successKey, String failKey) {
        EventDetail detail = new EventDetail(timeStamp);
        if (details != null) {
            for (WorkDetail<K4MonitorInstanceResource> workDetail : details) {
                K4MonitorInstanceResource res = workDetail.getData();
                String name = res == null ? "" : res.getNeName() + '/' + res.getResName();
                if (workDetail.getErrorCode() == 0) {
                    detail.addMsgInfo(ResourceUtil.getMessage(successKey, name));
                } else {
                    detail.addMsgInfo(ResourceUtil.getMessage(failKey, name, workDetail.getErrReason()));
                }
            }
        }
        publishEventToClient(eventID, detail);
    }
}
