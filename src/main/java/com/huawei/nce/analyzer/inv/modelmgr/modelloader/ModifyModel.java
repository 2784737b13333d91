/*
 * Applies property additions, edits and deletions to a loaded performance solution, keeping three
 * copies in step: the solution XML file rewritten through XMLModelUpdater, the in-memory
 * PerformanceSolution held in solution, and the store reached through ModelUpdater. init must be
 * called before any other method, because every lookup walks solution's resource specifications
 * and every XML write opens soluitonFile. Each public change runs its steps in the same order: XML
 * first, then memory, then the store. An exception from an earlier step therefore leaves the later
 * copies untouched. Edits, deletions and updateVersion also bump the solution's customized version
 * string and write it to both the XML and the object.
 */
package com.huawei.nce.analyzer.inv.modelmgr.modelloader;

import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.common.log.MisaRaLogger;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

public class ModifyModel {
    private static final MisaRaLogger LOGGER = MisaRaLoggerFactory.getLogger(ModifyModel.class);
    /**
     * Path of the solution file; each XML step opens it afresh with a new XMLModelUpdater.
     */
    String soluitonFile;
    /**
     * In-memory solution edited in place: its resource specification property lists are changed
     * directly and its customized version is overwritten.
     */
    PerformanceSolution solution;
    ModelUpdater modelUpdater;
    private static final String START_MSG = " start";

    public ModifyModel(ModelUpdater mu) {
        this.modelUpdater = mu;
    }

    /**
     * Must run before any change method; until then solution is null and the first lookup fails.
     */
    public void init(String file, PerformanceSolution ps) {
        this.soluitonFile = file;
        this.solution = ps;
    }

    /*
     * Add Property
     * Throws if the resource specification of the property does not exist
     * Input : property to be added, carrying its resource specification id
     */
    public boolean addProperty(Property property) throws MisaRaException {
        boolean bIsAdded = true;
        String function = "addProperty";
        out(function + START_MSG);
        // Check the resource specification exists
        int resSpecId = property.getResourceSpecificationID();

        // Check for a property with the same name under this resSpecId.
        // If exists, return false
        boolean propertyExists = this.propertyExists(resSpecId, property.getName());
        // propertyExists throws MisaRaException when the resource specification is unknown, so a
        // missing spec surfaces as an exception, while a name clash within an existing spec
        // returns false with nothing written.
        if (propertyExists) {
            out(function + " Property with id " + property.getID() + " For ResourceSpecification ID " + resSpecId
                + " already exists");
            bIsAdded = false;
            return bIsAdded;
        }

        // Update the property in model
        updatePropertyInXML(resSpecId, property);
        // Memory is updated only after the XML write returns, and the store write comes last;
        // addProperty computes no new version, so the solution goes to updateCustomVersion with
        // its customized version as is.
        updateModelInMemory(resSpecId, property);
        storeProperty(property);
        out(function + " end");
        return bIsAdded;
    }

    /*
     * Update in xml. Read the xml, modify document and store it. This function
     * assumes the resSpecId is valid
     */
    private void updatePropertyInXML(int resSpecId, Property property) throws MisaRaException {
        String function = "updatePropertyInXML";
        out(function + START_MSG);
        XMLModelUpdater xmlupdater = new XMLModelUpdater();
        xmlupdater.init(this.soluitonFile);
        xmlupdater.addProperty(String.valueOf(resSpecId), property);
        out(function + " end");
    }

    /*
     * Update in Database. The function assumes the resSpecId is valid
     */
    private void storeProperty(Property property) throws MisaRaException {
        String function = "storeProperty";
        out(function + " start " + property.getSolutionId() + " " + property.getResourceSpecificationID() + " "
            + property.getID());
        // The store call takes a list, so the single property is wrapped in a one-element list.
        List<Property> properties = new ArrayList<>(1);
        properties.add(property);
        this.modelUpdater.storeProperties(properties);
        this.modelUpdater.updateCustomVersion(this.solution);
        out(function + " end");
    }

    /**
     * Matches by exact, case-sensitive name through String.equals and stops at the first hit;
     * unlike getResourceSpecification it throws rather than returning null for an unknown
     * resSpecId.
     */
    private boolean propertyExists(int resSpecId, String strPropName) throws MisaRaException {
        ResourceSpecification oResSpec = getResourceSpecification(resSpecId);
        if (null == oResSpec) {
            throw new MisaRaException("Resource Specification of id " + resSpecId + " does not exist");
        }
        List<Property> oProperties = oResSpec.getPropertySpecification();
        boolean bIsExists = false;
        for (Property oProp : oProperties) {
            String name = oProp.getName();
            if (name.equals(strPropName)) {
                bIsExists = true;
                break;
            }
        }
        return bIsExists;
    }

