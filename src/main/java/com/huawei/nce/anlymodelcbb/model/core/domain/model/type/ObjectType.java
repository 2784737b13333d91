package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Named;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Typed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.list.UnmodifiableList;

/**
 * The abstract class to describe the type of a object.
 */
public abstract class ObjectType extends Named {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectType.class);

    /**
     * Application.
     */
    private String app = null;

    /**
     * Solution.
     */
    private String solution = null;

    /**
     * Resource type.
     */
    private String resourceType = null;

    /**
     * Class used to analysis.
     */
    private Class<?> objectClazz = null;

    /**
     * Capability Id List.
     */
    private List<CapId> capIds;

    /**
     * ObjectType.
     *
     * @param name ObjectType name.
     * @param app Application.
     * @param solution Solution.
     * @param resourceType Resource type.
     * @param objectClazz Class used to analysis.
     */
    public ObjectType(String name, String app, String solution, String resourceType, Class<?> objectClazz) {
        super(name);

        this.app = app;
        this.solution = solution;
        this.resourceType = resourceType;
        this.objectClazz = objectClazz;
        // The default is an empty list, so types that never call setCapIds report no capabilities
        // instead of null.
        this.capIds = Collections.emptyList();
    }

    /**
     * Get type property names.
     * Get property names. Subclass could override this method to provide property names.
     *
     * @return All type property names.
     */
    public List<String> getTypePropertyNames() {
        // Returns a new mutable list on each call. Subclasses list the properties their name is
        // built from.
        return new ArrayList<>();
    }

    /**
     * Get Capability Ids.
     *
     * @return Capability ID List.
     */
    public List<CapId> getCapIds() {
        // A read-only view over the stored list, not a copy. decorate rejects null, so this throws
        // after setCapIds(null).
        return UnmodifiableList.decorate(this.capIds);
    }

    /**
     * Create a abstract object.
     *
     * @param name Object Name.
     * @param uniqueId Object Id.
     * @return object.
     */
    public Typed create(String name, String uniqueId) {
        // The result is null when objectClazz is null, the (String, String) constructor is
        // missing, or construction fails.
        Constructor<?> constructor = getConstructor(String.class, String.class);
        return newInstance(constructor, name, uniqueId);
    }

    /**
     * Get Declared Constructor with Class parameter types.
     *
     * @param consParamTypes Parameter types.
     * @return Constructor
     */
    protected final Constructor<?> getConstructor(Class<?>... consParamTypes) {
        // Without a class nothing can be built. The null passes on, and newInstance turns it into
        // a null result.
        if (Objects.isNull(this.objectClazz)) {
            return null;
        }
        Constructor<?> constructor = null;
        try {
            // Declared constructors include non-public ones. Only the exact parameter types match.
            constructor = this.objectClazz.getDeclaredConstructor(consParamTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            // The exception is logged and swallowed, and the caller receives null.
            LOGGER.error("ObjectType getDeclaredConstructor failed. className:{}",
                    this.objectClazz.getName());
        }
        return constructor;
    }

    /**
     * Get New Instance with Constructor and args.
     *
     * @param constructor Constructor object.
     * @param args Object Args.
     * @return Instance object.
     */
    protected final Measurable newInstance(Constructor<?> constructor, Object... args) {
        if (Objects.isNull(constructor)) {
            return null;
        }
        Measurable measurable = null;
        try {
            // A class that is not Measurable throws ClassCastException here, and that exception is
            // not caught. setType then links the new object back to this type.
            measurable = (Measurable) constructor.newInstance(args);
            measurable.setType(this);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException exception) {
            // Exceptions thrown by the constructor itself arrive wrapped in
            // InvocationTargetException and also end here with a null result.
            LOGGER.error("ObjectType create object failed. contructor:{}", constructor.getName());
        }
        return measurable;
    }

    /**
     * Abstract method convert to string.
     *
     * @return Type name string.
     */
    public abstract String getTypeName();

    /**
     * Get Application.
     *
     * @return Application.
     */
    public String getApp() {
        return app;
    }

    /**
     * Get Solution.
     *
     * @return Solution.
     */
    public String getSolution() {
        return solution;
    }

    /**
     * Get Resource type.
     *
     * @return Resource type.
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Get Class of object.
     *
     * @return Object class.
     */
    public Class<?> getObjectClazz() {
        return objectClazz;
    }

    /**
     * Set Capability Ids.
     *
     * @param capIds Capability ID list.
     */
    public void setCapIds(List<CapId> capIds) {
        // Stores the reference as given. getCapIds wraps it on each call.
        this.capIds = capIds;
    }
}
