/*
 * Pairs a solution and command id with a list of apps that starts empty; getApps returns the list
 * itself, so callers fill it in place.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.ArrayList;
import java.util.List;

public class CommandInfo {
    private String solution;

    private String commandId;

    private List<String> apps;

    public CommandInfo(String solution, String commandId) {
        this.solution = solution;
        this.commandId = commandId;
        apps = new ArrayList<>();
    }

    public String getSolution() {
        return solution;
    }

    public String getCommandId() {
        return commandId;
    }

    public List<String> getApps() {
        return apps;
    }
}
