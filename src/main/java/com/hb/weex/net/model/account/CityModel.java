/*
 * Serializable bean for a city, holding its code and name, the province it belongs to, and its
 * districts.
 */
package com.hb.weex.net.model.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市及其区县
 */
public class CityModel implements Serializable {
    private String cityCode;//城市编码
    private String cityName;//城市名称
    private String provinceCode;//省份编码
    private String provinceName;//省份名称
    private ArrayList<DistrictModel> districts;//区县列表

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Creates and keeps an empty list when none was set, so callers can iterate or add without a
     * null check; after setDistricts(null), the next call creates a new list again.
     */
    public ArrayList<DistrictModel> getDistricts() {
        if (districts == null) {
            districts = new ArrayList<DistrictModel>();
        }
        return districts;
    }

    public void setDistricts(ArrayList<DistrictModel> districts) {
        this.districts = districts;
    }
}
