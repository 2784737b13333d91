// Stand-in for the message bus (MRB) SDK's per-process proxy (outside platform code).
package com.huawei.communicate.proxy;

import com.huawei.communicate.core.MSGHead;
import com.huawei.communicate.util.receive.ILiteReceiver;

public interface IProxyService {
    /** Result code: delivered and handled. */
    int SUCCESS = 0;

    /** Result code: no process of this program listens for the message. */
    int NO_RECEIVER = -1;

    /** Result code: the listener did not answer within the timeout. */
    int TIMEOUT = -2;

    /** Result code: the listener failed. */
    int RECEIVER_ERROR = -3;

    /** Timeout in seconds of the form without one. */
    int DEFAULT_TIMEOUT = 60;

    /**
     * Sends the request to the receiver named in the head and waits for the response.
     *
     * @return SUCCESS or the listener's code, or NO_RECEIVER, TIMEOUT, RECEIVER_ERROR
     */
    int sendMessage(MSGHead head, Object request, Object response, int timeoutSeconds);

    int sendMessage(MSGHead head, Object request, Object response);

    void addMessageListener(int cmdCode, ILiteReceiver listener);
}
