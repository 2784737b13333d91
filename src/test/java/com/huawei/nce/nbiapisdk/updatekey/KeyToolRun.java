/*
 * Starts a tool's main class in a child JVM with the tests' Java home and class path plus extra
 * JVM options and environment, waits for it to finish, and returns its exit code and merged
 * console text.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of the key tools as a user does: its own JVM, the program's class path, the settings
 * on the command line and in the environment.
 */
final class KeyToolRun {
    final int exitCode;

    final String console;

    private KeyToolRun(int exitCode, String console) {
        this.exitCode = exitCode;
        this.console = console;
    }

    static KeyToolRun run(Class<?> main, List<String> jvmOptions, Map<String, String> env, String... args)
        throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        // Lets code on the class path reflect into java.lang.
        cmd.add("--add-opens");
        cmd.add("java.base/java.lang=ALL-UNNAMED");
        cmd.addAll(jvmOptions);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(main.getName());
        cmd.addAll(List.of(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // Adds to the inherited environment rather than replacing it.
        pb.environment().putAll(env);
        // Standard error goes to the same file as standard output, so console holds both, and
        // nothing has to read a pipe while the test waits.
        pb.redirectErrorStream(true);
        File out = Files.createTempFile("keytool", ".txt").toFile();
        pb.redirectOutput(out);
        Process process = pb.start();
        // Fails the test if the tool runs for longer than two minutes.
        assertTrue(process.waitFor(2, TimeUnit.MINUTES), main.getSimpleName() + " did not finish");
        String console = Files.readString(out.toPath(), StandardCharsets.UTF_8);
        Files.delete(out.toPath());
        // Echoes the tool's output into the test log.
        System.out.println(console);
        return new KeyToolRun(process.exitValue(), console);
    }
}
