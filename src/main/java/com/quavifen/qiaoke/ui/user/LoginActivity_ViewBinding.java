/*
 * Connects LoginActivity's annotated fields and its click handler to its views. The constructor
 * finds each id under the root view, casts it to the field's type and assigns it. It also gives
 * the five clickable views a DebouncingOnClickListener that forwards to onViewClicked. Those five
 * views are kept in their own fields, so unbind can detach their listeners after it nulls every
 * view field of the activity.
 */
package com.quavifen.qiaoke.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Set until unbind; null afterwards marks the bindings as cleared.
	 */
	private LoginActivity target;

	/**
	 * Kept only so unbind can remove their click listeners.
	 */
	private View backClickView;
	private View registerClickView;
	private View forgetPwdClickView;
	private View loginClickView;
	private View wechatLoginClickView;

	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the search root, so every bound id must be somewhere in
		// the activity's view hierarchy.
		this(target, target.getWindow().getDecorView());
	}

	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, so the layout must contain every bound
		// id; the string names the field and method for that error message.
		view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
		target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
		backClickView = view;
		// DebouncingOnClickListener ignores a click that comes too soon after the previous one,
		// then passes the view to onViewClicked, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
		target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
		registerClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without a click handler are found and cast in one step.
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
		target.cbEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'cbEyes'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
		target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
		forgetPwdClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
		target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
		loginClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'btnWechatLogin' and method 'onViewClicked'");
		target.btnWechatLogin = Utils.castView(view, R.id.btn_wechat_login, "field 'btnWechatLogin'", LinearLayout.class);
		wechatLoginClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnBack = null;
		target.btnRegister = null;
		target.rlTop = null;
		target.etPhone = null;
		target.etPwd = null;
		target.cbEyes = null;
		target.btnForgetPwd = null;
		target.btnLogin = null;
		target.btnWechatLogin = null;
		target.tvPrivacy = null;
		target.tvTitle = null;

		// Listeners are removed through the stored views because the activity's own view fields
		// were already nulled above.
		backClickView.setOnClickListener(null);
		backClickView = null;
		registerClickView.setOnClickListener(null);
		registerClickView = null;
		forgetPwdClickView.setOnClickListener(null);
		forgetPwdClickView = null;
		loginClickView.setOnClickListener(null);
		loginClickView = null;
		wechatLoginClickView.setOnClickListener(null);
		wechatLoginClickView = null;
	}
}
