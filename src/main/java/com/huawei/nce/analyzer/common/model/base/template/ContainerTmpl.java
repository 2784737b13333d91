/*
 * Base for the per-solution template containers of an ObjectType; building one links it back to
 * its object type.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.model.base.ObjectType;

import lombok.Getter;

/**
 * 类描述：ObjectType所有模板的容器基类
 */
@Getter
public class ContainerTmpl {

    private String solution = null;

    private ObjectType objType = null;


    public ContainerTmpl(String solution, ObjectType objType) {
        this.solution = solution;
        this.objType = objType;
        // Registers this container on the object type during construction, so a null objType fails
        // with NullPointerException.
        this.objType.setContainer(this);
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
