/*
 * Acts as a process-wide registry of type descriptors, kept in separate maps for node, interface,
 * link, component and other object types, all filled through addType. Node type lookup first tries
 * an exact key, then scans a sorted list of all node types that puts more specific entries first,
 * matching sub type, platform version and product version loosely. If that fails, it retries with
 * fields dropped one at a time. The sorted list is a cache that addType marks stale and
 * preDealNodeTypes rebuilds on the next lookup. Interface and component lookups scan their map
 * values and treat a null sub type as matching any.
 */
package com.huawei.nce.analyzer.common.model.type;

import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.topo.Topology;
import com.huawei.nce.analyzer.common.model.base.type.ComponentType;
import com.huawei.nce.analyzer.common.model.base.type.InterfaceType;
import com.huawei.nce.analyzer.common.model.base.type.LinkType;
import com.huawei.nce.analyzer.common.model.base.type.NodeType;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeFactory
{
    /**
     * A stored node type's product version must consist wholly of V plus digits, optionally
     * followed by R plus digits and C plus digits, in either letter case; the named groups v, r
     * and c capture the numbers.
     */
    private static final Pattern STANDARD_PRODUCT_VERSION_PATTERN = Pattern
            .compile("^(v|V)(?<v>\\d+)((r|R)(?<r>\\d+))?((c|C)(?<c>\\d+))?$");

    /**
     * Same shape without the end anchor, so a requested product version only needs to start with
     * this pattern and may carry any suffix.
     */
    private static final Pattern UNDEFINED_PRODUCT_VERSION_PATTERN = Pattern
            .compile("^(v|V)(?<v>\\d+)((r|R)(?<r>\\d+))?((c|C)(?<c>\\d+))?");

    /**
     * Node types by name; addType sets nodeTypeChangedFlag whenever it puts an entry here.
     */
    private Map<String, NodeType> nodeTypes = new HashMap<>();

    /**
     * Sorted copy of the nodeTypes values used by the scan in findNodeType, rebuilt only by
     * preDealNodeTypes.
     */
    private final List<NodeType> nodeTypeLst = new ArrayList<>();

    /**
     * Set by addType and cleared on rebuild; together with nodeTypeLstCacheFlag, which stays false
     * until the first rebuild, it decides whether the list is stale.
     */
    private boolean nodeTypeChangedFlag = false;

    private boolean nodeTypeLstCacheFlag = false;

    private Map<String, InterfaceType> interfaceTypes = new HashMap<>();

    private Map<String, ComponentType> componentTypes = new HashMap<>();

    private Map<String, LinkType> linkTypes = new HashMap<>();

    private Map<String, ObjectType> objectTypes = new HashMap<>();

    private TypeFactory()
    {
        initTypes();
    }

    /**
     * Called from the constructor, so the generic topology type is in objectTypes before
     * instance() returns; as a plain ObjectType it lands in the final else branch of addType.
     */
    private void initTypes()
    {
        addType(new ObjectType("GENERIC_TOPO", "TOPOLOGY", Topology.class));
    }

    /**
     * Holder idiom: the singleton, and through its constructor the initial types, is created on
     * the first instance() call, once per class loader.
     */
    private static class Inner
    {
        private static TypeFactory instance = new TypeFactory();
    }

    public static TypeFactory instance()
    {
        return Inner.instance;
    }

    public ObjectType findObjectType(String objectType)
    {
        return objectTypes.get(objectType);
    }

    /**
     * Shortcut with a fixed default vendor and no sub type or versions, so in the scan only
     * entries with blank sub type and versions can match.
     */
    public NodeType findNodeType(String deviceType)
    {
        return findNodeType("HUAWEI", deviceType, null, null, null);
    }

    public NodeType findNodeType(String vendor, String deviceType, String deviceSubType, String platformVersion,
            String productVersion)
    {
        // Builds the exact lookup key by upper-casing each part and turning blank parts into empty
        // segments, joined by underscores; for example vendor abc, device type r1 and blank others
        // give ABC_R1___. This hits only when addType stored the node type under that same name.
        String key = String.format(Locale.ENGLISH, "%s_%s_%s_%s_%s", extractStr(vendor), extractStr(deviceType),
                extractStr(deviceSubType), extractStr(platformVersion), extractStr(productVersion));

        NodeType nt = nodeTypes.get(key);
        if (nt != null)
        {
            return nt;
        }
        // Refreshes the sorted list first so node types added since the last scan are seen.
        preDealNodeTypes();
        // Vendor and device type must match ignoring case; findFirst then returns the most
        // specific candidate because of the sort order set in preDealNodeTypes.
        nt = nodeTypeLst.stream().filter(nodeType -> nodeType.getVendor().equalsIgnoreCase(vendor)
                && nodeType.getDeviceType().equalsIgnoreCase(deviceType)).filter(
                nodeType -> deviceSubTypeFuzzilyMatch(nodeType.getDeviceSubType(), deviceSubType)
                        && platformVersionFuzzilyMatch(nodeType.getPlatformVersion(), platformVersion)
                        && productVersionFuzzilyMatch(nodeType.getProductVersion(), productVersion))
                .findFirst().orElse(null);

        // No exact or loose match, so fall back to retries with fields dropped.
        if (nt == null)
        {
            nt = findNodeTypeFuzzily(vendor, deviceType, deviceSubType, platformVersion, productVersion);
        }
        return nt;
    }

    private String extractStr(String str)
    {
        return AnlyStringUtils.isEmpty(str) ? "" : str.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Rebuilds when types were added or no list was built yet. Sort key order: vendor, device type
     * and sub type alphabetically ignoring case, then platform version, then product version, each
     * placing more specific values first.
     */
    private void preDealNodeTypes()
    {
        if ((nodeTypeChangedFlag) || (!nodeTypeLstCacheFlag))
        {
            nodeTypeLst.clear();
            nodeTypeLst.addAll(nodeTypes.values());
            Collections.sort(nodeTypeLst, new Comparator<NodeType>()
            {
                @Override
                public int compare(NodeType t1, NodeType t2)
                {
                    int result = deviceTypeComparing(t1, t2);
                    if (result != 0)
                    {
                        return result;
                    }
                    int platformResult = platformVersionComparing(t1, t2);
                    if (platformResult != 0)
                    {
                        return platformResult;
                    }
                    int productResult = productVersionComparing(t1, t2);
                    if (productResult != 0)
                    {
                        return productResult;
                    }
                    return 0;
                }
            });
            nodeTypeChangedFlag = false;

            nodeTypeLstCacheFlag = true;
        }
    }

    private int deviceTypeComparing(NodeType t1, NodeType t2)
    {

        int result = t1.getVendor().compareToIgnoreCase(t2.getVendor());
        if (result != 0)
        {
            return result;
        }
        result = t1.getDeviceType().compareToIgnoreCase(t2.getDeviceType());
        if (result != 0)
        {
            return result;
        }
        result = t1.getDeviceSubType().compareToIgnoreCase(t2.getDeviceSubType());
        if (result != 0)
        {
            return result;
        }
        return 0;

    }

    /**
     * Differing platform versions with more dots sort first, so V8.1 comes before V8; with equal
     * dot counts the order falls back to case-insensitive alphabetical.
     */
    private int platformVersionComparing(NodeType t1, NodeType t2)
    {

        int platformResult = t1.getPlatformVersion().compareToIgnoreCase(t2.getPlatformVersion());
        if (platformResult != 0)
        {
            int t1Count = AnlyStringUtils.countMatches(t1.getPlatformVersion(), ".");
            int t2Count = AnlyStringUtils.countMatches(t2.getPlatformVersion(), ".");
            if (t1Count > t2Count)
            {
                return -1;
            }
            else if (t1Count < t2Count)
            {
                return 1;
            }
            else
            {
                return platformResult;
            }
        }
        else
        {
            return platformResult;
        }
    }

    /**
     * Differing product versions sort longer first, so V100R002C10 precedes V100R002, letting a
     * fully specified entry win over a wildcard one in findFirst.
     */
    private int productVersionComparing(NodeType t1, NodeType t2)
    {
        int productResult = t1.getProductVersion().compareToIgnoreCase(t2.getProductVersion());
        if (productResult != 0)
        {
            int t1Len = t1.getProductVersion().length();
            int t2Len = t2.getProductVersion().length();
            if (t1Len > t2Len)
            {
                return -1;
            }
            else if (t1Len < t2Len)
            {
                return 1;
            }
            else
            {
                return productResult;
            }
        }
        else
        {
            return productResult;
        }
    }

    /**
     * Tries up to three retries in order: without product version, then without platform version,
     * then without sub type. Each runs only if that field is set and the earlier retries found
     * nothing. Each retry calls findNodeType again, which may recurse further, but every level
     * clears one more field, so the recursion ends. Example: with all fields set and no match, the
     * first retry keeps sub type and platform version and may itself drop platform version next.
     */
    private NodeType findNodeTypeFuzzily(String vendor, String deviceType, String deviceSubType,
            String platformVersion, String productVersion)
    {
        NodeType nt = null;
        if (!AnlyStringUtils.isEmpty(productVersion))
        {
            // retry without the product version
            nt = findNodeType(vendor, deviceType, deviceSubType, platformVersion, null);
        }

        if (nt == null)
        {
            if (!AnlyStringUtils.isEmpty(platformVersion))
            {
                // retry without the platform version
                nt = findNodeType(vendor, deviceType, deviceSubType, null, productVersion);
            }

            if (nt == null)
            {
                if (!AnlyStringUtils.isEmpty(deviceSubType))
                {
                    // retry without the device sub type
                    nt = findNodeType(vendor, deviceType, null, platformVersion, productVersion);
                }
                return nt;
            }
        }
        return nt;
    }

    /**
     * A blank requested sub type matches only blank stored ones; a set one needs a stored value
     * equal to it ignoring case.
     */
    private boolean deviceSubTypeFuzzilyMatch(String standardField, String field)
    {
        if (AnlyStringUtils.isEmpty(field))
        {
            return AnlyStringUtils.isEmpty(standardField);
        }
        else
        {
            return (!AnlyStringUtils.isEmpty(standardField)) && (standardField.equalsIgnoreCase(field));
        }
    }

    /**
     * A blank request matches only blank stored values. Otherwise the stored value must equal the
     * request ignoring case, or equal, case-sensitively, the text before the request's first dot;
     * for example stored V8 matches requested V8.1.0.
     */
    private boolean platformVersionFuzzilyMatch(String standardField, String field)
    {
        if (AnlyStringUtils.isEmpty(field))
        {
            return AnlyStringUtils.isEmpty(standardField);
        }
        if (!AnlyStringUtils.isEmpty(standardField))
        {
            if (standardField.equalsIgnoreCase(field))
            {
                return true;
            }

            String[] versions = field.split("\\.");
            if (versions.length > 0)
            {
                if (standardField.equals(versions[0]))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A blank request matches only blank stored values; a set one matches an equal stored value
     * ignoring case, else falls to the numeric V/R/C comparison.
     */
    private boolean productVersionFuzzilyMatch(String standardField, String field)
    {
        if (AnlyStringUtils.isEmpty(field))
        {
            return AnlyStringUtils.isEmpty(standardField);
        }
        if (!AnlyStringUtils.isEmpty(standardField))
        {
            if (standardField.equalsIgnoreCase(field))
            {
                return true;
            }
            return productVersionMatch(standardField, field);

        }
        return false;
    }

    /**
     * Compares version numbers numerically, with an absent R or C in the stored value acting as a
     * wildcard. Example: stored V100R002 against V100R002C10SPC200 gives v 100=100, r 2=2 and
     * stored c -1, so true; stored V100R002C10 against V100R002C20 fails on c. A request without R
     * never matches a stored value that has one, since -1 differs.
     */
    private boolean productVersionMatch(String standardField, String field)
    {
        Matcher standardMatcher = STANDARD_PRODUCT_VERSION_PATTERN.matcher(standardField);
        if (!standardMatcher.find())
        {
            return false;
        }
        Matcher matcher = UNDEFINED_PRODUCT_VERSION_PATTERN.matcher(field);
        if (!matcher.find())
        {
            return false;
        }
        int standardv = extractIntegerFromMatcher(standardMatcher, "v");
        int standardr = extractIntegerFromMatcher(standardMatcher, "r");
        int standardc = extractIntegerFromMatcher(standardMatcher, "c");
        int v = extractIntegerFromMatcher(matcher, "v");
        int r = extractIntegerFromMatcher(matcher, "r");
        int c = extractIntegerFromMatcher(matcher, "c");

        return (standardv == v) && ((standardr == r) || (standardr == -1)) && ((standardc == c) || (standardc == -1));
    }

    /**
     * Returns -1 when the optional group did not take part in the match, which productVersionMatch
     * reads as absent. Digits beyond int range make Integer.parseInt throw NumberFormatException.
     */
    private int extractIntegerFromMatcher(Matcher matcher, String mark)
    {
        return ((null == matcher.group(mark)) ? -1 : Integer.parseInt(matcher.group(mark)));
    }

    /**
     * Matches the type name ignoring case; a null sub type matches any sub type. If nothing
     * matches and type and sub type are the same string, it retries with a null sub type; that
     * retry cannot recurse again, because null never equals the non-null type.
     */
    public InterfaceType findInterfaceType(String ifcType, String ifcSubType)
    {
        InterfaceType it = interfaceTypes.values().stream().filter(
                interfaceType -> interfaceType.getIfcTypeName().equalsIgnoreCase(ifcType)
                        && ((ifcSubType == null) || interfaceType.getIfcSubTypeName().equalsIgnoreCase(ifcSubType)))
                .findFirst().orElse(null);

        if ((it == null) && (ifcType != null) && (ifcType.equals(ifcSubType)))
        {
            it = findInterfaceType(ifcType, null);
        }
        return it;
    }

    /**
     * Unlike findInterfaceType, names are compared case-sensitively. A null sub type matches any,
     * and HashMap iteration order decides which of several matches comes back.
     */
    public ComponentType findComponentType(String typeName, String subTypeName)
    {
        return componentTypes.values().stream()
                .filter(componentType -> componentType.getTypeName().equals(typeName) && ((null == subTypeName)
                        || componentType.getSubTypeName().equals(subTypeName)))
                .findFirst().orElse(null);
    }

    public LinkType findLinkType(String linkType)
    {
        return linkTypes.get(linkType);
    }

    /**
     * Reads the same map as findObjectType.
     */
    public ObjectType findFlowType(String flowType)
    {
        return objectTypes.get(flowType);
    }

    public ComponentType findComponentType(String componentType)
    {
        return findComponentType(componentType, null);
    }

    /**
     * Routes by runtime class into one of five maps keyed by getName, replacing any type of the
     * same kind with the same name; anything that is not a node, interface, link or component type
     * goes into objectTypes. Only the node branch marks the sorted list stale.
     */
    public void addType(ObjectType type)
    {
        if (type instanceof NodeType)
        {
            nodeTypes.put(type.getName(), (NodeType) type);
            nodeTypeChangedFlag = true;
        }
        else if (type instanceof InterfaceType)
        {
            interfaceTypes.put(type.getName(), (InterfaceType) type);
        }
        else if (type instanceof LinkType)
        {
            linkTypes.put(type.getName(), (LinkType) type);
        }
        else if (type instanceof ComponentType)
        {
            componentTypes.put(type.getName(), (ComponentType) type);
        }
        else
        {
            objectTypes.put(type.getName(), type);
        }
    }

    /**
     * Returns a fresh list holding all five maps' values in a fixed order by kind, so adding to it
     * leaves the registry unchanged.
     */
    public Collection<ObjectType> getAllObjectTypes()
    {
        List<ObjectType> allObjectTypes = new ArrayList<>();
        allObjectTypes.addAll(nodeTypes.values());
        allObjectTypes.addAll(interfaceTypes.values());
        allObjectTypes.addAll(linkTypes.values());
        allObjectTypes.addAll(componentTypes.values());
        allObjectTypes.addAll(objectTypes.values());
        return allObjectTypes;
    }

    /**
     * Returns the live map; putting entries through it does not set nodeTypeChangedFlag the way
     * addType does.
     */
    public Map<String, NodeType> getNodeTypes()
    {
        return nodeTypes;
    }

    public Map<String, InterfaceType> getInterfaceTypes()
    {
        return interfaceTypes;
    }

    public Map<String, ComponentType> getComponentTypes()
    {
        return componentTypes;
    }

    public Map<String, LinkType> getLinkTypes()
    {
        return linkTypes;
    }

    public Map<String, ObjectType> getObjectTypes()
    {
        return objectTypes;
    }
}
