/*
 * Shows a bottom share sheet with a title and two share targets, and reports the tapped target as
 * a number through CallBack. The title and callback come from the constructor, and setCallBack can
 * replace the callback before a tap. Cancel always dismisses. A target tap dismisses only when a
 * callback is present.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class SharePopupView extends BottomPopupView {
      String title;
      Context context;
      CallBack callBack;
      TextView tv_cancel, tv_title;
      LinearLayout ll_share_hy, ll_share_pyq;

      /**
       * The callback may be null here. In that case the target rows do nothing until setCallBack
       * supplies one.
       */
      public SharePopupView(Context context, String title, CallBack callBack) {
           super(context);
           this.context = context;
           this.title = title;
           this.callBack = callBack;
      }

      @Override
      protected void onCreate() {
           super.onCreate();
           tv_cancel = findViewById(R.id.tv_cancel);
           tv_title = findViewById(R.id.tv_title);
           ll_share_hy = findViewById(R.id.ll_share_hy);
           ll_share_pyq = findViewById(R.id.ll_share_pyq);
           // The title is applied once when the view is created, so the title passed in is the one
           // shown.
           tv_title.setText(title);
           tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     dismiss();
                }
           });
           ll_share_hy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     // dismiss is inside this check, so with no callback the tap leaves the sheet
                     // open.
                     if (callBack != null) {
                          callBack.onCallBack(1);
                          dismiss();
                     }
                }
           });
           ll_share_pyq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (callBack != null) {
                          // Type 2 identifies ll_share_pyq, matching the CallBack documentation.
                          callBack.onCallBack(2);
                          dismiss();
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
           return R.layout.popupview_share;
      }

      public interface CallBack {
           /**
            * @param type 1 for ll_share_hy, 2 for ll_share_pyq
            */
           public void onCallBack(int type);
      }
}
