/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose calls return RxJava Observables.
 * Most methods are form-encoded POSTs that take the whole path through @Url and the form fields
 * through a caller-built map, so one signature shape serves many endpoints and only the response
 * type differs. The multipart methods fix their path relative to the base URL and send each field
 * as its own RequestBody part. Most responses are parsed into HttpResponse parameterized with the
 * payload type, while a few are parsed straight into their own bean with no wrapper. The constants
 * at the top hold the HTTP base URL and a separate raw TCP endpoint.
 */
package com.galralin.cartwash.retrofitclient;

import com.galralin.cartwash.bean.AboutUsInfo;
import com.galralin.cartwash.bean.ActivityDialogInfo;
import com.galralin.cartwash.bean.AppUpdateInfo;
import com.galralin.cartwash.bean.BalancePayInfo;
import com.galralin.cartwash.bean.CheckRunningInfo;
import com.galralin.cartwash.bean.CreditesDetailsInfo;
import com.galralin.cartwash.bean.CreditesInfo;
import com.galralin.cartwash.bean.DeviceDetailsInfo;
import com.galralin.cartwash.bean.DeviceInfo;
import com.galralin.cartwash.bean.EZvizMonitoringInfo;
import com.galralin.cartwash.bean.HelpTypeInfo;
import com.galralin.cartwash.bean.HomeWarnInfo;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.bean.MonthCardInfo;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.bean.MyCouponsInfo;
import com.galralin.cartwash.bean.MyMessageInfo;
import com.galralin.cartwash.bean.MyOrderInfo;
import com.galralin.cartwash.bean.MyQianbaoRecordInfo;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.bean.RechargeCardInfo;
import com.galralin.cartwash.bean.RechargeInfo;
import com.galralin.cartwash.bean.RefunReasonInfo;
import com.galralin.cartwash.bean.RefundMoneyInfo;
import com.galralin.cartwash.bean.RepairTypeInfo;
import com.galralin.cartwash.bean.ScanOrderOpenInfo;
import com.galralin.cartwash.bean.SearchResultInfo;
import com.galralin.cartwash.bean.SendSmsCodeInfo;
import com.galralin.cartwash.bean.TiaokuanInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.bean.VerifiCodeInfo;
import com.galralin.cartwash.bean.WashCarModelInfo;
import com.galralin.cartwash.bean.WeiXinPay;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations at runtime, and with its RxJava
 * adapter each subscription to a returned Observable sends the request. For the avatar upload, the
 * part name embeds quote characters so the generated Content-Disposition header reads
 * name="user_avatar"; filename="user_image.jpg", which makes the image arrive as a file upload
 * with that file name.
 */
public interface ApiService {
    /**
     * Retrofit requires the base URL to end in "/". For example, HOST + "appapi/car/postfault/" is
     * what a relative path such as "appapi/car/postfault/" resolves to. The system property
     * cartwash.host overrides it; it is read once, when these fields are first used.
     */
    String HOST = System.getProperty("cartwash.host", "https://api.washservice.example/"); //API
    /**
     * Holds the same string as HOST and is evaluated after it, because interface fields initialize
     * in textual order; neither is a compile-time constant, so users read the property-derived
     * value rather than an inlined literal.
     */
    String Base_URL = HOST;

    /**
     * The raw TCP endpoint is not derived from HOST, so changing HOST leaves it where it is. The
     * system properties cartwash.tcp.host and cartwash.tcp.port override them; they are read
     * once, when these fields are first used.
     */
    String TcpHost = System.getProperty("cartwash.tcp.host", "203.0.113.10");
    /**
     * Integer.getInteger returns the default 39901 both when the property is absent and when its
     * text cannot be decoded as an integer, so a value such as "abc" silently falls back instead
     * of failing at startup.
     */
    int TcpPort = Integer.getInteger("cartwash.tcp.port", 39901);

    /**
     * 我的 - 意见反馈
     *
     * @param user_id 用户ID（必填）
     * @param content 内容（必填）
     * @param images  图片，选填
     */
    @Multipart
    @POST("appapi/user/postFeedback/")
    Observable<HttpResponse> executeFeedback(
            @Part("user_id") RequestBody user_id,
            @Part("content") RequestBody content,
            @PartMap Map<String, RequestBody> images);


    /**
     * 故障报修 - 故障提交
     *
     * @param user_id     用户ID（必填）
     * @param device_no   选中设备的设备编号（必填）
     * @param title       标题（必填）
     * @param content     故障描述（必填）
     * @param category_id 故障类别（必填）
     * @param images      图片，选填
     */
    @Multipart
    @POST("appapi/car/postfault/")
    Observable<HttpResponse> executeRepairSubmit(
            @Part("user_id") RequestBody user_id,
            @Part("device_no") RequestBody device_no,
            @Part("title") RequestBody title,
            @Part("content") RequestBody content,
            @Part("category_id") RequestBody category_id,
            @PartMap Map<String, RequestBody> images);

