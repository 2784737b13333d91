// Stand-in for the message bus (MRB) SDK's process address (outside platform code): a process id
// and handle. Joined to the same-shaped class of the 5G IDN service (com.huawei.cloudsop.anlyidn5gservice).
package com.huawei.communicate.core.info;

public class ProcessInfo extends com.huawei.cloudsop.anlyidn5gservice.mrb.ProcessInfo {
    public ProcessInfo() {
        super();
    }

    public ProcessInfo(char procID, char procHandle) {
        super(procID, procHandle);
    }
}
