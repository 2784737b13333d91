package com.beldatra.external.eam.client.interaction.objectmaintain;

import javax.swing.JComponent;

/**
 * 属性编辑值域
 * 
 */
public interface IValue {

    /**
     * 返回属性编辑组件
     * @return JComponent
     */
    JComponent getValue();

    /**
     * 返回属性的修改结果
     * @return Object 
     */
    Object getResultValue();
}