    /**
     * 故障报修 - 故障类别
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<RepairTypeInfo>>> executeRepairTypeInfoList(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 帮助中心 - 类别
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<HelpTypeInfo>>> executeHelpTypeInfoList(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 我的 - 退款理由
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<RefunReasonInfo>>> executeRefunReason(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 设备详情
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<DeviceDetailsInfo>> executeMapDeviceDetailsInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 设备信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<DeviceInfo>> executeMapDeviceInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 排队设备信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<LocationInfo>> executeQueueDeviceInformation(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 通用请求
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse> excutePostHttpResponse(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MyMessageInfo>>> executeMyMessageList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 我的订单列表
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MyOrderInfo>>> executeMyOrderList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 钱包记录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MyQianbaoRecordInfo>>> executeMyQianbaoRecordInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 月卡充值记录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MonthCardInfo>>> executeMyMonthRecordInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 退款记录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<RefundMoneyInfo>>> executeRefundMoneyInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 我的车爱
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MyCarLoveInfo>>> executeMyCarLoveList(@Url String url, @FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST
    Observable<HttpResponse<UserInfo>> executePostMapLoginUser(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<VerifiCodeInfo>>> executeVerifiCodeList(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * Same request shape as its neighbours; only the payload type, a JSON array of RechargeInfo,
     * sets it apart.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<RechargeInfo>>> executeRechargeInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Parses the payload as a list of RechargeCardInfo; the endpoint path comes entirely from the
     * url argument.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<RechargeCardInfo>>> executeRechargeCardListInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<MyOrderInfo>> executePostMapOrderDetails(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 搜索结果
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<SearchResultInfo>>> executeSearchResultList(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 附近网点
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<LocationInfo>>> executeLocationInfoList(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<AboutUsInfo>>> executePostAboutUsInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 关于我们 - 使用条款
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<TiaokuanInfo>> executeCondition(@Url String url, @FieldMap Map<String, Object> params);


    /*
    微信支付下单
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<WeiXinPay>> executeWechatPayOrder(@Url String url, @FieldMap Map<String, Object> params);

    /*
    余额支付
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<BalancePayInfo>> executeBalancePayOrder(@Url String url, @FieldMap Map<String, Object> params);



    /**
     * Parses the payload as a list of CreditesInfo. A relative url is resolved against Base_URL,
     * while an absolute url with a scheme replaces the base URL entirely.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<CreditesInfo>>> executeCreditesInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Same contract as the method above, with CreditesDetailsInfo entries in the list.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<CreditesDetailsInfo>>> executeCreditesDetailsInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 洗车模式列表
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<WashCarModelInfo>>> executeMapWashCarModel(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 首页提醒信息
     */
    @FormUrlEncoded
    @POST
    Observable<HomeWarnInfo> excutePostHomeWarn(@Url String url, @FieldMap Map<String, Object> params);

    /*
    优惠券
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<List<MyCouponsInfo>>> executeMyCouponsInfoList(@Url String url, @FieldMap Map<String, Object> params);

    /*
    二维码打开洗车机
    */
    @FormUrlEncoded
    @POST
    Observable<ScanOrderOpenInfo> excuteOrderScanOpenInfo(@Url String url, @FieldMap Map<String, Object> params);


    /*
    二维码打开洗车机
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<ScanOrderOpenInfo>> excutePostScanOrderInfo(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<SendSmsCodeInfo>> excutePostSendSmsCode(@Url String url, @FieldMap Map<String, Object> params);

    /*
    查询车辆启动状态
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<CheckRunningInfo>> executePostCheckRunning(@Url String url, @FieldMap Map<String, Object> params);

    /*
    萤石云视频监控
    */
    @FormUrlEncoded
    @POST
    Observable<EZvizMonitoringInfo> executeEZvizMonitoring(@Url String url, @FieldMap Map<String, Object> params);
    /*
    活动弹窗
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<ActivityDialogInfo>> executeActivityDialog(@Url String url, @FieldMap Map<String, Object> params);

    /*
   修改用户 - 头像
   */
    @Multipart
    @POST("appapi/user/putAvatar/")
    Observable<HttpResponse> executeEditMyInformation(@Part("user_id") RequestBody user_id,
                                                      @Part("user_avatar\";filename=\"user_image.jpg") RequestBody images);


    /*
    版本更新
    */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<AppUpdateInfo>> executePostAppUpdate(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * Unlike excutePostHttpResponse, the body maps directly onto PayOrderInfo with no HttpResponse
     * wrapper, so callers read the whole response from PayOrderInfo itself.
     */
    @FormUrlEncoded
    @POST
    Observable<PayOrderInfo> excutePostHttpResponseOrder(@Url String url, @FieldMap Map<String, Object> params);


    /*
    支付宝下单
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResponse<String>> executeAliPayOrder(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * The only GET here: the map becomes the query string instead of a form body, so {"page": 2}
     * appends ?page=2 to url, with keys and values URL-encoded by Retrofit.
     */
    @GET
    Observable<HttpResponse> excuteGetHttpResponse(@Url String url, @QueryMap Map<String, Object> params);

}
