/*
 * Payload of the city list reply: provinces, each holding cities and their districts; the getter
 * returns null when nothing was set.
 */
package com.hb.weex.net.model.basicdata;

import com.hb.weex.net.model.account.ProvinceModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市列表结果
 */
public class GetCityListResultData implements Serializable {
    private ArrayList<ProvinceModel> provinces;//省份列表

    public ArrayList<ProvinceModel> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<ProvinceModel> provinces) {
        this.provinces = provinces;
    }
}
