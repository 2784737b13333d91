/*
 * Collects everything needed to issue one NETCONF request: the target device, function name, XML
 * body, extra RPC arguments, session key, confirm timeout and the operation options. The nested
 * enums supply the option values, and INetconfSession takes TargetSetTypeEnum, OperationTypeEnum
 * and ErrorOperationTypeEnum directly in getConfig, editConfig, lock and unlock. The options that
 * have defaults start as merge, roll back on error, no test and normal priority, while target set,
 * operation type and parse mode stay null until set.
 */
package com.huawei.nce.collector.common.netconf.entity;

import com.huawei.nce.collector.common.netconf.model.NEParamCbb;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Netconf发送请求参数类
 * Class Name: NetconfReqParam
 */
public class NetconfReqParam
{

    private NEParamCbb neparam;

    private String function;

    private String xmlContent;

    /**
     * Starts as an empty mutable map, and the getter returns this same map, so callers can add
     * arguments in place; setRpcArg replaces the reference, and passing null makes getRpcArg
     * return null.
     */
    private Map<String, String> rpcArg = new HashMap<>();

    private long requestSessionKey;

    /**
     * Zero until set; INetconfSession.commit takes a confirm timeout of the same long type,
     * together with a flag that says whether it applies.
     */
    private long confirmTimeout;

    /**
     * Null until set, as are operType and parseMode; unlike the option fields around them they
     * have no default, so code that reads them must handle null.
     */
    private TargetSetTypeEnum targetSetType;

    /**
     * These four defaults let a caller set only the fields it needs to change; they persist unless
     * a setter overwrites them, and a setter given null stores null.
     */
    private OperationTypeEnum operationType = OperationTypeEnum.MERGE;

    private ErrorOperationTypeEnum errorOperationType = ErrorOperationTypeEnum.ROLLBACK_ON_ERROR;

    private TestOperationTypeEnum testOperationType = TestOperationTypeEnum.NONE;

    private OperTypeEnum operType;

    private NetconfRequestPriorityEnum netconfRequestPriority = NetconfRequestPriorityEnum.NORMALLY;

    private ParseModeEnum parseMode;

    /**
     * Starts as an empty mutable list that callers share through the getter, so ids can be
     * appended in place; setOperationIds stores the given list itself rather than a copy.
     */
    private List<String> operationIds = new LinkedList<>();

    public NEParamCbb getNeparam()
    {
        return neparam;
    }

    public String getFunction()
    {
        return function;
    }

    public String getXmlContent()
    {
        return xmlContent;
    }

    public Map<String, String> getRpcArg()
    {
        return rpcArg;
    }

    public long getRequestSessionKey()
    {
        return requestSessionKey;
    }

    public long getConfirmTimeout()
    {
        return confirmTimeout;
    }

    public TargetSetTypeEnum getTargetSetType()
    {
        return targetSetType;
    }

    public OperationTypeEnum getOperationType()
    {
        return operationType;
    }

    public ErrorOperationTypeEnum getErrorOperationType()
    {
        return errorOperationType;
    }

    public TestOperationTypeEnum getTestOperationType()
    {
        return testOperationType;
    }

    public OperTypeEnum getOperType()
    {
        return operType;
    }

    public NetconfRequestPriorityEnum getNetconfRequestPriority()
    {
        return netconfRequestPriority;
    }

    public ParseModeEnum getParseMode()
    {
        return parseMode;
    }

    public List<String> getOperationIds()
    {
        return operationIds;
    }

    public void setNeparam(NEParamCbb neparam)
    {
        this.neparam = neparam;
    }

    public void setFunction(String function)
    {
        this.function = function;
    }

    public void setXmlContent(String xmlContent)
    {
        this.xmlContent = xmlContent;
    }

    public void setRpcArg(Map<String, String> rpcArg)
    {
        this.rpcArg = rpcArg;
    }

    public void setRequestSessionKey(long requestSessionKey)
    {
        this.requestSessionKey = requestSessionKey;
    }

    public void setConfirmTimeout(long confirmTimeout)
    {
        this.confirmTimeout = confirmTimeout;
    }

    public void setTargetSetType(TargetSetTypeEnum targetSetType)
    {
        this.targetSetType = targetSetType;
    }

    public void setOperationType(OperationTypeEnum operationType)
    {
        this.operationType = operationType;
    }

    public void setErrorOperationType(ErrorOperationTypeEnum errorOperationType)
    {
        this.errorOperationType = errorOperationType;
    }

    public void setTestOperationType(TestOperationTypeEnum testOperationType)
    {
        this.testOperationType = testOperationType;
    }

    public void setOperType(OperTypeEnum operType)
    {
        this.operType = operType;
    }

