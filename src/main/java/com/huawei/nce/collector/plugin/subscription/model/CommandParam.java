/*
 * Holds a command string and an integer timeout. The constructor sets both, and they are read
 * through getters because the class has no setters.
 */
package com.huawei.nce.collector.plugin.subscription.model;

/**
 * command param
 *
 */
public class CommandParam {
    private String command;

    private int timeout;

    public CommandParam(String command, int timeout) {
        this.command = command;
        this.timeout = timeout;
    }

    public String getCommand() {
        return command;
    }

    public int getTimeout() {
        return timeout;
    }
}
