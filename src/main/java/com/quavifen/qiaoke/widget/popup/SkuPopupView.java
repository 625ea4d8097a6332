/*
 * Shows a bottom sheet where the user picks one value per spec group of a goods item, sets a
 * quantity, and then adds it to the cart or buys it. SkuAdapter reports the picked values as a
 * map. Once every group has a value, the popup looks for the SKU in bean.getSpec_sku() with the
 * same set of values, using TableMetaData to compare them. A match passes its price and stock to
 * setData. Both action buttons check login, stock and selection, report product_id, quantity, the
 * joined spec text and btnType through CallBack, and then dismiss.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.GoodsDetailBean;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SkuPopupView extends BottomPopupView {
    SkuAdapter mAdapter;
    Context mContext;
    CallBack callBack;
    /**
     * Mode of the action buttons. "0" shows add-to-cart and labels the pay button as buy-now. "1"
     * and "2" hide add-to-cart and label the pay button as confirm. The click handlers overwrite
     * this field before reporting it.
     */
    String btnType = "0";
    /**
     * Current quantity, kept between 1 and store_num by the minus and plus handlers, and reset to
     * 1 by setData.
     */
    int num = 1;
    /**
     * Stock cap for the plus button. setData in onCreate replaces this starting value before any
     * click can read it.
     */
    int store_num = 1000;
    /**
     * Joined values of the matched SKU, such as "Red/XL". It stays null until a full selection
     * matches.
     */
    String item;

    /**
     * Id of the matched SKU. Each complete selection resets it to null before searching, so it
     * stays null when nothing matches.
     */
    String product_id;
    //物品图片、价格、删除价格、已选规格、库存
    RoundedImageView riv_logo;
    TextView tv_price;
    TextView tv_elide_price;
    TextView tv_choose;
    TextView tv_stock;
    //购买数量
    TextView tv_num;
    //关闭按钮、加入购物车和立即购买按钮
    LinearLayout ll_close;
    LinearLayout ll_sub;
    LinearLayout ll_add;
    TextView tv_add_cart;
    TextView tv_pay;
    //选择的规格
    List<GoodsDetailBean.SpecInfo> chooseData=new ArrayList<>();
    GoodsDetailBean bean;
    StringBuffer sb=new StringBuffer();

    //规格的选择框
    RecyclerView mRecycle;

    public SkuPopupView(Context context, GoodsDetailBean bean) {
        super(context);
        mContext = context;
        this.bean=bean;
    }

    public String getBtnType() {
        return btnType;
    }

    /**
     * Before onCreate the views are still null, so the value is only stored; onCreate applies it.
     */
    public void setBtnType(String btnType) {
        this.btnType = btnType;
        if (tv_add_cart!=null){
            if (btnType.equals("0")){
                tv_add_cart.setVisibility(View.VISIBLE);
                tv_pay.setText("立即购买");
            }else if (btnType.equals("1")){
                tv_add_cart.setVisibility(View.GONE);
                tv_pay.setText("确定");
            }else if(btnType.equals("2")){
                tv_add_cart.setVisibility(View.GONE);
                tv_pay.setText("确定");
            }
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        riv_logo = findViewById(R.id.riv_logo);
        tv_price = findViewById(R.id.tv_price);
        tv_elide_price = findViewById(R.id.tv_elide_price);
        tv_choose = findViewById(R.id.tv_choose);
        tv_stock = findViewById(R.id.tv_stock);

        tv_add_cart = findViewById(R.id.tv_add_cart);
        tv_pay = findViewById(R.id.tv_pay);

        tv_num = findViewById(R.id.tv_num);
        ll_close = findViewById(R.id.ll_close);
        ll_sub = findViewById(R.id.ll_sub);
        ll_add = findViewById(R.id.ll_add);

        mRecycle = findViewById(R.id.mRecycler);

        // Repeats the mapping in setBtnType, because a mode set before the views existed has not
        // yet reached them.
        if (btnType.equals("0")){
            tv_add_cart.setVisibility(View.VISIBLE);
            tv_pay.setText("立即购买");
        }else if (btnType.equals("1")){
            tv_add_cart.setVisibility(View.GONE);
            tv_pay.setText("确定");
        }else if(btnType.equals("2")){
            tv_add_cart.setVisibility(View.GONE);
            tv_pay.setText("确定");
        }

        // Only the first image is shown, and getImgs() must hold at least one entry or get(0)
        // throws.
        Glide.with(mContext).load(bean.getImgs().get(0)).error(R.drawable.placeholder_goods).into(riv_logo);
        // Shows the item-level price and stock until a SKU is matched.
        setData(bean.getStock(),bean.getPrice(),bean.getElide_price());

        //设置recycler信息
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle.setHasFixedSize(true);
        mRecycle.setFocusableInTouchMode(false);
        mRecycle.setFocusable(false);
        // With no spec groups there is no adapter, and chooseData stays empty.
        if (!Utils.isNullOrEmpty(bean.getSpec_show())){
            mAdapter=new SkuAdapter(bean.getSpec_show());
            mRecycle.setAdapter(mAdapter);
            mAdapter.setOnCallBack(new SkuAdapter.CallBack() {
                @Override
                public void onSkuMap(LinkedHashMap<String, String> map) {
                    // Acts only when the map has one entry per spec group. A partial selection
                    // leaves the earlier chooseData, product_id and display as they were.
                    if (bean.getSpec_show().size()==map.size()){
                        chooseData.clear();
                        for (Map.Entry<String,String> entry : map.entrySet()){
                            chooseData.add(new GoodsDetailBean.SpecInfo(entry.getKey(),entry.getValue()));
                        }
                        product_id=null;
                        for (GoodsDetailBean.SpecSku sku : bean.getSpec_sku()){
                            // Two TableMetaData are equal when their sizes match and one contains
                            // all of the other, so the order of values does not matter.
                            TableMetaData skuSpecs= new TableMetaData(sku.getSpec_info());
                            TableMetaData chosenSpecs=new TableMetaData(chooseData);
                            if (skuSpecs.equals(chosenSpecs)){
                                // The loop does not break, so if several SKUs match, the last one
                                // decides item, product_id and the display.
                                sb.setLength(0);
                                for (GoodsDetailBean.SpecInfo spec : sku.getSpec_info()){
                                    sb.append(spec.getValue()+"/");
                                }
                                // Drops the trailing slash. For example, values Red and XL build
                                // "Red/XL/", which becomes "Red/XL".
                                item=sb.toString().substring(0,sb. toString().length() - 1);
                                LogUtils.logd("选择后的规格：："+item);
                                LogUtils.logd("选择后的规格id："+sku.getProduct_id());
                                tv_choose.setText("已选："+item);
                                product_id=sku.getProduct_id();
                                // This resets the quantity to 1 and caps it at this SKU's stock.
                                setData(sku.getStock(),sku.getPrice(),sku.getElide_price());
                            }
                        }
                        // With no match, clearing chooseData makes the buttons ask for a spec
                        // instead of reporting a stale selection.
                        if (product_id==null){
                            chooseData.clear();
                        }
                    }
                }
            });
        }

        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the popup to have been built with a BaseActivity context.
                if (!App.getInstance().isLogin()){
                    ((BaseActivity)mContext).startActivity(LoginActivity.class);
                    return;
                }
                if (store_num==0){
                    ToastUtil.showShort("库存不足");
                    return;
                }
                // Completeness is judged by the spec count of the first SKU. When there are no
                // SKUs, the check is skipped and product_id and item go out as they are.
                if (!Utils.isNullOrEmpty(bean.getSpec_sku()) && bean.getSpec_sku().get(0).getSpec_info().size() != chooseData.size()) {
                    ToastUtil.showShort("请选择规格");
                    return;
                }
                // The field keeps "2" afterwards, so the buy-now label set earlier stays on
                // screen, but the mode is no longer "0".
                if (btnType.equals("0")){
                    btnType="2";
                }

                if (callBack != null) {
                    // The quantity is read from the text view, which every handler keeps equal to
                    // num. Integer.valueOf throws on non-numeric text.
                    callBack.onSkuCallBack(product_id, Integer.valueOf(tv_num.getText().toString().trim()) , item,btnType);
                }
                dismiss();
            }
        });

        tv_add_cart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!App.getInstance().isLogin()){
                    ((BaseActivity)mContext).startActivity(LoginActivity.class);
                    return;
                }
                if (store_num==0){
                    ToastUtil.showShort("库存不足");
                    return;
                }
                if (!Utils.isNullOrEmpty(bean.getSpec_sku()) && bean.getSpec_sku().get(0).getSpec_info().size() != chooseData.size()) {
                    ToastUtil.showShort("请选择规格");
                    return;
                }
                // Add-to-cart always reports mode "1".
                btnType="1";
                if (callBack != null) {
                    callBack.onSkuCallBack(product_id, Integer.valueOf(tv_num.getText().toString().trim()) , item, btnType);
                }
                dismiss();
            }
        });

        ll_sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches leave the quantity at 1 or more.
                if (num > 1) {
                    num--;
                    tv_num.setText(""+num);
                } else {
                    num=1;
                    tv_num.setText(""+num);
                }

            }
        });

        ll_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with store_num 3 and num 3, the next value 4 exceeds stock, so only
                // a toast appears. With store_num 0, num stays 1 and both action buttons refuse.
                if (num+1>store_num){
                    ToastUtil.showShort("库存不足");
                }else {
                    num++;
                    tv_num.setText(""+num);
                }
            }
        });
    }

    /**
     * stock must be an integer string, or Integer.valueOf throws. An elid_price of "0" hides the
     * struck-through price.
     */
    public void setData(String stock, String price,String elid_price){
        store_num=Integer.valueOf(stock);
        tv_price.setText(price);
        num=1;
        tv_num.setText(""+num);
        if (elid_price.equals("0")){
            tv_elide_price.setVisibility(View.GONE);
        }else {
            tv_elide_price.setVisibility(View.VISIBLE);
            tv_elide_price.setText("¥"+elid_price);
            /*中划线*/
            tv_elide_price.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags at once, so anti-aliasing is set again here
            // together with the strike-through.
            tv_elide_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        tv_stock.setText("库存 "+stock);
    }

    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 85% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * sku receives product_id, standard receives the joined value text, and type receives the
     * final btnType.
     */
    public interface CallBack {
        void onSkuCallBack(String sku, int num, String standard,String type);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_goods_detail_sku;
    }


    public class TableMetaData {

        private Collection<GoodsDetailBean.SpecInfo> specInfos;

        public TableMetaData(Collection<GoodsDetailBean.SpecInfo> specInfos) {
            this.specInfos = specInfos;
        }

        public Collection<GoodsDetailBean.SpecInfo> getSpecInfos() {
            return specInfos;
        }

        public void setSpecInfos(Collection<GoodsDetailBean.SpecInfo> specInfos) {
            this.specInfos = specInfos;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TableMetaData that = (TableMetaData) o;

            // Unequal sizes fail early, so containsAll alone cannot accept a subset.
            if (this.specInfos.size() != that.getSpecInfos().size()) {
                return false;
            }

            return this.specInfos.containsAll(that.getSpecInfos());
        }

        @Override
        public int hashCode() {
            return Objects.hash(specInfos);
        }
    }
}
