/*
 * Serves solution, resource-specification and property lookups and edits for the model manager.
 * Reads go straight to AnlyModelDao after a string ID is turned into a positive int, and a bad ID
 * yields null instead of an exception. Property edits go to the ModelUpdater that
 * LocalServiceContext holds for the property's resource-specification ID, and that updater is
 * locked while it is used. After additions, each updater that accepted at least one property has
 * its version updated once, on the error paths as well as on success.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.nce.analyzer.inv.db.AnlyModelDao;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.ModelUpdater;
import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.common.log.MisaRaLogger;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MisaRaModelSrv implements IUTrafficModelSrv {

    @Autowired
    private AnlyModelDao dao;
    private static final MisaRaLogger LOGGER = MisaRaLoggerFactory.getLogger(MisaRaModelSrv.class);

	@Override
	public PerformanceSolution getSolutionByID(String strSolutionID) {
		
		PerformanceSolution perfSolution = null;
		int iSolutionID = 0;
		try {
    	iSolutionID = parse(strSolutionID);
		// Only positive IDs reach the DAO: "0" or "-3" log a warning and the method returns null.
		if (0 < iSolutionID) {
			perfSolution = dao.getModelbySolutionID(iSolutionID);
		}else {
            LOGGER.warn("[Commoninfo]: Solution Id is invalid " +
                "in the request, The solution ID is : {}", iSolutionID);
        }
		} catch (MisaRaException e) {
            // parse throws before iSolutionID is assigned, so the value logged here is still its
            // initial 0, not the rejected text.
            LOGGER.warn("[Commoninfo]: Solution Id {} passed is incorrect", iSolutionID);
		}
		return perfSolution;
	}

    /**
     * Zero and negative values are returned unchanged. Null or non-numeric text becomes a
     * MisaRaException.
     */
    public int parse(String strSolutionID) throws MisaRaException {
        int iSolutionID=0;
        try {
            iSolutionID = Integer.parseInt(strSolutionID);
            return iSolutionID;
        }catch (NumberFormatException e) {
            LOGGER.error("Solution ID is not proper {}", e.getMessage());
            // Callers see only MisaRaException, and the parse error's message goes only to the
            // log.
            throw new MisaRaException("Solution ID is not proper");
        }
    }

	@Override
	public List<PerfSolutionInfo> getSolutionList() {
		return dao.getSupportedSolutionDetails();
	}


	@Override
	public ResourceSpecification getResSpecById(String strResSpecId) {
		ResourceSpecification resSpecification = null;
		try{
			// For example, "12" becomes 12 and is looked up. "abc" is logged and "0" is skipped
			// without a log, and both return null.
			int iResSpecID = Integer.parseInt(strResSpecId);
			if (0 < iResSpecID) {
                resSpecification = dao.getResSpecificationDetailsbyID(iResSpecID);
			}
		}catch (NumberFormatException e) {
			LOGGER.error("[ServiceException]: Exception received in getResSpecById, " +
                "NumberFormatException {}", e.getMessage());
		}

		return resSpecification;
	}

	@Override
	public List<ResourceSpecification> getAllResourceSpecifications(List<Integer> solutionId) throws MisaRaException {
		List<Integer> solids = solutionId;
		// A null or empty list means every solution ID known to LocalServiceContext, but the two
		// log lines below still print the caller's original argument.
		if (null == solutionId || solutionId.isEmpty()) {
			solids = LocalServiceContext.getLocalServiceContext().getAllSolutionIDs();
		}
        LOGGER.warn("[Commoninfo]: getAllResourceSpecifications, start for solutionId List {}", solutionId);
		List<ResourceSpecification> resspecs = dao.getAllResourceSpecifications(solids);
        LOGGER.warn("[Commoninfo]: getAllResourceSpecifications, success for solutionId List {}", solutionId);
		return resspecs;
	}

	@Override
	public List<Property> getAllProperties(int resSpecId) throws MisaRaException {
	    LOGGER.info("getAllProperties start  for resource spec ID {}", resSpecId);
		List<Property> props = dao.getAllProperties(resSpecId);
        LOGGER.info("getAllProperties success for resource spec ID {}", resSpecId);

		return props;
	}

	@Override
	public List<Property> addProperty(List<Property> properties) throws MisaRaException {
        LOGGER.warn("[Commoninfo]: addProperty started for properties {}", properties);
		//parameter check should be added
		List<Property> successProperty = new ArrayList<>();
		// An updater is appended once per accepted property, so this list can repeat one; the
		// HashSet built before each updateSolutionVersion call collapses repeats so each touched
		// updater is versioned once.
		List<ModelUpdater>  mus = new ArrayList<>(1);
		for (Property property : properties) {
		
			int resspecid = property.getResourceSpecificationID();
			ModelUpdater mu = LocalServiceContext.getLocalServiceContext().getModelUpdaterForResId(resspecid);
			// This throws on the first unknown ID. Properties already added stay added, and
			// their versions are updated before the throw.
			if (null == mu) {
				updateSolutionVersion(new HashSet<ModelUpdater>(mus));
				throw new  MisaRaException("Resource specification id doesn't exist for property"+property);
			}
			try {
				// Locking on the updater makes this add wait for any other add, modify or version
				// update in this class that holds the same updater.
				synchronized (mu) {
					boolean ret = mu.addProperty(property);
					// A false return leaves the property out of the result and does not mark its
					// updater for a version update.
					if (ret) {
						successProperty.add(property);
						mus.add(mu);
					}
				}
			}catch(MisaRaException ex) {
                LOGGER.error("[ServiceException]: addproperty failed, exp is {}", ex.getMessage());
				// Updaters that already accepted properties in this call are still versioned
				// before the exception is rethrown.
				updateSolutionVersion(new HashSet<ModelUpdater>(mus));
				throw ex;
			}
		}
		
		HashSet<ModelUpdater> set = new HashSet<ModelUpdater>(mus);
		updateSolutionVersion(set);
		return successProperty;
	}

	/**
	 * A failure on one updater is logged and the loop moves on, so no exception leaves this method
	 * and the other updaters are still versioned.
	 */
	private void updateSolutionVersion(Set<ModelUpdater> mus) {
		for (ModelUpdater mu : mus) {
			try {
				synchronized (mu) {
					mu.updateVersion();
				}
			} catch (MisaRaException ex) {
                LOGGER.error("[ServiceException]: updateSolutionVersion failed. exp is {}", ex.getMessage());
			}
		}
	}

	@Override
	public Property modifyProperty(Property property) throws MisaRaException {
		

		int resspecid = property.getResourceSpecificationID();
		ModelUpdater mu = LocalServiceContext.getLocalServiceContext().getModelUpdaterForResId(resspecid);
	
		if (mu == null) {
			// An unknown ID throws before any updater is touched.
			throw new  MisaRaException("Resource specification id "+resspecid +" is wrong");
		}
		
		synchronized (mu) {
			mu.modifyProperty(property);
		}
		
		// Returns the same object that was passed in, not a value read back from the updater.
		return property;
	}

}
