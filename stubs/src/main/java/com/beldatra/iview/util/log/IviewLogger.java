// Stand-in for the iView client framework's logger (outside platform code), handing on to SLF4J.
package com.beldatra.iview.util.log;

public class IviewLogger extends IviewLoggerProxy {
    private IviewLogger(Class<?> type, String module) {
        super(type, module);
    }

    public static IviewLogger getLogger(Class<?> type, String module) {
        return new IviewLogger(type, module);
    }
}
