/*
 * Groups a named list of PolicyEntity rules and validates the whole set. checkParam requires a
 * name of 1 to 64 letters, digits, hyphens or underscores, then a non-null list, then runs each
 * rule's own checkParam in list order; the first failure is thrown as a 1032004 ServiceException
 * with HTTP 400. An empty list passes.
 */
package com.huawei.nce.analyzer.app.bean;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;

/**
 * 角色策略
 *
 */
public class RolePolicy {

    private String name;

    private List<PolicyEntity> policy;

    public void checkParam() throws ServiceException {
        if (name == null || !name.matches("[a-zA-Z0-9\\-\\_]{1,64}")) {
            ServiceException e = new ServiceException("1032004", "invalid policy name:" + name);
            e.setHttpCode(400);
            throw e;
        }
        if (policy == null) {
            ServiceException e = new ServiceException("1032004", "policy should not be null.");
            e.setHttpCode(400);
            throw e;
        }
        for (PolicyEntity e : policy) {
            e.checkParam();
        }
    }

    public String getName() {
        return name;
    }

    public List<PolicyEntity> getPolicy() {
        return policy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicy(List<PolicyEntity> policy) {
        this.policy = policy;
    }
}
