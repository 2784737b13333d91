package com.huawei.nce.analyzer.app.util.logging;

/**
 * 日志工厂
 */
public final class LoggerFactory {
	/**
	 * 构造函数
	 */
	private LoggerFactory() {
	}
	
	/**
	 * 获取日志
	 * @param clazz 类对象
	 * @return 日志
	 */
	public static Logger getLog(final Class<?> clazz) {
	    // Every call builds a new wrapper around the SLF4J logger; nothing is cached here.
	    return new Logger(clazz);
	}

    /**
     * 获取日志
     * @param category 类别
     * @return 日志
     */
    public static Logger getLog(final String category) {
        return new Logger(category);
    }

}