    /*
     * this function update the solution in memory. adds the new property to
     * property list
     */
    private void updateModelInMemory(int resSpecId, Property property) throws MisaRaException {
        ResourceSpecification rs = getResourceSpecification(resSpecId);
        if (null == rs) {
            throw new MisaRaException("Resource Specification of property to update does not exist");
        }
        // Adds to the list that getPropertySpecification returns without its own duplicate check;
        // addProperty has already rejected same-name properties before this runs.
        List<Property> properties = rs.getPropertySpecification();
        properties.add(property);
    }

    /*
     * Get Resource Specification with the given id from solution in memory
     * return null if resource Specification does not exists.
     */
    public ResourceSpecification getResourceSpecification(int resSpecId) {
        String function = "getResourceSpecification for resSpecId " + resSpecId;
        out(function + START_MSG);
        // Linear scan that returns the first specification whose ID matches, or null when none
        // does.
        List<ResourceSpecification> resSpecifications = this.solution.getResSpecifications();
        for (ResourceSpecification resSpecification : resSpecifications) {
            ResourceSpecification rs = resSpecification;
            int resId = rs.getID();
            if (resId == resSpecId) {
                return rs;
            }
        }
        return null;
    }

    private void out(String message) {
        LOGGER.warn("[Commoninfo]: ModifyModel msg is {}", message);
    }

    /**
     * Logs only the exception's message, not its stack trace.
     */
    private void out(String message, Exception ex) {
        LOGGER.error("[ServiceException]: msg is {}, exp is {}", message, ex.getMessage());
    }

    /**
     * Same-name check that skips the property's own entry, so an edit that keeps its name passes
     * while a rename onto another property's name is caught. Example: entries {id 1 'a', id 2
     * 'b'}; modifying id 1 with name 'a' returns false, with name 'b' returns true.
     */
    private boolean propertyNameUsedByOther(int resSpecId, String strPropName, int propertyId)
        throws MisaRaException {
        ResourceSpecification oResSpec = getResourceSpecification(resSpecId);
        if (null == oResSpec) {
            throw new MisaRaException("Resource Specification of id " + resSpecId + " does not exist");
        }
        for (Property oProp : oResSpec.getPropertySpecification()) {
            if (oProp.getName().equals(strPropName) && oProp.getID() != propertyId) {
                return true;
            }
        }
        return false;
    }

    // modify property
    public void modifyProperty(Property property) throws MisaRaException {
        String function = "modifyProperty";
        out(function + START_MSG);
        // Check the resource specification exists
        boolean checkIfPropByNameExists = propertyNameUsedByOther(property.getResourceSpecificationID(),
            property.getName(), property.getID());
        if (checkIfPropByNameExists) {
            throw new MisaRaException("Property by name " + property.getName() + " already exists");
        }
        // The new version is computed once and the same string goes to the XML and the in-memory
        // solution, so both copies agree.
        String currCustomVersion = this.solution.getCustomizedVersion();
        String customVersion = getUpdatedCustomVersion(currCustomVersion);
        modifyPropertyInXML(property, customVersion);
        modifyProperyInMemory(property, customVersion);
        // The store is written after the solution already holds the new version, so
        // updateCustomVersion receives the bumped value.
        updateProperty(property);
        out(function + " ends");
    }

    private void modifyProperyInMemory(Property property, String customizedVersion) throws MisaRaException {
        int resid = property.getResourceSpecificationID();
        ResourceSpecification rs = getResourceSpecification(resid);
        if (null == rs) {
            throw new MisaRaException("Resource Specification of property to modify does not exist");
        }
        int propid = property.getID();
        List<Property> props = rs.getPropertySpecification();
        // If no entry has the property's id, propToDelete stays null, no matching entry is removed
        // and the incoming property is simply appended.
        Property propToDelete = null;
        for (Property prop : props) {
            int id = prop.getID();
            if (id == propid) {
                propToDelete = prop;
                break;
            }
        }
        props.remove(propToDelete);
        // The replacement goes to the end of the list, so the edited property's position changes.
        props.add(property);
        this.solution.setCustomizedVersion(customizedVersion);
    }

    private void modifyPropertyInXML(Property property, String customVersion) throws MisaRaException {
        XMLModelUpdater xmlupdater = new XMLModelUpdater();
        xmlupdater.init(this.soluitonFile);
        xmlupdater.modifyProperty(property);
        xmlupdater.modifyCustomVersion(customVersion);
    }

    /**
     * Treats the first character as a prefix and the rest as a decimal number, increments it and
     * left-pads with zeros back to the old digit count. Example: 'V0099' gives prefix 'V' and 99,
     * which becomes 100, and '100' is padded with one zero to 'V0100'. When the digit count grows,
     * as 'V99' to 'V100', olength is negative and no padding is added. A remainder that is not an
     * integer makes Integer.parseInt throw NumberFormatException.
     */
    private String getUpdatedCustomVersion(String origVersion) {
        String prefix = origVersion.substring(0, 1);
        String sversion = origVersion.substring(1, origVersion.length());
        int ver = Integer.parseInt(sversion);
        ver++;
        String sver = String.valueOf(ver);
        int length = sver.length();
        int olength = sversion.length() - length;
        for (int i = 0; i < olength; i++) {
            sver = "0".concat(sver);
        }
        return prefix.concat(sver);
    }

