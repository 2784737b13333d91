// Stand-in for the Baize base library's process helper (outside platform code): builds OS processes.
package com.huawei.baize.base.commands.process;

import java.util.Arrays;
import java.util.Objects;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * A ProcessBuilder for the given command and arguments; each is passed as one argument, no shell.
     */
    public static ProcessBuilder build(String... command) {
        if (command == null || command.length == 0 || Arrays.stream(command).anyMatch(Objects::isNull)) {
            throw new IllegalArgumentException("command is empty or holds null");
        }
        return new ProcessBuilder(command);
    }
}
