/*
 * Binds category entries into menu items that show the category image, loaded by Glide, and the
 * category name. Tapping an item does one of two things. For the entry named "全部分类" it posts a
 * RefreshEvent with code 7 and no payload on the RxBus default bus. For any other entry it opens
 * GoodsActivity with that category's id and name in a Bundle.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsActivity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<CateInfo, BaseViewHolder> {


    private int width;

    public MenuAdapter(List<CateInfo> data) {
        super(R.layout.item_home_menu, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, final CateInfo item) {
        RoundedImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        // If the image fails to load, the placeholder_class drawable is shown in its place.
        Glide.with(mContext)
                .load(item.getCate_img())
                .error(R.drawable.placeholder_class)
                .into(img);
        title.setText(item.getCate_name());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The special entry is matched by its exact display name, and equals is called on
                // the item's name, so every category name must be non-null.
                if (item.getCate_name().equals("全部分类")) {
                    RxBus.getDefault().post(new RefreshEvent<>(7, null));
                } else {
                    // mContext is cast to BaseActivity to start the activity, so this adapter must
                    // be used inside a BaseActivity for the tap to work.
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", item.getCate_id());
                    bundle.putString("cate_name", item.getCate_name());
                    ((BaseActivity) mContext).startActivity(GoodsActivity.class, bundle);
                }
            }
        });
    }


}
