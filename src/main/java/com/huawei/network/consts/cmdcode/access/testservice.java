package com.huawei.network.consts.cmdcode.access;

/** 
 * 故障点：L2BltTestService.c 
 */
public interface testservice
{
    /**
     * Fun(L2BltTestServiceEdge.c)
     * OMC下表查询 LST TESTSERVICE:;
     */
	public static final int ACCESS_CMD_TESTSERVICE_QUERY =  0xa00329;   
	 /**
     * Fun(L2BltTestServiceEdge.c)
     * OMC下表查询 LST TESTSERVICE:;
     */
	 public static final int ACCESS_CMD_TESTSERVICE_STOP =  0xa0032a;   
	 /**
	 * Fun(L2BltTestServiceEdge.c)
	 * OMC下表查询 DEL TESTSERVICE::;
	 */
	 public static final int ACCESS_CMD_TESTSERVICE_START =  0xa0032b;   

	/**
     * Fun(L2BltTestServiceEdge.c)
     * OMC下表查询 MOD TESTSERVICE::;
     */
	public static final int ACCESS_CMD_TESTSERVICE_TIMEOUT =  0xa0032c;  
	
	/**
	 * Trap命令
	 */
	public static final int ACCESS_CMD_TESTSERVICE_TRAP =  0xa0032d; 
	 
	/**
	 * ULS和TCS测试命令字
	 */
	/* 查询VDSL2端口运行过程信息 */
	public static final int ACCESS_CMD_TESTSERVICE_QRY_VECTOR_DIAGNOSE =  0xa00671;   
	/* 采集启动VDSL2端口运行过程信息 */
	public static final int ACCESS_CMD_TESTSERVICE_START_VDSL2PORT_INFO_COLLECT =  0xa00672;   
	/* 采集启动ONT运行状态信息 */
	public static final int ACCESS_CMD_TESTSERVICE_START_VCE_RUNNINGINFO_COLLECT =  0xa00673;   
	/* 开始AUTH失败分析前信息采集 */
	public static final int ACCESS_CMD_TESTSERVICE_START_VCE_XLININFO_COLLECT =  0xa006df;   
	/* 删除VDSL2端口运行过程信息采集结果 */
	public static final int ACCESS_CMD_TESTSERVICE_DEL_VECTOR_DIAGNOSE_COLLECT =  0xa006e0;   
	 /* 查询VDSL2端口运行过程信息采集完成情况 */
	public static final int ACCESS_CMD_TESTSERVICE_QUERY_VDSL2PORT =  0xa006e1;   

	/* LST FTPINFO */
	public static final int ACCESS_CMD_TESTSERVICE_QRY_FTPINFO =  0xa006fc;

	/* 上传VECTOR诊断信息FTP文件 */
	public static final int ACCESS_CMD_TESTSERVICE_DOWNLOAD_VECTOR_DIAGNOSE_INFO_FILE =  0xa006fe;   

	/* 连接OMC FTP服务器 */
	public static final int ACCESS_CMD_TESTSERVICE_CONNECT_FTP_SERVER =  0xa00702;   

	/* 断开连接OMC FTP服务器 */
	public static final int ACCESS_CMD_TESTSERVICE_DISCONNECT_FTP_SERVER =  0xa00703;   
}
