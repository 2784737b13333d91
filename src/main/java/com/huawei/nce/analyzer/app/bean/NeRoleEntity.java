/*
 * Holds an NE role record (OS ID, solution, role name and sub name) bound from JSON, and validates
 * it when asked. checkParams runs the osID, solution, name and subName checks in that order. The
 * first failure throws a ServiceException with code "1032004" and HTTP status 400, so the later
 * checks are skipped. The @Size limits take effect only where bean validation is invoked.
 */
package com.huawei.nce.analyzer.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.util.Constants;
import com.misara.cbb.common.util.UUIDUtils;

import javax.validation.constraints.Size;

/**
 * NE-角色实体
 *
 */
public class NeRoleEntity {

    /**
     * Jackson ignores this field in both JSON input and output, so it can only be set through
     * setUuid, and checkParams never checks it.
     */
    @JsonIgnore
    @Size(max = 36)
    private String uuid;

    @Size(max = 36)
    private String osID;

    @Size(max = 64)
    private String solution;

    @Size(max = 64)
    private String name;

    @Size(max = 64)
    private String subName;

    /**
     * Because each check throws on the first failure, an invalid osID is reported before any
     * solution or role error. A missing osID gets whatever UUIDUtils.checkUuid does with null.
     */
    public void checkParams() throws ServiceException {
        UUIDUtils.checkUuid(osID);
        checkSolution();
        checkName();
        checkSubName();
    }

    /**
     * A null solution gets the "can not be empty" message. An empty string fails the pattern
     * instead and reports "not support".
     */
    private void checkSolution() throws ServiceException {
        if (solution == null) {
            ServiceException e = new ServiceException("1032004", "solution can not be empty");
            e.setHttpCode(400);
            throw e;
        }
        // The pattern allows 1 to 64 letters, digits, hyphens or underscores, matching the field's
        // @Size(max = 64).
        if (!solution.matches("[a-zA-Z0-9\\-\\_]{1,64}")) {
            ServiceException e = new ServiceException("1032004", "solution is not support: " + solution);
            e.setHttpCode(400);
            throw e;
        }
    }

    /**
     * A null name is accepted. A non-null name must be one of Constants.getRoles().
     */
    private void checkName() throws ServiceException {
        if (name != null && !Constants.getRoles().contains(name)) {
            ServiceException e = new ServiceException("1032004", "name is not support: " + name);
            e.setHttpCode(400);
            throw e;
        }
    }

    /**
     * Same rule as checkName: null passes. Otherwise subName must be in Constants.getRoles(), and
     * it is checked on its own rather than against name.
     */
    private void checkSubName() throws ServiceException {
        if (subName != null && !Constants.getRoles().contains(subName)) {
            ServiceException e = new ServiceException("1032004", "sub name is not support: " + subName);
            e.setHttpCode(400);
            throw e;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getOsID() {
        return osID;
    }

    public String getSolution() {
        return solution;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOsID(String osID) {
        this.osID = osID;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

}
