// Stand-in for the platform message-queue SDK's checked exception (com.huawei.cloudsop.mq), which
// its consumers and producers throw when a subscribe, seek or send is refused.
package com.huawei.cloudsop.mq.exception;

public class MqException extends Exception {
    private static final long serialVersionUID = 1L;

    public MqException(String message) {
        super(message);
    }

    public MqException(String message, Throwable cause) {
        super(message, cause);
    }
}
