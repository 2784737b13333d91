/*
 * Keeps NetStream V9 templates, option templates and option records in memory, keyed first by
 * source IP string and then by template ID, in three static maps shared by every caller. Each
 * cache method takes its own lock, checks whether the IP already has an inner map, and either
 * creates one or adds to the existing one. Option records are held as a set per template ID, and a
 * new record replaces old records that match it rather than sitting beside them. The getters hand
 * out the live maps themselves.
 */
package com.huawei.nce.collector.netstreamparser.v9;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 〈使用单例模式缓存已经解析完成的V9格式模板〉
 *
 **/
public final class NetStreamV9TemplateCache {

    /**
     * Serializes the check-then-insert in cacheTemplate, so two calls for a new IP cannot each
     * build an inner map and lose the other's entry; the next two locks do the same for their own
     * caches only.
     */
    private static final Object TEMPLATE_CACHE_LOCK = new Object();

    private static final Object OPTION_TEMPLATE_CACHE_LOCK = new Object();

    private static final Object OPTION_RECORD_CACHE_LOCK = new Object();

    /**
     * 缓存3层，ip->templateId->template
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9Template>> TEMPLATES =
            new ConcurrentHashMap<>();

    /**
     * 缓存3层，ip->templateId->optiontemplate
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9OptionTemplate>> OPTION_TEMPLATES =
            new ConcurrentHashMap<>();

    /**
     * 缓存3层，ip->templateId->Set optionrecord
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ConcurrentHashSet<NetStreamV9OptionRecord>>>
            OPTION_RECORD = new ConcurrentHashMap<>();

    private NetStreamV9TemplateCache() {

    }

    private static class SingleTonHolder {
        private static final NetStreamV9TemplateCache INSTANCE = new NetStreamV9TemplateCache();
    }

    /**
     * The holder class is initialized only on the first call, so the instance is created lazily;
     * the maps are static and exist apart from it.
     */
    public static NetStreamV9TemplateCache getInstance() {
        return NetStreamV9TemplateCache.SingleTonHolder.INSTANCE;
    }

    public ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9Template>> getTemplates() {
        return TEMPLATES;
    }

    public ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9OptionTemplate>> getOptionTemplates() {
        return OPTION_TEMPLATES;
    }

    public ConcurrentHashMap<String, ConcurrentHashMap<Integer, ConcurrentHashSet<NetStreamV9OptionRecord>>> getOptionRecord() {
        return OPTION_RECORD;
    }

    public void cacheTemplate(NetStreamV9Template netStreamV9Template, String sourceIP) {
        synchronized (TEMPLATE_CACHE_LOCK) {
            if (!checkIPCache(sourceIP)) {
                ConcurrentHashMap<Integer, NetStreamV9Template> value = new ConcurrentHashMap<>();
                value.put(netStreamV9Template.getTemplateId(), netStreamV9Template);
                TEMPLATES.put(sourceIP, value);
            } else {
                // A template with an ID already cached for this IP replaces the earlier one.
                TEMPLATES.get(sourceIP).put(netStreamV9Template.getTemplateId(), netStreamV9Template);
            }
        }
    }

    public void cacheOptionTemplate(NetStreamV9OptionTemplate netStreamV9OptionTemplate, String sourceIP) {
        synchronized (OPTION_TEMPLATE_CACHE_LOCK) {
            if (!checkOptionIPCache(sourceIP)) {
                ConcurrentHashMap<Integer, NetStreamV9OptionTemplate> value = new ConcurrentHashMap<>();
                value.put(netStreamV9OptionTemplate.getTemplateId(), netStreamV9OptionTemplate);
                OPTION_TEMPLATES.put(sourceIP, value);
            } else {
                OPTION_TEMPLATES.get(sourceIP).put(netStreamV9OptionTemplate.getTemplateId(), netStreamV9OptionTemplate);
            }
        }
    }

    /**
     * 缓存option record，先移除scope和direction相同的旧记录，再addAll
     */
    public void cacheOptionRecord(List<NetStreamV9OptionRecord> netFlowV9OptionRecords, String sourceIP, int templateId) {
        synchronized (OPTION_RECORD_CACHE_LOCK) {
            // The first record list for an IP is stored as given, with no matching against older
            // records.
            if (!checkOptionRecordIPCache(sourceIP)) {
                ConcurrentHashMap<Integer, ConcurrentHashSet<NetStreamV9OptionRecord>> value = new ConcurrentHashMap<>();
                ConcurrentHashSet<NetStreamV9OptionRecord> optionRecordSet = new ConcurrentHashSet<>();
                optionRecordSet.addAll(netFlowV9OptionRecords);
                value.put(templateId, optionRecordSet);
                OPTION_RECORD.put(sourceIP, value);
            } else {
                // If the IP is known but this template ID is not, an empty set is created and
                // registered first, so the merge writes into the stored set.
                modifyOptionRecord(Optional.ofNullable(OPTION_RECORD.get(sourceIP).get(templateId))
                        .orElseGet(() -> {
                            ConcurrentHashSet<NetStreamV9OptionRecord> optionRecordSet = new ConcurrentHashSet<>();
                            OPTION_RECORD.get(sourceIP).put(templateId, optionRecordSet);
                            return optionRecordSet;
                        }), netFlowV9OptionRecords);
            }
        }
    }

    /**
     * For each new record, any cached record equal to it in scope element 2 and in the direction
     * field is removed before addAll. For example, a cached record with scope 7 and direction 0 is
     * dropped by a new one with scope 7 and direction 0. Records within one new list are not
     * matched against each other.
     */
    private void modifyOptionRecord(Set<NetStreamV9OptionRecord> cachedRecordSet, List<NetStreamV9OptionRecord> newOptionRecords) {
        newOptionRecords.forEach(newOptionRecord ->
                cachedRecordSet.removeIf(cachedRecord -> cachedRecord.getScopes().get(2).equals(newOptionRecord.getScopes().get(2)) &&
                        cachedRecord.getFields().get("direction").equals(newOptionRecord.getFields().get("direction")))
        );
        cachedRecordSet.addAll(newOptionRecords);
    }

    /**
     * Only the presence of an inner map is tested, so an empty inner map still counts as cached.
     */
    private boolean checkIPCache(String sourceIP) {
        return TEMPLATES.get(sourceIP) != null;
    }

    private boolean checkOptionIPCache(String sourceIP) {
        return OPTION_TEMPLATES.get(sourceIP) != null;
    }

    private boolean checkOptionRecordIPCache(String sourceIP) {
        return OPTION_RECORD.get(sourceIP) != null;
    }
}
