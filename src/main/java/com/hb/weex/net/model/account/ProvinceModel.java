/*
 * Serializable bean for a province and its cities, the top level of the tree in
 * GetCityListResultData.
 */
package com.hb.weex.net.model.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份及其城市
 */
public class ProvinceModel implements Serializable {
    private String provinceCode;//省份编码
    private String provinceName;//省份名称
    private ArrayList<CityModel> cities;//城市列表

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
     * Unlike CityModel.getDistricts, this returns null when no list was set, so callers must
     * check.
     */
    public ArrayList<CityModel> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityModel> cities) {
        this.cities = cities;
    }
}
