/*
 * Base collect script for per-ONU values on PON ports. It walks the script's OID on the device and
 * turns each returned key's last two OID components into an "fsp;onuIndex" index. It also holds
 * shared model-suffix lists that the type script uses to add the right prefix. Subclasses supply
 * the value conversion, defaults and field setters, and GetOnuXponIndex builds the records from
 * these indexes.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.collectitem.frame.CommonConfigCollectScript;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * PonPortOnutInfoCollectScript.
 */
public class PonPortOnutInfoCollectScript extends CommonConfigCollectScript {
    /**
     * Joins frame/slot/port and ONU index with ";", the separator GetOnuXponIndex splits on to
     * rebuild the port and ONU index.
     */
    public static final String KEYFORMAT = "%s;%s";

    /**
     * Model suffixes that the type script prefixes with "HG8", e.g. "245" becomes "HG8245".
     */
    public static final List<String> HG8PRODUCTS;

    /**
     * Model suffixes that the type script prefixes with "OT".
     */
    public static final List<String> OTPRODUCTS;

    /**
     * The HG8 suffixes with a leading "8", prefixed "HG", so "8245" also gives "HG8245".
     */
    public static final List<String> HGPRODUCTS;
    
    /**
     * Model suffixes that the type script prefixes with "MA".
     */
    public static final List<String> MXUPRODUCTS;

    static {
        List<String> hg8Product = new ArrayList<String>();
        hg8Product.add("10");
        hg8Product.add("10E");
        hg8Product.add("240");
        hg8Product.add("240A");
        hg8Product.add("240R");
        hg8Product.add("240C");
        hg8Product.add("240H");
        hg8Product.add("240F");
        hg8Product.add("240B");
        hg8Product.add("242");
        hg8Product.add("245");
        hg8Product.add("245C");
        hg8Product.add("245R");
        hg8Product.add("245H");
        hg8Product.add("245T");
        hg8Product.add("245A");
        hg8Product.add("247");
        hg8Product.add("247H");
        hg8Product.add("247T");
        hg8Product.add("63");
        hg8Product.add("66");
        hg8Product.add("13");
        hg8Product.add("13E");
        hg8Product.add("50");
        hg8Product.add("65");
        hg8Product.add("010");
        hg8Product.add("010H");
        hg8Product.add("012");
        hg8Product.add("012H");
        hg8Product.add("110");
        hg8Product.add("110H");
        hg8Product.add("110C");
        hg8Product.add("120");
        hg8Product.add("120C");
        hg8Product.add("120R");
        hg8Product.add("310");
        hg8Product.add("310M");
        hg8Product.add("311");
        hg8Product.add("321");
        hg8Product.add("321R");
        hg8Product.add("342");
        hg8Product.add("342R");
        hg8Product.add("342M");
        hg8Product.add("346");
        hg8Product.add("346R");
        hg8Product.add("346M");
        hg8Product.add("447");
        hg8Product.add("11");
        hg8Product.add("51");
        hg8Product.add("60");
        hg8Product.add("61");
        hg8Product.add("500");
        hg8Product.add("040");
        hg8Product.add("040H");
        // Wrapped as unmodifiable so callers cannot change these shared static lists.
        HG8PRODUCTS = Collections.unmodifiableList(hg8Product);

        List<String> hgpProduct = new ArrayList<String>();
        // Built from HG8PRODUCTS, so it must follow that assignment; this keeps the two lists
        // aligned, as each added HG8 suffix also gains its "8" form.
        for (String product : HG8PRODUCTS) {
            hgpProduct.add("8" + product);
        }
        HGPRODUCTS = Collections.unmodifiableList(hgpProduct);

        List<String> otpproduct = new ArrayList<String>();
        otpproduct.add("550");
        OTPRODUCTS = Collections.unmodifiableList(otpproduct);
        
        List<String> mxupProduct = new ArrayList<String>();
        mxupProduct.add("5616");
        mxupProduct.add("5626");
        mxupProduct.add("5620");
        mxupProduct.add("5612");
        mxupProduct.add("5612A");
        mxupProduct.add("5620G");
        mxupProduct.add("5626G");
        mxupProduct.add("5620E");
        mxupProduct.add("5626E");
        mxupProduct.add("5610");
        mxupProduct.add("5622A");
        mxupProduct.add("5623A");
        mxupProduct.add("5662");
        mxupProduct.add("5652");
        mxupProduct.add("5633");
        mxupProduct.add("5821");
        MXUPRODUCTS = Collections.unmodifiableList(mxupProduct);
    }

    @Override
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
            ITaskEnviroment enviroment) {
        // Walks the subtree under this script's OID and returns the agent's map of walked keys to
        // values.
        return deviceAgent.walkOidInfo(oid.getValue());
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // "X.100.7" gives port index 100 and ONU index 7; a key with no dot throws
        // ArrayIndexOutOfBoundsException, and a non-numeric port part throws
        // NumberFormatException.
        String[] temp = key.split("\\.");
        String portID = temp[temp.length - 2];
        String fsp = PortIndexEngine.getInstance().getFsp(Long.parseLong(portID), deviceType);
        // A port index that cannot be mapped returns null, so no "fsp;onuIndex" key is built for
        // it.
        if (fsp == null) {
            return null;
        }
        String onuIndex = temp[temp.length - 1];
        return String.format(Locale.ENGLISH, PonPortOnutInfoCollectScript.KEYFORMAT, fsp, onuIndex);
    }

}
