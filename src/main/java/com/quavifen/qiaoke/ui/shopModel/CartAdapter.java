/*
 * Binds each shopping cart item to a row showing image, name, price, quantity, SKU text, a
 * selection checkbox and an unavailable state, and wires the row's controls. Taps on the checkbox,
 * plus, minus and delete controls update the GoodsBean in place and call the Callback given at
 * construction, which the host uses to sync the server and recompute totals. Tapping the goods
 * area opens the goods detail screen, which requires the adapter's context to be a BaseActivity.
 */
package com.quavifen.qiaoke.ui.shopModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Host callbacks; must be non-null, since every control tap calls it without a check.
     */
    Callback mCallBack;

    public CartAdapter(List<GoodsBean> data,Callback callback) {
        super(R.layout.item_cart, data);
        this.mCallBack=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvStatus = helper.getView(R.id.tv_status);
        CheckBox cb_store = helper.getView(R.id.cb_store);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvDanwei = helper.getView(R.id.tv_danwei);
        TextView tvPrice = helper.getView(R.id.tv_price);

        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView sub = helper.getView(R.id.iv_sub);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        LinearLayout llNum = helper.getView(R.id.ll_num);
        TextView tvDelete = helper.getView(R.id.tv_delete);

        helper.getView(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("commodity_id",item.getCommodity_id());
                ((BaseActivity)mContext).startActivity(GoodsDetailActivity.class,bundle);
            }
        });

        RoundedImageView rivThumb = helper.getView(R.id.riv_thumb);
        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(rivThumb);
        helper.setText(R.id.tv_goods_name,item.getCommodity_name());
        helper.setText(R.id.tv_price,item.getPrice());
        helper.setText(R.id.tv_num,item.getBuysum());
        if (!TextUtils.isEmpty(item.getSku_product_text())){
            helper.setText(R.id.tv_sku,item.getSku_product_text());
        }else {
            helper.setText(R.id.tv_sku,"");
        }
        // buysum must parse as an integer or this throws; a count above 1 shows the active minus
        // icon, and 1 or less the inactive one.
        if (Integer.valueOf(item.getBuysum())>1){
            sub.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_jian_true));
        }else {
            sub.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_jian));
        }
        cb_store.setChecked(item.isSelected()==1 ? true : false);

        // Status "0" greys out the row and hides the checkbox and quantity controls, so such an
        // item can't be selected or changed from its row; status must be non-null.
        if (item.getStatus().equals("0")){
            tvStatus.setVisibility(View.VISIBLE);
            cb_store.setVisibility(View.GONE);
            tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvDanwei.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            llItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0));
            llNum.setVisibility(View.GONE);
        }else {
            tvStatus.setVisibility(View.GONE);
            cb_store.setVisibility(View.VISIBLE);
            tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvDanwei.setTextColor(mContext.getResources().getColor(R.color.color_DB1E1E));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_DB1E1E));
            llItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            llNum.setVisibility(View.VISIBLE);
        }
        cb_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is stored as 0 or 1 on the item, and the flag is flipped before the
                // callbacks run, so selectAll and calculatePrice see the new value.
                if (item.isSelected()==0){
                    item.setSelected(1);
                    cb_store.setChecked(true);
                }else {
                    item.setSelected(0);
                    cb_store.setChecked(false);
                }
                mCallBack.selectAll();
                mCallBack.calculatePrice();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the text view, which holds the buysum set during
                // binding or by earlier taps.
                int num = Integer.parseInt(tv_num.getText().toString().trim());
                String cartId = item.getCart_id();
                int newNum = num + 1;
                // Stock is compared with the would-be count: with 3 in the cart and stock 3,
                // newNum is 4 and the tap only shows a toast.
                if (newNum>Integer.parseInt(item.getStock())){
                    ToastUtil.showShort("库存不足");
                }else {
                    // The change is requested with type 1, and the row, item and total update at
                    // once without waiting for the reply.
                    mCallBack.changeNum(cartId,1);
                    tv_num.setText(newNum + "");
                    item.setBuysum(String.valueOf(newNum));
                    mCallBack.calculatePrice();
                    num = newNum;
                }
                if (num > 1) {
                    sub.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_jian_true));
                }
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_num.getText().toString().trim());
                String cartId = item.getCart_id();
                // From 2 the count drops to 1, the change is sent with type 0 and the minus icon
                // turns inactive; from 1 it would drop to 0, so nothing is sent or changed.
                num = num - 1;
                if (num >= 1) {
                    mCallBack.changeNum(cartId,0);
                    item.setBuysum(String.valueOf(num));
                    tv_num.setText(num + "");
                    mCallBack.calculatePrice();
                }
                if (num == 1) {
                    sub.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_jian));
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting is left entirely to the host; the row is not removed here.
                mCallBack.deleteCart(item.getCart_id());
            }
        });
    }

    /**
     * Implemented by the host screen; changeNum receives type 1 for plus and 0 for minus.
     */
    public interface Callback{
        void selectAll();
        void calculatePrice();
        void deleteCart(String cartId);
        void changeNum(String cartId,int type);
    }
}
