/*
 * Builds a dialog without a title from dialog_common. It is sized to 80% of the screen width on a
 * transparent window background, so the layout's own background shows. content and setOnCallBack
 * return the dialog, so calls can be chained before show. With no callback set, either button
 * simply dismisses; once a callback is set, the buttons only call it and the dialog stays open.
 */
package com.quavifen.qiaoke.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavifen.qiaoke.R;

/**
 * Confirmation dialog: a message with cancel and confirm buttons. The buttons only report to the
 * callback; the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog {

    private final TextView mContent;
    private OnCallBack mCallBack;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, since requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: on a 1080 px wide screen the dialog is 864 px wide, and its height follows
            // the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mContent = findViewById(R.id.dialog_common_content);
        findViewById(R.id.dialog_common_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.dialog_common_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public CommonDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public CommonDialog setOnCallBack(OnCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public interface OnCallBack {
        void onCancel();

        void onConfirm();
    }
}
