package com.huawei.nce.tools.networkdataingestionservice.upload.uploadservice;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemUpdateVersion;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;

/**
 * 文件上传服务接口<br>
 */
public interface IFileTransferService {
    /**
     * 文件上传方式
     * @param httpContext request上下文 .
     * @return 返回执行结果信息 .
     */
    public UpgradeResult<String> uploadFile(HttpContext httpContext);
    /**
     * 查询对比数据
     *
     * @param clientID 客户端Id.
     * @return 返回执行结果信息 .
     */
    public UpgradeResult<String> queryCheckParam(String clientID);
    /**
     * 版本适配
     * @return 获取适配器软件版本
     */
    public SystemUpdateVersion getSystemVersion();
    /**
     * 更新驱动文件
     * @param fileNames 文件名称，与httpContext中的的个数保持一致
     * @param httpContext 文件流数据
     * @return  返回执行结果信息 .
     */
    public UpgradeResult<String> updateDriver(String fileNames, HttpContext httpContext);
    /**
     * 清空driver目录
     * @param httpContext request上下文
     * @return 返回执行结果信息
     */
    public RestResult<String> clearDriverFolder(HttpContext httpContext);
}
