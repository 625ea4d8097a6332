/*
 * Bottom sheet with two date pickers for a start date and an end date, both starting as today's
 * date in yyyy/MM/dd text. Each picker's selection listener rewrites its own string as
 * year/month/day. The OK button parses both strings back, shows a toast for any date after today
 * or for a start after the end, and otherwise passes the two strings to the CallBack. Cancel only
 * dismisses the sheet. The OK checks and the callback run only when a CallBack has been set.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.widget.DayDatePickerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zyyoona7.picker.base.BaseDatePickerView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description : 选择日期弹窗
 */
public class DatePopupView extends BottomPopupView {
    Context context;
    CallBack callBack;
    DayDatePickerView day_startTime, day_endTime;
    TextView tv_cancel, tv_ok;
    /**
     * Start and end dates as text. onCreate sets both to today, and each picker listener
     * overwrites one of them with its selection.
     */
    String startTime, endTime;

    public DatePopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        day_startTime = findViewById(R.id.day_startTime);
        day_endTime = findViewById(R.id.day_endTime);
        Calendar calendar = Calendar.getInstance();
        //获取月份，0表示1月份
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A single formatter writes the initial strings and also parses the strings when OK is
        // pressed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");//日期类
        Date now = new Date(System.currentTimeMillis()); // 当前时间
        //当前系统时间的（年、月、日）
        startTime = sdf.format(now); //这个为系统时间
        endTime = sdf.format(now); //这个为系统时间
        day_startTime.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDatePickerView view, int year, int month, int day, Date date) {
                LogUtils.logd("选择了日：" + year + "/" + month + "/" + day);
                // The fields are joined without zero padding, so a single-digit month or day stays
                // one digit in the string.
                startTime = year + "/" + month + "/" + day;
            }
        });
        day_endTime.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDatePickerView view, int year, int month, int day, Date date) {
                LogUtils.logd("选择了日：" + year + "/" + month + "/" + day);
                endTime = year + "/" + month + "/" + day;
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Date start = null;
                    try {
                        start = sdf.parse(startTime);
                        Date end = sdf.parse(endTime);
                        // Formatting and reparsing now cuts today down to midnight. That way a
                        // pick of today passes the checks, even though now holds a later time of
                        // day.
                        Date today = sdf.parse(sdf.format(now)); // 弹窗创建时的日期
                        // A toast followed by return leaves the sheet open so the user can correct
                        // the dates. When several checks fail, the order of the checks decides
                        // which message appears.
                        if (today.getTime() < start.getTime()) {
                            ToastUtil.showShort("开始日期不能大于当前时间，请重新选择");
                            return;
                        }
                        if (today.getTime() < end.getTime()) {
                            ToastUtil.showShort("结束日期不能大于当前时间，请重新选择");
                            return;
                        }
                        if (start.getTime() > end.getTime()) {
                            ToastUtil.showShort("开始日期不能大于结束日期，请重新选择");
                            return;
                        }
                        callBack.onCallBack(startTime, endTime);
                        dismiss();
                    } catch (ParseException e) {
                        // If either string cannot be parsed, the stack trace is printed, no
                        // callback fires, and the call below dismisses the sheet.
                        e.printStackTrace();
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    public interface CallBack {
        void onCallBack(String startTime, String endTime);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_date; //设置嵌套的xml
    }
}
