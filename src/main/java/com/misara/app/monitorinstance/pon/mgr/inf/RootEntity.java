package com.misara.app.monitorinstance.pon.mgr.inf;

/**
 * The type Root entity.
 */
public class RootEntity {

    /**
     * Fields carry no JSON annotations, so they bind through the bean setters as id,
     * rootEntityCreatetime and updatetime.
     */
    protected String id;

    protected Long rootEntityCreatetime;

    protected Long updatetime;

    /**
     * Protected, so instances come from subclasses such as NE or from code in this package.
     */
    protected RootEntity() {
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets rootEntityCreatetime.
     *
     * @return the rootEntityCreatetime
     */
    public Long getRootEntityCreatetime() {
        return rootEntityCreatetime;
    }

    /**
     * Gets updatetime.
     *
     * @return the updatetime
     */
    public Long getUpdatetime() {
        return updatetime;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets rootEntityCreatetime.
     *
     * @param rootEntityCreatetime rootEntityCreatetime
     */
    public void setRootEntityCreatetime(Long rootEntityCreatetime) {
        this.rootEntityCreatetime = rootEntityCreatetime;
    }

    /**
     * Sets updatetime.
     *
     * @param updatetime updatetime
     */
    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

}
