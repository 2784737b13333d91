// Stand-in for the device-driver framework's sysObjectID messages (outside platform code; protobuf
// messages there, immutable values with builders here).
package com.huawei.ncecommon.aocdriver.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable values made by Builders list the device kinds a driver serves: SysoidInfo holds
 * SysoidEntity entries, each a sysObjectID with its device type, model and vendor.
 */
public final class SysoidInfoProtos {
    private SysoidInfoProtos() {
    }

    /**
     * One device kind that a sysObjectID identifies.
     */
    public static final class SysoidEntity {
        private final String sysoid;

        private final String deviceType;

        private final String deviceModel;

        private final String deviceVendor;

        private SysoidEntity(Builder builder) {
            this.sysoid = builder.sysoid;
            this.deviceType = builder.deviceType;
            this.deviceModel = builder.deviceModel;
            this.deviceVendor = builder.deviceVendor;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getSysoid() {
            return sysoid;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceVendor() {
            return deviceVendor;
        }

        public static final class Builder {
            private String sysoid = "";

            private String deviceType = "";

            private String deviceModel = "";

            private String deviceVendor = "";

            /**
             * Unlike a generated protobuf builder, which throws NullPointerException on null, this
             * stub's setters store null as given.
             */
            public Builder setSysoid(String value) {
                this.sysoid = value;
                return this;
            }

            public Builder setDeviceType(String value) {
                this.deviceType = value;
                return this;
            }

            public Builder setDeviceModel(String value) {
                this.deviceModel = value;
                return this;
            }

            public Builder setDeviceVendor(String value) {
                this.deviceVendor = value;
                return this;
            }

            public SysoidEntity build() {
                return new SysoidEntity(this);
            }
        }
    }

    /**
     * The device kinds that a driver serves.
     */
    public static final class SysoidInfo {
        private final List<SysoidEntity> sysoidEntity;

        private SysoidInfo(Builder builder) {
            this.sysoidEntity = Collections.unmodifiableList(new ArrayList<>(builder.sysoidEntity));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public List<SysoidEntity> getSysoidEntityList() {
            return sysoidEntity;
        }

        public static final class Builder {
            private final List<SysoidEntity> sysoidEntity = new ArrayList<>();

            public Builder addSysoidEntity(SysoidEntity value) {
                sysoidEntity.add(value);
                return this;
            }

            public SysoidInfo build() {
                return new SysoidInfo(this);
            }
        }
    }
}