    public void setNetconfRequestPriority(NetconfRequestPriorityEnum netconfRequestPriority)
    {
        this.netconfRequestPriority = netconfRequestPriority;
    }

    public void setParseMode(ParseModeEnum parseMode)
    {
        this.parseMode = parseMode;
    }

    public void setOperationIds(List<String> operationIds)
    {
        this.operationIds = operationIds;
    }

    /**
     * 目标配置数据
     */
    public enum TargetSetTypeEnum
    {
        /**
         * RDB配置数据库
         */
        RDB,
        /**
         * CDB配置数据库
         */
        CDB,
        /**
         * 启动配置
         */
        STARTUP,
        /**
         * 网络资源标识
         */
        URL,
        /**
         * 检查点
         */
        CHECKPOINT;

        /**
         * The constants carry no extra data, only a name and an ordinal, so the declared order
         * RDB, CDB, STARTUP, URL, CHECKPOINT gives ordinals 0 to 4.
         */
        TargetSetTypeEnum()
        {

        }
    }

    /**
     * 要对数据进行的修改操作
     */
    public enum OperationTypeEnum
    {
        /**
         * （默认）合并
         */
        MERGE,

        /**
         * 替换
         */
        REPLACE,

        /**
         * 新建
         */
        CREATE,

        /**
         * 删除
         */
        DELETE,

        /**
         * 不做任何操作
         */
        NONE;

        /**
         * NONE is a separate value, distinct from a null operation type; the operationType field
         * defaults to MERGE, not NONE.
         */
        OperationTypeEnum()
        {

        }
    }

    /**
     * 是否失败继续执行
     */
    public enum ErrorOperationTypeEnum
    {

        /**
         * 不做任何操作
         */
        NONE,

        /**
         * 出错中止
         */
        STOP_ON_ERROR,

        /**
         * （默认）出错回滚
         */
        ROLLBACK_ON_ERROR,

        /**
         * 出错继续
         */
        CONTINUE_ON_ERROR;

        /**
         * The errorOperationType field defaults to ROLLBACK_ON_ERROR rather than the first
         * constant NONE, so ordinal 0 is not the default here.
         */
        ErrorOperationTypeEnum()
        {

        }
    }

    /**
     * 测试操作类型（默认不测试）
     */
    public enum TestOperationTypeEnum
    {
        /**
         * 不做任何操作
         */
        NONE,
        /**
         * 先测试再设置
         */
        TEST_THEN_SET,
        /**
         * 直接设置
         */
        SET;

        TestOperationTypeEnum()
        {

        }
    }

    /**
     * 操作类型
     */
    public enum OperTypeEnum
    {
        /**
         * 获取（运行配置和状态数据）
         */
        GET,

        /**
         * 获取配置
         */
        GETCONFIG,

        /**
         * 合并
         */
        MERGE,

        /**
         * 删除
         */
        DELETE,

        /**
         * 移除
         */
        REMOVE,

        /**
         * 替换
         */
        REPLACE,

        /**
         * 自定义操作
         */
        CUSTOM,

        /**
         * 执行指令
         */
        ACTION,

        /**
         * 提交
         */
        COMMIT,

        /**
         * 确认提交
         */
        CONFIRMCOMMIT,

        /**
         * 回滚
         */
        ROLLBACK,

        /**
         * 丢弃修改
         */
        DISCARDCHANGES,

        /**
         * RPC操作
         */
        RPCOPER,

        /**
         * CONTEST操作
         */
        CONTEST;

        /**
         * This enum is wider than OperationTypeEnum: besides edit kinds it also names read,
         * commit, rollback, discard and RPC operations, so the two enums are not interchangeable.
         */
        OperTypeEnum()
        {

        }
    }

    /**
     * Netconf请求优先级
     */
    public enum NetconfRequestPriorityEnum
    {
        /**
         * 紧急
         */
        URGENTLY,

        /**
         * 正常
         */
        NORMALLY,

        /**
         * 缓慢
         */
        SLOWLY;

        /**
         * The netconfRequestPriority field defaults to NORMALLY, the middle one of the three
         * constants by ordinal.
         */
        NetconfRequestPriorityEnum()
        {

        }
    }

    /**
     * 解析类型枚举类
     */
    public enum ParseModeEnum
    {
        /**
         * 不去掉根目录
         */
        XML_ROOT,

        /**
         * 按路径解析
         */
        XML_PATH,
        /**
         * 业务解析
         */
        BIZZ;

        /**
         * No parse mode is set by default, so getParseMode returns null until setParseMode is
         * called.
         */
        ParseModeEnum()
        {

        }
    }
}
