/*
 * Holds one address in read-only fields: receiver, mobile and address text, province, city and
 * town ids as strings, the default flag in status, and the three regions as named objects. It is
 * Serializable, so it can travel in an Intent or a Bundle.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** A shipping address as the address list answers it; status 1 is the default address, 2 another. */
public class AddressinfoBean implements Serializable {
    private int id;
    private String receiver;
    private String mobile;
    private String address;
    private String provinceId;
    private String cityId;
    private String townId;
    /**
     * An int, so an answer without status reads as 0, which is neither default nor other.
     */
    private int status;
    private Region province;
    private Region city;
    private Region town;

    public int getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getTownId() {
        return townId;
    }

    public int getStatus() {
        return status;
    }

    public Region getProvince() {
        return province;
    }

    public Region getCity() {
        return city;
    }

    public Region getTown() {
        return town;
    }

    /** A province, city or district by name. */
    public static class Region implements Serializable {
        /**
         * Null when the answer omits it, so getProvince().getName() needs both the region and the
         * name checked.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
