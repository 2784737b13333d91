package com.huawei.nce.analyzer.inv.modelmgr.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.ModelUpdater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LocalServiceContext
 * 
 */
public class LocalServiceContext {

    private static final Logger LOGGER = OssLogFactory.getLogger(LocalServiceContext.class);

    private static final LocalServiceContext LOCALSERVICECONTEXTOBJ = new LocalServiceContext();

    /**
     * Keyed by file name. Adding the same name again replaces the earlier updater.
     */
    Map<String, ModelUpdater> modelUpdaters = new HashMap<>();
    /**
     * Keyed by solution ID. A repeated ID overwrites the earlier file name.
     */
    Map<Integer, String> mapOfSolIDAndFile = new HashMap<>();

    /**
     * @return LocalServiceContext
     */
    public static LocalServiceContext getLocalServiceContext() {
        return LOCALSERVICECONTEXTOBJ;
    }

    /**
     * isSynchStatus
     * 
     * @return true if success false if not...
     */
    public boolean isSynchStatus() {
        // With no updaters registered the loop never runs, and the method reports true.
        for (Map.Entry<String, ModelUpdater> entry : modelUpdaters.entrySet()) {

            ModelUpdater mu = entry.getValue();

            boolean hascompleted = mu.isStatus();
            if (!hascompleted) {
                return false; // all the modelupdaters should respond to
                              // getstatus as true then only call it proper;
            }
        }

        return true;
    }

    /**
     * getModelFiles
     * 
     * @return list of model files available
     */
    public List<String> getModelFiles() {

        Set<String> files = modelUpdaters.keySet();
        // Copies the keys so the caller cannot change the map. The order follows the HashMap, not
        // insertion.
        return new ArrayList<String>(files);
    }

    /**
     * getAllSolutionIDs
     * 
     * @return list of solution ids
     */
    public List<Integer> getAllSolutionIDs() {
        // 3 is only the initial capacity. The IDs come out in HashMap order, not sorted.
        List<Integer> solids = new ArrayList<Integer>(3);
        final Set<Integer> keys = mapOfSolIDAndFile.keySet();
        Iterator<Integer> itr = keys.iterator();
        while (itr.hasNext()) {
            solids.add(itr.next());
        }

        return solids;
    }

    /**
     * addModelUpdater
     * 
     * @param fileName
     * @param modelUpdater
     */
    public void addModelUpdater(final String fileName, final ModelUpdater modelUpdater) {
        LOGGER.warn("addModelUpdater " + fileName + " " + modelUpdater);
        modelUpdaters.put(fileName, modelUpdater);
    }

    /**
     * mapSolIDAndFileName
     * 
     * @param solId
     * @param fileName
     */
    public void mapSolIDAndFileName(final int solId, final String fileName) {
        LOGGER.warn("mapSolIDAndFileName " + solId + " " + fileName);
        mapOfSolIDAndFile.put(solId, fileName);
    }

    /**
     * getModelUpdaterForResId
     * 
     * @param resspecid
     * @return model updater supporting the resource spec id
     */
    public ModelUpdater getModelUpdaterForResId(final int resspecid) {
        // Returns the first match in HashMap order, so if several updaters support the id, which
        // one wins is unspecified. Returns null when none does.
        Collection<ModelUpdater> mus = modelUpdaters.values();
        for (ModelUpdater mu : mus) {
            final List<Integer> ressp = mu.getAllResSpecIdsSupported();
            // The int is boxed to Integer, so contains compares by value.
            if (ressp.contains(resspecid)) {
                return mu;
            }
        }
        return null;
    }

}
