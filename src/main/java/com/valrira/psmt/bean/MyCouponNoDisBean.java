/*
 * A single coupon with the same fields as MyCouponBean.ReductionEntity, all of them settable.
 */
package com.valrira.psmt.bean;

public class MyCouponNoDisBean {
    private String id;
    private String name;
    private String type;
    private String type_name;
    private String expire_time;
    private String value;
    /**
     * usable can be written through setUsable, but this class has no getter for it. A value set
     * here cannot be read back through the class.
     */
    private int usable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }
}
