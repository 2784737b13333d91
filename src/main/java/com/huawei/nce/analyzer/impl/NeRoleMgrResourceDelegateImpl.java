/*
 * Checks and forwards network-element role and role-policy requests. A batch of roles is capped at
 * MAX_SIZE, and each entity is converted with transferObject before one service call. Policy reads
 * and saves check the name first; saves also convert the body and run the bean's own checkParam.
 * Successful writes return ModelUtils.successResult(), and failures throw ServiceException 1032004
 * with HTTP 400. Name and policy failures are also recorded through TrackerExt.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.inf.INeRoleMgrService;
import com.huawei.nce.analyzer.delegate.NeRoleMgrResourceDelegate;
import com.huawei.nce.analyzer.app.bean.NeRoleEntity;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.RolePolicy;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeRoleMgrResourceDelegateImpl implements NeRoleMgrResourceDelegate {
    /**
     * Largest batch accepted by batchUpdateRoles: 200 roles pass and 201 are rejected.
     */
    private static final int MAX_SIZE = 200;

    @Autowired
    private INeRoleMgrService service;

    @Override
    public OperationResult batchUpdateRoles(HttpContext context, List<NeRoleEntity> roles) throws ServiceException {
        // A null list counts as success and the service is not called, but an empty list still
        // reaches the service.
        if (roles == null) {
            return ModelUtils.successResult();
        }
        checkMaxLength(roles.size());
        // The list is presized to the input count, and conversion keeps the input order.
        List<com.huawei.nce.analyzer.app.bean.NeRoleEntity> dstRoles = new ArrayList<com.huawei.nce.analyzer.app.bean.NeRoleEntity>(roles.size());
        for (NeRoleEntity roleEntity : roles) {
            dstRoles.add(ModelUtils.transferObject(roleEntity, com.huawei.nce.analyzer.app.bean.NeRoleEntity.class));
        }
        this.service.batchUpdateRoles(dstRoles, context);
        return ModelUtils.successResult();
    }

    @Override
    public Integer getNotConfiguredMes(HttpContext context) throws ServiceException {
        return this.service.getNotConfiguredMes();
    }

    @Override
    public RolePolicy getPolicy(HttpContext context, String policy) throws ServiceException {
        checkName(policy);
        return ModelUtils.transferObject(this.service.getPolicy(policy), RolePolicy.class);
    }

    @Override
    public OperationResult savePolicy(HttpContext context, String name, RolePolicy policy) throws ServiceException {
        checkName(name);
        com.huawei.nce.analyzer.app.bean.RolePolicy dstPolicy = ModelUtils.transferObject(policy, com.huawei.nce.analyzer.app.bean.RolePolicy.class);
        checkPolicy(dstPolicy);
        this.service.savePolicy(dstPolicy, context);
        return ModelUtils.successResult();
    }

    private void checkPolicy(com.huawei.nce.analyzer.app.bean.RolePolicy policy) throws ServiceException {
        // 检查是否为空
        if (policy == null) {
            final ServiceException e = new ServiceException("1032004", "policy can not be null.");
            e.setHttpCode(400);
            // The failure is recorded in the call-chain tracker before the exception leaves the
            // method.
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam", "checkPolicy failed");
            throw e;
        }

        // 检查策略对象中的数值合法性
        policy.checkParam();
    }

    private void checkName(String name) throws ServiceException {
        // A valid name has 1 to 64 letters, digits, hyphens or underscores, and the literal "null"
        // in any case is refused. "Policy_1" passes, while "my policy" (which has a space) and
        // "NULL" fail.
        if (name == null || "null".equalsIgnoreCase(name) || !name.matches("[a-zA-Z0-9\\-\\_]{1,64}")) {
            final ServiceException e = new ServiceException("1032004", "invalid policy name:" + name);
            e.setHttpCode(400);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam", "checkName failed");
            throw e;
        }
    }

    private void checkMaxLength(int size) throws ServiceException {
        if (size > MAX_SIZE) {
            // The message reports the limit, not the size that was received.
            ServiceException e = new ServiceException("1032004", "Max Data size is " + MAX_SIZE);
            e.setHttpCode(400);
            throw e;
        }
    }

}
