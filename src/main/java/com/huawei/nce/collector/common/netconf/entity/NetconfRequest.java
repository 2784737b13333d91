/*
 * Carries one NETCONF request from its parameter object to the reply handed back to the caller.
 * The constructor copies the request fields out of NetconfReqParam and stamps the start time.
 * Package-private setters then let code in the same package adjust the function ID, priority,
 * error and test operations and target set, and public setters attach a session and a long-session
 * flag. setResult turns an error list and reply text into a NetConfResp under a lock, and
 * getResult reads it under the same lock, returning null until setResult has run.
 */
package com.huawei.nce.collector.common.netconf.entity;

import com.huawei.nce.collector.common.netconf.api.INetconfSession;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.ErrorOperationTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.NetconfRequestPriorityEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.OperTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.OperationTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.ParseModeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TestOperationTypeEnum;
import com.huawei.nce.collector.common.netconf.model.NEParamCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfParamCbb;
import com.huawei.nce.collector.common.netconf.protocol.RpcErrorInfo;
import com.huawei.nce.collector.common.netconf.util.ParseOperUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.List;
import java.util.Map;

/**
 * Netconf请求的封装<br>
 *
 */
public class NetconfRequest
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfRequest.class);
    
    /**
     * Static, so every NetconfRequest instance locks this same object in getResult and setResult;
     * while one request stores its reply, result reads on all other requests wait.
     */
    private static final Object READY = new Object();
    
    NetconfReqParam netconfReqParam;
    
    /**
     * Cached from the NE param at construction and replaceable through setNetconfParam, so after a
     * set it can differ from getNeparam().getNetconfParams().
     */
    NetconfParamCbb netconfParam;
    
    private final long beginTime;
    
    private INetconfSession netconfSession;
    
    private NetConfResp result;
    
    private boolean useLongSession;
    
    private String function;
    
    private final String xmlContent;
    
    private final Map<String, String> rpcArg;
    
    private Long requestSessionKey;
    
    /**
     * Stays 0 until setConfirmTimeout is called; the constructor does not take it from the param.
     */
    private long confirmTimeout;
    
    private TargetSetTypeEnum targetSetType;
    
    private final OperationTypeEnum operationType;
    
    /**
     * The constructor assigns this field, the test operation and the priority from the param
     * unconditionally, null included, so these initial values are never what a constructed request
     * holds.
     */
    private ErrorOperationTypeEnum errorOperationType = ErrorOperationTypeEnum.ROLLBACK_ON_ERROR;
    
    private TestOperationTypeEnum testOperationType = TestOperationTypeEnum.NONE;
    
    private final OperTypeEnum operType;

    private NetconfRequestPriorityEnum netconfRequestPriority = NetconfRequestPriorityEnum.NORMALLY;

    private final ParseModeEnum parseMode;

    private final List<String> operationIds;

    /**
     * 构造函数
     *
     * @param netconfReqParam NetconfReqParam
     * @param requestSessionKey Long
     */
    public NetconfRequest(NetconfReqParam netconfReqParam, Long requestSessionKey)
    {
        this.netconfReqParam = netconfReqParam;
        // Wall-clock milliseconds at construction, so any elapsed time taken from getBeginTime
        // counts from when this object was built.
        this.beginTime = System.currentTimeMillis();
        // Throws NullPointerException if the param or its NE param is null, so both must be set
        // before a request is built.
        this.netconfParam = netconfReqParam.getNeparam().getNetconfParams();
        this.function = netconfReqParam.getFunction();
        this.xmlContent = netconfReqParam.getXmlContent();
        this.rpcArg = netconfReqParam.getRpcArg();
        this.operationType = netconfReqParam.getOperationType();
        this.errorOperationType = netconfReqParam.getErrorOperationType();
        this.testOperationType = netconfReqParam.getTestOperationType();
        this.operType = netconfReqParam.getOperType();
        this.netconfRequestPriority = netconfReqParam.getNetconfRequestPriority();
        this.parseMode = netconfReqParam.getParseMode();
        // Stored as given, unlike setReqSessionKey, which maps null to 0L; a null passed here
        // stays null and is copied into the response.
        this.requestSessionKey = requestSessionKey;
        this.targetSetType = netconfReqParam.getTargetSetType();
        this.operationIds = netconfReqParam.getOperationIds();
    }
    
    /**
     * 获取结果<br>
     *
     * @return NetConfResp NetConfResp
     */
    public NetConfResp getResult()
    {
        synchronized (READY)
        {
            return result;
        }
    }
    
    /**
     * 设置结果<br>
     *
     * @param errorMessageRemote List<RpcErrorInfo>
     * @param returnCode int
     * @param rpcReply String
     */
    public void setResult(List<RpcErrorInfo> errorMessageRemote, int returnCode, String rpcReply)
    {
        synchronized (READY)
        {
            // The error list is rendered and the response built inside the lock, so a concurrent
            // getResult sees either the earlier value or the complete response. The NE param,
            // session key and function ID are read at this moment, so changes made through
            // setFunctionID or setReqSessionKey must happen before this call to reach the reply.
            this.result = doSetResult(doSetErrorMsg(errorMessageRemote), returnCode, rpcReply);
        }
        
        // Logged after the lock is released, so logging time is not spent holding the lock shared
        // by all requests.
        LOGGER.info("nsk - result is ready.");
    }
    
    private String doSetErrorMsg(List<RpcErrorInfo> errorMessageRemote)
    {
        // Formatting of the remote error list into one string is left to the shared ParseOperUtil
        // instance, including how an empty list is rendered.
        return ParseOperUtil.getIns().buildFailedRsp(errorMessageRemote);
    }
    
    private NetConfResp doSetResult(String errorMessageRemote, int returnCode, String rpcReply)
    {
        // A fresh response per call, so a second setResult replaces the earlier response instead
        // of merging into it.
        NetConfResp res = new NetConfResp();
        res.setNeparam(netconfReqParam.getNeparam());
        res.setRequestSessionKey(this.requestSessionKey);
        res.setFunction(this.function);
        res.setErrorMessageRemote(errorMessageRemote);
        res.setReturnCode(returnCode);
        res.setRpcReply(rpcReply);
        return res;
    }
    
    public NEParamCbb getNeparam()
    {
        return netconfReqParam.getNeparam();
    }
    
    /**
     * 获取默认的编辑操作<br>
     *
     * @return OperationTypeEnum OperationTypeEnum
     */
    public OperationTypeEnum getDefaultOperation()
    {
        // Returns the operation type taken from the param; the field is final, so this value
        // cannot change after construction.
        return this.operationType;
    }
    
    /**
     * 设置确认超时时间<br>
     *
     * @param confirmTimeout long
     */
    void setConfirmTimeout(long confirmTimeout)
    {
        this.confirmTimeout = confirmTimeout;
    }
    
    /**
     * 获取设备DN<br>
     *
     * @return String String
     */
    public String getDn()
    {
        // Read through the param on every call rather than cached, as getNeparam, getDevType and
        // getDevVersion also do.
        return netconfReqParam.getNeparam().getDn();
    }
    
    /**
     * 获取功能ID<br>
     *
     * @return String String
     */
    public String getFunctionID()
    {
        return function;
    }
    
    /**
     * 设置功能ID<br>
     *
     * @param functionString String
     */
    void setFunctionID(String functionString)
    {
        // Changes the function ID that setResult later copies into the response; package-private,
        // so only code in this package can change it.
        function = functionString;
    }
    
    /**
     * 设置目标集操作类型<br>
     *
     * @param targetSetType TargetSetTypeEnum
     */
    void setTargetSetType(TargetSetTypeEnum targetSetType)
    {
        // Overrides the target set type copied from the param at construction.
        this.targetSetType = targetSetType;
    }
    
    /**
     * 获取优先级<br>
     *
     * @return NetconfRequestPriorityEnum NetconfRequestPriorityEnum
     */
    public NetconfRequestPriorityEnum getPriority()
    {
        return this.netconfRequestPriority;
    }
    
    /**
     * 设置优先级<br>
     *
     * @param netconfRequestPriorityEnum NetconfRequestPriorityEnum
     */
    void setPriority(NetconfRequestPriorityEnum netconfRequestPriorityEnum)
    {
        this.netconfRequestPriority = netconfRequestPriorityEnum;
    }
    
    /**
     * 获取取消状态<br>
     *
     * @return boolean boolean
     */
    public boolean isCancel()
    {
        return false;
    }
    
    /**
     * 获取请求session标识<br>
     *
     * @return Long Long
     */
    public Long getReqSessionKey()
    {
        return requestSessionKey;
    }
    
    /**
     * 设置请求session标识<br>
     *
     * @param requestSessionKeyLong Long
     */
    public void setReqSessionKey(Long requestSessionKeyLong)
    {
        // Null becomes 0L, so after this setter the key is never null; for example
        // setReqSessionKey(null) makes getReqSessionKey() return 0.
        this.requestSessionKey = (requestSessionKeyLong == null) ? 0L : requestSessionKeyLong;
    }
    
    /**
     * 获取错误指定操作<br>
     *
     * @return ErrorOperationTypeEnum ErrorOperationTypeEnum
     */
    public ErrorOperationTypeEnum getErrorOperation()
    {
        return this.errorOperationType;
    }
    
    /**
     * 设置错误指定操作<br>
     *
     * @param errorOperationTypeEnum ErrorOperationTypeEnum
     */
    void setErrorOperation(ErrorOperationTypeEnum errorOperationTypeEnum)
    {
        this.errorOperationType = errorOperationTypeEnum;
    }
    
    TestOperationTypeEnum getTestOperation()
    {
        return this.testOperationType;
    }
    
    void setTestOperation(TestOperationTypeEnum testOperationTypeEnum)
    {
        testOperationType = testOperationTypeEnum;
    }
    
    String getDevType()
    {
        return netconfReqParam.getNeparam().getType();
    }
    
    String getDevVersion()
    {
        return netconfReqParam.getNeparam().getVersion();
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Prints the param, result, long-session flag and begin time; the session, XML content and
        // RPC arguments are left out.
        builder.append("NetconfRequest [netconfReqParam=").append(netconfReqParam).append(", result=").append(result)
            .append(", useLongSession=").append(useLongSession).append(", beginTime=").append(beginTime).append(']');
        return builder.toString();
    }
    
    public NetconfParamCbb getNetconfParam()
    {
        return netconfParam;
    }
    
    public void setNetconfParam(NetconfParamCbb netconfParam)
    {
        this.netconfParam = netconfParam;
    }
    
    public long getBeginTime()
    {
        return beginTime;
    }
    
    public INetconfSession getNetconfSession()
    {
        return netconfSession;
    }
    
    public void setNetconfSession(INetconfSession netconfSession)
    {
        // Null until this is called, since the constructor attaches no session.
        this.netconfSession = netconfSession;
    }
    
    public boolean isUseLongSession()
    {
        return useLongSession;
    }
    
    /**
     * Defaults to false; the flag is only recorded here for callers to read.
     */
    public void setUseLongSession(boolean useLongSession)
    {
        this.useLongSession = useLongSession;
    }
    
    public String getXmlContent()
    {
        return xmlContent;
    }
    
    public Map<String, String> getRpcArg()
    {
        return rpcArg;
    }
    
    public long getConfirmTimeout()
    {
        return confirmTimeout;
    }
    
    public TargetSetTypeEnum getTargetSetType()
    {
        return targetSetType;
    }
    
    public OperTypeEnum getOperType()
    {
        return operType;
    }

    public ParseModeEnum getParseMode()
    {
        return parseMode;
    }

    public List<String> getOperationIds()
    {
        return operationIds;
    }

}
