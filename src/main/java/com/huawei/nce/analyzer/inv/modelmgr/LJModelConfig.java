package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.SolutionLoadStatus;
import com.huawei.nce.analyzer.inv.modelmgr.util.ResourceFactory;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;

import java.util.List;

/**
 * 标准模型服务接口
 *
 */
public class LJModelConfig {
    private static final Logger LOGGER = OssLogFactory.getLog(LJModelConfig.class);

    /**
     * Built eagerly when the class loads, so the bean factory must already hold "MisaRaModelSrv"
     * the first time this class is used.
     */
    public static final LJModelConfig Instance = new LJModelConfig();

    private IUTrafficModelSrv modelSrv;

    public LJModelConfig()
    {
        // Throws ClassCastException if the bean is not an IUTrafficModelSrv.
        modelSrv = (IUTrafficModelSrv) ResourceFactory.getBeanFactory().getBean("MisaRaModelSrv");
    }

    /**
     * 获取所有可以使用的性能解决方案
     * @return PerfSolutionInfo的集合
     * @throws ServiceException </br>
     */
    public List<PerfSolutionInfo> getSupportedSolutions() throws ServiceException
    {
        //只检验是否都加载完成
        SolutionLoadStatus.getInstance().throwExceptionIfSolnLoadingNotComplete();
        LOGGER.warn("enter getSupportedSolutions modelSrv:{}", modelSrv);
        // Returns whatever the service gives back, null included, with no filtering.
        List<PerfSolutionInfo> solutions = modelSrv.getSolutionList();
        LOGGER.warn("solutions:{}", solutions);
        return solutions;
    }

    /**
     * 获取解决方案的具体内容
     * @param solutionId 解决方案的ID
     * @return 性能解决方案
     * @throws ServiceException </br>
     */
    public PerformanceSolution getSolutionBySID(int solutionId) throws ServiceException
    {
        //只检验当前SolutionId所配置的模型是否已经加载完成
        SolutionLoadStatus.getInstance().throwExceptionForUnloadedSoln(solutionId);
        // Unlike getSupportedSolutions, other solutions may still be loading here.
        return  modelSrv.getSolutionByID(String.valueOf(solutionId));
    }
}
