/*
 * Checks that MetricDecomposeModel turns link.traffic into port.traffic and keeps only the port
 * that the link leaves from. The test registers a port type in TypeCommonCache and a proxy
 * repository that returns one node holding ports p1 and p2. A TinyFModelFilterHelper is built by
 * reflection with a proxy property mapping. The post template carries a parsed filter comparing
 * port.id with link.srcPortId. Decomposing the single link l1, which leaves from p1, must yield
 * only p1.
 */
package com.huawei.nce.analyzer.common.domainservice.decompose;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionTypeRecord;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateCacheRegister;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.tinyf.TinyFLexer;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.helper.model.TinyFModelFilterHelper;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFilter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.junit.jupiter.api.Test;

/**
 * A metric of a resource decomposed into the metrics of the resources its formula queries.
 */
class MetricDecomposeModelTest {
    /**
     * Solution key shared by the type cache entry and both templates, so lookups in one find what
     * the others registered.
     */
    private static final String SOLUTION = "DecomposeTest";

    /**
     * A link names the port it leaves from.
     */
    static class TestLink extends Measurable {
        /**
         * The post template's filter compares port.id with link.srcPortId, which names this field.
         */
        private final String srcPortId;

        TestLink(String id, String srcPortId) {
            super(id, id);
            this.srcPortId = srcPortId;
        }
    }

    /**
     * A node is the aggregate root that holds its ports.
     */
    static class TestNode extends Measurable {
        private final List<Measurable> ports;

        TestNode(String id, List<Measurable> ports) {
            super(id, id);
            this.ports = ports;
        }

        /**
         * The node hands out its ports as the measurables within its aggregate, which is where
         * decomposition finds the candidate post objects.
         */
        @Override
        public List<Measurable> getMeasurablesWithinAggrRoot(String solution) {
            return ports;
        }
    }

    @Test
    void postObjectsWithinARootAreFilteredByThePreModelObject() throws Exception {
        // DecomposeTestPort is registered as the solution's port resource type, and as a base type
        // whose measurable type is itself, so the resource type port resolves to it.
        SolutionTypeRecord type = new SolutionTypeRecord();
        type.setTypeId("DecomposeTestPort");
        type.setResourceType("port");
        TypeCommonCache.instance().addType(SOLUTION, type);
        BaseTypeRecord record = new BaseTypeRecord();
        record.setTypeId("DecomposeTestPort");
        record.setMeasurableType("DecomposeTestPort");
        TypeCommonCache.instance().addType("DecomposeTestPort", record);

        Measurable p1 = new Measurable("p1", "p1");
        TestNode node = new TestNode("n1", List.of(p1, new Measurable("p2", "p2")));
        // The proxy answers supportResourceTypes with the port type and every other method with
        // the single node n1, so any query returns the root that holds p1 and p2.
        IRepository<?> repository = (IRepository<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IRepository.class}, (proxy, method, args) -> "supportResourceTypes".equals(
                method.getName()) ? List.of("DecomposeTestPort") : List.of(node));
        RepositoryRegister repoRegister = new RepositoryRegister();
        repoRegister.setRepositorys(Collections.singletonList(repository));
        // The constructor is opened by reflection because the test builds its own helper instead
        // of using a shared one.
        Constructor<TinyFModelFilterHelper> constructor = TinyFModelFilterHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        TinyFModelFilterHelper filterHelper = constructor.newInstance();
        // The property mapping is injected by reflection as a proxy that answers "t" to every
        // call.
        Field mapping = TinyFModelFilterHelper.class.getDeclaredField("iPropertyMapping");
        mapping.setAccessible(true);
        mapping.set(filterHelper, Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IPropertyMapping.class}, (proxy, method, args) -> "t"));

        // link.traffic is decomposed into the traffic of the port the link leaves from.
        TinyFDecomposedModel template = new TinyFDecomposedModel(SOLUTION, "link", "traffic");
        TinyFDecomposedModel postTemplate = new TinyFDecomposedModel(SOLUTION, "port", "traffic");
        // The filter text is lexed and parsed with the ANTLR-generated TinyF classes, and
        // function() yields the FuncQueryContext the filter needs.
        TinyFParser parser = new TinyFParser(new CommonTokenStream(new TinyFLexer(CharStreams.fromString(
            "q(port.id == link.srcPortId)"))));
        postTemplate.setFilter(new TinyFilter(SOLUTION, "port", "traffic",
            (TinyFParser.FuncQueryContext) parser.function()));
        // Both sides of the comparison are declared as query object properties for the filter.
        postTemplate.addQueryObjectProperty("port.id");
        postTemplate.addQueryObjectProperty("link.srcPortId");
        template.addPostMertric(postTemplate);
        // Exactly one link, l1, which leaves from p1.
        MetricDecomposeModel model = new MetricDecomposeModel(template, List.of(new TestLink("l1", "p1")),
            repoRegister, new AggregateContext(new AggregateCacheRegister()), filterHelper);

        assertTrue(model.decompose());
        // p2 sits in the same node but fails port.id == link.srcPortId, so only p1 remains in the
        // single post model.
        assertEquals(List.of(p1), model.getPostModels().get(0).getMeasurables());
    }
}
