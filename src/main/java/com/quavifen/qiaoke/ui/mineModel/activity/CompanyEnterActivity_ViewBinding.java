/*
 * Binds CompanyEnterActivity's form to its layout views by id. These are the text inputs, tvPcd,
 * four pairs of a LinearLayout and a RoundedImageView (card front, card back, yyzz, spjyxkz), the
 * tips views, llPcc and the submit button. Ten of the views send their taps to the single
 * onViewClicked(View), which gets the tapped view and can tell them apart by its id. Each of those
 * ten views is also kept in a field of its own, so that unbind can detach its listener. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quavifen.qiaoke.R;

public class CompanyEnterActivity_ViewBinding implements Unbinder {
  private CompanyEnterActivity target;

  /**
   * Each of the ten held views below is kept only so that unbind can remove the click listener set
   * on it.
   */
  private View cardFrontView;
  private View cardBackView;
  private View yyzzView;
  private View spjyxkzView;
  private View rivCardFrontView;
  private View rivCardBackView;
  private View rivYyzzView;
  private View rivSpjyxkzView;
  private View submitView;
  private View pccView;

  public CompanyEnterActivity_ViewBinding(CompanyEnterActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyEnterActivity_ViewBinding(final CompanyEnterActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup until castView checks its type and
    // the listener is attached.
    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing from the
    // layout. So a layout change that drops one of these ids fails as soon as the screen opens.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etDeputy = Utils.findRequiredViewAsType(source, R.id.et_deputy, "field 'etDeputy'", EditText.class);
    target.etDeputyMobile = Utils.findRequiredViewAsType(source, R.id.et_deputy_mobile, "field 'etDeputyMobile'", EditText.class);
    target.tvPcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The layout and the rounded image of the same slot both get a listener calling
    // onViewClicked(p0), so a tap on either id reaches the same method, which tells them apart
    // only by p0's id.
    view = Utils.findRequiredView(source, R.id.ll_card_front, "field 'llCardFront' and method 'onViewClicked'");
    target.llCardFront = Utils.castView(view, R.id.ll_card_front, "field 'llCardFront'", LinearLayout.class);
    cardFrontView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_back, "field 'llCardBack' and method 'onViewClicked'");
    target.llCardBack = Utils.castView(view, R.id.ll_card_back, "field 'llCardBack'", LinearLayout.class);
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yyzz, "field 'llYyzz' and method 'onViewClicked'");
    target.llYyzz = Utils.castView(view, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    yyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spjyxkz, "field 'llSpjyxkz' and method 'onViewClicked'");
    target.llSpjyxkz = Utils.castView(view, R.id.ll_spjyxkz, "field 'llSpjyxkz'", LinearLayout.class);
    spjyxkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_card_front, "field 'rivCardFront' and method 'onViewClicked'");
    target.rivCardFront = Utils.castView(view, R.id.riv_card_front, "field 'rivCardFront'", RoundedImageView.class);
    rivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_card_back, "field 'rivCardBack' and method 'onViewClicked'");
    target.rivCardBack = Utils.castView(view, R.id.riv_card_back, "field 'rivCardBack'", RoundedImageView.class);
    rivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_yyzz, "field 'rivYyzz' and method 'onViewClicked'");
    target.rivYyzz = Utils.castView(view, R.id.riv_yyzz, "field 'rivYyzz'", RoundedImageView.class);
    rivYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_spjyxkz, "field 'rivSpjyxkz' and method 'onViewClicked'");
    target.rivSpjyxkz = Utils.castView(view, R.id.riv_spjyxkz, "field 'rivSpjyxkz'", RoundedImageView.class);
    rivSpjyxkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares onViewClicked with the other nine views, so only its id tells a
    // submit apart from the other taps.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tips views, like the earlier text fields, take no listener, so none of them has a held
    // view to clear in unbind.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pcc, "field 'llPcc' and method 'onViewClicked'");
    target.llPcc = Utils.castView(view, R.id.ll_pcc, "field 'llPcc'", LinearLayout.class);
    pccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyEnterActivity target = this.target;
    // A second unbind fails here instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen bound fields go back to null, so the activity no longer points at the old
    // views.
    target.etCompanyName = null;
    target.etDeputy = null;
    target.etDeputyMobile = null;
    target.tvPcd = null;
    target.etAddress = null;
    target.llCardFront = null;
    target.llCardBack = null;
    target.llYyzz = null;
    target.llSpjyxkz = null;
    target.rivCardFront = null;
    target.rivCardBack = null;
    target.rivYyzz = null;
    target.rivSpjyxkz = null;
    target.tvSubmit = null;
    target.tvTips = null;
    target.llTips = null;
    target.llPcc = null;

    // Each of the ten held views loses its listener before its field is cleared. This also drops
    // that listener's captured reference to the activity.
    cardFrontView.setOnClickListener(null);
    cardFrontView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;
    yyzzView.setOnClickListener(null);
    yyzzView = null;
    spjyxkzView.setOnClickListener(null);
    spjyxkzView = null;
    rivCardFrontView.setOnClickListener(null);
    rivCardFrontView = null;
    rivCardBackView.setOnClickListener(null);
    rivCardBackView = null;
    rivYyzzView.setOnClickListener(null);
    rivYyzzView = null;
    rivSpjyxkzView.setOnClickListener(null);
    rivSpjyxkzView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    pccView.setOnClickListener(null);
    pccView = null;
  }
}
