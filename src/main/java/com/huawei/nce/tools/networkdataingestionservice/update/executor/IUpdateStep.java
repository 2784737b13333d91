package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.nce.tools.networkdataingestionservice.update.UpdateContext;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;

/**
 * <更新流程分步执行>
 *
 */
public interface IUpdateStep {
    /**
     * 初始化方法(将上下文对象注入，仅执行一次)
     *
     * @param context 上下文对象 在更新流程启动时创建并注入，带更新动作全程。出现异常时需将异常信息填入该上下文对象
     */
    void init(UpdateContext context);

    /**
     * <编制步骤的执行逻辑>
     *
     * @return 对上下文对象的修改数据 在一次更新流程中，上下文对象一直存在，但每一步骤都可能需要对上下文进行修改，上下文的修改部分不会对其他步骤造成影响，所以放入result；同时，如果步骤出现失败的情况下，会结束更新流程。
     */
    UpdateResult execute();
}
