/*
 * Centred consent dialog that shows the service terms with two tappable links and agree and
 * disagree buttons. onCreate builds the styled title text. Its link spans open WebActivity with a
 * URL read from TextTipsComm.text. Both buttons are wired to the Callback registered through
 * setmCallBack, which receives true for agree and false for disagree. The dialog never dismisses
 * itself; the callback decides what happens next.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class  RegisterPopupView extends CenterPopupView {
    Callback mCallBack;
    /**
     * Used to start WebActivity from the link spans, so it must be a BaseActivity; any other
     * Context makes the cast fail when a link is tapped.
     */
    Context context;
    
    public RegisterPopupView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎使用“巧麦客”！我们非常重视您的个人信息和隐私保护，在您使用“巧麦客”服务之前，请仔细阅读《用户协议》与《隐私政策》我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // Each link opens only when its URL from TextTipsComm.text is non-empty; otherwise the tap
        // does nothing. WebActivity gets the URL and a page title through the bundle.
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(@NonNull View widget) {
                                               if (!TextUtils.isEmpty(TextTipsComm.text.getUser_service_protocol())) {
                                                   Bundle bundle = new Bundle();
                                                   bundle.putString("url", TextTipsComm.text.getUser_service_protocol());
                                                   bundle.putString("title", "用户服务协议");
                                                   ((BaseActivity) context).startActivity(WebActivity.class, bundle);
                                               }
                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               // Without the underline, the colour span is the only
                                               // visual cue that this text is a link.
                                               ds.setUnderlineText(false); //设置没有下划线
                                           }
                                       }, 47,
                53,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(@NonNull View widget) {
                                               if (!TextUtils.isEmpty(TextTipsComm.text.getPrivacy_policy())) {
                                                   Bundle bundle = new Bundle();
                                                   bundle.putString("url", TextTipsComm.text.getPrivacy_policy());
                                                   bundle.putString("title", "隐私政策");
                                                   ((BaseActivity) context).startActivity(WebActivity.class, bundle);
                                               }

                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               ds.setUnderlineText(false); //设置没有下划线
                                           }
                                       }, 54,
                60,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans reuse the exact character ranges of the two click spans (start
        // inclusive, end exclusive), so the same text is both coloured and tappable. If the
        // appended text changes, all four ranges must be recounted.
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_FC6A21)),
                47,
                53,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_FC6A21)),
                54,
                60,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setText(spannableStringBuilder);
        // A fully transparent highlight hides the flash the movement method draws over a tapped
        // link.
        tv_title.setHighlightColor(Color.parseColor("#00ffffff"));
        // Rendered as HTML so both explanatory lines get the grey font colour with a line break
        // between them.
        tv_content.setText(Html.fromHtml("<font color='#999999'>如您同意此政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。</font><br>" +
                "<font color='#999999'>如果您确实无法认同此政策，可点击“不同意”并退出应用</font>"));

        View ok = findViewById(R.id.btn_ok);
        // Both buttons call mCallBack without a null check, so setmCallBack must be called before
        // the dialog is shown.
        findViewById(R.id.btn_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.callback(false);
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.callback(true);
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        // Limits the dialog to 80% of the window width.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_register;
    }

    public interface Callback {
        void callback(boolean isAgree);

        void look();
    }

    public void setmCallBack(Callback callback) {
        this.mCallBack = callback;
    }
}
