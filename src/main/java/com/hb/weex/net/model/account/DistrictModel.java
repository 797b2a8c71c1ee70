/*
 * Serializable bean holding a district's code and name, the level below CityModel in the province,
 * city and district tree.
 */
package com.hb.weex.net.model.account;

import java.io.Serializable;

/**
 * 区县
 */
public class DistrictModel implements Serializable {
    private String districtCode;//区县编码
    private String districtName;//区县名称

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
