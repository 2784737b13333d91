package com.huawei.nce.collector.output.odae;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.io.IOException;
import java.util.Map;

import org.apache.flume.Event;

/**
 * <pre>
 * ODAE kpi data output config
 *
 * function :
 * 1. Initialization
 * 2. Pass events to the kpi dat file writer
 * </pre>
 *
 */

public class ODAEFileOutput implements IOutput {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(ODAEFileOutput.class);

    /**
     * Returned by process when no writer is configured or the writer throws IOException. A TaskRunException is not caught
     * here and reaches the caller.
     */
    private static final int WRITE_FILE_FAILED = 2;

    // configuration is primary metric
    private static final String COLLECT_INTERVAL = "0";

    private AbstractEventWriter abstractEventWriter;

    /**
     * Constructor
     */

    public ODAEFileOutput() {
    }

    /**
     * Initialize input parameter
     *
     * @param paramsMap parameter
     */
    public void initialize(Map<String, String> paramsMap) throws TaskRunException {
        String collectInterval = paramsMap.get("collectInterval");
        // Only a "collectInterval" of exactly "0" creates a writer. Any other value, or a missing
        // key, leaves abstractEventWriter null.
        if (COLLECT_INTERVAL.equals(collectInterval)) {
            abstractEventWriter = new KpiDataFlowWriter();
        }
    }

    /**
     * Start task
     *
     * @throws TaskRunException Exception in task run
     */
    public void start() throws TaskRunException {
        LOGGER.info("ODAEFileOutput start");
    }

    /**
     * Stop task
     *
     * @throws TaskRunException Exception in task run
     */
    public void stop() throws TaskRunException {

        // The writer is null when initialize did not select one.
        if (null != abstractEventWriter) {
            abstractEventWriter.stop();
        }

        LOGGER.info("ODAEFileOutput stop");
    }

    /**
     * Update task
     *
     * @param taskConfig taskConfig
     */

    public void update(String taskConfig) throws TaskRunException {
        LOGGER.info("ODAEFileOutput update not support yet");
    }

    /**
     * Event process
     *
     * @param event event input
     */
    public int process(Event event) throws TaskRunException {
        // The writer is null when initialize did not select one.
        if (null == abstractEventWriter) {
            LOGGER.error("no writer configured, event not written!");
            return WRITE_FILE_FAILED;
        }
        try {
            abstractEventWriter.writeEventToCsv(event);
        } catch (IOException e) {
            LOGGER.error("write file failed!", e);
            return WRITE_FILE_FAILED;
        }
        // 0 means the writer finished without an IOException.
        return 0;
    }

}
