/*
 * Converts between the M types of this package (MIndicator, MProperty, MPerformanceSolution,
 * MResourceSpecification) and the system-configuration SDK types by copying fields one setter at a
 * time. Most conversions come in mirrored pairs, and the two shapes differ in three places:
 * indicator formulas, related resource specification ids and the table type. List helpers run the
 * single-object method on each element and keep the input order. Every method is static and keeps
 * no state.
 */
package com.huawei.nce.analyzer.inv.model;

import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型适配器
 */
public final class ModelAdapter
{
    
    /**
     * Only static methods are offered, so no instance is ever needed.
     */
    private ModelAdapter()
    {
    }
    
    /**
     * Copies each field of the MIndicator onto a new SDK Indicator; getter and setter names differ
     * only in case (getAcrateType to setACRATEType, getId to setID), and no formula is copied in
     * this direction.
     */
    public static Indicator adapt(MIndicator mindicator)
    {
        Indicator indicator = new Indicator();
        indicator.setACRATEType(mindicator.getAcrateType());
        indicator.setAggregationType(mindicator.getAggregationType());
        indicator.setCalendar(mindicator.getCalendar());
        indicator.setCapability(mindicator.getCapability());
        indicator.setDataType(mindicator.getDataType());
        indicator.setDescription(mindicator.getDescription());
        indicator.setFunction(mindicator.getFunction());
        indicator.setID(mindicator.getId());
        indicator.setIscurrentaggr(mindicator.getIscurrentaggr());
        indicator.setLabel(mindicator.getLabel());
        indicator.setName(mindicator.getName());
        indicator.setOwner(mindicator.getOwner());
        indicator.setPrecisionValue(mindicator.getPrecisionValue());
        indicator.setRecoveryPolicy(mindicator.getRecoveryPolicy());
        indicator.setResourceSpecificationID(mindicator.getResourceSpecificationID());
        indicator.setSolution(mindicator.getSolution());
        indicator.setSolutionID(mindicator.getSolutionID());
        indicator.setUnit(mindicator.getUnit());
        indicator.setUserField(mindicator.getUserField());
        indicator.setVendor(mindicator.getVendor());
        
        return indicator;
    }
    
    /**
     * Reverse of the MIndicator overload; the parameter is an SDK Indicator despite its name.
     */
    public static MIndicator adapt(Indicator mindicator)
    {
        MIndicator indicator = new MIndicator();
        indicator.setAcrateType(mindicator.getACRATEType());
        indicator.setAggregationType(mindicator.getAggregationType());
        indicator.setCalendar(mindicator.getCalendar());
        indicator.setCapability(mindicator.getCapability());
        indicator.setDataType(mindicator.getDataType());
        indicator.setDescription(mindicator.getDescription());
        indicator.setFunction(mindicator.getFunction());
        indicator.setId(mindicator.getID());
        // Formulas are not carried over here: the MIndicator always gets an empty formula string,
        // and the SDK indicator's formula list is turned into separate MIndiFormula rows by
        // adaptIndiFormula instead.
        indicator.setIndicatorFormula("");
        indicator.setIscurrentaggr(mindicator.getIscurrentaggr());
        indicator.setLabel(mindicator.getLabel());
        indicator.setName(mindicator.getName());
        indicator.setOwner(mindicator.getOwner());
        indicator.setPrecisionValue(mindicator.getPrecisionValue());
        indicator.setRecoveryPolicy(mindicator.getRecoveryPolicy());
        indicator.setResourceSpecificationID(mindicator.getResourceSpecificationID());
        indicator.setSolution(mindicator.getSolution());
        indicator.setSolutionID(mindicator.getSolutionID());
        indicator.setUnit(mindicator.getUnit());
        indicator.setUserField(mindicator.getUserField());
        indicator.setVendor(mindicator.getVendor());
        
        return indicator;
    }
    
    /**
     * Copies an MProperty onto a new SDK Property, expanding its comma-separated related resource
     * specification string into integer ids.
     */
    public static Property adapt(MProperty mproperty)
    {
        Property property = new Property();
        property.setDefaultValue(mproperty.getDefaultValue());
        property.setDescription(mproperty.getDescription());
        property.setID(mproperty.getIdFromMProperty());
        property.setIsVisible(mproperty.getCheckVisible());
        property.setKind(mproperty.getKind());
        property.setLength(mproperty.getLength());
        property.setMandatory(mproperty.isMandatory());
        property.setMultivalued(mproperty.isMultivalued());
        property.setName(mproperty.getName());
        property.setOwner(mproperty.getOwner());
        property.setRangeType(mproperty.getRangeType());
        // 适配多关联资源关联资源
        if (!mproperty.getRelatedResourceSpecificationID().equals("-1")
            && !mproperty.getRelatedResourceSpecificationID().isEmpty())
        {
            // The string must be non-null; "-1" and "" both mean no related specifications and
            // leave the list untouched. Otherwise "3,5" yields ids 3 and 5, appended in order to
            // the list the new Property returns; an entry that is not a plain integer, such as "
            // 5" with a space, makes Integer.valueOf throw NumberFormatException.
            String[] relatedResSpec = mproperty.getRelatedResourceSpecificationID().split(",");
            for (String resSpec : relatedResSpec)
            {
                property.getRelatedResourceSpecificationID().add(Integer.valueOf(resSpec));
            }
        }
        property.setRelationEnumTypeID(mproperty.getRelationEnumTypeID());
        property.setResourceSpecificationID(mproperty.getResourceSpecificationID());
        property.setSolutionId(mproperty.getSolutionIdMp());
        property.setThresholdParamType(mproperty.getThresholdParamType());
        property.setType(mproperty.getType());
        return property;
    }
    
