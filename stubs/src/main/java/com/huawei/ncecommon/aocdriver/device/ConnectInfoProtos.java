// Stand-in for the device-driver framework's connection-option messages (outside platform code;
// protobuf messages there, immutable values with builders here).
package com.huawei.ncecommon.aocdriver.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value classes, each made by its own mutable Builder, describe a driver's connection
 * options: ConnectInfos lists ConnectInfo entries, each joining a ProtocolEntity (protocol type
 * and HelloEntity) and a ConnectEntity (method, agent and priority) under a ConnectPolicy.
 */
public final class ConnectInfoProtos {
    private ConnectInfoProtos() {
    }

    /**
     * How the framework chooses among a driver's connection options.
     */
    public enum ConnectPolicy {
        COMPATIBLE_CONNECT
    }

    /**
     * The hello exchange of a protocol session.
     */
    public static final class HelloEntity {
        private final HelloType helloType;

        private HelloEntity(Builder builder) {
            this.helloType = builder.helloType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public HelloType getHelloType() {
            return helloType;
        }

        /**
         * Kind of hello message.
         */
        public enum HelloType {
            extendType
        }

        public static final class Builder {
            private HelloType helloType;

            /**
             * Every setter in this stub stores null as given, unlike generated protobuf builders,
             * which throw NullPointerException on a null argument.
             */
            public Builder setHelloType(HelloType value) {
                this.helloType = value;
                return this;
            }

            public HelloEntity build() {
                return new HelloEntity(this);
            }
        }
    }

    /**
     * The protocol of a connection option.
     */
    public static final class ProtocolEntity {
        private final ProtocolType protocolType;

        private final HelloEntity helloEntity;

        private ProtocolEntity(Builder builder) {
            this.protocolType = builder.protocolType;
            this.helloEntity = builder.helloEntity;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProtocolType getProtocolType() {
            return protocolType;
        }

        public HelloEntity getHelloEntity() {
            return helloEntity;
        }

        /**
         * Management protocol.
         */
        public enum ProtocolType {
            netconf
        }

        public static final class Builder {
            private ProtocolType protocolType;

            private HelloEntity helloEntity;

            public Builder setProtocolType(ProtocolType value) {
                this.protocolType = value;
                return this;
            }

            public Builder setHelloEntity(HelloEntity value) {
                this.helloEntity = value;
                return this;
            }

            public ProtocolEntity build() {
                return new ProtocolEntity(this);
            }
        }
    }

    /**
     * The agent that serves a connection option.
     */
    public static final class ConnectEntity {
        private final String methodType;

        private final String agentImpl;

        private final int priority;

        private ConnectEntity(Builder builder) {
            this.methodType = builder.methodType;
            this.agentImpl = builder.agentImpl;
            this.priority = builder.priority;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getMethodType() {
            return methodType;
        }

        public String getAgentImpl() {
            return agentImpl;
        }

        public int getPriority() {
            return priority;
        }

        public static final class Builder {
            private String methodType = "";

            private String agentImpl = "";

            private int priority;

            public Builder setMethodType(String value) {
                this.methodType = value;
                return this;
            }

            public Builder setAgentImpl(String value) {
                this.agentImpl = value;
                return this;
            }

            public Builder setPriority(int value) {
                this.priority = value;
                return this;
            }

            public ConnectEntity build() {
                return new ConnectEntity(this);
            }
        }
    }

    /**
     * One connection option of a driver.
     */
    public static final class ConnectInfo {
        private final ProtocolEntity protocolEntity;

        private final ConnectEntity connectEntity;

        private final ConnectPolicy connectPolicy;

        /**
         * A message or enum field that was never set reads back as null in this stub, whereas a
         * generated protobuf getter gives the default instance or the enum's default value.
         */
        private ConnectInfo(Builder builder) {
            this.protocolEntity = builder.protocolEntity;
            this.connectEntity = builder.connectEntity;
            this.connectPolicy = builder.connectPolicy;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProtocolEntity getProtocolEntity() {
            return protocolEntity;
        }

        public ConnectEntity getConnectEntity() {
            return connectEntity;
        }

        public ConnectPolicy getConnectPolicy() {
            return connectPolicy;
        }

        public static final class Builder {
            private ProtocolEntity protocolEntity;

            private ConnectEntity connectEntity;

            private ConnectPolicy connectPolicy;

            public Builder setProtocolEntity(ProtocolEntity value) {
                this.protocolEntity = value;
                return this;
            }

            public Builder setConnectEntity(ConnectEntity value) {
                this.connectEntity = value;
                return this;
            }

            public Builder setConnectPolicy(ConnectPolicy value) {
                this.connectPolicy = value;
                return this;
            }

            public ConnectInfo build() {
                return new ConnectInfo(this);
            }
        }
    }

    /**
     * All connection options of a driver.
     */
    public static final class ConnectInfos {
        private final List<ConnectInfo> connectInfo;

        private ConnectInfos(Builder builder) {
            this.connectInfo = Collections.unmodifiableList(new ArrayList<>(builder.connectInfo));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public List<ConnectInfo> getConnectInfoList() {
            return connectInfo;
        }

        public static final class Builder {
            private final List<ConnectInfo> connectInfo = new ArrayList<>();

            public Builder addConnectInfo(ConnectInfo value) {
                connectInfo.add(value);
                return this;
            }

            public Builder addConnectInfo(ConnectInfo.Builder value) {
                connectInfo.add(value.build());
                return this;
            }

            public ConnectInfos build() {
                return new ConnectInfos(this);
            }
        }
    }
}
