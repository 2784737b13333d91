// Stand-in for the message bus (MRB) SDK's message listener (outside platform code): receives the
// messages of the command code it is registered for.
package com.huawei.communicate.util.receive;

import com.huawei.communicate.core.MSGHead;

public interface ILiteReceiver {
    /**
     * Handles one message and fills the response in place.
     *
     * @return the result code for the sender, 0 for success
     */
    int onMessage(MSGHead head, Object request, Object response);
}
