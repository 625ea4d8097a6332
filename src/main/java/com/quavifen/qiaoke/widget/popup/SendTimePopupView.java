/*
 * Shows a bottom sheet with a wheel that lists the titles of the SendTime items passed to the
 * constructor, and reports the picked item's id and title through CallBack. onCreate copies the
 * titles in list order, so a wheel position is also an index into list. Close only dismisses.
 * Submit dismisses, then reads the wheel position if a callback has been set.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.SendTime;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SendTimePopupView extends BottomPopupView {
      LinearLayout ll_close;
      WheelView wheelView;
      TextView tv_submit;
      Context context;
      CallBack callBack;

      List<SendTime> list = new ArrayList<>();

      public SendTimePopupView(Context context, List<SendTime> list) {
           super(context);
           this.context = context;
           // The wheel is filled from this list in onCreate, so the list is read when the popup is
           // first built.
           this.list = list;
      }

      @Override
      protected void onCreate() {
           super.onCreate();
           ll_close = findViewById(R.id.ll_close);
           wheelView = findViewById(R.id.wheelView);
           tv_submit = findViewById(R.id.tv_submit);
           // Titles are added in the same order as list, which keeps wheel position i matched to
           // list item i.
           List<String> data = new ArrayList<>();
           for (SendTime item : list) {
                data.add(item.getTitle());
           }
           wheelView.setData(data);
           ll_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     dismiss();
                }
           });
           tv_submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     dismiss();
                     if (callBack != null) {
                          // The position indexes list directly, for example wheel row 2 gives
                          // list.get(2) for both its id and its title.
                          int index = wheelView.getSelectedItemPosition();
                          callBack.onCallBack(list.get(index).getId(),list.get(index).getTitle());
                     }
                }
           });
      }

      @Override
      protected int getMaxHeight() {
           // Caps the sheet at 80% of the window height, for example 1600 px in a 2000 px window.
           return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
      }

      public void setCallBack(CallBack callBack) {
           this.callBack = callBack;
      }

      @Override
      protected int getImplLayoutId() {
           return R.layout.popupview_send_time;
      }

      public interface CallBack {
           public void onCallBack(String id, String title);
      }
}
