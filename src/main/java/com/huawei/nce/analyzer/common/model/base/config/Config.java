/*
 * Ties a named configuration to the Measurable object it belongs to and to a Cap. The
 * three-argument constructor and init(name, tobj, tcap) set name, cap and object in that order,
 * then register the config with the object through addConfig. install, unInstall and modify all
 * pass old and new values to the object's change record through recordChange. setDefaultCap can
 * later replace the cap, and the name, with the one the object reports as supported for a given
 * CapID. The id, objectId and ext fields are marked @ConfigProperty; cap and obj are not.
 */
package com.huawei.nce.analyzer.common.model.base.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.nce.analyzer.common.model.base.IConfig;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Named;
import com.huawei.nce.analyzer.common.model.base.Typed;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config extends Named implements IConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(Config.class);

    @ConfigProperty
    private String id;

    @ConfigProperty
    private String objectId;

    private Cap cap = null;
    @JsonIgnore
    private Measurable obj = null;

    @ConfigProperty
    private String ext1;

    @ConfigProperty
    private String ext2;

    @ConfigProperty
    private String ext3;

    /**
     * Goes through init, so tobj must be non-null, and the object receives this config before the
     * constructor has returned.
     */
    public Config(String name, Measurable tobj, Cap tcap) {
        this(name);
        init(name, tobj, tcap);
    }

    public Config(String name) {
        super(name);
    }

    public Config(String name, Cap cap) {
        super(name);
        this.cap = cap;
    }

    /**
     * tobj must not be null: setObject would skip a null, but the addConfig call that follows
     * dereferences it.
     */
    public final void init(String name, Measurable tobj, Cap tcap) {
        setName(name);
        setCap(tcap);
        setObject(tobj);
        tobj.addConfig(this);
    }

    /**
     * Leaves obj and objectId as they were, so a config built this way has no owning object until
     * setObject is called.
     */
    public final void init(String name, Cap tcap) {
        setName(name);
        setCap(tcap);
    }

    public void clear(boolean tostore) {
        if (getObj() != null) {
            setObject(null);
        }
    }

    /**
     * A null argument is ignored and the current obj and objectId stay. objectId is copied from
     * tobj.getId() only at this moment, so a later change to the object's id is not reflected
     * here.
     */
    public void setObject(Measurable tobj) {
        if (null != tobj) {
            obj = tobj;
            objectId = tobj.getId();
        }
    }

    @Override
    public Measurable getObj() {
        return obj;
    }

    /**
     * Does nothing when no object is set or when the object returns no Cap for the id. Otherwise
     * it takes the object's Cap, renames this config after it and registers itself with the object
     * again.
     */
    protected void setDefaultCap(CapID id) {
        Typed tobj = getObj();
        if (tobj == null) {
            return;
        }

        Cap tcap = tobj.getSupportCap(id);
        if (tcap != null) {
            setCap(tcap);
            setName(tcap.getName());
            tobj.addConfig(this);
        }
    }

    protected void setCap(Cap tcap) {
        cap = tcap;
    }

    /**
     * Returns null rather than throwing when no cap has been set, and logs that case at info
     * level.
     */
    public CapID getCapId() {
        if (cap == null) {
            LOGGER.info("cap is null", this);
            return null;
        }

        return cap.getCapId();
    }

    /**
     * Requires an owning object, because getObj() is dereferenced directly. It is a no-op when
     * that object has no change record.
     */
    private void recordChange(Config oldValue, Config newValue) {
        if (null != getObj().getChangeRecord()) {
            getObj().getChangeRecord().updateConfig(this, oldValue, newValue);
        }
    }

    /**
     * install records (null, config), unInstall records (config, null) and modify records both
     * values, so the change record can tell creation, removal and update apart by which side is
     * null.
     */
    public void install(Config config) {
        recordChange(null, config);
    }

    public void unInstall(Config config) {
        recordChange(config, null);
    }

    public void modify(Config oldValue, Config newValue) {
        recordChange(oldValue, newValue);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Cap getCap() {
        return cap;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
