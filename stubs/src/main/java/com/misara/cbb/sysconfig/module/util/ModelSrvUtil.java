/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): the client of the model service.
 */
package com.misara.cbb.sysconfig.module.util;

public class ModelSrvUtil {
}
