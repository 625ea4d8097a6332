/*
 * Binds each achievement entry into item_achievement: the remark, the amount with a yuan sign in
 * front, and the creation time, all as text.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.Achievement;

import java.util.List;

/**
 * 业绩
 **/
public class AchievementAdapter extends BaseQuickAdapter<Achievement.Listinfo, BaseViewHolder> {

    public AchievementAdapter(List<Achievement.Listinfo> data) {
        super(R.layout.item_achievement, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Achievement.Listinfo listinfo) {
        baseViewHolder.setText(R.id.tv_remark,  listinfo.getRemark());
        // No formatting is applied; for example, "12.50" shows as "¥12.50".
        baseViewHolder.setText(R.id.tv_amount,  "¥" + listinfo.getAmount());
        baseViewHolder.setText(R.id.tv_time,  listinfo.getCreatetime());
    }
}
