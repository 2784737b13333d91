/*
 * Loads a performance-solution model from a file and keeps the database copy in step with it, then
 * serves edits to that model's properties. run parses the file into the shared ps field, records
 * its ID against the file name, and compares publish and customized versions with the database.
 * When they differ, it backs up the stored model, deletes its rows and inserts the file's model,
 * then loops to compare again. Any failure restores the backup and retries after ten seconds until
 * a pass succeeds. init must precede run, and the property methods rely on ps set by run.
 */
package com.huawei.nce.analyzer.inv.modelmgr.modelloader;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyModelDao;
import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.sysconfig.model.sdk.DataConditioner;
import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.exceptions.PersistenceException;

public class ModelUpdater implements Runnable {

    /**
     * Looked up from the application context when each instance is created; every database read
     * and write below goes through it.
     */
    AnlyModelDao dao = InvCxtAware.getBean(AnlyModelDao.class);

    private static final Logger LOGGER = OssLogFactory.getLogger(ModelUpdater.class);
    private String modelFile;
    /**
     * Set only after a pass finds the stored versions match the file, just before the latch is
     * released.
     */
    private boolean finished;
    private boolean updatedSuccessfully;
    /**
     * Supplied by the caller and counted down exactly once, after run's loop exits on success; a
     * model that keeps failing never releases it.
     */
    private CountDownLatch latch;
    /**
     * Written on every pass of run and read by all property operations, so those operations see
     * the most recently parsed model.
     */
    private PerformanceSolution ps;

    public ModelUpdater(CountDownLatch latch) {
        this.latch = latch;
        this.finished = false;
        this.updatedSuccessfully = false;
    }

    @Override
    public void run() {

        // Exits only through the break after a successful comparison; both the update path and the
        // failure path loop back.
        while (true) {
            // Reset to null on each pass, so the catch block restores a backup only when this pass
            // actually took one.
            PerformanceSolution psfromdb = null;
            try {
                LOGGER.info("[1]  Reading File and creating Model " + modelFile);
                ps = new PerformanceSolution();
                ps.init(modelFile);
                LOGGER.info("[2] Store solution id and modelFile in map ( {},{} )",ps.getID(),modelFile);
                // Recorded before the version check, so the ID-to-file mapping exists even when a
                // later step fails and the pass is retried.
                LocalServiceContext.getLocalServiceContext().mapSolIDAndFileName(ps.getID(), modelFile);
                List<ResourceSpecification> resspe = ps.getResSpecifications();
                LOGGER.info("[3] Size of ResourceSpecification List read from xml file " + modelFile + "is "
                        + ps.getResSpecifications().size() + " ");
                for(ResourceSpecification res : resspe){
                   List<Property> propList = res.getPropertySpecification();
                	LOGGER.info("[4] Size of Property List read from xml file {} for ResourceSpecification {} is {}.",
							modelFile,res.getID(),propList.size());
                }
                LOGGER.info("[5] Set Resource Specification and Solution ID to each Property");
                DataConditioner dc = new DataConditioner();
                // Must run before the version check and insert, because storeProperties reads each
                // property's solution ID and resource specification ID.
                dc.condition(ps);

                LOGGER.info("[6] Check if version has changed ");
                boolean solutionIsupdated = verifyChangeInModel(ps);
                if (solutionIsupdated) {
                    LOGGER.info(" [7] " + ps.getName() + " " + ps.getCustomizedVersion() +" Model stored in DB needs update");
                    LOGGER.info("[8] tabke backup of the solution store in memory  and clear the solution info in table  ");
                    // The backup is read before clearAllTables deletes the rows, so psfromdb holds
                    // the previous database model for the catch block to reinsert.
                    psfromdb = takeBackUpForRollback(ps);
                    clearAllTables(ps);
                    LOGGER.info("[9] stroe the model {} into DB", ps.getName());
                    storeInDB(ps);
                    LOGGER.warn("loading model {} {} {} Completed successfully" ,ps.getName(),ps.getCustomizedVersion(),ps.getPublishVersion());
                    // loop again so the stored model is checked against the file
                    continue;
                } else {
                    updatedSuccessfully = true;
                    LOGGER.warn(ps.getName() + " " + ps.getCustomizedVersion() + " " + "Model is in synch. Update not required");
                }
            } catch (Throwable e) {
                LOGGER.error("[ModelUpdater Exception]: MisaRaException or QueryTimeoutException exception happened",e);
                if (null != psfromdb) {
                    restoreFromBackUp(psfromdb);
                }
                LOGGER.error("Model loading failed..{}..now retrying!!!", modelFile);
                waitForTenSeconds();
                continue;
            }
            finished = true;
            SolutionLoadStatus.getInstance().addSolutionDetails(ps);
            LOGGER.warn("[10] Reading File and creating Model {} end" , modelFile);
            break;
        }
        latch.countDown();
    }

