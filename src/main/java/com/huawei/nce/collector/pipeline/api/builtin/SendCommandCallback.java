package com.huawei.nce.collector.pipeline.api.builtin;

/**
 * 命令回调接口
 * 
 */
public interface SendCommandCallback {

    /**
     * 命令下发成功的回调
     * 
     * @param cmdContent 命令内容
     * @param response 响应处理结果
     */
    public void onSuccess(String cmdContent, CmdResponse response);

    /**
     * 命令下发失败的回调
     * 
     * @param cmdContent 命令内容
     * @param response 命令响应
     * @param errorCode 失败错误码
     * @param errorMsg 失败错误信息
     */
    public void onFailed(String cmdContent, CmdResponse response, String errorCode, String errorMsg);

    /**
     * 回调执行超时时间
     * 
     * @return 超时时间
     */
    public long getMillisTimeout();
}
