// Stand-in for the message bus (MRB) SDK's header builder (outside platform code).
package com.huawei.communicate.proxy;

import com.huawei.communicate.core.MSGHead;
import com.huawei.communicate.core.info.ProcessInfo;

public final class MSGHeadBuilder {
    private MSGHeadBuilder() {
    }

    /**
     * A header for the command code addressed to the given process.
     */
    public static MSGHead buildMSGHead(int cmdCode, ProcessInfo receiver) {
        MSGHead head = new MSGHead();
        head.cmdCode = cmdCode;
        head.receiverProcID = receiver.getProcID();
        head.receiverHandle = receiver.getProcHandle();
        return head;
    }
}