    /**
     * Reverse of the MProperty overload: the SDK id list is collapsed back into one
     * comma-separated string.
     */
    public static MProperty adapt(Property mproperty)
    {
        MProperty property = new MProperty();
        property.setDefaultValue(mproperty.getDefaultValue());
        property.setDescription(mproperty.getDescription());
        property.setIdFromMProperty(mproperty.getID());
        property.setCheckVisible(mproperty.getIsVisible());
        property.setKind(mproperty.getKind());
        property.setLength(mproperty.getLength());
        property.setMandatory(mproperty.isMandatory());
        property.setMultivalued(mproperty.isMultivalued());
        property.setName(mproperty.getName());
        property.setOwner(mproperty.getOwner());
        property.setRangeType(mproperty.getRangeType());
        
        // "-1" is stored when there are no related specifications, the same value the forward
        // overload skips, so an empty list becomes "-1" and converts back to an empty list.
        String relatesResSpec = "-1";
        if (!mproperty.getRelatedResourceSpecificationID().isEmpty())
        {
            StringBuilder relatesResSpecBuilder = new StringBuilder();
            for (Integer resSpec : mproperty.getRelatedResourceSpecificationID())
            {
                relatesResSpecBuilder.append(resSpec.toString());
                relatesResSpecBuilder.append(',');
            }
            // Each id is written with a trailing comma, so [3, 5] builds "3,5," and the regex ",$"
            // strips only the final comma to give "3,5".
            relatesResSpec = relatesResSpecBuilder.toString().replaceAll(",$", "");
        }
        property.setRelatedResourceSpecificationID(relatesResSpec);
        property.setRelationEnumTypeID(mproperty.getRelationEnumTypeID());
        property.setResourceSpecificationID(mproperty.getResourceSpecificationID());
        property.setSolutionIdMp(mproperty.getSolutionId());
        property.setThresholdParamType(mproperty.getThresholdParamType());
        property.setType(mproperty.getType());
        return property;
    }
    
    /**
     * Returns null for a null input; otherwise copies id, name, both version fields, description,
     * provider, type and dependencies onto a new PerfSolutionInfo.
     */
    public static PerfSolutionInfo adaptPerfSolutionInfo(MPerfSolutionInfo ps)
    {
        if (null == ps)
        {
            return null;
        }
        PerfSolutionInfo perfsolution = new PerfSolutionInfo();
        perfsolution.setID(ps.getId());
        perfsolution.setName(ps.getName());
        perfsolution.setPublishVersion(ps.getPublishVersion());
        perfsolution.setCustomizedVersion(ps.getCustomizedVersion());
        perfsolution.setDescription(ps.getDescription());
        perfsolution.setProvider(ps.getProvider());
        perfsolution.setType(ps.getType());
        perfsolution.setDependencies(ps.getDependencies());
        return perfsolution;
    }
    
    /**
     * Same eight fields as adaptPerfSolutionInfo but with no null check, so a null argument throws
     * NullPointerException.
     */
    public static MPerformanceSolution adaptToMPerformanceSolution(PerformanceSolution ps)
    {
        MPerformanceSolution perfsolution = new MPerformanceSolution();
        perfsolution.setId(ps.getID());
        perfsolution.setName(ps.getName());
        perfsolution.setPublishVersion(ps.getPublishVersion());
        perfsolution.setCustomizedVersion(ps.getCustomizedVersion());
        perfsolution.setDescription(ps.getDescription());
        perfsolution.setProvider(ps.getProvider());
        perfsolution.setType(ps.getType());
        perfsolution.setDependencies(ps.getDependencies());
        return perfsolution;
    }
    
