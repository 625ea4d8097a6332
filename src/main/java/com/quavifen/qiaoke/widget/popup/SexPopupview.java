/*
 * Shows a bottom sheet with a two-entry wheel of sex labels and reports the chosen label text
 * through CallBack. onCreate fills list and binds it to the wheel. Cancel only dismisses. Submit
 * dismisses first, then, if a callback is set, passes on the label at the wheel's selected
 * position.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SexPopupview extends BottomPopupView {
      TextView tv_cancel, tv_submit;
      WheelView wheelView;
      Context context;
      CallBack callBack;

      /**
       * Starts empty and is filled in onCreate. The wheel shows the same list object, so wheel
       * positions index it directly.
       */
      List<String> list = new ArrayList<>();

      public SexPopupview(Context context) {
           super(context);
           this.context = context;
      }

      @Override
      protected void onCreate() {
           super.onCreate();
           tv_cancel = findViewById(R.id.tv_cancel);
           tv_submit = findViewById(R.id.tv_submit);
           wheelView = findViewById(R.id.wheelView);
           list.add("男");
           list.add("女");
           wheelView.setData(list);
           tv_cancel.setOnClickListener(new OnClickListener() {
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
                          int index = wheelView.getSelectedItemPosition();
                          // The callback gets the label string itself, not an index, so the caller
                          // receives one of the two strings added above.
                          callBack.onCallBack(list.get(index));
                     }
                }
           });
      }

      @Override
      protected int getMaxHeight() {
           // Limits the sheet height to 80% of the window height.
           return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
      }

      public void setCallBack(CallBack callBack) {
           this.callBack = callBack;
      }

      @Override
      protected int getImplLayoutId() {
           return R.layout.popupview_sex;
      }

      public interface CallBack {
           public void onCallBack(String sex);
      }
}
