package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;

/**
 * The Container class.
 */
public class Container {
    private ContainerTmpl containerTmpl;
    private Measurable owner = null;

    /**
     * Constructor
     *
     * @param containerT containerTemplate
     * @param owner      the owner of Container
     */
    public Container(ContainerTmpl containerT, Measurable owner) {
        // The template is assigned before registering with the owner, because the owner's
        // setContainer reads getSolution from it. The owner must not be null, and it files this
        // container under its own map.
        this.containerTmpl = containerT;
        this.owner = owner;
        this.owner.setContainer(this);
    }

    public String getSolution() {
        return containerTmpl.getSolution();
    }

    /**
     * Get the template of Container.
     *
     * @return ContainerTmpl
     */
    public ContainerTmpl getContainerTmpl() {
        return containerTmpl;
    }

    /**
     * Get owner of Container.
     *
     * @return Measurable
     */
    public Measurable getOwner() {
        return owner;
    }

    void setOwner(Measurable owner) {
        this.owner = owner;
    }
}
