package com.huawei.nce.collector.common.netconf.api;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.protocol.FilterType;

import java.util.Map;

/**
 * Description: netConf会话接口
 * Class Name: INetconfSession
 */
public interface INetconfSession
{
    /**
     * NETCONF操作，用于获取设备运行状态数据
     *
     * @param filterType 查询的RPC过滤方式
     * @param filter     过滤字段
     * @param async      是否异步
     * @param maxCacheCount 请求参数
     * @param listener   监听器
     * @throws NetconfException 异常类
     */
    void get(FilterType filterType, String filter, boolean async, Map<String, String> maxCacheCount, IReplyListener listener)
            throws NetconfException;

    /**
     * 发送get命令
     *
     * @param filterType 查询的RPC过滤方式
     * @param filter     过滤字段
     * @param async      是否异步
     * @param listener   监听器
     * @throws NetconfException 异常类
     */
    void sendGetCmd(FilterType filterType, String filter, boolean async, IReplyListener listener)throws NetconfException;

    /**
     * NETCONF操作，用于获取设备配置数据
     *
     * @param targetSetType 查询的目标数据
     * @param filterType    查询的RPC过滤方式
     * @param filter        过滤字段
     * @param async         是否异步
     * @param listener      监听器
     * @throws NetconfException 异常类
     */
    void getConfig(NetconfReqParam.TargetSetTypeEnum targetSetType, FilterType filterType, String filter, boolean async, IReplyListener listener) throws NetconfException;

    /**
     * 分页获取全量数据
     *
     * @param index    查询起始位置
     * @param async    是否异步
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void getNext(int index, boolean async, IReplyListener listener) throws NetconfException;

    /**
     * 查询变化数据
     *
     * @param filterType 查询的RPC过滤方式
     * @param tableId    数据表
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param beginIndex 数据起始索引
     * @param endIndex   数据结束索引
     * @param reqId      请求id
     * @param username   用户名
     * @param listener   监听器
     * @throws NetconfException 异常类
     */
    void syncFull(FilterType filterType, String tableId, String startTime, String endTime,
                  String beginIndex, String endIndex, int reqId, String username, IReplyListener listener) throws NetconfException;

    /**
     * 查询增量数据
     *
     * @param filterType 查询的RPC过滤方式
     * @param type       请求类型增量
     * @param startSeq   开始序列号
     * @param endSeq     结束序列号
     * @param listener   监听器
     * @throws NetconfException 异常类
     */
    void syncIncrement(FilterType filterType, String type, long startSeq, long endSeq, IReplyListener listener)
            throws NetconfException;

    /**
     * NETCONF操作，用于修改设备信息参数
     *
     * @param targetSetType      查询的目标数据
     * @param operationType      要对数据进行的修改操作
     * @param errorOperationType 是否失败继续执行
     * @param xmlRequest         xml请求
     * @param listener           监听器
     * @throws NetconfException 异常类
     */
    void editConfig(NetconfReqParam.TargetSetTypeEnum targetSetType, NetconfReqParam.OperationTypeEnum operationType, NetconfReqParam.ErrorOperationTypeEnum errorOperationType,
                    String xmlRequest, IReplyListener listener) throws NetconfException;

    /**
     * 发送Netconf Rpc 字符串,对返回结果不做处理
     *
     * @param rpc      netconf rpc字符串
     * @param listener Rpc回调监听器
     * @throws NetconfException 异常类
     */
    void simpleRpcSend(String rpc, IReplyListener listener) throws NetconfException;

    /**
     * 用于执行NMS对设备的查询指令
     *
     * @param cli      要执行的命令
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void executeCli(String cli, IReplyListener listener) throws NetconfException;

    /**
     * 用于执行NMS对设备的变更指令
     *
     * @param action   要执行的指令
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void executeAction(String action, IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于锁定目标配置
     *
     * @param targetSetType 查询的目标数据
     * @param listener      监听器
     * @throws NetconfException 异常类
     */
    void lock(NetconfReqParam.TargetSetTypeEnum targetSetType, IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于解锁目标配置
     *
     * @param targetSetType 查询的目标数据
     * @param listener      监听器
     * @throws NetconfException 异常类
     */
    void unlock(NetconfReqParam.TargetSetTypeEnum targetSetType, IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于丢弃设备配置
     *
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void discardChanges(IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于丢弃提交
     *
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void discardCommit(IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于保存设备的检查点文件
     *
     * @param cpName        检查点名称
     * @param cpDescription 检查点描述
     * @param listener      监听器
     * @throws NetconfException 异常类
     */
    void saveCheckPoint(String cpName, String cpDescription, IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，回退上一次的配置
     *
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void rollback(IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，用于回滚设备的配置
     *
     * @param checkPoint 检查点名称
     * @param listener   监听器
     * @throws NetconfException 异常类
     */
    void rollback(String checkPoint, IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，提交配置
     *
     * @param listener 监听器
     * @throws NetconfException 异常类
     */
    void commit(IReplyListener listener) throws NetconfException;

    /**
     * NETCONF操作，提交配置
     *
     * @param confirmTimeout  设备确定变更的生效时间
     * @param needConfirmTimeout 是否需要确定变更的生效时间
     * @param listener        监听器
     * @throws NetconfException 异常类
     */
    void commit(long confirmTimeout, boolean needConfirmTimeout, IReplyListener listener) throws NetconfException;

}
