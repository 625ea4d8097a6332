/*
 * Binds one spec group's option labels and highlights at most one of them, the one at pos. An
 * option tap stores that position, redraws every option, and reports the group key with the option
 * text through CallBack. SkuAdapter uses this report to build its combined selection map.
 */
package com.quavifen.qiaoke.widget.popup;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;

import java.util.List;

public class SkuItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
      /**
       * -1 means nothing is chosen and every option is drawn unselected. Any other value is the
       * adapter position of the highlighted option.
       */
      int pos = -1;
      private CallBack mCallBack;
      String key;

      public SkuItemAdapter(List<String> data, String key) {
           super(R.layout.item_view_sku_item, data);
           this.key = key;
      }

      /**
       * Redraws the whole list so the old highlight is cleared as the new one is drawn.
       */
      public void setDefSelect(int pos) {
           this.pos = pos;
           notifyDataSetChanged();
      }

      @Override
      protected void convert(BaseViewHolder helper, String item) {
           TextView tv_sku = helper.getView(R.id.tv_sku);
           tv_sku.setText(item);
           // Both the unselected branch and the nothing-chosen branch reset the text colour and
           // background, because a reused view may still carry the highlighted style.
           if (pos != -1) {
                if (pos == helper.getAdapterPosition()) {
                     tv_sku.setTextColor(mContext.getResources().getColor(R.color.white));
                     tv_sku.setBackground(mContext.getResources().getDrawable(R.drawable.shape_yellow_btn_radius_25));
                } else {
                     tv_sku.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                     tv_sku.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_frame_radius_25));
                }
           } else {
                tv_sku.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv_sku.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_frame_radius_25));
           }

           helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The tapped row's layout position becomes the selected index, and it is
                     // compared with adapter positions in convert during the redraw.
                     setDefSelect(helper.getLayoutPosition());
                     if (mCallBack != null) {
                          // The key is the group name given in the constructor, so the receiver
                          // can tell which group the text belongs to.
                          mCallBack.onCheckClick(key, item);
                     }
                }
           });
      }

      public void setOnCallBack(CallBack callBack) {
           this.mCallBack = callBack;
      }

      public interface CallBack {
           public void onCheckClick(String key, String text);
      }
}
