package com.huawei.nce.analyzer.app.util.logging;

/**
 * 日志
 */
public final class Logger {

	/**
	 * 内部日志成员
	 */
	private org.slf4j.Logger log;

    /**
     * 构造函数
     * @param clazz 类对象
     */
    Logger(Class<?> clazz)
    {
        log = org.slf4j.LoggerFactory.getLogger(clazz);
    }

	/**
	 * 构造函数
     * @param category 类型
     */
    Logger(String category) {
        log = org.slf4j.LoggerFactory.getLogger(category);
    }

    /**
     * FINEST日志，可用于打印请求参数等。
     * @param msg 日志消息
     * @param args 参数
     */
    public void trace(String msg, Object... args) {
        // The level check comes first so String.format is skipped when trace is off.
        if (log.isTraceEnabled()) {
            log.trace(formatMsg(msg, args));
        }
    }

    /**
     * INFO日志。
     * @param msg 日志消息
     * @param args 参数
     */
    public void info(String msg, Object... args) {
        if (log.isInfoEnabled()) {
	        log.info(formatMsg(msg, args));
        }
    }

    /**
     * With no args the message is returned untouched, so a literal '%' is kept as is. With args it
     * goes through String.format, so placeholders must be %s-style, not SLF4J's {}. A pattern that
     * does not match the args throws at the call site.
     */
    private String formatMsg(String msg, Object... args) {
        if (args == null || args.length == 0) {
			return msg;
		} else {
			return String.format(msg, args);
		}
    }

    /**
     * INFO日志。
     * @param e 异常
     * @param msg 日志消息
     * @param args 参数
     */
    public void info(Throwable e, String msg, Object... args) {
        if (log.isInfoEnabled()) {
	        log.info(formatMsg(msg, args), e);
        }
    }
	/**
	 * WARNING日志。
	 * @param msg 日志消息
	 * @param args 参数
	 */
	public void warn(String msg, Object... args) {
		if (log.isWarnEnabled()) {
			log.warn(formatMsg(msg, args));
		}
	}

  	/**
     * WARNING日志。
     * @param e 异常
     * @param msg 日志消息
     * @param args 日志消息参数
     */
    public void warn(Throwable e, String msg, Object... args) {
        if (log.isWarnEnabled()) {
	        log.warn(formatMsg(msg, args) , e);
        }
    }

	/**
	 * SEVERE日志。
	 * @param msg 日志消息
	 * @param args 参数
	 */
	public void error(String msg, Object... args) {
		// Unlike the other levels, error is not guarded by a level check, so the message is always
		// formatted.
		log.error(formatMsg(msg, args));
	}

	/**
	 * SEVERE日志。
	 * @param e 异常
	 * @param msg 日志消息
	 * @param args 参数
	 */
	public void error(Throwable e, String msg, Object... args) {
		log.error(formatMsg(msg, args), e);
	}

	/**
	 * 判断是否支持WARNING日志
	 * @return WARNING支持
	 */
    public boolean isWarnEnabled() {
        return log.isWarnEnabled();
    }

    /**
     * 判断是否支持TRACE日志。
     * @return TRACE支持
     */
    public boolean isTraceEnabled() {
        return log.isTraceEnabled();
    }

	/**
	 * 判断是否支持INFO日志。
	 * @return INFO支持
	 */
	public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

	/**
	 * 判断是否支持ERROR日志。
	 * @return ERROR支持
	 */
	public boolean isErrorEnabled() {
        return log.isErrorEnabled();
    }
}
