package com.huawei.nce.analyzer.train.pyexecutor;

import com.huawei.nce.analyzer.train.exception.PyScriptException;

import java.io.File;
import java.io.IOException;

/**
 * Runs a Python script under the interpreter of the setting kpitrain.python (default the machine's
 * python3) in the script folder of the setting kpitrain.script.dir, and streams its output into the
 * log.
 */
public final class PythonExecutor {
    private PythonExecutor() {}
    private enum WorkDir {

        PYTHON_WORK_DIR(System.getProperty("kpitrain.script.dir", "/opt/infers/spark/kpitrain/1.0.0/models/kpitrain")),

        PYTHON_EXEC_COMMAND(System.getProperty("kpitrain.python", "python3"));

        private String value;

        WorkDir(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    /**
     * Call python script with the first two parameters and wait for it to finish.
     */
    public static void callPython(String pyFilePath, String[] parameters) throws PyScriptException {
        try {
            // parameters must hold at least two elements, or this throws
            // ArrayIndexOutOfBoundsException. Any further elements are not passed to the script.
            String[] scriptParams = {WorkDir.PYTHON_EXEC_COMMAND.getValue(), pyFilePath, parameters[0], parameters[1]};
            // A null environment makes the child inherit this JVM's environment.
            Process process = Runtime.getRuntime().exec(scriptParams
                    , null, new File(WorkDir.PYTHON_WORK_DIR.getValue()));
            // Both streams are drained from the moment the process starts, so the child never
            // stalls on a full pipe buffer.
            StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), System.err);
            errorGobbler.start();
            StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), System.out);
            outputGobbler.start();
            int exitCode = process.waitFor();
            // Joining after waitFor makes sure all remaining output is read before the method
            // returns.
            errorGobbler.join();
            outputGobbler.join();
            if (exitCode != 0) {
                throw new PyScriptException("Python script exited with status " + exitCode + "!");
            }
        } catch (InterruptedException e) {
            throw new PyScriptException("Thread that calling python script is interrupted!");
        } catch (IOException e) {
            throw new PyScriptException("Calling python script failed!");
        }
    }
}
