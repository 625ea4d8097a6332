/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method maps to one
 * server path and returns an RxJava Observable of BaseResponse wrapping the typed payload, so a
 * request is only sent when the Observable is subscribed. Form posts use Field or FieldMap bodies,
 * reads use Query or QueryMap parameters, and the image upload is multipart. Paged lists take a
 * single string "pages" query value.
 */
package com.quavifen.qiaoke.http;

import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.Achievement;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.bean.CompanyInfo;
import com.quavifen.qiaoke.bean.ConfirmOrder;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.bean.GoodsDetailBean;
import com.quavifen.qiaoke.bean.HomeBanner;
import com.quavifen.qiaoke.bean.HomeBean;
import com.quavifen.qiaoke.bean.InviteDetail;
import com.quavifen.qiaoke.bean.InviteFriends;
import com.quavifen.qiaoke.bean.MessageBean;
import com.quavifen.qiaoke.bean.MsgUnRead;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderDetailBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.bean.SendTime;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.quavifen.qiaoke.bean.TextTipsBean;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.bean.UpdateInfo;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.bean.WalletBean;
import com.quavifen.qiaoke.bean.WithdrawInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiServer {
    /**
     * Object values in the map are turned into strings by Retrofit's string converter, and a null
     * key or value in any FieldMap or QueryMap makes Retrofit throw before the request is sent, so
     * callers must leave absent entries out.
     */
    @FormUrlEncoded
    @POST("/api/submitorder")
    Observable<BaseResponse<String>> submitOrder(@FieldMap Map<String, Object> map);


    /**
     * The WeChat login, password login and register calls all decode into UserInfo and differ only
     * in path and in the form map the caller builds.
     */
    @FormUrlEncoded
    @POST("/api/auth/weixin_login")
    Observable<BaseResponse<UserInfo>> weixin_login(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<BaseResponse<UserInfo>> login(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/auth/register")
    Observable<BaseResponse<UserInfo>> register(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pay/payment")
    Observable<BaseResponse<PayBean>> pay(@FieldMap Map<String, String> map);

    /**
     * A null order_id is left out of the form rather than sent as empty; the Object payload is
     * whatever generic shape Gson builds (maps, lists, doubles), so only the wrapper's status
     * carries meaning.
     */
    @FormUrlEncoded
    @POST("/api/order/cancel")
    Observable<BaseResponse<Object>> orderCancel(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("/api/order/confirm")
    Observable<BaseResponse<Object>> orderConfirm(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/api/auth/find_password")
    Observable<BaseResponse<Object>> forgetPwd(@FieldMap HashMap<String, String> map);

    @GET("/api/my")
    Observable<BaseResponse<UserInfo>> userInfo();

    @GET("/api/index")
    Observable<BaseResponse<HomeBean>> getHome();

    @GET("/api/commodity/cate")
    Observable<BaseResponse<List<CateInfo>>> cate();

    /**
     * Each map entry becomes one URL query parameter, encoded by Retrofit.
     */
    @GET("/api/banners")
    Observable<BaseResponse<List<HomeBanner>>> getBanner(@QueryMap HashMap<String, String> map);

    /**
     * This and the next two methods hit the same endpoint: here time travels in the URL query
     * string of a POST that has no form body.
     */
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<List<String>>> getMain(@Query("time") String time);

    /**
     * Same endpoint, but time is sent as a form field in the request body.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<List<String>>> getMain2(@Field("time") String time);

    /**
     * Same endpoint with caller-chosen form fields, and the payload is decoded as a
     * string-to-string map instead of a list.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<HashMap<String, String >>> getMain3(@FieldMap HashMap<String,String > map);


    @FormUrlEncoded
    @POST("/api/coupon/receive")
    Observable<BaseResponse<Object>> getCoupon(@Field("coupon_id") String coupon_id);

    /**
     * The page is passed as a string query value; the message, wallet, invite, promotion, coupon
     * and bank lists page the same way.
     */
    @GET("/api/news")
    Observable<BaseResponse<List<ArticleInfo>>> news(@Query("pages") String pages);

    @GET("/api/withdraw")
    Observable<BaseResponse<WithdrawInfo>> withdrawInfo();

    @FormUrlEncoded
    @POST("/api/withdraw/operation")
    Observable<BaseResponse<Object>> withdraw(@FieldMap HashMap<String, String> map);

    @GET("/api/message")
    Observable<BaseResponse<List<MessageBean>>> messageList(@Query("pages") String pages);

    @GET("/api/commodity/info")
    Observable<BaseResponse<List<GoodsBean>>> goodsList(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/message/operation")
    Observable<BaseResponse<Object>> msgRead(@Field("types") String types, @Field("id") String id);

    @GET("/api/message/unread")
    Observable<BaseResponse<MsgUnRead>> msgUnRead();

    @GET("/api/wallet")
    Observable<BaseResponse<List<WalletBean>>> wallet(@Query("pages") String pages);

    @GET("/api/invite/friends")
    Observable<BaseResponse<List<InviteFriends>>> inviteFriends(@Query("pages") String pages);

    @GET("/api/invite/detail")
    Observable<BaseResponse<List<InviteDetail>>> inviteDetail(@Query("pages") String pages);

    @GET("/api/coupon/info")
    Observable<BaseResponse<List<CouponBean>>> couponList(@QueryMap Map<String, String> map);

    /**
     * A Part with no name only accepts MultipartBody.Part, so each list element must already carry
     * its own form-data name and body; parts are sent in list order.
     */
    @Multipart
    @POST("/image/upload")
    Observable<BaseResponse<UpLoadPhoto>> uploadImg(@Part List<MultipartBody.Part> file);

    @FormUrlEncoded
    @POST("/api/my/device")
    Observable<BaseResponse<Object>> device(@Field("deviceid") String deviceid);

    @GET("/api/service/time")
    Observable<BaseResponse<List<SendTime>>> send_time();

    @GET("/api/commodity/promotion")
    Observable<BaseResponse<List<GoodsBean>>> promotionList(@Query("pages") String pages);

    /**
     * Product detail is selected by the caller's query map, while its coupons come from a separate
     * paged call below.
     */
    @GET("/api/commodity/view")
    Observable<BaseResponse<GoodsDetailBean>> goodsDetail(@QueryMap Map<String, String> map);

    @GET("/api/coupon/viewinfo")
    Observable<BaseResponse<List<CouponBean>>> goodsDetailCoupon(@Query("pages") String pages);

    /**
     * Cart changes return an untyped payload; the count endpoint further down can be called to
     * refresh the cart total.
     */
    @FormUrlEncoded
    @POST("/api/cart/insert")
    Observable<BaseResponse<Object>> addCart(@FieldMap Map<String, String> map);

    @GET("/api/cart")
    Observable<BaseResponse<List<GoodsBean>>> cartList();

    @FormUrlEncoded
    @POST("/api/cart/subtract")
    Observable<BaseResponse<Object>> changeNum(@FieldMap HashMap<String, String> map);

    /**
     * Values are Objects, so ids or lists placed here are sent as their toString form.
     */
    @FormUrlEncoded
    @POST("/api/cart/del")
    Observable<BaseResponse<Object>> delCart(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/api/my/info_save")
    Observable<BaseResponse<Object>> editUser(@FieldMap Map<String, String> map);

    /**
     * Settling the cart returns a ConfirmOrder built by the server from the posted map.
     */
    @FormUrlEncoded
    @POST("/api/cart/settle")
    Observable<BaseResponse<ConfirmOrder>> confirmOrder(@FieldMap Map<String, Object> map);

    @GET("/api/order/show")
    Observable<BaseResponse<OrderDetailBean>> orderDetail(@Query("order_id") String order_id);

    @GET("/api/order")
    Observable<BaseResponse<List<OrderBean>>> orderList(@QueryMap Map<String, String> map);

    @GET("/api/my/seller_info")
    Observable<BaseResponse<CompanyInfo>> sellerInfo();

    @FormUrlEncoded
    @POST("/api/my/become_seller")
    Observable<BaseResponse<Object>> submit_compant(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/cart/empty")
    Observable<BaseResponse<Object>> clearCart(@FieldMap HashMap<String, String> map);

    @GET("/api/cart/allsum")
    Observable<BaseResponse<CartNum>> allsum();

    @GET("/api/pay")
    Observable<BaseResponse<PayWay>> payWay(@Query("order_id") String order_id);

    @GET("/api/bank")
    Observable<BaseResponse<List<BankBean>>> bankList(@Query("pages") String pages);

    @GET("/api/address")
    Observable<BaseResponse<List<AddressBean>>> addressList();

    @FormUrlEncoded
    @POST("/api/address/del")
    Observable<BaseResponse<Object>> del_address(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/my/change_account")
    Observable<BaseResponse<Object>> change_account(@FieldMap HashMap<String, String> map);

    /**
     * Returns the saved address as an AddressBean.
     */
    @FormUrlEncoded
    @POST("/api/address/operation")
    Observable<BaseResponse<AddressBean>> edit_address(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/bank/operation")
    Observable<BaseResponse<BankBean>> edit_bank(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/bank/del")
    Observable<BaseResponse<Object>> del_bank(@FieldMap HashMap<String, String> map);

    /**
     * The system value is passed as a query parameter to pick which update info the server
     * returns.
     */
    @GET("/api/app/update_info")
    Observable<BaseResponse<UpdateInfo>> update_info(@Query("system") String system);

    @GET("/api/my/achievement")
    Observable<BaseResponse<Achievement>> achievement(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/my/feedback")
    Observable<BaseResponse<Object>> feed_back(@FieldMap Map<String, String> map);

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path, while
     * slash-rooted paths replace that path.
     */
    @GET("api/cityinfo")
    Observable<BaseResponse<List<CityInfo>>> cityList();

    @GET("/api/tips")
    Observable<BaseResponse<TextTipsBean>> getTextTips();

    @GET("/api/hotkey")
    Observable<BaseResponse<List<String>>> hotkey();
    //社区单

    @GET("/api/order/single")
    Observable<BaseResponse<List<SingleInfo>>> singleList(@QueryMap HashMap<String, String> map);

    /**
     * Object values are sent via toString, the same as in the other Object-valued form maps.
     */
    @FormUrlEncoded
    @POST("/api/order/single_submit")
    Observable<BaseResponse<Object>> singleSubmit(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/api/order/single_delivery")
    Observable<BaseResponse<Object>> single_delivery(@FieldMap HashMap<String, String> map);

    /**
     * The SMS request takes a caller-built form map; the field names must match what the server
     * expects.
     */
    @FormUrlEncoded
    @POST("/api/auth/send_sms")
    Observable<BaseResponse<Object>> send_sms(@FieldMap HashMap<String, String> map);

    @GET("/api/order/single_show")
    Observable<BaseResponse<SingleDetail>> single_detail(@QueryMap HashMap<String, String> map);

    @GET("/api/commodity/guesslike")
    Observable<BaseResponse<List<GoodsBean>>> likeGoods();

}