    /**
     * Touches only the store; the XML and in-memory copies are not changed here.
     */
    public void updateProperty(Property property) {
        this.modelUpdater.updateProperty(property);
        this.modelUpdater.updateCustomVersion(this.solution);
    }

    /*
     * Delete Property
     */
    private void deletePropertyFromDB(Property property) {
        this.modelUpdater.deletePropertyFromDB(property);
        this.modelUpdater.updateCustomVersion(this.solution);
    }

    private void deletePropertyInXML(Property property, String customVersion) throws MisaRaException {
        XMLModelUpdater xmlupdater = new XMLModelUpdater();
        xmlupdater.init(this.soluitonFile);
        xmlupdater.deleteProperty(property);
        xmlupdater.modifyCustomVersion(customVersion);
    }

    private Property deleteProperyInMemory(Property property, String customizedVersion) throws MisaRaException {
        int resid = property.getResourceSpecificationID();
        ResourceSpecification rs = getResourceSpecification(resid);
        if (null == rs) {
            throw new MisaRaException("Resource Specification of property to delete does not exist");
        }
        int propid = property.getID();
        List<Property> props = rs.getPropertySpecification();
        Property propToDelete = null;
        for (Property prop : props) {
            int id = prop.getID();
            if (id == propid) {
                propToDelete = prop;
                break;
            }
        }
        // Returns the instance found in the list rather than the argument; it is null when no id
        // matched.
        props.remove(propToDelete);
        this.solution.setCustomizedVersion(customizedVersion);
        return propToDelete;
    }

    /*
     * Delete Properties
     */
    public List<Property> deleteProperty(List<Property> properties) {
        String function = "deleteProperty";
        out(function + ModifyModel.START_MSG);
        // Each input is handled on its own: a missing resource specification throws inside the
        // loop, is logged and skipped, and the rest are still processed. The result holds only the
        // in-memory instances actually removed.
        List<Property> deletedProps = new ArrayList<Property>(10);
        for (Property prop : properties) {
            try {
                boolean propertyExists =
                    propertyExistsbyID(prop.getResourceSpecificationID(), prop.getID());
                if (propertyExists) {
                    Property delprop = deleteProperty(prop);
                    deletedProps.add(delprop);
                }
                else {
                    this.out("Property of Resource specification ID " + prop.getResourceSpecificationID()
                        + " and ID " + prop.getID() + " does not exists");
                }
            }
            catch (MisaRaException e) {
                this.out("Property with id " + prop.getID() + " is not deleted. ", e);
            }
        }
        return deletedProps;
    }

    /**
     * ID-based counterpart of propertyExists; it too throws for an unknown resSpecId, which
     * deleteProperty(List) catches per item.
     */
    private boolean propertyExistsbyID(int resSpecId, int propertyid) throws MisaRaException {
        ResourceSpecification oResSpec = getResourceSpecification(resSpecId);
        if (null == oResSpec) {
            throw new MisaRaException("Resource Specification of id " + resSpecId + " does not exist");
        }
        List<Property> oProperties = oResSpec.getPropertySpecification();
        boolean bIsExists = false;
        for (Property oProp : oProperties) {
            int id = oProp.getID();
            if (id == propertyid) {
                bIsExists = true;
                break;
            }
        }
        return bIsExists;
    }

    /*
     * Delete Property
     */
    private Property deleteProperty(Property property) throws MisaRaException {
        String function = "deleteProperty";
        out(function + START_MSG);
        // Each deleted property bumps the version once, so deleting three properties in one call
        // raises it by three.
        String currCustomVersion = this.solution.getCustomizedVersion();
        String customVersion = getUpdatedCustomVersion(currCustomVersion);
        this.deletePropertyInXML(property, customVersion);
        Property deletedProperty = this.deleteProperyInMemory(property, customVersion);
        this.deletePropertyFromDB(property);
        out(function + " start");
        return deletedProperty;
    }

    /*
     * Update the version
     * Assuming that one or more entities of the solutions are changed.
     * This function does not modify the solution entities. It updates
     * the version number of customize file.
     */
    public void updateVersion() throws MisaRaException {
        // Bumps the version without touching any entity: XML first, then the in-memory solution,
        // then the store with the updated solution.
        String function = "updateVersion";
        out(function + START_MSG);
        String currCustomVersion = this.solution.getCustomizedVersion();
        String customVersion = getUpdatedCustomVersion(currCustomVersion);
        XMLModelUpdater xmlupdater = new XMLModelUpdater();
        xmlupdater.init(this.soluitonFile);
        xmlupdater.modifyCustomVersion(customVersion);
        this.solution.setCustomizedVersion(customVersion);
        this.modelUpdater.updateCustomVersion(this.solution);
    }
}
