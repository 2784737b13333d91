/*
 * Drains one input stream on its own thread. It logs each non-empty line at warn level until 500
 * such lines have been logged, then keeps reading without logging. A caller starts it and later
 * joins it to know the stream has been read to its end. An I/O failure ends the read and is logged
 * as an error.
 */
package com.huawei.nce.analyzer.train.pyexecutor;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public class StreamGobbler extends Thread {
    // 避免python 脚本打印过多日志，只取前500行
    private static final int MAX_LOG_LINES = 500;

    private static final OssLog LOGGER = OssLogFactory.getLogger(StreamGobbler.class);

    private final InputStream inputStream;

    private final PrintStream outputStream;

    /**
     * Thread that reads the given stream and logs its lines.
     */
    public StreamGobbler(InputStream inputStream, PrintStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    @Override
    public void run() {
        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String inputLine = inputReader.readLine();

            int nLine = 0;
            // Empty lines are skipped and don't count toward the cap. Reading continues past the
            // cap so the stream is consumed to its end: 600 non-empty lines log the first 500 and
            // discard the other 100.
            while (inputLine != null) {
                if (nLine < MAX_LOG_LINES && !StringUtils.isEmpty(inputLine)){
                    LOGGER.warn("python output: {}", inputLine);
                    nLine += 1;
                }
                inputLine = inputReader.readLine();
            }
        } catch (IOException e) {
            LOGGER.error(
                    "Exception in StreamGobbler: {}, {} ", e.getCause(), outputStream);
        }
    }
}
