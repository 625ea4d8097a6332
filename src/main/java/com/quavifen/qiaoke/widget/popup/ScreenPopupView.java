/*
 * Drop-down filter panel for choosing one category and an optional price range. The constructor
 * takes the category list and the id of the current category. onCreate shows the list through
 * ScreenCateAdapter, preselects the matching entry, and keeps cateName and cateId in step with
 * later taps through the adapter callback. Confirming reads and checks the price fields, then
 * passes the category and prices to the CallBack set with setCallBack. Cancelling only closes the
 * panel.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.widget.AutoLineFeedLayoutManager;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopupView extends PartShadowPopupView {
    RecyclerView mRecycle;
    EditText etPriceMin;
    EditText etPriceMax;
    TextView cancel;
    TextView commit;

    AutoLineFeedLayoutManager layoutManager;
    ScreenCateAdapter mAdapter;
    List<CateInfo> data = new ArrayList<>();

    CallBack callBack;

    /**
     * cate_id is the incoming selection, used only to find the row to preselect. cateId and
     * cateName hold the current choice and stay null if nothing matches and nothing is tapped.
     */
    String cate_id;
    String cateName;
    String priceMin;
    String priceMax;
    String cateId;

    public ScreenPopupView(Context context, List<CateInfo> data,String cate_id) {
        super(context);
        this.data=data;
        this.cate_id=cate_id;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mRecycle = findViewById(R.id.mRecycle);
        etPriceMin = findViewById(R.id.et_price_min);
        etPriceMax = findViewById(R.id.et_price_max);
        cancel = findViewById(R.id.tv_cancel);
        commit = findViewById(R.id.tv_commit);


        layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setHasFixedSize(true);
        mRecycle.setNestedScrollingEnabled(false);
        mRecycle.setFocusableInTouchMode(false);
        mAdapter = new ScreenCateAdapter(data);
        mRecycle.setAdapter(mAdapter);

        // The adapter callback is not registered yet, so setPos only highlights the row and the
        // name and id are copied here by hand. If several entries share the id, the last one wins.
        if (!Utils.isNullOrEmpty(mAdapter.getData())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if(mAdapter.getData().get(i).getCate_id().equals(cate_id)){
                    mAdapter.setPos(i);
                    cateName = mAdapter.getData().get(i).getCate_name();
                    cateId = mAdapter.getData().get(i).getCate_id();
                }
            }
        }
        // From here on, every row tap updates the pending category.
        mAdapter.setOnCallBack(new ScreenCateAdapter.CallBack() {
            @Override
            public void onCheckedClick(String cate_name,String cate_id) {
                cateName = cate_name;
                cateId=cate_id;
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the confirm button does nothing, and the panel stays open.
                // With one, the panel is dismissed before the prices are checked, so a rejected
                // range shows its message after closing and no result is sent.
                if (callBack != null) {
                    dismiss();
                    priceMin = etPriceMin.getText().toString().trim();
                    priceMax = etPriceMax.getText().toString().trim();
                    // An empty minimum with a maximum becomes "0": min "" and max "50" are sent as
                    // "0" and "50". With no maximum nothing is compared, so the minimum passes
                    // through as typed, even if empty.
                    if(TextUtils.isEmpty(priceMin)&&!TextUtils.isEmpty(priceMax)){
                        priceMin="0";
                    }
                    if(!TextUtils.isEmpty(priceMax)){
                        // Both prices are parsed as whole numbers for the check. Min "80" with max
                        // "50" stops here with a message, and a value Integer.valueOf cannot
                        // parse, such as "12.5", throws.
                        if(Integer.valueOf(priceMin)>Integer.valueOf(priceMax)){
                            ToastUtil.showShort("最低价不能大于最高价");
                            return;
                        }
                    }
                    callBack.onCallBack(cateId, cateName,priceMin,priceMax);
                }
            }
        });

    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the chosen category id and name, either of which may be null, and the minimum and
     * maximum price strings, either of which may be empty.
     */
    public interface CallBack {
        void onCallBack(String cate_id,String cate_name,String price_min,String price_max);
    }

}
