package com.quavifen.qiaoke.seller;

import android.view.View;
import android.widget.NumberPicker;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AchievementActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quavifen.qiaoke.seller.Ui.text;

public class AchievementTest extends AppTestCase {

    private AchievementActivity openAchievement() throws Exception {
        login(SELLER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        waitFor("the seller entries", () -> main.findViewById(R.id.ll_yj).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ll_yj));
        return next(main, AchievementActivity.class);
    }

    private static void pick(View picker, int year, int month, int day) {
        ((NumberPicker) picker.findViewById(R.id.wv_picker_year)).setValue(year - 1970);
        ((NumberPicker) picker.findViewById(R.id.wv_picker_month)).setValue(month - 1);
        ((NumberPicker) picker.findViewById(R.id.wv_picker_day)).setValue(day - 1);
    }

    /** The seller sees this month's total and list, then picks a past range in the date popup. */
    @Test
    public void sellerSeesAchievementForPickedRange() throws Exception {
        AchievementActivity achievement = openAchievement();
        waitForText(achievement, "¥45.00");
        assertEquals("45.00", text(achievement, R.id.tv_achievement_amount));
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals("(" + f.format(first.getTime()) + "-" + f.format(new Date()) + ")", text(achievement, R.id.tv_time));
        assertTrue(screenText(achievement).contains("已完成"));

        click(achievement.findViewById(R.id.base_right_text));
        View start = achievement.findViewById(R.id.day_startTime);
        pick(start, 2020, 2, 3);
        pick(achievement.findViewById(R.id.day_endTime), 2020, 3, 31);
        click(achievement.findViewById(R.id.tv_ok));
        waitForText(achievement, "(2020/02/03-2020/03/31)");
        assertEquals("0.00", text(achievement, R.id.tv_achievement_amount));
        assertTrue(screenText(achievement).contains("该时间段暂无业绩信息~"));
        assertNull(achievement.findViewById(R.id.day_startTime));
    }

    /** The date popup refuses a range after today or a start after the end, and stays open. */
    @Test
    public void datePopupRefusesBadRanges() throws Exception {
        AchievementActivity achievement = openAchievement();
        waitForText(achievement, "¥45.00");
        click(achievement.findViewById(R.id.base_right_text));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        pick(achievement.findViewById(R.id.day_endTime), next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
        click(achievement.findViewById(R.id.tv_ok));
        waitForToast("结束日期不能大于当前时间，请重新选择");
        pick(achievement.findViewById(R.id.day_startTime), 2021, 5, 2);
        pick(achievement.findViewById(R.id.day_endTime), 2021, 5, 1);
        click(achievement.findViewById(R.id.tv_ok));
        waitForToast("开始日期不能大于结束日期，请重新选择");
        assertNotNull(achievement.findViewById(R.id.day_startTime));
        assertEquals("45.00", text(achievement, R.id.tv_achievement_amount));
    }
}
