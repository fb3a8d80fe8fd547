/*
 * Read-only holder for a list of coupons that can no longer be used, each entry carrying its id,
 * name, type name, expiry time and status as plain strings.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class UselessCouponBean {
    /**
     * Never initialized here, so getExpired returns null until something fills the field; callers
     * check before iterating.
     */
    private List<ExpiredEntity> expired;

    public List<ExpiredEntity> getExpired() {
        return expired;
    }

    public static class ExpiredEntity {
        private String id;
        private String name;
        private String type_name;
        private String expire_time;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
