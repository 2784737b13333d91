/*
 * Stand-in for the service platform's logging facade (OssLogFactory); log calls go to SLF4J.
 */
package com.huawei.bsp.log;

public final class OssLogFactory {
    private OssLogFactory() {
    }

    public static OssLog getLogger(Class<?> clazz) {
        return new Slf4jOssLog(clazz.getName());
    }

    public static OssLog getLogger(String name) {
        return new Slf4jOssLog(name);
    }

    public static OssLog getLog(Class<?> clazz) {
        return new Slf4jOssLog(clazz.getName());
    }

    public static OssLog getLog(String name) {
        return new Slf4jOssLog(name);
    }
}
