/*
 * Binds order goods rows with a checkbox each, and lets the owner toggle every row at once through
 * selectAll. Checkbox taps and selectAll update both the item flags and selectedIds. Checkbox taps
 * then call CallBack.onChange so the owner can refresh its own controls. The owner can also change
 * the flags and ids directly through getSelectedIds, because that method returns the live list.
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

/**
 * Checkable list of order goods. selectedIds holds the item ids of checked rows and is kept in step
 * with each item's selected flag (1 checked, 0 not).
 */
public class SinglePopupAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
      CallBack callBack;

      List<String> selectedIds = new ArrayList<>();

      public SinglePopupAdapter(List<OrderGoodsBean> datas) {
           super(R.layout.item_single_popup, datas);
      }

      /**
       * Returns the adapter's own list, not a copy, so callers that add or remove ids change the
       * adapter's selection state.
       */
      public List<String> getSelectedIds() {
           return selectedIds;
      }

      /**
       * Replaces only the id list. Item flags are left as they are, so the caller must pass ids
       * that match the flags.
       */
      public void setSelectedIds(List<String> selectedIds) {
           this.selectedIds = selectedIds;
      }

      /**
       * Toggles the selection. When the id count equals the row count, everything is cleared.
       * Otherwise every row is flagged and the ids are rebuilt from the flags. For example, with 3
       * rows and 1 checked, all 3 are flagged and selectedIds ends up holding 3 ids with no
       * duplicate of the first.
       */
      public void selectAll() {
           if (selectedIds.size() == getData().size()) {
                selectedIds.clear();
                for (int i = 0; i < getData().size(); i++) {
                     getData().get(i).setSelected(0);
                }
           } else {
                for (int i = 0; i < getData().size(); i++) {
                     getData().get(i).setSelected(1);
                }
                // Clearing before rebuilding stops ids that were already present from being added
                // twice.
                selectedIds.clear();
                for (int i = 0; i < getData().size(); i++) {
                     if (getData().get(i).getSelected() == 1) {
                          selectedIds.add(getData().get(i).getItem_id());
                     }
                }
           }
           notifyDataSetChanged();
      }

      @Override
      protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
           final CheckBox cb = helper.getView(R.id.cb_text);
           helper.setText(R.id.tv_title, item.getCommodity_name());
           // An empty spec still sets text, so a recycled row does not keep the previous item's
           // spec.
           if (!TextUtils.isEmpty(item.getSpec_info())) {
                helper.setText(R.id.tv_sku, item.getSpec_info());
           } else {
                helper.setText(R.id.tv_sku, "");
           }
           helper.setText(R.id.tv_num, "x " + item.getNumber());
           // The checkbox state comes from the flag on every bind because row views are reused for
           // other items.
           cb.setChecked(item.getSelected() == 1);
           cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (item.getSelected() == 0) {
                          item.setSelected(1);
                          cb.setChecked(true);
                          selectedIds.add(item.getItem_id());
                     } else {
                          item.setSelected(0);
                          cb.setChecked(false);
                          // remove(Object) drops the first id string equal to this item's id.
                          selectedIds.remove(item.getItem_id());
                     }
                     // Lets the popup recompute its select-all label after a checkbox tap.
                     callBack.onChange();
                }
           });
      }

      public void setCallBack(CallBack callBack) {
           this.callBack = callBack;
      }

      public interface CallBack {
           public void onChange();
      }
}
