/*
 * Stand-in for the common building block's MisaRaLogger (outside code): the logging interface its
 * services write through; it is the platform logger interface (com.huawei.bsp.log.Logger, SLF4J
 * style {} placeholders).
 */
package com.misara.cbb.common.log;

import com.huawei.bsp.log.Logger;

public interface MisaRaLogger extends Logger {
}
