/*
 * Reads EventCategory.json from the knowledge directory and works out, for each known event
 * identifier, the hop limit of the first event category whose keys occur in that identifier. The
 * identifiers come from the dictionary already held by the knowledge, so the identifier dictionary
 * has to be loaded before this runs. Both the resulting hop limit map and the full category list
 * are stored in the knowledge.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoriesJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/*
 * 事件类型加载
 *
 */
public class EventCategoryLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(IdentifierDictionaryLoader.class);
    private static final String CATEGORY_RELATIVE_LOCATION = "EventCategory.json";
    private final TelComEventKnowledge knowledge;

    /**
     * 构造方法
     *
     * @param knowledge 电信领域默认的知识库
     */
    public EventCategoryLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * 执行加载方法
     *
     * @param location Knowledge的加载路径
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    @Override
    public void load(String location) throws KnowledgeLoadException {
        EventCategoriesJson eventCategories;
        // Unlike the other loaders, the path is built with Paths.get, so here location need not
        // end with a separator.
        try (InputStream inputStream = Files.newInputStream(
                Paths.get(location, CATEGORY_RELATIVE_LOCATION))) {
            eventCategories = JsonUtil.fromJson(inputStream, EventCategoriesJson.class);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error("Error occurs when load {}: {}", CATEGORY_RELATIVE_LOCATION, e);
            throw new KnowledgeLoadException("The number of lines in identifier dictionary is invalid.");
        }

        List<String> identifiers = new ArrayList<>(knowledge.getIdentifierDictionaryCopy().keySet());

        // Only categories with a positive hop limit take part in matching; categories whose limit
        // is null, zero or negative are still stored by setEventCategories below.
        Map<String, Integer> hopLimitMap = calcHopLimitMap(identifiers,
                eventCategories.getEventCategories().stream()
                        .filter(eventCategory -> eventCategory.getHopLimit() != null
                                && eventCategory.getHopLimit() > 0)
                        .collect(Collectors.toList()));
        LOGGER.debug("hopLimitMap is:{}", hopLimitMap);

        knowledge.setHopLimitMap(hopLimitMap);
        knowledge.setEventCategories(eventCategories.getEventCategories());
    }

    /**
     * 计算标识和限制跳数的映射
     *
     * @param identifiers     标识
     * @param eventCategories 事件类型
     * @return map类型的Hop限制
     */
    private Map<String, Integer> calcHopLimitMap(List<String> identifiers, List<EventCategoryJson> eventCategories) {
        // Matching runs in two passes per identifier: first the absolute keys of the categories
        // are checked in list order, and only if none matches are relative keys tried. Within a
        // pass the first category with any key that is a substring of the identifier wins.
        // Example: for identifier LinkDown_Port, with category A (absolute key Link, limit 2)
        // listed before B (absolute key Port, limit 3), the result is 2; if neither had absolute
        // keys but B had relative key Port, it would be 3. Identifiers matching nothing get no
        // entry.
        Map<String, Integer> hopLimitMap = new HashMap<>();
        boolean firstLoopNeedJump;
        boolean secondLoopNeedJump;
        for (String identifier : identifiers) {
            firstLoopNeedJump = false;
            for (EventCategoryJson eventCategory : eventCategories) {
                secondLoopNeedJump = false;
                for (String absoluteKey : eventCategory.getAbsoluteKeys()) {
                    // StringUtils.contains returns false when either argument is null, so a null
                    // key never matches.
                    if (StringUtils.contains(identifier, absoluteKey)) {
                        hopLimitMap.put(identifier, eventCategory.getHopLimit());
                        secondLoopNeedJump = true;
                        // Marks the identifier as resolved so the relative-key pass is skipped for
                        // it.
                        firstLoopNeedJump = true;
                        break;
                    }
                }
                if (secondLoopNeedJump) {
                    break;
                }
            }
            if (!firstLoopNeedJump) {
                for (EventCategoryJson eventCategory : eventCategories) {
                    secondLoopNeedJump = false;
                    for (String relativeKey : eventCategory.getRelativeKeys()) {
                        if (StringUtils.contains(identifier, relativeKey)) {
                            hopLimitMap.put(identifier, eventCategory.getHopLimit());
                            secondLoopNeedJump = true;
                            break;
                        }
                    }
                    if (secondLoopNeedJump) {
                        break;
                    }
                }
            }
        }
        return hopLimitMap;
    }

}
