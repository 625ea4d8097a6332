/*
 * Lists order goods with a checkbox on each row, where a bean's selected value of 1 means checked.
 * Checkbox taps and selectAll change the beans and then fire the CallBack, so the owner can
 * refresh its own state.
 */
package com.quavifen.qiaoke.widget.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    /**
     * Scratch list refilled by selectAll. Only its size is used, to count how many rows are
     * selected.
     */
    List<String> selectedIds = new ArrayList<>();
    CallBack callBack;

    public OrderConfirmAdapter(List<OrderGoodsBean> list) {
        super(R.layout.item_order_confirm_popup, list);
    }

    /**
     * Toggles between all and none: if every row is selected, all are cleared, otherwise all are
     * set. With three rows and two selected, all three become selected, and with three selected,
     * all are cleared. An empty list counts as all selected and stays unchanged.
     */
    public void selectAll() {
        selectedIds.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getSelected() == 1) {
                selectedIds.add(getData().get(i).getItem_id());
            }
        }
        if (selectedIds.size() == getData().size()) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelected(0);
            }
        } else {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelected(1);
            }
        }
        if (callBack != null) {
            callBack.onCallBack();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        CheckBox cb = helper.getView(R.id.cb_text);
        helper.setText(R.id.tv_title, item.getCommodity_name());
        if (!TextUtils.isEmpty(item.getSpec_info())) {
            helper.setText(R.id.tv_sku, item.getSpec_info());
        } else {
            helper.setText(R.id.tv_sku, "");
        }
        helper.setText(R.id.tv_num, "x " + item.getNumber());
        cb.setChecked(item.getSelected() == 1);
        // The listener captures this row's bean and checkbox and flips both directly, without
        // notifying the adapter, then reports through the CallBack. Any value other than 0 counts
        // as selected and is cleared.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSelected() == 0) {
                    item.setSelected(1);
                    cb.setChecked(true);
                } else {
                    item.setSelected(0);
                    cb.setChecked(false);
                }
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
    }

    public interface CallBack {
        void onCallBack();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
