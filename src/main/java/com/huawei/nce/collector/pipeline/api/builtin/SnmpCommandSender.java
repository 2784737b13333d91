package com.huawei.nce.collector.pipeline.api.builtin;

/**
 * getOid and walkOid return directly, while asyncGet and asyncWalk report through the callback.
 * Unlike IngestionCommandSender, none takes a timeout config or declares a checked exception.
 */
public interface SnmpCommandSender extends CommandSender {
    /**
     * 同步下发命令
     * 
     * @param oid 参数
     * @return 命令响应
     */
    public CmdResponse getOid(String oid);

    /**
     * 同步下发命令
     * 
     * @param oid 参数
     * @return 命令响应
     */
    public CmdResponse walkOid(String oid);

    /**
     * 异步下发命令
     * 
     * @param oid 参数
     * @param callback 回调函数
     */
    public void asyncGet(String oid, SendCommandCallback callback);

    /**
     * 异步下发命令
     * 
     * @param oid 参数
     * @param callback 回调函数
     */
    public void asyncWalk(String oid, SendCommandCallback callback);
}
