/*
 * Integer codes carried by NetconfException and its subclasses; 0 means success and -1 an internal
 * error. Each constant here has a counterpart of the same name and value in NetconfSDKErrorConst,
 * so changing one means changing both to keep comparisons aligned.
 */
package com.huawei.nce.collector.common.netconf.exception;

/**
 * Final with a private constructor, so it only holds static constants.
 */
public final class NetconfErrCode {
	
	/**
	 * 执行成功<br>
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * 内部错误<br>
	 */
	public static final int INTERNAL_ERROR = -1;
	
	/**
	 * 验证通讯参数失败<br>
	 */
	public static final int COMMUNICATEARG_VERIFY_FAIL = 1107495868;
	
	/**
	 * 验证能力集失败<br>
	 */
	public static final int CAPABILITY_VERIFY_FAIL = 1107495874;
	
	/**
	 * 超时<br>
	 */
	public static final int TIMEOUT = 1107495875;
	

	/**
	 * 非法请求ip地址<br>
	 */
	public static final int ILLEGAL_IP = 1107495882;
	
	/**
	 * NETCONF异步处理异常
	 */
	public static final int ASYNC_HANDLE_EXCEPTION = 1107495893;
	
	/**
	 * Session读写异常<br>
	 */
	public static final int SESSION_IOEXCEPTION = 1107495873;
	
	/**
	 * Session不可用<br>
	 */
	public static final int SESSION_UNAVAILABLE = 1107495869;
	
	/**
	 * 构造函数<br>
	 */
	private NetconfErrCode()
	{
	
	}
}
