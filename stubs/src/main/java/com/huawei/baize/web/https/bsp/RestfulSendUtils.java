// Stand-in for the Baize web library's REST sender (outside platform code): hands each request on
// to the platform REST client (com.huawei.bsp.roa.util.restclient), which sends real HTTP to this
// program's own REST host.
package com.huawei.baize.web.https.bsp;

import com.huawei.baize.web.https.bsp.bean.RequestParametes;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulAsyncCallback;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.concurrent.CompletableFuture;

public final class RestfulSendUtils {
    private RestfulSendUtils() {
    }

    /**
     * Sends the request and waits for the answer.
     *
     * @throws ServiceException when the method is missing or the request cannot be sent
     */
    public static RestfulResponse syncSend(RestfulParametes params, RequestParametes request) throws ServiceException {
        if (request.getMethod() == null) {
            throw new ServiceException("no HTTP method given for " + request.getUrl(), 400);
        }
        Restful rest = RestfulFactory.getRestInstance();
        switch (request.getMethod()) {
            case GET:
                return rest.get(request.getUrl(), params, request.getRestfulOptions());
            case POST:
                return rest.post(request.getUrl(), params, request.getRestfulOptions());
            case PUT:
                return rest.put(request.getUrl(), params, request.getRestfulOptions());
            case DELETE:
                return rest.delete(request.getUrl(), params, request.getRestfulOptions());
            default:
                return rest.patch(request.getUrl(), params, request.getRestfulOptions());
        }
    }

    /**
     * Sends the request without waiting; the answer, or the failure, goes to the request's
     * callback (when it has one).
     */
    public static void asyncSend(RestfulParametes params, RequestParametes request) {
        RestfulAsyncCallback callback = request.getRestfulAsyncCallback();
        CompletableFuture.runAsync(() -> {
            try {
                RestfulResponse response = syncSend(params, request);
                if (callback != null) {
                    callback.callback(response);
                }
            } catch (ServiceException | RuntimeException e) {
                if (callback != null) {
                    callback.handleExcepion(e);
                }
            }
        });
    }
}
