/*
 * Two-level city and district picker. showChooseWindow shows a loading lock and requests the city
 * list through BasicDataApi, passing in the handler. A reply with what 2818 reaches setValue,
 * which releases the lock, takes the first province's cities, builds the name lists and opens the
 * OptionsPickerView at the remembered indices. Confirming a choice passes the city, stamped with
 * the province code and name, and the matching district (or null) to OnSelectListener.
 * setCurrentCity and setCurrentDistrict preset the starting indices, and initSelectedPos resets
 * them.
 */
package com.hb.weex.ui.account.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hb.weex.R;
import com.hb.weex.net.interfaces.BasicDataApi;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.account.CityModel;
import com.hb.weex.net.model.account.DistrictModel;
import com.hb.weex.net.model.account.ProvinceModel;
import com.hb.weex.net.model.basicdata.GetCityListResultData;
import com.hb.weex.ui.LoadingController;
import com.hb.weex.ui.widget.pickerview.OptionsPickerView;
import com.hb.weex.ui.widget.pickerview.view.listener.OnLoadOption2DataListener;
import com.hb.weex.util.ToastUtil;

import java.util.ArrayList;

/**
 * 
 * 
 * @类名称 RegionSelector
 * @类描述 选择城市区域组件
 * 
 */
public class RegionSelector {

	private Context context;
	private CityModel city;
	private DistrictModel district;
	/** 省 **/
	private ProvinceModel province;

	/**
	 * Points at the current province's city list, replaced on every successful load.
	 */
	private ArrayList<CityModel> cities;
	/**
	 * Districts of the city passed to setCurrentCity; setCurrentDistrict looks positions up in
	 * this list.
	 */
	private ArrayList<DistrictModel> districts;
	/** 市名称 **/
	private ArrayList<String> cityNames;
	/** 区名称 **/
	private ArrayList<ArrayList<String>> districtNames;
	/**
	 * Wheel positions used as the initial selection by showPicker.
	 */
	private int cityIndex = 0;
	private int districtIndex = 0;
	/** 市下面对应的区 **/
	private ArrayList<ArrayList<DistrictModel>> districtsByCity;
	private OptionsPickerView picker;
	private OnSelectListener selectListener;
	private LoadingController loadingController;

	public RegionSelector(Context ctx) {
		this.context = ctx;
		loadingController = new LoadingController((Activity) context);
		initPicker();
	}

	/**
	 * Creates any missing list. Only cityNames is cleared, so on each call districtsByCity and
	 * districtNames gain one more empty entry per city.
	 */
	private void ensureLists() {
		if (cities == null) {
			cities = new ArrayList<CityModel>();
		}
		if (districtsByCity == null) {
			districtsByCity = new ArrayList<ArrayList<DistrictModel>>();
		}
		if (cityNames == null) {
			cityNames = new ArrayList<String>();
		}
		if (districtNames == null) {
			districtNames = new ArrayList<ArrayList<String>>();
		}
		cityNames.clear();
		int citySize = cities.size();
		for (int i = 0; i < citySize; i++) {
			CityModel city = cities.get(i);
			cityNames.add(city.getCityName());
			districtsByCity.add(new ArrayList<DistrictModel>());
			districtNames.add(new ArrayList<String>());
		}
	}

	private void buildDistrictNames(ArrayList<CityModel> cities) {
		for (int i = 0; i < cities.size(); i++) {
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<DistrictModel> districts = cities.get(i).getDistricts();
			for (int j = 0; j < districts.size(); j++) {
				names.add(districts.get(j).getDistrictName());
			}
			// add(i, names) inserts at index i and shifts older entries back. After the loop, the
			// first cities.size() entries are the real name lists and the empty placeholders
			// follow them.
			districtNames.add(i, names);
		}
		showPicker();
	}

