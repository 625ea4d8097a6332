/*
 * Binds one row per spec group, each with a title and a nested wrapping list of that group's
 * options shown by SkuItemAdapter. A tap on an option records group name to option text in one map
 * shared by all rows. The whole map is then passed to CallBack. This lets the owner see every
 * group chosen so far, not just the last tap.
 */
package com.quavifen.qiaoke.widget.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.GoodsDetailBean;
import com.quavifen.qiaoke.widget.AutoLineFeedLayoutManager;

import java.util.LinkedHashMap;
import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<GoodsDetailBean.SpecShow, BaseViewHolder> {
      /**
       * Overwritten on each bind, so this field and layoutManager refer to the most recently bound
       * row only.
       */
      private SkuItemAdapter itemAdapter;
      private AutoLineFeedLayoutManager layoutManager;

      /**
       * LinkedHashMap keeps groups in the order first chosen. Choosing again in a group replaces
       * its value but keeps its place. For example, Color=Red, then Size=L, then Color=Blue gives
       * {Color=Blue, Size=L}.
       */
      LinkedHashMap<String, String> map = new LinkedHashMap<>();

      public SkuAdapter(List<GoodsDetailBean.SpecShow> data) {
           super(R.layout.item_view_sku, data);
      }

      @Override
      protected void convert(BaseViewHolder helper, GoodsDetailBean.SpecShow item) {
           helper.setText(R.id.tv_title, item.getSepc_name());
           RecyclerView mRecycler = helper.getView(R.id.mRecycler);
           // A new layout manager is made on every bind because a RecyclerView's LayoutManager
           // cannot be attached to two RecyclerViews at once.
           layoutManager = new AutoLineFeedLayoutManager();
           layoutManager.setAutoMeasureEnabled(true);
           mRecycler.setLayoutManager(layoutManager);
           mRecycler.setHasFixedSize(true);
           mRecycler.setNestedScrollingEnabled(false);
           mRecycler.setFocusableInTouchMode(false);
           // A fresh item adapter starts with no highlighted option, so a rebound row shows no
           // highlight even though the map still holds its choice.
           itemAdapter = new SkuItemAdapter(item.getChild(), item.getSepc_name());
           mRecycler.setAdapter(itemAdapter);
           itemAdapter.setOnCallBack(new SkuItemAdapter.CallBack() {
                @Override
                public void onCheckClick(String key, String text) {
                     // The group name is the key, so each group holds at most one chosen option.
                     map.put(key, text);
                     if (mCallBack != null) {
                          mCallBack.onSkuMap(map);
                     }
                }
           });
      }

      private CallBack mCallBack;

      public void setOnCallBack(CallBack callBack) {
           this.mCallBack = callBack;
      }

      public interface CallBack {
           public void onSkuMap(LinkedHashMap<String, String> map);
      }
}
