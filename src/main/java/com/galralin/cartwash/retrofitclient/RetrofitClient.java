/*
 * Single gateway between the screens and the server. Each public method picks a relative path and
 * builds its body, then passes the matching ApiService Observable to toSubscribe and returns at
 * once. Form bodies come from form(), or from withUser() for a caller's map; the three upload
 * calls use the multipart helpers. The result arrives later in the caller's BaseSubscriber. The
 * user identity is read from PropertyUtil at call time, so requests after a login or logout pick
 * up the new values without rebuilding the client.
 */
package com.galralin.cartwash.retrofitclient;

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
import com.galralin.cartwash.utils.PropertyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every server call of the app. Form requests POST to ApiService.HOST + a relative path and carry
 * the logged-in user's user_id and token (empty when logged out); the three multipart ones carry
 * user_id as a part. Answers come back on the main thread, and every parsed body goes to onNext
 * whatever its code; only transport and parse failures reach onError.
 */
public class RetrofitClient {
    /**
     * Created lazily by getInstance and then reused. It holds no per-user state, so one instance
     * serves every login.
     */
    private static RetrofitClient instance;
    /**
     * Retrofit proxy over ApiService; for the form calls, the path string passed here decides the
     * endpoint.
     */
    private final ApiService apiService;

    private RetrofitClient() {
        // Gson decodes bodies into the bean types by field name. The RxJava adapter makes each
        // ApiService method return an Observable that sends nothing until toSubscribe subscribes
        // to it.
        apiService = new Retrofit.Builder()
                .baseUrl(ApiService.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads asking at once cannot build two Retrofit instances.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /** Adds the logged-in user's user_id and token to the form; null values become "". */
    private Map<String, Object> withUser(Map<String, Object> map) {
        // The stored user is read on every call rather than cached, so each request carries the
        // current login. The result is dereferenced directly, so it must not be null when a
        // request is made.
        UserInfo user = PropertyUtil.getPropertyUtil().getUserInfo();
        // put overwrites, so if a caller's map already holds user_id or token, the stored values
        // replace them.
        map.put("user_id", user.getUser_id());
        map.put("token", user.getToken());
        // Null values are replaced in place through Entry.setValue, which is allowed during
        // iteration. For example, form("car_no", null) sends car_no as an empty string, so no
        // field ever carries a null.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return map;
    }

    /** The form of alternating keys and values, with user_id and token. */
    private Map<String, Object> form(Object... keysAndValues) {
        // LinkedHashMap keeps the fields in argument order, with user_id and token appended last.
        Map<String, Object> map = new LinkedHashMap<>();
        // Steps by two, reading the key at i and the value at i+1, so form("page", 1,
        // "page_count", 10) gives page=1 and page_count=10. With no arguments, only user_id and
        // token go out. Arguments must come in pairs with String keys: an odd count fails at i+1
        // and a non-String key fails the cast.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return withUser(map);
    }

    /** Sends on the io scheduler, answers on the main thread. */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers onNext and onError where views can be touched directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static RequestBody text(String value) {
        // A null value becomes an empty text part, so RequestBody.create never receives null.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private static RequestBody image(String path) {
        // path must not be null, because new File(null) throws.
        return RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
    }

    /** The file parts images[i] (the key carries the file name into Content-Disposition). */
    private static Map<String, RequestBody> images(List<String> paths) {
        Map<String, RequestBody> map = new LinkedHashMap<>();
        // A null or empty list yields an empty map, so the request goes out with no image parts.
        for (int i = 0; paths != null && i < paths.size(); i++) {
            // For i = 2 the key is images[2]"; filename="2.jpg. Quoted into the part header, that
            // becomes name="images[2]"; filename="2.jpg". Uploaded files are therefore named by
            // index, whatever their names on disk.
            map.put("images[" + i + "]\"; filename=\"" + i + ".jpg", image(paths.get(i)));
        }
        return map;
    }

    private static RequestBody userIdPart() {
        // Multipart bodies do not go through withUser, so these requests carry user_id but no
        // token.
        return text(PropertyUtil.getPropertyUtil().getUserInfo().getUser_id());
    }

    // --- api ---

    public void postSystemInfo(String SystemModel, String SystemVersion, String AppVersionName, String APNType,
                               String address, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/api/postSystemInfo/", form("system_model", SystemModel,
                "system_version", SystemVersion, "app_version", AppVersionName, "network", APNType,
                "address", address)), subscriber);
    }

    public void postHomeWarnText(String city, BaseSubscriber<HomeWarnInfo> subscriber) {
        toSubscribe(apiService.excutePostHomeWarn("appapi/api/getHomeWarn/", form("city", city)), subscriber);
    }

    public void postAppUpdate(BaseSubscriber<HttpResponse<AppUpdateInfo>> subscriber) {
        toSubscribe(apiService.executePostAppUpdate("appapi/api/getAppUpdate/", form()), subscriber);
    }

    public void postActivityDialog(String order_no, BaseSubscriber<HttpResponse<ActivityDialogInfo>> subscriber) {
        toSubscribe(apiService.executeActivityDialog("appapi/api/getActivityDialog/", form("order_no", order_no)),
                subscriber);
    }

    public void saveShowTime(String order_no, String page_name, double time, String start_time,
                             BaseSubscriber<HttpResponse> subscriber) {
        // time is a double, so the form value is its Double text: 2.5 goes out as duration=2.5 and
        // 3 as duration=3.0.
        toSubscribe(apiService.excutePostHttpResponse("appapi/api/postShowTime/", form("order_no", order_no,
                "page_name", page_name, "duration", time, "start_time", start_time)), subscriber);
    }

    /**
     * Shares one ApiService method with postHelprTypeInfoList. This path sends category_id, and
     * the other sends only the user fields.
     */
    public void postHelpInfoList(int category_id, BaseSubscriber<HttpResponse<List<HelpTypeInfo>>> subscriber) {
        toSubscribe(apiService.executeHelpTypeInfoList("appapi/api/getHelpList/", form("category_id", category_id)),
                subscriber);
    }

    public void postHelprTypeInfoList(BaseSubscriber<HttpResponse<List<HelpTypeInfo>>> subscriber) {
        toSubscribe(apiService.executeHelpTypeInfoList("appapi/api/getHelpCategory/", form()), subscriber);
    }

    // --- car ---

    public void postMapDeviceInfo(String device_id, BaseSubscriber<HttpResponse<DeviceInfo>> subscriber) {
        toSubscribe(apiService.executeMapDeviceInfo("appapi/car/getDeviceInfo/", form("device_id", device_id)),
                subscriber);
    }

    /**
     * The answer is a bare PayOrderInfo, not an envelope, so the subscriber reads code and msg
     * straight from it. wash_type takes the id of the chosen WashCarModelInfo.
     */
    public void postOrderAdd(String device_no, String car_no, int wash_type, BaseSubscriber<PayOrderInfo> subscriber) {
        toSubscribe(apiService.excutePostHttpResponseOrder("appapi/car/postOrderAdd/", form("device_no", device_no,
                "car_no", car_no, "wash_type", wash_type)), subscriber);
    }

    public void postEZvizMonitoring(String device_no, BaseSubscriber<EZvizMonitoringInfo> subscriber) {
        // EZvizMonitoringInfo also comes back bare, without an HttpResponse envelope.
        toSubscribe(apiService.executeEZvizMonitoring("appapi/car/getMonitorImage/", form("device_no", device_no)),
                subscriber);
    }

    public void postLocationList(double latitude, double longitude,
                                 BaseSubscriber<HttpResponse<List<LocationInfo>>> subscriber) {
        // The doubles go into the form as their Double text, so 30.0 is sent as "30.0".
        toSubscribe(apiService.executeLocationInfoList("appapi/car/getDeviceList/", form("latitude", latitude,
                "longitude", longitude)), subscriber);
    }

    public void postScanOrder(String latitude, String longitude, String scanResult,
                              BaseSubscriber<HttpResponse<ScanOrderOpenInfo>> subscriber) {
        // The scanned text goes out under the key code, the same key postScanGetCoupon uses. The
        // data of the answer tells the caller which flow to enter.
        toSubscribe(apiService.excutePostScanOrderInfo("appapi/car/postScanOrder/", form("latitude", latitude,
                "longitude", longitude, "code", scanResult)), subscriber);
    }

    public void postScanOpen(String device_no, String order_no, String latitude, String longitude,
                             BaseSubscriber<HttpResponse<ScanOrderOpenInfo>> subscriber) {
        // Same ApiService method and answer type as postScanOrder, but it sends the known device
        // and order numbers instead of the scanned text.
        toSubscribe(apiService.excutePostScanOrderInfo("appapi/car/postScanOpen/", form("device_no", device_no,
                "order_no", order_no, "latitude", latitude, "longitude", longitude)), subscriber);
    }

    public void postDeviceDetailsInfo(String device_no, BaseSubscriber<HttpResponse<DeviceDetailsInfo>> subscriber) {
        toSubscribe(apiService.executeMapDeviceDetailsInfo("appapi/car/getDeviceDetail/", form("device_no", device_no)),
                subscriber);
    }

    public void postCheckRunning(String order_no, BaseSubscriber<HttpResponse<CheckRunningInfo>> subscriber) {
        toSubscribe(apiService.executePostCheckRunning("appapi/car/getCheckRunning/", form("order_no", order_no)),
                subscriber);
    }

    public void postOpenDoor(String order_no, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postOpenDoor/", form("order_no", order_no)),
                subscriber);
    }

    public void postMapOrderInformation(String order_no, BaseSubscriber<HttpResponse<MyOrderInfo>> subscriber) {
        toSubscribe(apiService.executePostMapOrderDetails("appapi/car/getOrderDetail/", form("order_no", order_no)),
                subscriber);
    }

    public void postMapRepairSubmit(String device_no, String title, String content, String category_id,
                                    ArrayList<String> imagePathList, BaseSubscriber<HttpResponse> subscriber) {
        // Each text field becomes its own part, with nulls sent as empty text, followed by one
        // images[i] part per path.
        toSubscribe(apiService.executeRepairSubmit(userIdPart(), text(device_no), text(title), text(content),
                text(category_id), images(imagePathList)), subscriber);
    }

    public void postOrderEvaluate(String order_no, int rating, String contents, BaseSubscriber<HttpResponse> subscriber) {
        // rating goes out under score as an int.
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postOrderComment/", form("order_no", order_no,
                "score", rating, "content", contents)), subscriber);
    }

    public void postMapWashCarModel(String Device_no, BaseSubscriber<HttpResponse<List<WashCarModelInfo>>> subscriber) {
        toSubscribe(apiService.executeMapWashCarModel("appapi/car/getWashModel/", form("device_no", Device_no)),
                subscriber);
    }

    public void postRepairTypeInfoList(BaseSubscriber<HttpResponse<List<RepairTypeInfo>>> subscriber) {
        toSubscribe(apiService.executeRepairTypeInfoList("appapi/car/getFaultCategory/", form()), subscriber);
    }

    public void postUpdateCarNo(String order_no, String carNo, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postUpdateCarNo/", form("order_no", order_no,
                "car_no", carNo)), subscriber);
    }

    public void postUpdateOrderCar(String order_no, String carNo, BaseSubscriber<HttpResponse> subscriber) {
        // Sends the same two fields as postUpdateCarNo, but to a different path.
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postUpdateOrderCar/", form("order_no", order_no,
                "car_no", carNo)), subscriber);
    }

    public void postUpdateOrder(String order_no, String device_no, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postUpdateOrder/", form("order_no", order_no,
                "device_no", device_no)), subscriber);
    }

    public void postQueueDelete(String order_no, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postQueueDelete/", form("order_no", order_no)),
                subscriber);
    }

    public void postQueueDeviceInformation(String order_no, BaseSubscriber<HttpResponse<LocationInfo>> subscriber) {
        toSubscribe(apiService.executeQueueDeviceInformation("appapi/car/getQueueDevice/", form("order_no", order_no)),
                subscriber);
    }

    public void postIsDeduction(String order_no, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postIsDeduction/", form("order_no", order_no)),
                subscriber);
    }

    public void postOrderScanOpen(String device_no, String order_no, String Latitude, String Longitude,
                                  BaseSubscriber<ScanOrderOpenInfo> subscriber) {
        // Sends the same four fields as postScanOpen, but this path answers with a bare
        // ScanOrderOpenInfo rather than an envelope. That is why the bean has its own code and
        // msg.
        toSubscribe(apiService.excuteOrderScanOpenInfo("appapi/car/postOrderScanOpen/", form("device_no", device_no,
                "order_no", order_no, "latitude", Latitude, "longitude", Longitude)), subscriber);
    }

    public void postConditionList(String device_no, String order_no, BaseSubscriber<HttpResponse<TiaokuanInfo>> subscriber) {
        toSubscribe(apiService.executeCondition("appapi/car/getCheckTime/", form("device_no", device_no,
                "order_no", order_no)), subscriber);
    }

    public void postMapCheckCarStatus(String order_no, BaseSubscriber<HttpResponse> subscriber) {
        // Starts the wash for the order through the postStartWash path; the answer is only the
        // envelope.
        toSubscribe(apiService.excutePostHttpResponse("appapi/car/postStartWash/", form("order_no", order_no)),
                subscriber);
    }

    public void postMyOrderList(int type, int page, int page_count,
                                BaseSubscriber<HttpResponse<List<MyOrderInfo>>> subscriber) {
        // type, page and page_count are sent as ints, and the list comes back one page at a time.
        toSubscribe(apiService.executeMyOrderList("appapi/car/getOrderList/", form("type", type, "page", page,
                "page_count", page_count)), subscriber);
    }

    // --- user ---

    public void postMapMyInformation(BaseSubscriber<HttpResponse<UserInfo>> subscriber) {
        // Uses the same ApiService method and UserInfo type as postLogin, so a refresh parses into
        // the same shape the login produced.
        toSubscribe(apiService.executePostMapLoginUser("appapi/user/getUserInfo/", form()), subscriber);
    }

    public void postMyCarLoveList(BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>> subscriber) {
        toSubscribe(apiService.executeMyCarLoveList("appapi/user/getCarList/", form()), subscriber);
    }

    public void postAddCarLove(String car_no, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postAddCar/", form("car_no", car_no)), subscriber);
    }

    public void postDeleteCarLove(String carno, BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postDeleteCar/", form("car_no", carno)), subscriber);
    }

    public void postScanGetCoupon(String latitude, String longitude, String scanResult,
                                  BaseSubscriber<HttpResponse> subscriber) {
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postScanCoupon/", form("latitude", latitude,
                "longitude", longitude, "code", scanResult)), subscriber);
    }

    public void postMapSendSms(String mobile, String md5R, BaseSubscriber<HttpResponse<SendSmsCodeInfo>> subscriber) {
        // md5R is sent unchanged under the key sign. The answer's msg_id is what postMapUserLogin
        // needs next.
        toSubscribe(apiService.excutePostSendSmsCode("appapi/user/postSendSms/", form("mobile", mobile, "sign", md5R)),
                subscriber);
    }

    public void postMapUserLogin(String mobile, String pwd_code, String msg_id,
                                 BaseSubscriber<HttpResponse<UserInfo>> subscriber) {
        // pwd_code goes out under code, and msg_id must be the one returned by the matching
        // postSendSms call.
        toSubscribe(apiService.executePostMapLoginUser("appapi/user/postLogin/", form("mobile", mobile,
                "code", pwd_code, "msg_id", msg_id)), subscriber);
    }

    public void postMapLoginout(BaseSubscriber<HttpResponse> subscriber) {
        // Posts to postCloseAccount with only the user fields.
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postCloseAccount/", form()), subscriber);
    }

    public void postMapInformationEdit(Map<String, Object> map, BaseSubscriber<HttpResponse> subscriber) {
        // The caller's map is copied before the user fields are added, so it is left unchanged and
        // any Map type works. Because the copy is a HashMap, field order is not kept.
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/putUserInfo/", withUser(new HashMap<>(map))),
                subscriber);
    }

    public void postMapSavaAvatar(String path, BaseSubscriber<HttpResponse> subscriber) {
        // Only the user_id part and the image part go out, with no token.
        toSubscribe(apiService.executeEditMyInformation(userIdPart(), image(path)), subscriber);
    }

    public void postMapFeedback(String content, ArrayList<String> imagePathList, BaseSubscriber<HttpResponse> subscriber) {
        // content becomes a text part, with null sent as empty, followed by the images[i] parts.
        toSubscribe(apiService.executeFeedback(userIdPart(), text(content), images(imagePathList)), subscriber);
    }

    public void postVerifiCodeList(int page, BaseSubscriber<HttpResponse<List<VerifiCodeInfo>>> subscriber) {
        toSubscribe(apiService.executeVerifiCodeList("appapi/user/getVerifiCodeList/", form("page", page)), subscriber);
    }

    public void postMyMonthRecordInfoList(int page, int page_count,
                                          BaseSubscriber<HttpResponse<List<MonthCardInfo>>> subscriber) {
        toSubscribe(apiService.executeMyMonthRecordInfoList("appapi/user/getMonthCardList/", form("page", page,
                "page_count", page_count)), subscriber);
    }

    public void postSearchResultList(String mobile_key, BaseSubscriber<HttpResponse<List<SearchResultInfo>>> subscriber) {
        toSubscribe(apiService.executeSearchResultList("appapi/user/getSearchUser/", form("mobile_key", mobile_key)),
                subscriber);
    }

    public void postGiveTicket(int coupon_id, int type, String mobile_key, int coupon_type_id,
                               BaseSubscriber<HttpResponse> subscriber) {
        // The form keys differ from the parameter names: mobile_key goes out as mobile, and
        // coupon_type_id as user_coupon_id.
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postGiveCoupon/", form("coupon_id", coupon_id,
                "type", type, "mobile", mobile_key, "user_coupon_id", coupon_type_id)), subscriber);
    }

    public void postMyMessageList(int page, int page_count, BaseSubscriber<HttpResponse<List<MyMessageInfo>>> subscriber) {
        toSubscribe(apiService.executeMyMessageList("appapi/user/getMessageList/", form("page", page,
                "page_count", page_count)), subscriber);
    }

    public void postMyRefundRecordInfoList(int page, int page_count,
                                           BaseSubscriber<HttpResponse<List<RefundMoneyInfo>>> subscriber) {
        toSubscribe(apiService.executeRefundMoneyInfoList("appapi/user/getRefundList/", form("page", page,
                "page_count", page_count)), subscriber);
    }

    public void postRefunReasonList(BaseSubscriber<HttpResponse<List<RefunReasonInfo>>> subscriber) {
        toSubscribe(apiService.executeRefunReason("appapi/user/getRefundReason/", form()), subscriber);
    }

    public void postUserCash(String account, String bank, String user_realname, String id_number, String refundReason,
                             BaseSubscriber<HttpResponse> subscriber) {
        // refundReason goes out under the key reason. The amount is not sent.
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postRefundApply/", form("account", account,
                "bank", bank, "user_realname", user_realname, "id_number", id_number, "reason", refundReason)),
                subscriber);
    }

    public void postCreditsShopList(BaseSubscriber<HttpResponse<List<CreditesInfo>>> subscriber) {
        toSubscribe(apiService.executeCreditesInfoList("appapi/user/getCreditsShop/", form()), subscriber);
    }

    public void postCreditsOperate(int creditesId, BaseSubscriber<HttpResponse> subscriber) {
        // creditesId goes out as credits_id.
        toSubscribe(apiService.excutePostHttpResponse("appapi/user/postCreditsOperate/", form("credits_id", creditesId)),
                subscriber);
    }

    public void postCreditesDetailsInfoList(int page, int page_count,
                                            BaseSubscriber<HttpResponse<List<CreditesDetailsInfo>>> subscriber) {
        toSubscribe(apiService.executeCreditesDetailsInfoList("appapi/user/getCreditsDetail/", form("page", page,
                "page_count", page_count)), subscriber);
    }

    public void postMyQianbaoRecordInfoList(int page, int page_count,
                                            BaseSubscriber<HttpResponse<List<MyQianbaoRecordInfo>>> subscriber) {
        toSubscribe(apiService.executeMyQianbaoRecordInfoList("appapi/user/getBalanceList/", form("page", page,
                "page_count", page_count)), subscriber);
    }

    public void postMyCouponsInfoList(int kind, int type, int page, int page_count,
                                      BaseSubscriber<HttpResponse<List<MyCouponsInfo>>> subscriber) {
        // kind and type are both int filters sent alongside the page fields.
        toSubscribe(apiService.executeMyCouponsInfoList("appapi/user/getCouponList/", form("kind", kind, "type", type,
                "page", page, "page_count", page_count)), subscriber);
    }

    // --- pay ---

    public void postAliPayOrderMonth(String money, String key, int type, String discount, int activity_id,
                                     String device_no, String car_no, BaseSubscriber<HttpResponse<String>> subscriber) {
        // Both card-payment calls build their body with payForm, so Alipay and WeChat send
        // identical fields. They differ only in path and answer type: data is a String here and a
        // WeiXinPay for WeChat.
        toSubscribe(apiService.executeAliPayOrder("appapi/pay/postAliPayCard/", payForm(money, key, type, discount,
                activity_id, device_no, car_no)), subscriber);
    }

    public void postWechatPayOrderMonth(String money, String key, int type, String discount, int activity_id,
                                        String device_no, String car_no, BaseSubscriber<HttpResponse<WeiXinPay>> subscriber) {
        toSubscribe(apiService.executeWechatPayOrder("appapi/pay/postWechatPayCard/", payForm(money, key, type, discount,
                activity_id, device_no, car_no)), subscriber);
    }

    private Map<String, Object> payForm(String money, String key, int type, String discount, int activity_id,
                                        String device_no, String car_no) {
        // Seven pairs in a fixed order, with user_id and token appended after car_no.
        return form("money", money, "key", key, "type", type, "discount", discount, "activity_id", activity_id,
                "device_no", device_no, "car_no", car_no);
    }

    public void postBalancePayOrderMonth(int activity_id, String car_no, String device_no,
                                         BaseSubscriber<HttpResponse<BalancePayInfo>> subscriber) {
        // Balance payment sends only activity_id, car_no and device_no, with no money or discount
        // field.
        toSubscribe(apiService.executeBalancePayOrder("appapi/pay/postBalanceCardOrder/", form("activity_id", activity_id,
                "car_no", car_no, "device_no", device_no)), subscriber);
    }

    public void postBalancePay(String order_no, BaseSubscriber<HttpResponse> subscriber) {
        // Pays an existing order by its number; the answer is only the envelope.
        toSubscribe(apiService.excutePostHttpResponse("appapi/pay/postBalancePay/", form("order_no", order_no)),
                subscriber);
    }

    public void postRechargeCardList(int type, String device_no,
                                     BaseSubscriber<HttpResponse<List<RechargeCardInfo>>> subscriber) {
        // type and device_no select which card offers come back.
        toSubscribe(apiService.executeRechargeCardListInfo("appapi/pay/getRechargeCardList/", form("type", type,
                "device_no", device_no)), subscriber);
    }

    public void postRechargeInfoList(String device_no, BaseSubscriber<HttpResponse<List<RechargeInfo>>> subscriber) {
        // Its items are RechargeInfo, which adds id to the RechargeCardInfo fields.
        toSubscribe(apiService.executeRechargeInfoList("appapi/pay/getRechargeList/", form("device_no", device_no)),
                subscriber);
    }
}