	/**
	 * 
	 * @方法描述 初始化滚轮选择控件
	 */
	private void initPicker() {
		picker = new OptionsPickerView(context);
		picker.setTitle(context.getString(R.string.txt_select_area_title));
		picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 is the city position and option2 the district position. district stays
				// null when the city has no districts or option2 is outside the list.
				cityIndex = options1;
				districtIndex = option2;
				city = cities.get(options1);
				city.setProvinceCode(province.getProvinceCode());
				city.setProvinceName(province.getProvinceName());
				DistrictModel district = null;
				ArrayList<DistrictModel> ds = city.getDistricts();
				if (ds != null && ds.size() > 0
						&& (option2 >= 0 && option2 < ds.size())) {
					district = ds.get(option2);
				}
				if (selectListener != null) {
					selectListener.onSelectOk(city, district);
				}
			}
		});

		picker.setOnLoadOption2DataListener(new OnLoadOption2DataListener() {
			@Override
			public void onLoadData(int pos) {
				// The picker calls this with a city position. Because districtsByCity holds only
				// empty lists, the branch always runs: it resets the district to the first
				// position and shows the picker again.
				cityIndex = pos;
				city = cities.get(pos);
				ArrayList<DistrictModel> ds = districtsByCity.get(pos);
				if (ds == null || ds.size() <= 0) {
					districtIndex = 0;
					showPicker();
				}
			}
		});
	}

	private void showPicker() {
		picker.setPicker(cityNames, districtNames, true);
		picker.setCyclic(false);
		// Restores the remembered positions; cityIndex has already been range-checked in setValue.
		picker.setSelectOptions(cityIndex, districtIndex);
		picker.show();
	}

	/**
	 * @方法描述 请求获取城市列表数据
	 */
	private void requestCityList() {
		// The lock is released in setValue or in the handler's default branch. Replies whose obj
		// is null or a String reach neither branch.
		lockLoadData();
		BasicDataApi.getCityList(handler, "");
	}

	/**
	 * @方法描述 初始化选择器位置
	 */
	public void initSelectedPos() {
		city = null;
		district = null;
		cityIndex = 0;
		districtIndex = 0;
	}

	/**
	 * @方法描述 加载锁
	 */
	public void lockLoadData() {
		String msg = context.getResources().getString(R.string.data_loading);
		lockLoadData(msg);
	}

	/**
	 * @方法描述 加载锁
	 */
	public void lockLoadData(String msg) {
		loadingController.lockLoadData(msg);
	}

	/**
	 * @方法描述 设置当前城市
	 */
	public void setCurrentCity(CityModel city) {
		this.city = city;
		// Call this before setCurrentDistrict, which searches these districts. Before the first
		// load, cities is null and cityIndex is left unchanged; a city not in the list gives -1,
		// which setValue resets to 0.
		districts = city == null ? null : city.getDistricts();
		if (cities != null && this.city != null) {
			cityIndex = cities.indexOf(this.city);
		}
	}

	/**
	 * @方法描述 设置当前区域
	 */
	public void setCurrentDistrict(DistrictModel district) {
		this.district = district;
		if (districts != null && this.district != null) {
			// indexOf returns -1 for a district not in the list, and that value is passed straight
			// to setSelectOptions.
			districtIndex = districts.indexOf(this.district);
		}
	}

	public void setOnSelectListener(OnSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * @方法描述 填充省市区
	 * @param result
	 */
	public void setValue(ResultObject result) {
		// Unlocking first removes the dialog for every reply, successful or not. Only the first
		// province in the reply is used.
		unLockLoadData();
		if (result.getHead().getCode() == 200) {
			GetCityListResultData rd = ResultObject.getData(result,
					GetCityListResultData.class);
			if (rd != null) {
				ArrayList<ProvinceModel> provinces = rd.getProvinces();
				if (provinces != null && provinces.size() > 0) {
					province = provinces.get(0);
					cities = province.getCities();
					if (cities != null && cities.size() > 0) {
						ensureLists();
						// cityIndex comes from an earlier selection or from setCurrentCity. Outside
						// the new list it falls back to the first city.
						if (cityIndex < 0 || cityIndex >= cities.size())
							cityIndex = 0;
						city = cities.get(cityIndex);
						buildDistrictNames(cities);
					}

					// Replaces the generic title set in initPicker with the province name.
					picker.setTitle(province.getProvinceName());
				}

			}
		} else {
			ToastUtil.showToast(context, result.getHead().getMessage());
		}
	}

	/**
	 * @方法描述 显示区域选择窗体
	 */
	public void showChooseWindow() {
		requestCityList();
	}

	/**
	 * 
	 * @方法描述 释放加载锁
	 */
	public void unLockLoadData() {
		loadingController.unLockLoadData();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only non-null, non-String payloads are handled. what 2818 carries the city list, and
			// any other code releases the lock and shows data_error.
			if (msg.obj != null && !(msg.obj instanceof String)) {
				switch (msg.what) {
				// 城市列表
				case 2818:
					setValue((ResultObject) msg.obj);
					break;
				default:
					unLockLoadData();
					ToastUtil.showToast(context,
							context.getString(R.string.data_error));
					break;
				}
			}
		};
	};

	public interface OnSelectListener {
		public void onSelectOk(CityModel city, DistrictModel district);
	}

}
