package com.huawei.nce.collector.output.odae;

import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.io.IOException;
import java.util.Map;

import org.apache.flume.Event;

/**
 * <pre>
 * Abstract writer for event
 * </pre>
 *
 */
public abstract class AbstractEventWriter {

    /**
     * Set up parameter
     * @param params parameter
     */
    public abstract void initialize(Map<String, String> params);

    /**
     * Start
     * @throws TaskRunException Exception in task run
     */
    public abstract void start() throws TaskRunException;

    /**
     * Stop
     * @throws TaskRunException Exception in task run
     */
    public abstract void stop() throws TaskRunException;

    /**
     * Write event to csv file
     * @param event event input
     * @throws TaskRunException Exception in task run
     * @throws IOException Exception in i/o
     */
    public abstract void writeEventToCsv(Event event) throws TaskRunException, IOException;
}
