/*
 * Bottom sheet that shows the rule text passed to the constructor, with a close row that dismisses
 * it and a height capped at 80% of the window.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RuleInfoPupopView  extends BottomPopupView {

    Context context;
    LinearLayout ll_close;
    TextView tv_description;
    String data;

    /**
     * data must be non-null, because onCreate calls replace on it.
     */
    public RuleInfoPupopView(Context context,String data) {
        super(context);
        this.context=context;
        this.data=data;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ll_close = findViewById(R.id.ll_close);
        tv_description = findViewById(R.id.tv_description);
        // The Java literal matches the four characters backslash, r, backslash, n, so escaped line
        // breaks inside the text become real newlines before display.
        tv_description.setText(data.replace("\\r\\n","\n"));

        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_rule_info;
    }
    
}
