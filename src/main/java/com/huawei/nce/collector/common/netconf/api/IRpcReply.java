package com.huawei.nce.collector.common.netconf.api;

import com.huawei.nce.collector.common.netconf.protocol.RpcErrorInfo;

import java.util.List;

/**
 * Description:RPC回复用户接口
 * Class Name: IRpcReply
 */
public interface IRpcReply {
    /**
     * 判断netconf请求是否成功
     *
     * @return true -请求成功  false -请求失败
     */
    boolean isOK();

    /**
     * 判断netconf保存连接是否可用
     *
     * @return true -可用 false -不可用
     */
    boolean isActive();

    /**
     * 判断netconf请求是否还有下一帧
     *
     * @return true -还有下一帧 false -没有下一帧
     */
    boolean hasNext();

    /**
     * 获取netconf请求的流id
     * @return netconf请求的流id
     */
    int getFlowID();

    /**
     * 获取netconf请求的SetID
     * @return netconf请求的SetID
     */
    int getSetID();

    /**
     * 获取消息id
     *
     * @return 消息的id
     */
    Long getMessageID();

    /**
     * 获取netconf请求的LrID
     * @return netconf请求的LrID
     */
    Integer getLrID();

    /**
     * 获取netconf请求的VrID
     * @return netconf请求的VrID
     */
    Integer getVrID();

    /**
     * 获取netconf请求结果XML内容
     * @return netconf请求结果XML内容
     */
    String getContent();

    /**
     * 获取package列表
     * @return package列表
     */
    List<IRpcReply> getPackages();

    /**
     * 添加package
     * @param reply rpc回复
     */
    void addPackage(IRpcReply reply);

    /**
     * 获取netconf部分错误信息
     * @return netconf部分错误信息
     */
    List<RpcErrorInfo> getErrorInfos();

    /**
     * 获取netconf全量错误信息
     * @return netconf全量错误信息
     */
    List<RpcErrorInfo> getAllErrorInfos();

}
