// Stand-in for the message bus (MRB) SDK's REST entry (outside platform code): receives the bus's
// messages posted over HTTP. No outside bus is attached to this program (its bus runs in-process,
// see MsgProxy): a post written to the response is answered 503 Service Unavailable, and one
// handed back to the caller is read and has no answer (null).
package com.huawei.communicate.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class RestMsgProxy {
    private RestMsgProxy() {
    }

    public static void recvMrbMessage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "no message bus is attached to this process");
    }

    public static String recvMrbMessage(HttpServletRequest request) throws IOException {
        try (InputStream body = request.getInputStream()) {
            body.transferTo(OutputStream.nullOutputStream());
        }
        return null;
    }
}
