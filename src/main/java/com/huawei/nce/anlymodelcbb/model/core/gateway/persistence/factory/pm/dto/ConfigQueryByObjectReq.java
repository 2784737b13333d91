/*
 * Request for the configs of a set of objects, selected by solution, app, measurable type, object
 * ids and config names. Callers outside the package create it through the nested builder, because
 * the all-args constructor is package-private. Every field is required: each builder setter throws
 * NullPointerException on null, and Lombok's @NonNull puts the same checks into the generated
 * constructor and setters.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Setter
@Getter
public class ConfigQueryByObjectReq {
    @NonNull
    private String solution;
    @NonNull
    private String app;
    @NonNull
    private String measurableType;
    @NonNull
    private List<String> ids;
    @NonNull
    private List<String> configNames;

    /**
     * The builder class is written out in full, so this method and the setters below are used as
     * they stand.
     */
    public static ConfigQueryByObjectReqBuilder builder() {
        return new ConfigQueryByObjectReqBuilder();
    }

    public static class ConfigQueryByObjectReqBuilder {
        private String solution;
        private String app;
        private String measurableType;
        private List<String> ids;
        private List<String> configNames;

        /**
         * The constructor is package-private, so code outside the package gets a builder only
         * through builder().
         */
        ConfigQueryByObjectReqBuilder() {
        }

        /**
         * Each of the five setters has the same shape: a null argument throws NullPointerException
         * with the field name, and any other value is stored and the builder returned for
         * chaining.
         */
        public ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder solution(@NonNull String solution) {
            if (solution == null) {
                throw new NullPointerException("solution is marked non-null but is null");
            } else {
                this.solution = solution;
                return this;
            }
        }

        public ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder app(@NonNull String app) {
            if (app == null) {
                throw new NullPointerException("app is marked non-null but is null");
            } else {
                this.app = app;
                return this;
            }
        }

        public ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder measurableType(@NonNull String measurableType) {
            if (measurableType == null) {
                throw new NullPointerException("measurableType is marked non-null but is null");
            } else {
                this.measurableType = measurableType;
                return this;
            }
        }

        /**
         * Stores the list reference as given, so later changes to the caller's list show up in the
         * request.
         */
        public ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder ids(@NonNull List<String> ids) {
            if (ids == null) {
                throw new NullPointerException("ids is marked non-null but is null");
            } else {
                this.ids = ids;
                return this;
            }
        }

        public ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder configNames(@NonNull List<String> configNames) {
            if (configNames == null) {
                throw new NullPointerException("configNames is marked non-null but is null");
            } else {
                this.configNames = configNames;
                return this;
            }
        }

        public ConfigQueryByObjectReq build() {
            return new ConfigQueryByObjectReq(this.solution, this.app, this.measurableType, this.ids, this.configNames);
        }

        /**
         * Prints all five fields, including any still null.
         */
        @Override
        public String toString() {
            return "ConfigQueryByObjectReq.ConfigQueryByObjectReqBuilder(solution=" + this.solution + ", app=" + this.app + ", measurableType=" + this.measurableType + ", ids=" + this.ids + ", configNames=" + this.configNames + ")";
        }
    }
}
