/*
 * Binds each ArticleInfo headline to a row with its title, read count and creation time, plus a
 * cover image only when the article has one.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 头条列表
 */
public class HeadLineAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {

    public HeadLineAdapter(List<ArticleInfo> data) {
        super(R.layout.item_head_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfo item) {
        RoundedImageView imgs = helper.getView(R.id.imgs);
        TextView name = helper.getView(R.id.tv_name);
        TextView readSum = helper.getView(R.id.tv_read_sum);
        TextView time = helper.getView(R.id.tv_time);
        // An empty image URL collapses the image to GONE so the text takes its space; the explicit
        // VISIBLE in the other branch restores it on a recycled row that had been collapsed.
        if (!TextUtils.isEmpty(item.getImgs())) {
            imgs.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImgs())
                    .error(R.drawable.placeholder_goods)
                    .into(imgs);
        }else{
            imgs.setVisibility(View.GONE);
        }
        name.setText(item.getTitle());
        readSum.setText(item.getRead_sum());
        time.setText(item.getCreatetime());
    }
}
