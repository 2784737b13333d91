package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.bean.NeRoleEntity;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.RolePolicy;

import java.util.List;

/**
 * batchUpdateRoles sends the whole list in one call. getNotConfiguredMes returns an Integer, not a
 * list of MEs. Policies are keyed by meId. savePolicy is documented as updatePolicy.
 */
public interface NeRoleMgrResourceDelegate {

    /**
     * updateRoles
     * @param ctx context
     * @param rles List<NeRoleEntity>
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult batchUpdateRoles(HttpContext ctx, List<NeRoleEntity> rles) throws ServiceException;

    /**
     * getNotConfiguredMes
     * @param ctx context
     * @return Integer
     * @throws ServiceException ServiceException
     */
    Integer getNotConfiguredMes(HttpContext ctx) throws ServiceException;

    /**
     * getPolicy
     * @param ctx context
     * @param meId String
     * @return RolePolicy
     * @throws ServiceException ServiceException
     */
    RolePolicy getPolicy(HttpContext ctx, String meId) throws ServiceException;

    /**
     * updatePolicy
     * @param ctx context
     * @param meId String
     * @param policy RolePolicy
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult savePolicy(HttpContext ctx, String meId, RolePolicy policy) throws ServiceException;
}
