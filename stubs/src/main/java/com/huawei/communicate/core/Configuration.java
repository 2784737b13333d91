// Stand-in for the message bus (MRB) SDK's configuration (outside platform code): configure()
// takes this program's process id from the "ProcID" property (else from the setting mrb.proc.id,
// default 1) and handle from "ProcHandle" (default 0); that process is the default sender.
package com.huawei.communicate.core;

import com.huawei.communicate.core.info.ProcessInfo;

import java.util.Properties;

public final class Configuration {
    public static final String PROC_ID_SETTING = "mrb.proc.id";

    private static final Configuration INSTANCE = new Configuration();

    private volatile ProcessInfo defaultProcessInfo = new ProcessInfo();

    private volatile boolean enableMrbIRService = true;

    private Configuration() {
    }

    public static Configuration getInstance() {
        return INSTANCE;
    }

    /**
     * @param properties the process's bus settings
     * @param options options of the bus connection; the in-process bus has none to apply
     * @throws NumberFormatException when ProcID or ProcHandle is not a number
     */
    public synchronized void configure(Properties properties, boolean[] options) {
        String procId = properties.getProperty("ProcID", System.getProperty(PROC_ID_SETTING, "1")).trim();
        String handle = properties.getProperty("ProcHandle", "0").trim();
        defaultProcessInfo = new ProcessInfo((char) Integer.parseInt(procId), (char) Integer.parseInt(handle));
    }

    public void setEnableMrbIRService(boolean enable) {
        this.enableMrbIRService = enable;
    }

    /**
     * This program's process; invalid (id 65535) until configure() has run.
     */
    public ProcessInfo getDefaultProcessInfo() {
        return defaultProcessInfo;
    }
}
