/** Stand-in for the maker's common library: base adapter over a list of items. */
package com.hb.common.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<T>();
    }

    /**
     * Replaces the contents with a copy of data and refreshes.
     */
    public void setData(List<T> data) {
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public abstract void addDataToFooter(List<T> data);

    public abstract void addDataToHeader(List<T> data);

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
