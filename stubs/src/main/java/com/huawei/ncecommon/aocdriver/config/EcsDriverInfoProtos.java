// Stand-in for the device-driver framework's driver-information messages (outside platform code;
// protobuf messages there, immutable values with builders here).
package com.huawei.ncecommon.aocdriver.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Driver parameters, common driver information and NETCONF driver information are held as
 * immutable values made through builders. Protobuf-generated messages compare by field values, but
 * none of these classes overrides equals or hashCode, so two values with the same fields are equal
 * only when they are the same object.
 */
public final class EcsDriverInfoProtos {
    private EcsDriverInfoProtos() {
    }

    /**
     * One key/value parameter of a driver.
     */
    public static final class EcsDeviceDriverPara {
        private final String key;

        private final String value;

        private EcsDeviceDriverPara(Builder builder) {
            this.key = builder.key;
            this.value = builder.value;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static final class Builder {
            private String key = "";

            private String value = "";

            /**
             * A null argument is stored as it is, and the same holds for every setter here. A
             * protobuf-generated setter throws NullPointerException on null instead.
             */
            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setValue(String value) {
                this.value = value;
                return this;
            }

            public EcsDeviceDriverPara build() {
                return new EcsDeviceDriverPara(this);
            }
        }
    }

    /**
     * Driver information common to every protocol.
     */
    public static final class CommonDriverInfo {
        private final DeleteStrategy deleteStrategy;

        private final List<EcsDeviceDriverPara> para;

        private final Map<String, String> pathUnsupportedOperations;

        private CommonDriverInfo(Builder builder) {
            this.deleteStrategy = builder.deleteStrategy;
            this.para = Collections.unmodifiableList(new ArrayList<>(builder.para));
            this.pathUnsupportedOperations =
                Collections.unmodifiableMap(new LinkedHashMap<>(builder.pathUnsupportedOperations));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public DeleteStrategy getDeleteStrategy() {
            return deleteStrategy;
        }

        public List<EcsDeviceDriverPara> getParaList() {
            return para;
        }

        public Map<String, String> getPathUnsupportedOperationsMap() {
            return pathUnsupportedOperations;
        }

        /**
         * How the framework deletes configuration containers on the device.
         */
        public enum DeleteStrategy {
            CONTAINER_WITH_PRESENCE
        }

        public static final class Builder {
            private DeleteStrategy deleteStrategy = DeleteStrategy.CONTAINER_WITH_PRESENCE;

            private final List<EcsDeviceDriverPara> para = new ArrayList<>();

            private final Map<String, String> pathUnsupportedOperations = new LinkedHashMap<>();

            public Builder setDeleteStrategy(DeleteStrategy value) {
                this.deleteStrategy = value;
                return this;
            }

            /**
             * Null elements are added as they are, whereas a protobuf-generated addAll throws
             * NullPointerException on a null element.
             */
            public Builder addAllPara(Iterable<? extends EcsDeviceDriverPara> values) {
                values.forEach(para::add);
                return this;
            }

            public Builder putAllPathUnsupportedOperations(Map<String, String> values) {
                pathUnsupportedOperations.putAll(values);
                return this;
            }

            public CommonDriverInfo build() {
                return new CommonDriverInfo(this);
            }
        }
    }

    /**
     * NETCONF-specific driver information.
     */
    public static final class NetconfDriverInfo {
        private final String classification;

        private final String phase;

        private final String testOption;

        private NetconfDriverInfo(Builder builder) {
            this.classification = builder.classification;
            this.phase = builder.phase;
            this.testOption = builder.testOption;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getClassification() {
            return classification;
        }

        public String getPhase() {
            return phase;
        }

        public String getTestOption() {
            return testOption;
        }

        public static final class Builder {
            private String classification = "";

            private String phase = "";

            private String testOption = "";

            public Builder setClassification(String value) {
                this.classification = value;
                return this;
            }

            public Builder setPhase(String value) {
                this.phase = value;
                return this;
            }

            public Builder setTestOption(String value) {
                this.testOption = value;
                return this;
            }

            public NetconfDriverInfo build() {
                return new NetconfDriverInfo(this);
            }
        }
    }
}
