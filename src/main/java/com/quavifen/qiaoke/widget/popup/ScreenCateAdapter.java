/*
 * List adapter for category chips, with a single selection tracked by index. convert styles each
 * row as selected or not by comparing its layout position with pos. A tap on a row calls setPos,
 * which redraws the whole list and reports the chosen category's name and id to the CallBack
 * registered with setOnCallBack. setPos can also be called from outside to preselect a row.
 */
package com.quavifen.qiaoke.widget.popup;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CateInfo;

import java.util.List;

public class ScreenCateAdapter extends BaseQuickAdapter<CateInfo, BaseViewHolder> {

    private CallBack mCallBack;

    /**
     * -1 means nothing is selected, and every row then gets the unselected style.
     */
    int pos = -1;

    public ScreenCateAdapter(List<CateInfo> data) {
        super(R.layout.item_search, data);
    }

    /**
     * pos must be a valid index into the data, because it is read back with get. The callback
     * fires only if one is already registered, so a call made before setOnCallBack changes only
     * the highlight.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.onCheckedClick(getData().get(pos).getCate_name(),getData().get(pos).getCate_id());
        }
    }

    public interface CallBack {
        void onCheckedClick(String cate_name,String cate_id);
    }


    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateInfo item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getCate_name());
        // Every branch sets both the text colour and the background, so a recycled view never
        // keeps a previous row's selected look.
        if (pos != -1) {
            if (pos == helper.getLayoutPosition()) {
                tv_item.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_screen_yellow_bg));
            } else {
                tv_item.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_gray_bg));
            }
        } else {
            tv_item.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_gray_bg));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, not at bind time, so the selection follows the
                // row after the list shifts.
                setPos(helper.getLayoutPosition());
            }
        });
    }
}