    /**
     * An interrupt ends the sleep early and is only logged; run then retries immediately.
     */
    private void waitForTenSeconds() {
        try {
            TimeUnit.SECONDS.sleep(10);
        } catch (InterruptedException e) {
            LOGGER.warn("wait is interupted");
        }
    }

    /**
     * Clears the rows of the file model before re-inserting the backup. Any exception is caught
     * and logged, so run's retry loop carries on.
     */
    private void restoreFromBackUp(PerformanceSolution psfromdb) {
        LOGGER.warn("[Commoninfo]: ModelUpdater : restoreFromBackUp for PerformanceSolution {}",psfromdb.getName());

        try {
            clearAllTables(ps);
            storeInDB(psfromdb);
        } catch (Exception e) {
            LOGGER.error("[ServiceException]: Unable to restore the solution information. For solution name {}, exp is {}",psfromdb.getName(),e.getMessage());
        }
    }

    /**
     * Reads the complete stored model for this solution ID; the result may be the previous version
     * of the model.
     */
    private PerformanceSolution takeBackUpForRollback(PerformanceSolution ps) throws MisaRaException {
        LOGGER.warn("[Commoninfo]: takeBackUpForRollback started for PerformanceSolution {}",ps.getName());
       return dao.getModelbySolutionID(ps.getID());
    }

    private void storePerformanceSolution(PerformanceSolution ps) throws MisaRaException {
       LOGGER.warn("Inserting PerformanceSolution " + ps.getName() +" into DB ");
       dao.insertPerformanceSolution(ps);
    }

    private void storeResourceSpecificaiton(ResourceSpecification rss) throws MisaRaException {
         LOGGER.warn("Inserting ResourceSpecificaiton" + rss.getID() + " in DB ");
         dao.insertResourceSpeciAttrbts(rss);
    }

    /**
     * A PersistenceException on one property is logged and that property is skipped, so the
     * remaining properties are still inserted; any other exception propagates and aborts
     * storeInDB.
     */
    public void storeProperties(List<Property> properties) throws MisaRaException {
        
        int length = properties.size();
        for (int i = 0; i < length; i++) {
            Property prop = properties.get(i);
            try {
                LOGGER.warn("storeProperties " + prop.getSolutionId() + " " + prop.getResourceSpecificationID());
                LOGGER.warn("Inserting Properties in DB ");
                dao.insertProperty(prop);
            } catch (PersistenceException ex) {
                String msg = "Error in inserting property " + prop.getID();
                error(msg, ex);
            }

        }
    }

    /**
     * Follows the same per-item rule as storeProperties: a failed insert is logged and the loop
     * continues.
     */
    private void storeIndicators(List<Indicator> indicators) throws MisaRaException {
        
        int length = indicators.size();
        for (int i = 0; i < length; i++) {
            Indicator indicator = indicators.get(i);
            try {
                LOGGER.warn("storeIndicators {} {}",indicator.getSolution(),indicator.getResourceSpecificationID());
                LOGGER.warn("Inserting Indicators in DB "); 
                dao.insertIndicator(indicator);
             
            } catch (PersistenceException ex) {
                String errMsg = "Error in inserting " + indicator.getID();
                error(errMsg, ex);
            }

        }

    }

    /**
     * For each resource specification, inserts its row, then its indicators, then its properties;
     * the solution row is inserted last, after every specification. An empty specification list
     * inserts only the solution row.
     */
    private void storeInDB(PerformanceSolution psolution) throws MisaRaException {
        List<ResourceSpecification> rss = psolution.getResSpecifications();
        int length = rss.size();
        LOGGER.warn("storeInDB for PerformanceSolution {}, ResourceSpecification size is {}",psolution.getName(),length);
        for (int i = 0; i < length; i++) {
            ResourceSpecification rs = rss.get(i);
            LOGGER.warn("Calling storeResourceSpecificaiton for ResSpec {}",rs.getID());
            storeResourceSpecificaiton(rs);
            List<Indicator> indicators = rs.getIndicatorSpecification();
            LOGGER.warn("Calling storeIndicators for ResSpec {}",rs.getID());
            storeIndicators(indicators);
            List<Property> properties = rs.getPropertySpecification();
            LOGGER.warn("Calling storeProperties for ResSpec {}",rs.getID());
            LOGGER.warn("storeInDB for PerformanceSolution {}, Properties size is {}" , psolution.getName(),properties.size());
            storeProperties(properties);
        }
        storePerformanceSolution(psolution);
    }

