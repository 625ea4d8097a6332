/*
 * Shows each search keyword string as a tag whose style depends on the type given to the
 * constructor. Type 0 uses the gray background with color_888888 text, and type 1 uses the yellow
 * background with color_FC6A21 text.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;

import java.util.List;

public class SearchItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set once in the constructor, so every row of one adapter gets the same style.
     */
    int type;

    public SearchItemAdapter(List<String> data, int type) {
        super(R.layout.item_search, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv = helper.getView(R.id.tv_item);

        tv.setText(item);


        // Any type other than 0 or 1 leaves the layout's own background and text color unchanged.
        if (type == 0) {
            tv.setBackgroundResource(R.drawable.shape_search_gray_bg);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        } else if (type == 1) {
            tv.setBackgroundResource(R.drawable.shape_search_yellow_bg);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_FC6A21));
        }
    }
}
