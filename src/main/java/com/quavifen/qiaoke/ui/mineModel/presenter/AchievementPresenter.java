/*
 * Loads pages of achievement entries for a start and end time. It accumulates them in mList and
 * reports the full list to the view together with the raw response. The paging cursor, the
 * more-data flag and the list persist between calls, and a refresh resets them.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.Achievement;
import com.quavifen.qiaoke.ui.mineModel.contract.AchievementContact;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AchievementPresenter extends AchievementContact.Presenter {
    /**
     * Cursor sent as "pages". It is "0" for the first page and afterwards the id of the last
     * loaded entry.
     */
    private String pages = "0";
    private boolean hasMoreData = true;
    /**
     * Accumulates entries across load-more pages. It is cleared only when a refresh succeeds.
     */
    private List<Achievement.Listinfo> mList = new ArrayList<>();

    @Override
    public void achievement(boolean refresh, String start_time, String end_time) {
        if (refresh) {
            pages = "0";
            hasMoreData = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("starttime", start_time);
        params.put("endtime", end_time);
        params.put("pages", pages);
        addDisposable(apiServer.achievement(params), new BaseObserver<Achievement>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Achievement> response) {
                if (refresh) {
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    getView().closeLoadMore(hasMoreData);
                }
                // Once hasMoreData is false, any later page that arrives is discarded rather than
                // appended.
                if (Utils.isNullOrEmpty(response.getData().getListinfo()) || !hasMoreData) {
                    hasMoreData = false;
                    getView().closeLoadMore(hasMoreData);
                } else {
                    mList.addAll(response.getData().getListinfo());
                    // A page of fewer than 10 entries ends paging. A full page moves the cursor
                    // instead: for example, 10 entries ending with id "57" make the next request
                    // send pages="57".
                    if (response.getData().getListinfo().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        hasMoreData = true;
                        pages = mList.get(mList.size() - 1).getId();
                    }
                }
                getView().onSuccess(refresh, mList, response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
