/*
 * Stand-in for the service platform's logging facade (OssLog); log calls go to SLF4J.
 */
package com.huawei.bsp.log;

public interface OssLog extends Logger {
}
