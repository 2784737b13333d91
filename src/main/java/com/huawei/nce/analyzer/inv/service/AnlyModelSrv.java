/*
 * Spring component that passes a list of solution ids to AnlyModelDao and returns the resource
 * specifications it loads, with no processing of its own.
 */
package com.huawei.nce.analyzer.inv.service;

import com.huawei.nce.analyzer.inv.dao.AnlyModelDao;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <实体模型信息的业务对象>
 *
 */
@Component
public class AnlyModelSrv
{
    @Autowired
    private AnlyModelDao dao;

    public List<ResourceSpecification> getAllResourceSpecifications(List<Integer> solutionId)
    {
        return dao.getAllResourceSpecifications(solutionId);
    }
}
