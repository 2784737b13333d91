package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.common.log.MisaRaLogger;
import com.misara.cbb.common.log.MisaRaLoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the MapperManager, data source and application name given through the setters. Mappers are
 * looked up against dataSource.
 */
public class MisaRaModelMapperProxy {

    /**
     * MisaRaLogger instance LOGGER.
     */
    private static final MisaRaLogger LOGGER = MisaRaLoggerFactory.getLogger(MisaRaModelMapperProxy.class);
    /**
     * MapperManager instance.
     */
    private MapperManager mapperMgr;
    /**
     * String application data source name.
     */
    private String dataSource;
    /**
     * String application name.
     */
    private String appName;
    /**
     * List<String> instance.
     */
    private List<String> mapperFileDirs = new ArrayList<String>();

    /**
     * Initialize the MisaRaModelMapperProxy default constructor.
     */
    public MisaRaModelMapperProxy() {
    }

    /**
     * Invoked by spring framework when after bean initialization.
     */
    public void start() {
        LOGGER.warn("MapperManager bean class called...");
    }

    /**
     * load mapper configuration and initialize the mapperManager.
     * @return boolean
     */
    public boolean isInitSuccess() {
        // Despite its name, this loads the mapper files and does so again on every call. It loads
        // nothing and returns false when appName is null or empty or no manager is set.
        // mapperFileDirs is passed on unchecked.
        boolean bIsInitSuccess = false;
        if (appName != null && !appName.isEmpty() && null != mapperMgr) {
            mapperMgr.loadMapperFile(appName, mapperFileDirs);
            bIsInitSuccess = true;
            LOGGER.warn("[Commoninfo]:  Mapper appName:{} loaded", appName);
        } else {
            LOGGER.error("[NULL], MapperMgr or  appName is empty ");
        }
        return bIsInitSuccess;
    }

    /**
     * get mapper instance.
     * @param mapInf  Class.
     * @return T
     */
    public <T> T getMapper(final Class<T> mapInf) {
        T oObj = null;
        // Returns null instead of throwing, so callers must check the result before use.
        if (null == mapperMgr) {
            LOGGER.error("MapperManager is not initialized, all DB operations will fail.");
        } else {
            oObj = mapperMgr.getMapper(mapInf, dataSource);
        }
        return oObj;
    }

    /**
     * getter for DataSource.
     * @return String
     */
    public String getDataSource() {
        return dataSource;
    }

    /**
     * setter for MapperMgr.
     * @param mapperMgr MapperManager.
     */
    public void setMapperMgr(final MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

    /**
     * setter for DataSource.
     * @param dataSource String.
     */
    public void setDataSource(final String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * setter for AppName.
     * @param appName String.
     */
    public void setAppName(final String appName) {
        this.appName = appName;
    }

    /**
     * setter for MapperFileDirs.
     * @param mapperFileDirs List<String>.
     */
    public void setMapperFileDirs(final List<String> mapperFileDirs) {
        // Keeps the caller's list itself, so later changes to it are seen by the next load.
        this.mapperFileDirs = mapperFileDirs;
    }

    /**
     * getter for MapperMgr.
     * @return MapperManager
     */
    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * getter for AppName.
     * @return String
     */
    public String getAppName() {
        return appName;
    }

    /**
     * getter for MapperFileDirs.
     * @return List<String>
     */
    public List<String> getMapperFileDirs() {
        return mapperFileDirs;
    }
}
