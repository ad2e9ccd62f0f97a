/*
 * Generic ListView adapter base that keeps items in its own list, recycles rows through ViewHolder
 * and gives each row's holder, item and position to the subclass's updateView. The first
 * constructor copies the given list's elements into mDatas, so later changes to the caller's list
 * do not reach the adapter. The addNewData overloads either append or, with isAll, replace the
 * contents, then notify the list view.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    public List<T> mDatas = new ArrayList<>();
    protected int mItemLayoutId;

    public abstract void updateView(ViewHolder holder, T itemData, int position);

    public CommonAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        if(datas != null){
            this.mDatas.addAll(datas);
        }
    }

    public CommonAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
    }

    public int getCount() {
        return this.mDatas.size();
    }

    public T getItem(int position) {
        return this.mDatas.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getInstance(this.mContext, convertView, parent, this.mItemLayoutId);
        updateView(viewHolder, this.mDatas.get(position), position);
        return viewHolder.getContentView();
    }

    /**
     * A null item is ignored and no notification is sent.
     */
    public void addNewData(T data){
        if(data != null){
            mDatas.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the single-argument version, this notifies even for null, so addNewData(null, true)
     * empties the list.
     */
    public void addNewData(T data, boolean isAll){
        if(isAll){
            mDatas.clear();
        }
        if(data != null){
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing existing items.
     */
    public void addNewData(List<T> dataList) {
        addNewData(dataList, false);
    }

    public void addNewData(List<T> dataList, boolean isAll) {
        if(isAll){
            mDatas.clear();
        }
        if(dataList != null){
            mDatas.addAll(dataList);
        }
        notifyDataSetChanged();
    }
}