    private void error(String msg, Exception e) {
        LOGGER.error("msg is {}\n exp is {}",msg,e.getMessage());
    }

    /**
     * Compares publishVersion+customizedVersion as one string, e.g. "V1"+"C2" gives "V1C2". A
     * missing DB value counts as "", so the DB side is built the same way as the file side.
     * Both file values must be non-null or concat throws.
     */
    private boolean verifyChangeInModel(PerformanceSolution ps) throws IOException {

        String versionInDB = "";
        String publishVersion = dao.getPublishVersion(ps);
        String customizedVersion = dao.getCustomizedVersion(ps);
        versionInDB = StringUtils.defaultString(publishVersion).concat(StringUtils.defaultString(customizedVersion));
        String publishVersionversionFromXML = ps.getPublishVersion();
        String customizedVersionFromXML = ps.getCustomizedVersion();
        String versionFromXML = publishVersionversionFromXML.concat(customizedVersionFromXML);

        if (!versionInDB.equals(versionFromXML))
            return true;

        return false;
    }

    public void init(String modelFile) {
        this.modelFile = modelFile;
    }

    public boolean isStatus() {
        return finished;
    }
    public boolean isUpdateStatus() {
        return updatedSuccessfully;
    }
    /**
     * Assigns the new property the loaded solution's ID, the next custom ID and owner 1, which
     * marks it as non-default. ModifyModel then applies it, using this updater for its database
     * calls.
     */
    public boolean addProperty(Property property) throws MisaRaException {
        boolean bIsAdded = true;
        String function = "addProperty";
        LOGGER.warn(function + " started");
        ModifyModel mm = new ModifyModel(this);
        mm.init(modelFile,ps);
        property.setSolutionId(ps.getID());
        int id = getPropertyId();
        property.setID(id);
        property.setOwner(1);
        bIsAdded = mm.addProperty(property);
        LOGGER.warn(function + " ends");
        return bIsAdded;
    }

    /**
     * Custom IDs start at a floor of 1100100 and otherwise follow the current maximum. For
     * example, a maximum of 500 yields 1100100, and a maximum of 1100150 yields 1100151.
     */
    private int getPropertyId() {
        int id = 0;
        id = dao.getMaxIdOfCustomProperty();
        if (id < 1100100)
            id = 1100100;
        else
            id = id + 1;
        return id;
    }
    
    /**
     * Deletes indicators, property specifications, resource specifications and finally the
     * solution row, the reverse of storeInDB's insert order.
     */
    private void clearAllTables(PerformanceSolution ps) {
        LOGGER.warn("clearAllTables for PerformanceSolution " + ps.getName() + "starts");
        dao.deleteIndicator(ps);
        dao.deletePropertySpecification(ps);
        dao.deleteResourceSpecification(ps);
        dao.deletePerformanceSolution(ps);
        LOGGER.warn("clearAllTables ends");
    }
     
    /**
     * The property must exist in the loaded model, or MisaRaException is thrown. For owner 0, only
     * the relation enum type may change, and that change is applied to the model's own Property
     * object. For any other owner, the caller's object is passed through unchanged apart from the
     * solution ID.
     */
    public void modifyProperty(Property property) throws MisaRaException {
        String function = "modifyProperty";
        LOGGER.warn("{} start for Property {}",function,property);
        boolean propertyExists = checkIfPropertyExists(property);
        if (!propertyExists) {
            // newuTrafficException only builds and logs the exception, so it must be thrown here
            // explicitly.
            throw newuTrafficException("Property by ID " + property.getID() + " does not exists",null);
        }
        int owner = getOwner(property);
        if (owner == 0) {
            LOGGER.warn("Cannot modify default property");
            Property existingproperty = getAllowedModificationOfProperty(property);
            existingproperty.setSolutionId(ps.getID());
            ModifyModel mm = new ModifyModel(this);
            mm.init(modelFile,ps);
            mm.modifyProperty(existingproperty);
        } else {
            property.setSolutionId(ps.getID());
            ModifyModel mm = new ModifyModel(this);
            mm.init(modelFile,ps);
            mm.modifyProperty(property);
        }
        LOGGER.warn("{} end",function);
    }

