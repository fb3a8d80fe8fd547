/*
 * Splits the user's coupons into two lists, convert and reduction. Unlike most beans here it has
 * setters, so either list can be swapped after loading. The two entity types share id, name, type,
 * type_name, expire_time and usable. Only ReductionEntity adds a value string.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class MyCouponBean {
    private List<ConvertEntity> convert;
    private List<ReductionEntity> reduction;

    public List<ConvertEntity> getConvert() {
        return convert;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show up here too.
     */
    public void setConvert(List<ConvertEntity> convert) {
        this.convert = convert;
    }

    public List<ReductionEntity> getReduction() {
        return reduction;
    }

    public void setReduction(List<ReductionEntity> reduction) {
        this.reduction = reduction;
    }

    public static class ConvertEntity {
        private String id;
        private String name;
        private String type;
        private String type_name;
        private String expire_time;
        /**
         * An int flag. The class does not limit it to 0 or 1.
         */
        private int usable;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getUsable() {
            return usable;
        }
    }

    public static class ReductionEntity {
        private String id;
        private String name;
        private String type;
        private String type_name;
        private String expire_time;
        /**
         * The reduction amount as an unparsed string. Parse it before subtracting it from a price.
         */
        private String value;
        private int usable;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getValue() {
            return value;
        }

        public int getUsable() {
            return usable;
        }
    }
}
