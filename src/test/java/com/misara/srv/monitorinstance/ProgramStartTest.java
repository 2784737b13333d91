package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The program with the monitor instance services starts and its REST host answers.
 */
class ProgramStartTest {
    @Test
    void theServiceAnswersItsName() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        assertEquals("PerformanceMonitorService",
            program.call("GET", "/rest/performancemonitorservice/v1/serviceinfo", null).body());
    }
}
