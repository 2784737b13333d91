/*
 * Keeps command templates in one process-wide registry nested by measurable type, then solution,
 * then command id. Callers register with addCommand and read back by the full key triple, or list
 * the solutions known for a type.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommandTmplCache {

    // measurableType -> solution -> cmdId -> command
    private final Map<String, Map<String, Map<String, CommandTmpl>>> cache = new HashMap<>();

    /**
     * The holder class is initialised on the first instance() call, so the single cache is created
     * lazily and only once.
     */
    private static class Inner {
        private static CommandTmplCache instance = new CommandTmplCache();
    }

    public static CommandTmplCache instance() {
        return Inner.instance;
    }

    /**
     * Missing levels are created on demand, and a command whose id is already stored under the
     * same type and solution replaces the earlier one.
     */
    public void addCommand(String measurableType, String solution, CommandTmpl command) {
        cache.computeIfAbsent(measurableType, v -> new HashMap<>())
                .computeIfAbsent(solution, v -> new HashMap<>())
                .put(command.getCmdId(), command);
    }

    public CommandTmpl getCommand(String measurableType, String solution, String cmdId) {
        Map<String, Map<String, CommandTmpl>> solutions = cache.get(measurableType);
        if (null != solutions) {
            Map<String, CommandTmpl> commands = solutions.get(solution);
            if (null != commands) {
                return commands.get(cmdId);
            }
        }
        return null;
    }

    public Set<String> getSolutionsWithCommand(String measurableType) {
        Map<String, Map<String, CommandTmpl>> solution2CommandTmpls = cache.get(measurableType);
        if (null == solution2CommandTmpls) {
            return new HashSet<>();
        }
        // This is the live key view of the inner map, so solutions added later show up in it and
        // removing from it removes them from the cache; the empty set above is detached.
        return solution2CommandTmpls.keySet();
    }
}
