/*
 * Presents a bottom sheet for picking order goods through SinglePopupAdapter, plus a checkbox for
 * the value reported as isComponyed. Row taps, checkbox taps and the select-all button each change
 * the adapter's flags and ids. After each change the label is recomputed by comparing the selected
 * id count with the row count. Submit joins the flagged items' ids with commas and passes them to
 * CallBack with "1" or "0" from the checkbox. With nothing selected it shows a toast instead.
 * Cancel is the only path shown that dismisses the sheet.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.quavifen.qiaoke.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class SinglePopupView extends BottomPopupView implements View.OnClickListener {

      TextView tv_select_all, tv_cancel, tv_submit;
      CheckBox cb_compony_send;
      LinearLayout ll_cb_componysend;
      RecyclerView mRecycler;
      SinglePopupAdapter mAdapter;
      Context context;
      CallBack callBack;

      List<OrderGoodsBean> list = new ArrayList<>();
      private boolean isAllSelected = false; // 是否全选

      public SinglePopupView(Context context, List<OrderGoodsBean> list) {
           super(context);
           this.context = context;
           // The adapter is built from this same list in onCreate, so rows and list share the item
           // objects and their selected flags.
           this.list = list;
      }

      @Override
      protected void onCreate() {
           super.onCreate();
           tv_cancel = findViewById(R.id.tv_cancel);
           tv_submit = findViewById(R.id.tv_submit);
           tv_select_all = findViewById(R.id.tv_select_all);
           mRecycler = findViewById(R.id.mRecycler);
           ll_cb_componysend = findViewById(R.id.ll_cb_componysend);
           cb_compony_send = findViewById(R.id.cb_compony_send);
           mRecycler.setLayoutManager(new LinearLayoutManager(context));
           mRecycler.setHasFixedSize(true);
           mAdapter = new SinglePopupAdapter(list);
           mRecycler.setAdapter(mAdapter);
           // A tap anywhere on the row toggles it in the same way as the adapter's checkbox
           // listener. The flag and selectedIds are changed together.
           mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                     if (mAdapter.getData().get(position).getSelected() == 0) {
                          mAdapter.getData().get(position).setSelected(1);
                          mAdapter.getSelectedIds().add(mAdapter.getData().get(position).getItem_id());
                     } else {
                          mAdapter.getData().get(position).setSelected(0);
                          mAdapter.getSelectedIds().remove(mAdapter.getData().get(position).getItem_id());
                     }
                     // Rebinding just this row refreshes its checkbox from the new flag.
                     mAdapter.notifyItemChanged(position);
                     // The label switches to its deselect form when selectedIds holds as many ids
                     // as there are rows.
                     if (mAdapter.getSelectedIds().size() == mAdapter.getData().size()) {
                          tv_select_all.setText("取消全选");
                     } else {
                          tv_select_all.setText("全选");
                     }
                }
           });
           // Checkbox taps inside the adapter end here, so the label stays correct whichever
           // control toggled the row.
           mAdapter.setCallBack(new SinglePopupAdapter.CallBack() {
                @Override
                public void onChange() {
                     if (mAdapter.getSelectedIds().size() == mAdapter.getData().size()) {
                          tv_select_all.setText("取消全选");
                     } else {
                          tv_select_all.setText("全选");
                     }
                }
           });
           tv_select_all.setOnClickListener(this);
           tv_cancel.setOnClickListener(this);
           tv_submit.setOnClickListener(this);
           cb_compony_send.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     cb_compony_send.setChecked(isChecked);
                }
           });

           // The whole row around the checkbox toggles it, handled in onClick below.
           ll_cb_componysend.setOnClickListener(this);
      }

      @Override
      protected int getMaxHeight() {
           // Limits the sheet height to 80% of the window height.
           return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
      }

      /**
       * Rebuilt from scratch on every submit, so ids from an earlier submit are not carried over.
       */
      StringBuilder ids;

      @Override
      public void onClick(View v) {
           switch (v.getId()) {
                case R.id.ll_cb_componysend:
                     if (cb_compony_send.isChecked()) {
                          cb_compony_send.setChecked(false);
                     } else {
                          cb_compony_send.setChecked(true);
                     }
                     break;
                case R.id.tv_cancel:
                     dismiss();
                     break;
                // selectAll decides between select and clear from the current counts, and the
                // label is then set from the result. For example, 2 of 3 selected leads to all 3
                // selected and the label "取消全选".
                case R.id.tv_select_all:
                     mAdapter.selectAll();
                     if (mAdapter.getSelectedIds().size() == mAdapter.getData().size()) {
                          tv_select_all.setText("取消全选");
                     } else {
                          tv_select_all.setText("全选");
                     }
                     break;
                case R.id.tv_submit:
                     // With no callback set, submit does nothing at all, not even the
                     // empty-selection toast.
                     if (callBack != null) {
                          // Ids are built from the item flags, not from selectedIds, so they follow
                          // list order. For example, checked items a and b give "a,b," and the
                          // trailing comma is then removed, leaving "a,b".
                          ids = new StringBuilder();
                          for (OrderGoodsBean item : mAdapter.getData()) {
                               if (item.getSelected() == 1) {
                                    ids.append(item.getItem_id()).append(",");
                               }
                          }
                          // An empty builder means no item was flagged. The toast is shown and the
                          // sheet stays open.
                          if (ids.length() > 0) {
                               ids.delete(ids.length() - 1, ids.length());
                               // The checkbox state is sent as "1" when checked and "0" otherwise.
                               String isComponyed = cb_compony_send.isChecked() ? "1" : "0";
                               callBack.onCallBack(String.valueOf(ids), isComponyed);
                          } else {
                               ToastUtil.showShort("未选中商品");
                          }
                     }
                     break;
           }
      }

      public void setCallBack(CallBack callBack) {
           this.callBack = callBack;
      }

      @Override
      protected int getImplLayoutId() {
           return R.layout.popupview_single;
      }

      public interface CallBack {
           public void onCallBack(String ids, String isComponyed);
      }
}