    /**
     * Returns the model's property with only its relation enum type ID replaced. If that ID equals
     * the existing one, nothing is allowed to change, so the method throws. For example, existing
     * 3 and requested 5 succeed; existing 3 and requested 3 throw.
     */
    private Property getAllowedModificationOfProperty(Property property) throws MisaRaException {
        Property existingproperty = getProperty(property);
        if (null == existingproperty)
            throw newuTrafficException("Property to modifiy do not exists",null);
        int existingenumtypeid = existingproperty.getRelationEnumTypeID();
        int modifiedenumtypeid = property.getRelationEnumTypeID();
        if (existingenumtypeid != modifiedenumtypeid) {
            existingproperty.setRelationEnumTypeID(modifiedenumtypeid);
            return existingproperty;
        }
        throw newuTrafficException("Cannot modify default property",null);
    }

    /**
     * A linear search over every specification's properties that matches on property ID alone; the
     * first match in list order wins.
     */
    private Property getProperty(Property property) {
        List<ResourceSpecification> rsps = ps.getResSpecifications();
        for (ResourceSpecification rs : rsps) {
            List<Property> properties = rs.getPropertySpecification();
            for (Property prop : properties) {
                if (property.getID() == prop.getID())
                    return prop;
            }
        }
        return null;
    }

    /**
     * Uses the same ID-only match as getProperty, returning true if any specification holds the
     * ID.
     */
    private boolean checkIfPropertyExists(Property property) {
        boolean exists = false;
        List<ResourceSpecification> rsps = ps.getResSpecifications();
        for (ResourceSpecification rs : rsps) {
            List<Property> properties = rs.getPropertySpecification();
            for (Property prop : properties) {
                if (property.getID() == prop.getID()) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }

    private int getOwner(Property property) {
        return dao.getOwner(property);
    }

    public void updateProperty(Property property) {
        dao.updateProperty(property);
    }

    public void deletePropertyFromDB(Property property) {
        dao.deleteProperty(property);
    }

    public void updateCustomVersion(PerformanceSolution ps) {
        dao.updateCustomVersion(ps);
    }

    /**
     * Lists specification IDs in the order the loaded model stores them, including any duplicates;
     * an empty model gives an empty list.
     */
    public List<Integer> getAllResSpecIdsSupported() {
        List<Integer> resp = new ArrayList<Integer>(5);
        List<ResourceSpecification> rss = ps.getResSpecifications();
        for (ResourceSpecification rs : rss) {
            int resspecid = rs.getID();
            resp.add(resspecid);
        }

        return resp;
    }

    /**
     * Logs the cause, which callers here always pass as null, and the message, then returns the
     * exception for the caller to throw.
     */
    private MisaRaException newuTrafficException(String mesg,Throwable t) {
    	 LOGGER.error("Error is:{}", t);
        LOGGER.warn(mesg);
        return new MisaRaException(mesg);
    }

    private List<Property> deleteProperty(List<Property> property) throws MisaRaException {
        String function = "deleteProperty";
        LOGGER.warn(function + " start for propertes" + property);
        ModifyModel mm = new ModifyModel(this);
        mm.init(modelFile,ps);
        List<Property> deletedProps = mm.deleteProperty(property);
        LOGGER.warn(function + " end");
        return deletedProps;
    }
    
    /**
     * A null list throws, but IDs that resolve to default properties are skipped after a log, so
     * the list passed on may be smaller or empty. The return value is whatever ModifyModel reports
     * as deleted.
     */
    public List<Property> deleteProperty(int resSpecId, List<Integer> propertyIds) throws MisaRaException {
        LOGGER.warn("[Begin], deleteProperty starts for resSpecId {}PropertyIDs {}", +resSpecId, propertyIds);
        if (propertyIds == null)
            throw new MisaRaException("Property ids to delete is not provided");

        List<Property> proptodel = new ArrayList<Property>(10);
        for (Integer id : propertyIds) {
            Property property = getProperty(resSpecId, id);
            if (property != null) {
                property.setSolutionId(ps.getID());
                proptodel.add(property);
            }
        }
        return deleteProperty(proptodel);
    }

    /**
     * Builds a probe Property carrying only the specification ID and property ID, which is enough
     * for the owner lookup. Owner 0 marks a default property, which cannot be deleted, so null is
     * returned.
     */
    private Property getProperty(int resSpecId, Integer id) {
        Property property = new Property();
        property.setResourceSpecificationID(resSpecId);
        property.setID(id);
        int owner = getOwner(property);
        if (owner == 0) {
            LOGGER.warn("ModelUpdater : Property with ID {} cannot be deleted. This is default system property" , id);
            return null;
        } else {
            return property;
        }
    }
    
    /**
     * Delegates the version change to ModifyModel for the file and model currently loaded; ps must
     * already be set by run.
     */
    public void updateVersion() throws MisaRaException {
      ModifyModel mm = new ModifyModel(this);
      mm.init(modelFile,ps);
      mm.updateVersion();
   }
}
