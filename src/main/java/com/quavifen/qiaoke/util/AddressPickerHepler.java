/*
 * Flattens a three-level CityInfo tree (items, their getChild lists, and those lists' children,
 * named by getLocal_name) into three parallel lists for a cascading picker. Entry i of
 * options1Items is item i, entry i of options2Items holds its children's names, and
 * options3Items[i][c] holds the names under child c. The constructor parses right away, so the
 * lists are filled when it returns. getInstance keeps one static instance, and later calls get the
 * first data whatever arguments they pass. Each parse ends by sending MSG_LOAD_SUCCESS to the
 * handler, which sets the static isLoaded flag and drops this handler's other queued messages.
 */
package com.quavifen.qiaoke.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quavifen.qiaoke.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerHepler {

    private Context mContext;
    private static AddressPickerHepler addressPickerHepler;
    private List<CityInfo> beans = new ArrayList<>();
    /**
     * Static, so it stays true for the whole process once any instance's handler has handled
     * MSG_LOAD_SUCCESS.
     */
    private static boolean isLoaded = false;
    //选项1
    private List<String> options1Items = new ArrayList<>();
    //选项2
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //选项3
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The handler binds to the Looper of the thread that constructs the instance, and handles
     * messages there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A background thread that runs initJsonData is started at most once per
                    // instance.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    if (mHandler != null) {
                        // Passing null removes every pending message and callback queued on this
                        // handler.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    public AddressPickerHepler(Context mContext, List<CityInfo> beans) {
        this.mContext = mContext;
        this.beans = beans;
        initJsonData();
    }

    /**
     * Only the first call builds the instance from its arguments; every later call returns it and
     * ignores mContext and beans.
     */
    public static AddressPickerHepler getInstance(Context mContext, List<CityInfo> beans) {
        if (addressPickerHepler == null) {
            synchronized (AddressPickerHepler.class) {
                addressPickerHepler = new AddressPickerHepler(mContext, beans);

                return addressPickerHepler;
            }
        } else {
            return addressPickerHepler;
        }
    }


    public List<CityInfo> getBeans() {
        return beans;
    }

    /**
     * Replacing beans does not rebuild the option lists; initJsonData has to run again for that.
     */
    public void setBeans(List<CityInfo> beans) {
        this.beans = beans;
    }

    public List<String> getOptions1Items() {
        return options1Items;
    }

    public void setOptions1Items(List<String> options1Items) {
        this.options1Items = options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(ArrayList<ArrayList<String>> options2Items) {
        this.options2Items = options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.options3Items = options3Items;
    }

    /**
     * Appends to the three lists without clearing them first, so calling it again on the same
     * instance adds a second copy of every entry.
     */
    public void initJsonData() {
        // A null or empty list leaves the option lists untouched, but MSG_LOAD_SUCCESS is still
        // sent below.
        if (beans == null || beans.size() == 0) {
        } else {
            for (int i = 0; i < beans.size(); i++) {//遍历省份
                options1Items.add(beans.get(i).getLocal_name());
                ArrayList<String> CityList = new ArrayList<>();   //该省的城市列表（第二级）
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();  //该省的所有地区列表（第三极）
                // An item with no children gets a single "" child with a single "" entry, so the
                // three lists stay index-aligned. For example, an item P with no children yields
                // [""] in options2Items and [[""]] in options3Items.
                if (beans.get(i).getChild() == null || beans.get(i).getChild().size() == 0) {
                    ArrayList<String> City_AreaList = new ArrayList<>();   //该城市的所有地区列表
                    CityList.add("");
                    City_AreaList.add("");
                    Province_AreaList.add(City_AreaList);
                } else {
                    for (int c = 0; c < beans.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                        String CityName = beans.get(i).getChild().get(c).getLocal_name();
                        CityList.add(CityName);//添加城市

                        ArrayList<String> City_AreaList = new ArrayList<>();   //该城市的所有地区列表

                        //如果无地区
                        if (beans.get(i).getChild().get(c).getChild() == null
                                || beans.get(i).getChild().get(c).getChild().size() == 0) {
                            // A child with nothing below it gets [""] rather than an empty list,
                            // keeping every inner list non-empty.
                            City_AreaList.add("");
                        } else {
                            for (int d = 0; d < beans.get(i)
                                    .getChild().get(c).getChild().size(); d++) {//遍历该城市的所有地区
                                String Area_Name = beans.get(i)
                                        .getChild().get(c).getChild().get(d).getLocal_name();

                                City_AreaList.add(Area_Name);//添加该城市所有地区数据
                            }
                        }
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                    }
                }
                // Worked example: for P1 with children C1 (holding A and B) and C2 (holding
                // nothing), the lists become [P1], [[C1, C2]] and [[[A, B], [""]]].
                options2Items.add(CityList);//添加城市数据
                options3Items.add(Province_AreaList);//添加地区数据
            }
        }
        // isLoaded is set only later, when the handler's Looper processes this message, not when
        // this method returns.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
}
