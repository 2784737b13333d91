/*
 * Sends progress notices for a work task to the monitor-instance service by POSTing the detail,
 * serialised to JSON, to the addProcessDetail endpoint with the event id in the query string. A
 * failed call, whether a non-200 status or a ServiceException, is only logged, and the caller gets
 * no result or error back.
 */
package com.misara.app.monitorinstance.pon.mgr;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;

public final class PonEventDetailUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(PonEventDetailUtils.class);

    /**
     * The single %s is filled with the event id by String.format, so an event id of 42 gives
     * .../addProcessDetail?eventID=42.
     */
    private static final String URL_ADDPROCESSDETAIL = "/rest/misara/srv/monitorinstance/addProcessDetail?eventID=%s";

    private PonEventDetailUtils() {

    }

    /**
     * 用于工作任务的进展通知
     *
     * @param eventID  eventId
     * @param detail   通知内容
     */
    public static void publishEventToClient(String eventID, EventDetail detail) {
        RestfulParametes parametes = new RestfulParametes();
        // The whole EventDetail is the raw request body, and the content-type header tells the
        // service to parse it as JSON.
        parametes.setRawData(JsonUtil.toJson(detail));
        parametes.putHttpContextHeader("content-Type", "application/json");
        RestfulResponse response = null;
        try {
            // Each call builds a new RestAdapter over the shared backend proxy and sends the
            // request once, with no retry.
            response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(String.format(URL_ADDPROCESSDETAIL, eventID), parametes);
            // Any status other than 200, including other 2xx codes, is logged as an error but not
            // thrown, so callers keep running.
            if (response.getStatus() != 200) {
                LOGGER.error("[PonEventDetailUtils] publishEventToClient error, http return code: {}",
                        response.getStatus());
            }
        } catch (ServiceException e) {
            // A transport or service failure is swallowed after logging, so a lost notice never
            // interrupts the deploy flow that called it.
            LOGGER.error("[PonEventDetailUtils] publishEventToClient ServiceException", e);
        }
    }
}
