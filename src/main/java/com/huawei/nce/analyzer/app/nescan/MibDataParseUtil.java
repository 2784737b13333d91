/*
 * Refines basic element info for a scanned device. parseSystemMib resolves the vendor from the
 * sysObjectID through VendorParse, delegates regex extraction to MibDataParse, prefixes the OS
 * version with a vendor-specific prefix, and applies per-vendor regex replacements to the product
 * type. An unresolved vendor yields an info object whose vendor name is Unknown and nothing else.
 * The two lookup tables are filled once, in the private constructor of the single shared instance.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.nce.analyzer.app.nescan.entity.NeBasicInfo;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * MibDataParseUtil.
 * 
 */
public final class MibDataParseUtil {

    // 单例所需要的内容
    private MibDataParseUtil() {
        // The vendor keys are compile-time constants, so they already hold their values here even
        // though they are declared below; ERICSSON gets no prefix.
        this.vendorOSPrefix.put(HUAWEI, "VRP");
        this.vendorOSPrefix.put(CISCO, "IOS");
        this.vendorOSPrefix.put(ALCATEL, "TiMOS");
        this.vendorOSPrefix.put(JUNIPER, "JUNOS");

        // 隐藏产品型号中的某些字符
        Map<String, String> productTypeValueMap = new HashMap<>();
        // Replaces NetEngine and the whitespace around it with NE; for example, "NetEngine 8000"
        // becomes "NE8000".
        productTypeValueMap.put("\\s*NetEngine\\s*", "NE");
        this.productTypeReplace.put(HUAWEI, productTypeValueMap);
    }

    private static final MibDataParseUtil INSTANCE = new MibDataParseUtil();

    public static MibDataParseUtil inst() {
        return INSTANCE;
    }

    public static final String HUAWEI = "HUAWEI";
    public static final String CISCO = "CISCO";
    public static final String ALCATEL = "ALCATEL";
    public static final String JUNIPER = "JUNIPER";
    public static final String ERICSSON = "ERICSSON";

    private Map<String, String> vendorOSPrefix = new HashMap<>();
    /**
     * 对于某些厂商的产品型号需要进行变换时使用; 对于有些厂商在产品模式时候，其值是多样化的，但是可以同一为一个值来表示.
     * 
     * 比如华为的所有NE系列的产品，统一为NE; 故对于这些型号，需要对其进行值替换，统一替换为NE;
     * 如果有多组需要替换，则使用Map主键唯一性进行去重.
     * 
     * key： 表示厂商; value：表示需要进行替换的值; -->key: 表示需要进行替换的条件; -->value:
     * 表示替换成的结果;
     */
    private Map<String, Map<String, String>> productTypeReplace = new HashMap<>();

    /**
     * parseSystemMib.
     * 
     * @param sysMib SystemMib
     * @return NeBasicInfo
     */
    public NeBasicInfo parseSystemMib(SystemMib sysMib) {
        String vendor = VendorParse.inst().parseVendor(sysMib.getSysObjId());
        if (vendor == null) {
            return getUnknownInfo();
        }

        NeBasicInfo neInfo = MibDataParse.parseSystemMib(sysMib, vendor);
        // For example, a HUAWEI OS version of 8.180 becomes VRP8.180; null or empty versions are
        // left as they are.
        String prefix = this.vendorOSPrefix.get(vendor);
        if (prefix != null && StringUtils.isNotEmpty(neInfo.getOsVersion())) {
            neInfo.setOsVersion(prefix + neInfo.getOsVersion());
        }

        // process product type replace from configure
        Map<String, String> productReplace = this.productTypeReplace.get(vendor);
        // Vendors without an entry, which here means every vendor but HUAWEI, keep the matched
        // product type unchanged.
        if (productReplace != null) {
            String productType = neInfo.getProductType();
            if (productType != null) {
                for (Map.Entry<String, String> entry : productReplace.entrySet()) {
                    // 按替换表中的每一项对产品型号进行正则替换
                    neInfo.setProductType(productType.replaceAll(entry.getKey(), entry.getValue()));
                }
            }
        }

        return neInfo;
    }

    /**
     * Used when the sysObjectID maps to no known vendor; all other fields keep their defaults.
     */
    private NeBasicInfo getUnknownInfo() {
        NeBasicInfo neBasicInfo = new NeBasicInfo();
        neBasicInfo.setVendorName("Unknown");
        return neBasicInfo;
    }

}