    /**
     * Mirror of adaptToMPerformanceSolution, copying the same fields back onto an SDK
     * PerformanceSolution.
     */
    public static PerformanceSolution adaptToPerformanecSolution(MPerformanceSolution ps)
    {
        PerformanceSolution perfsolution = new PerformanceSolution();
        perfsolution.setID(ps.getId());
        perfsolution.setName(ps.getName());
        perfsolution.setPublishVersion(ps.getPublishVersion());
        perfsolution.setCustomizedVersion(ps.getCustomizedVersion());
        perfsolution.setDescription(ps.getDescription());
        perfsolution.setProvider(ps.getProvider());
        perfsolution.setType(ps.getType());
        perfsolution.setDependencies(ps.getDependencies());
        return perfsolution;
    }
    
    /**
     * A null list gives null and an empty list gives an empty list; each element goes through the
     * single-object overload, in order.
     */
    public static List<ResourceSpecification> adaptToResourceSpecification(List<MResourceSpecification> mlstResSpec)
    {
        if (null == mlstResSpec)
        {
            return null;
        }
        List<ResourceSpecification> lstResSpec = new ArrayList<ResourceSpecification>(mlstResSpec.size());
        for (MResourceSpecification mresspec : mlstResSpec)
        {
            lstResSpec.add(adaptToResourceSpecification(mresspec));
        }
        return lstResSpec;
    }
    
    /**
     * The name-value list is passed on as the source holds it; no TableType entry is read back out
     * of it.
     */
    public static ResourceSpecification adaptToResourceSpecification(MResourceSpecification mresspec)
    {
        ResourceSpecification resspec = new ResourceSpecification();
        resspec.setDescription(mresspec.getDescription());
        resspec.setGenerationRule(mresspec.getGenerationRule());
        resspec.setID(mresspec.getId());
        resspec.setKind(mresspec.getKind());
        resspec.setInheritanceResSpecID(mresspec.getInheritanceResSpecID());
        resspec.setName(mresspec.getName());
        resspec.setOwner(mresspec.getOwner());
        resspec.setSolutionID(mresspec.getSolutionID());
        resspec.setNameValueList(mresspec.getNameValueList());
        return resspec;
    }
    
    /**
     * Besides the shared fields, a non-zero table type is appended to the name-value list under
     * the key "TableType" as a decimal string, so table type 2 adds ("TableType", "2"); a zero
     * table type adds nothing.
     */
    public static MResourceSpecification adaptToMResourceSpecification(ResourceSpecification mresspec)
    {
        MResourceSpecification resspec = new MResourceSpecification();
        resspec.setDescription(mresspec.getDescription());
        resspec.setGenerationRule(mresspec.getGenerationRule());
        resspec.setId(mresspec.getID());
        resspec.setKind(mresspec.getKind());
        resspec.setInheritanceResSpecID(mresspec.getInheritanceResSpecID());
        resspec.setName(mresspec.getName());
        resspec.setOwner(mresspec.getOwner());
        resspec.setSolutionID(mresspec.getSolutionID());
        resspec.setNameValueList(mresspec.getNameValueList());
        if (mresspec.getTableType() != 0)
        {
            resspec.appendNameValueList("TableType", String.valueOf(mresspec.getTableType()));
        }
        return resspec;
    }
    
    /**
     * Unlike adaptProperties, a null list is not checked and throws NullPointerException; each
     * element is converted with adapt(MIndicator), keeping order.
     */
    public static List<Indicator> adaptIndicators(List<MIndicator> mlstIndicatorlstIndicator)
    {
        List<Indicator> indicators = new ArrayList<Indicator>(0);
        for (MIndicator mindicator : mlstIndicatorlstIndicator)
        {
            indicators.add(ModelAdapter.adapt(mindicator));
        }
        return indicators;
    }
    
    /**
     * Produces one MIndiFormula per formula string, each carrying the indicator's id, solution id
     * and resource specification id, so an indicator with three formulas gives three rows sharing
     * one id, and none gives an empty list.
     */
    public static List<MIndiFormula> adaptIndiFormula(Indicator mindicator)
    {
        List<MIndiFormula> indiFormulaList = new ArrayList<MIndiFormula>(mindicator.getIndicatorFormula().size());
        for (String strFormula : mindicator.getIndicatorFormula())
        {
            MIndiFormula indicator = new MIndiFormula();
            indicator.setId(mindicator.getID());
            indicator.setIndicatorFormula(strFormula);
            indicator.setSolutionID(mindicator.getSolutionID());
            indicator.setResSpecID(mindicator.getResourceSpecificationID());
            indiFormulaList.add(indicator);
        }
        return indiFormulaList;
    }
    
    /**
     * A null list gives null; otherwise each MProperty is converted with adapt(MProperty) in
     * order, so a malformed related specification string in any element aborts the whole
     * conversion.
     */
    public static List<Property> adaptProperties(List<MProperty> mlstProperty)
    {
        if (null == mlstProperty)
        {
            return null;
        }
        List<Property> properties = new ArrayList<Property>(mlstProperty.size());
        for (MProperty mproperty : mlstProperty)
        {
            properties.add(adapt(mproperty));
        }
        return properties;
    }
}
