/*
 * Binds the views of a fragment's inflated layout to the fields of a MineFragment and sends clicks
 * on 21 of those views to its single onViewClicked method. The constructor looks up each view by
 * resource id in the order the fields are assigned, casts it to the field's type and, for
 * clickable ones, keeps the view in a private field and attaches a debounced listener. unbind
 * reverses this: it clears every view field it assigned on the fragment, then detaches and forgets
 * each stored listener view. Construction must come before unbind, and unbind may run only once
 * per instance.
 */
package com.quavifen.qiaoke.ui.mineModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private MineFragment target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the fragment's
   * own field for that view has already been set to null.
   */
  private View settingView;
  private View msgView;
  private View qbView;
  private View yhkView;
  private View yhqView;
  private View yjView;
  private View robOrderMoreView;
  private View orderMoreView;
  private View orderDfkView;
  private View orderDfhView;
  private View orderDshView;
  private View orderYwcView;
  private View grxxView;
  private View sjrzView;
  private View shdzView;
  private View yqylView;
  private View yjfkView;
  private View gywmView;
  private View kfrxView;
  private View userView;
  private View toLoginView;

  /**
   * Needs source to be the root view that contains every id used below; any missing id or wrong
   * view type stops construction with an exception, leaving the fields assigned before that point
   * filled in.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it holds the looked-up view while it is cast into
    // the fragment field, stored in its private field and given a listener.
    View view;
    // Views that only need a field and no click handling are looked up and cast in one call; the
    // quoted text names the field in the exception thrown when the id is absent.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    // Clickable views are looked up untyped first, because the same instance must be both cast for
    // the fragment field and kept as a plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    settingView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished, so quick double taps reach the fragment once; doClick gets the clicked view, which
    // the fragment must tell apart by its id since all listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not the field, so the listener keeps working from
        // the captured fragment even though unbind later sets the field to null.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", FrameLayout.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Profile display views: photo, name, user type and phone text are bound but get no listeners,
    // so changing them is left to the fragment.
    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The five entries from here through the more link on the first list share one pattern: bind
    // as LinearLayout and forward clicks.
    view = Utils.findRequiredView(source, R.id.ll_qb, "field 'llQb' and method 'onViewClicked'");
    target.llQb = Utils.castView(view, R.id.ll_qb, "field 'llQb'", LinearLayout.class);
    qbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhk, "field 'llYhk' and method 'onViewClicked'");
    target.llYhk = Utils.castView(view, R.id.ll_yhk, "field 'llYhk'", LinearLayout.class);
    yhkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "field 'llYhq' and method 'onViewClicked'");
    target.llYhq = Utils.castView(view, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
    yhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yj, "field 'llYj' and method 'onViewClicked'");
    target.llYj = Utils.castView(view, R.id.ll_yj, "field 'llYj'", LinearLayout.class);
    yjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rob_order_more, "field 'llRobOrderMore' and method 'onViewClicked'");
    target.llRobOrderMore = Utils.castView(view, R.id.ll_rob_order_more, "field 'llRobOrderMore'", LinearLayout.class);
    robOrderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list inside the section whose more link is bound above; only the RecyclerView is bound
    // here, while its adapter and items are set up elsewhere.
    target.robOrderRecycle = Utils.findRequiredViewAsType(source, R.id.robOrderRecycle, "field 'robOrderRecycle'", RecyclerView.class);
    target.llRobOrder = Utils.findRequiredViewAsType(source, R.id.ll_rob_order, "field 'llRobOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_order_more, "field 'llOrderMore' and method 'onViewClicked'");
    target.llOrderMore = Utils.castView(view, R.id.ll_order_more, "field 'llOrderMore'", LinearLayout.class);
    orderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each order status row pairs a count text view with a clickable row, so the fragment can
    // update the number without touching the row's click handling.
    target.tvDfkNum = Utils.findRequiredViewAsType(source, R.id.tv_dfk_num, "field 'tvDfkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_dfk, "field 'llOrderDfk' and method 'onViewClicked'");
    target.llOrderDfk = Utils.castView(view, R.id.ll_order_dfk, "field 'llOrderDfk'", LinearLayout.class);
    orderDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDfhNum = Utils.findRequiredViewAsType(source, R.id.tv_dfh_num, "field 'tvDfhNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_dfh, "field 'llOrderDfh' and method 'onViewClicked'");
    target.llOrderDfh = Utils.castView(view, R.id.ll_order_dfh, "field 'llOrderDfh'", LinearLayout.class);
    orderDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDshNum = Utils.findRequiredViewAsType(source, R.id.tv_dsh_num, "field 'tvDshNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_dsh, "field 'llOrderDsh' and method 'onViewClicked'");
    target.llOrderDsh = Utils.castView(view, R.id.ll_order_dsh, "field 'llOrderDsh'", LinearLayout.class);
    orderDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYwcNum = Utils.findRequiredViewAsType(source, R.id.tv_ywc_num, "field 'tvYwcNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_ywc, "field 'llOrderYwc' and method 'onViewClicked'");
    target.llOrderYwc = Utils.castView(view, R.id.ll_order_ywc, "field 'llOrderYwc'", LinearLayout.class);
    orderYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pull-to-refresh container is bound for the fragment to configure; no refresh listener is
    // attached here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grxx, "field 'llGrxx' and method 'onViewClicked'");
    target.llGrxx = Utils.castView(view, R.id.ll_grxx, "field 'llGrxx'", LinearLayout.class);
    grxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // State text for the row bound next; like the order counts, it is a separate field from the
    // clickable row.
    target.tvSjrzState = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_state, "field 'tvSjrzState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sjrz, "field 'llSjrz' and method 'onViewClicked'");
    target.llSjrz = Utils.castView(view, R.id.ll_sjrz, "field 'llSjrz'", LinearLayout.class);
    sjrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shdz, "field 'llShdz' and method 'onViewClicked'");
    target.llShdz = Utils.castView(view, R.id.ll_shdz, "field 'llShdz'", LinearLayout.class);
    shdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yqyl, "field 'llYqyl' and method 'onViewClicked'");
    target.llYqyl = Utils.castView(view, R.id.ll_yqyl, "field 'llYqyl'", LinearLayout.class);
    yqylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'onViewClicked'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", LinearLayout.class);
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gywm, "field 'llGywm' and method 'onViewClicked'");
    target.llGywm = Utils.castView(view, R.id.ll_gywm, "field 'llGywm'", LinearLayout.class);
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kfrx, "field 'llKfrx' and method 'onViewClicked'");
    target.llKfrx = Utils.castView(view, R.id.ll_kfrx, "field 'llKfrx'", LinearLayout.class);
    kfrxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The user row gets a listener like every other clickable row; the header and user info
    // containers bound as plain fields elsewhere get none.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Indicator image for the message entry bound near the top; kept as its own field so its
    // visibility can change apart from the clickable frame.
    target.ivMsgState = Utils.findRequiredViewAsType(source, R.id.iv_msg_state, "field 'ivMsgState'", ImageView.class);
    // A TextView rather than a layout is made clickable here, so its cast type differs from the
    // rows above.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; after it every fragment field listed in unbind has been assigned.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
  }

  /**
   * Releases the bindings once the fragment's view is gone, so neither side keeps the other
   * reachable through stored references.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the fragment after this.target is null.
    MineFragment target = this.target;
    // A second call finds target null and throws, which also guards against the stored views below
    // being used after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 36 view fields assigned in the constructor, so the fragment no longer holds views
    // from a destroyed layout.
    target.llHeader = null;
    target.llSetting = null;
    target.llMsg = null;
    target.rivPhoto = null;
    target.tvName = null;
    target.tvUserType = null;
    target.tvPhone = null;
    target.llQb = null;
    target.llYhk = null;
    target.llYhq = null;
    target.llYj = null;
    target.llRobOrderMore = null;
    target.robOrderRecycle = null;
    target.llRobOrder = null;
    target.llOrderMore = null;
    target.tvDfkNum = null;
    target.llOrderDfk = null;
    target.tvDfhNum = null;
    target.llOrderDfh = null;
    target.tvDshNum = null;
    target.llOrderDsh = null;
    target.tvYwcNum = null;
    target.llOrderYwc = null;
    target.mRefreshLayout = null;
    target.llGrxx = null;
    target.tvSjrzState = null;
    target.llSjrz = null;
    target.llShdz = null;
    target.llYqyl = null;
    target.llYjfk = null;
    target.llGywm = null;
    target.llKfrx = null;
    target.llUser = null;
    target.ivMsgState = null;
    target.tvToLogin = null;
    target.llUserInfo = null;

    // Each listener captures the fragment, so removing it stops the view from keeping the fragment
    // alive; the private field is then cleared so this binding drops the view as well.
    settingView.setOnClickListener(null);
    settingView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    qbView.setOnClickListener(null);
    qbView = null;
    yhkView.setOnClickListener(null);
    yhkView = null;
    yhqView.setOnClickListener(null);
    yhqView = null;
    yjView.setOnClickListener(null);
    yjView = null;
    robOrderMoreView.setOnClickListener(null);
    robOrderMoreView = null;
    orderMoreView.setOnClickListener(null);
    orderMoreView = null;
    orderDfkView.setOnClickListener(null);
    orderDfkView = null;
    orderDfhView.setOnClickListener(null);
    orderDfhView = null;
    orderDshView.setOnClickListener(null);
    orderDshView = null;
    orderYwcView.setOnClickListener(null);
    orderYwcView = null;
    grxxView.setOnClickListener(null);
    grxxView = null;
    sjrzView.setOnClickListener(null);
    sjrzView = null;
    shdzView.setOnClickListener(null);
    shdzView = null;
    yqylView.setOnClickListener(null);
    yqylView = null;
    yjfkView.setOnClickListener(null);
    yjfkView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;
    kfrxView.setOnClickListener(null);
    kfrxView = null;
    userView.setOnClickListener(null);
    userView = null;
    // Last of the 21 stored views; the order here matches the order they were bound but does not
    // matter, as each pair touches only its own view.
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
