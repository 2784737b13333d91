package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.bean.NeRoleEntity;
import com.huawei.nce.analyzer.app.bean.RolePolicy;
import com.puer.framework.base.service.IService;

import java.util.List;

/**
 * 角色管理服务接口
 *
 */

public interface INeRoleMgrService extends IService {
    /**
     * 更新角色列表
     *
     * @param neRoleEntities 设备角色列表
     * @param context api调用context
     * @throws ServiceException 业务异常
     */
    void batchUpdateRoles(List<NeRoleEntity> neRoleEntities, HttpContext context) throws ServiceException;

    /**
     * 查询所有规则配置参数
     *
     * @param limitName 策略名称
     * @return RolePolicy
     */
    RolePolicy getPolicy(String limitName);

    /**
     * 保存策略配置参数
     *
     * @param policy 要保存的参数
     * @param context api调用context
     */
    void savePolicy(RolePolicy policy, HttpContext context);

    /**
     * 获取未配置设备类型个数
     * @return 未配置数
     */
    Integer getNotConfiguredMes();
}
