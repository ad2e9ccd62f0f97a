/*
 * Row holder for ListView adapters. It inflates a layout once, stores itself as the row's tag so
 * getInstance can recover it from a recycled convertView, and caches child views by id in a
 * SparseArray. The setters return the holder so calls can be chained.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    /**
     * -1 marks a holder created without an explicit view type.
     */
    private int itemViewType = -1;
    private View mContentView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int itemViewType) {
        this.itemViewType = itemViewType;
        this.mContentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how getInstance finds this holder again when the row is recycled.
        this.mContentView.setTag(this);
    }

    public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutId) {
        return getInstance(context, convertView, parent, layoutId, -1);
    }

    public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutId, int itemViewType) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, itemViewType);
        }
        // On reuse, layoutId and itemViewType are ignored, so convertView must come from this
        // class with the same layout.
        return (ViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches with findViewById, and later ones read the cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // An unchecked cast, so asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public void showView(int viewId){
        getView(viewId).setVisibility(View.VISIBLE);
    }

    public void hideView(int viewId){
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        getView(viewId).setVisibility(View.GONE);
    }

    public void setViewVisible(int viewId, boolean visible){
        if(visible){
            showView(viewId);
        }else{
            hideView(viewId);
        }
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId){
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBackground(int viewId, int resId){
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setCheckBox(int viewId, boolean isCheck){
        CheckBox checkBox = getView(viewId);
        checkBox.setChecked(isCheck);
        return this;
    }

    public View getContentView() {
        return this.mContentView;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
