/*
 * Declares the app's server calls for Retrofit, which turns each abstract method into an HTTP
 * request: the annotation names the path and each @Field becomes one form entry. A method only
 * builds a Call; nothing is sent until the caller runs execute or enqueue, and one Call can run
 * only once, so a retry needs clone. Each reply body is converted into the BaseResponse envelope,
 * with its type argument fixing how data is read. A raw BaseResponse declares no data type, so its
 * callers go by code and msg alone. Two methods share a path by overloading, and some calls also
 * send the token as a form field.
 */
package com.valrira.psmt.net;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AIPracticeReportBean;
import com.valrira.psmt.bean.AdsData;
import com.valrira.psmt.bean.AliPayBean;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.AppShareBean;
import com.valrira.psmt.bean.AppVersionBean;
import com.valrira.psmt.bean.CashBackInfoBean;
import com.valrira.psmt.bean.CashBackListBean;
import com.valrira.psmt.bean.ContactBean;
import com.valrira.psmt.bean.CooperateLoginBean;
import com.valrira.psmt.bean.ExcersizeResultBean;
import com.valrira.psmt.bean.ExerciseBean;
import com.valrira.psmt.bean.FeedbackBean;
import com.valrira.psmt.bean.FindMoreAppBean;
import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.bean.IsChooseSubjectGradeBean;
import com.valrira.psmt.bean.LoginResponseBean;
import com.valrira.psmt.bean.LotteryListBean;
import com.valrira.psmt.bean.LotteryResultBean;
import com.valrira.psmt.bean.MessageBean;
import com.valrira.psmt.bean.MessageMainData;
import com.valrira.psmt.bean.ModuleDoQuestionBean;
import com.valrira.psmt.bean.ModuleQuestionInfoBean;
import com.valrira.psmt.bean.MyChapterBean;
import com.valrira.psmt.bean.MyCouponBean;
import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.bean.OnlineExcerciseData;
import com.valrira.psmt.bean.OrderBean;
import com.valrira.psmt.bean.OrderInfoBean;
import com.valrira.psmt.bean.PackageDetailBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RechargeBean;
import com.valrira.psmt.bean.RechargeOrderData;
import com.valrira.psmt.bean.RecharHistoryBean;
import com.valrira.psmt.bean.RefundDetailBean;
import com.valrira.psmt.bean.RegisterBean;
import com.valrira.psmt.bean.SearchResultBean;
import com.valrira.psmt.bean.SelectionGradeBean;
import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmt.bean.ShowPageBean;
import com.valrira.psmt.bean.SubmitAnswerData;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.UseCouponCourseBean;
import com.valrira.psmt.bean.UseCouponPackageBean;
import com.valrira.psmt.bean.UselessCouponBean;
import com.valrira.psmt.bean.VerifyToken;
import com.valrira.psmt.bean.VideoHistoryData;
import com.valrira.psmt.bean.VideoLearnInfoBean;
import com.valrira.psmt.bean.VideoWatchTimeBean;
import com.valrira.psmt.bean.VipOrderBean;
import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.bean.WXPayBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.bean.WxAccessTokenBean;
import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.bean.SubjectAndModuleBean;
import com.valrira.psmt.bean.MyQuestionSubjectData;
import com.valrira.psmt.bean.DiscussReplyBean;
import com.valrira.psmt.bean.CourseDetailBean;
import com.valrira.psmt.bean.AIPracticeResultBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Server API. Every path is "api/" + method name (the 11-argument postReg uses "api/postRegBind").
 * Replies use the {code, msg, data} envelope of {@link BaseResponse}; the login token travels in the
 * "token" header added by {@link RetrofitClient}. "version" is the app's fixed client id (463).
 * getWxAccessToken, WeChat's sign-in, is the one exception to both.
 */
public interface ApiService {

    // ---- Auth / account / profile ----

    /** Checks the stored token; data carries the login streak. */
    @POST("api/getVerifyToken")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    @FormUrlEncoded
    @POST("api/getShowPage")
    Call<BaseResponse<ShowPageBean>> getShowPage(@Field("version") int version);

    /** SMS-code login / register. */
    @FormUrlEncoded
    @POST("api/postReg")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone,
                                                  @Field("code") String code,
                                                  @Field("password") String password,
                                                  @Field("channel") String channel,
                                                  @Field("version") int version);

    /** Register a phone account and bind it to a third-party login. */
    @FormUrlEncoded
    @POST("api/postRegBind")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("code") String code,
                                             @Field("device") String device,
                                             @Field("type") String type,
                                             @Field("inviteCode") String inviteCode,
                                             @Field("accessToken") String accessToken,
                                             @Field("openId") String openId,
                                             @Field("loginType") String loginType,
                                             @Field("channel") String channel,
                                             @Field("version") int version);

    @FormUrlEncoded
    @POST("api/bindCooperateUser")
    Call<BaseResponse<CooperateLoginBean>> bindCooperateUser(@Field("phone") String phone,
                                                             @Field("code") String code,
                                                             @Field("password") String password,
                                                             @Field("channel") String channel,
                                                             @Field("version") int version,
                                                             @Field("accessToken") String accessToken,
                                                             @Field("openId") String openId,
                                                             @Field("loginType") String loginType);

    /**
     * Carries no phone or code, only a password and the third-party fields. Its reply type is the
     * same CooperateLoginBean that bindCooperateUser returns, so one handler can read both
     * replies.
     */
    @FormUrlEncoded
    @POST("api/guestLogin")
    Call<BaseResponse<CooperateLoginBean>> guestLogin(@Field("password") String password,
                                                      @Field("channel") String channel,
                                                      @Field("version") int version,
                                                      @Field("accessToken") String accessToken,
                                                      @Field("openId") String openId,
                                                      @Field("loginType") String loginType);

    /**
     * Asks for a code to be sent to the phone. The reply declares no data type, so success is read
     * only from the envelope's code.
     */
    @FormUrlEncoded
    @POST("api/postSMSCode")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /**
     * A separate path from postSMSCode. The phone and code pair it leads to is what
     * postChangePassWord takes, so the request must go to this path rather than the general one.
     */
    @FormUrlEncoded
    @POST("api/postSMSCodeFindPSW")
    Call<BaseResponse> postSMSCodeFindPSW(@Field("phone") String phone);

    /**
     * Only checks a phone and code pair. type is passed through as given, and this signature sets
     * no values for it.
     */
    @FormUrlEncoded
    @POST("api/postSMSVerify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone,
                                     @Field("code") String code,
                                     @Field("type") String type);

    /**
     * Both password and passwordConfirm are sent as given. Nothing here compares them, so a
     * mismatch only shows up as an error code in the reply.
     */
    @FormUrlEncoded
    @POST("api/postChangePassWord")
    Call<BaseResponse> postChangePassWord(@Field("phone") String phone,
                                          @Field("code") String code,
                                          @Field("password") String password,
                                          @Field("passwordConfirm") String passwordConfirm);

    /**
     * Has no phone or code field; the account is the one named by the token header. It needs the
     * old password, where postChangePassWord needs an SMS code instead.
     */
    @FormUrlEncoded
    @POST("api/postResetPasword")
    Call<BaseResponse> postResetPasword(@Field("oldPassword") String oldPassword,
                                        @Field("password") String password,
                                        @Field("passwordConfirm") String passwordConfirm);

    /**
     * A third code-request path besides postSMSCode and postSMSCodeFindPSW. Each is its own
     * endpoint, so the code a later call checks depends on which one sent it.
     */
    @FormUrlEncoded
    @POST("api/postSMS")
    Call<BaseResponse> postSMS(@Field("phone") String phone);

    /**
     * Only the phone and its code are sent, and the account being changed comes from the token
     * header.
     */
    @FormUrlEncoded
    @POST("api/postChangePhone")
    Call<BaseResponse> postChangePhone(@Field("phone") String phone, @Field("code") String code);

    /** Sets one profile field: field is "username", "nick", "classes", "grade" or "subjects". */
    @FormUrlEncoded
    @POST("api/postUpdateProfile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("field") String field);

    @POST("api/getPersonal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    /**
     * All eight values are Strings matched by position, so the compiler catches no swap. time is a
     * String as well, which means the caller formats it. Retrofit leaves a null value out of the
     * form instead of sending an empty entry.
     */
    @FormUrlEncoded
    @POST("api/commitDeviceInfo")
    Call<BaseResponse> commitDeviceInfo(@Field("device") String device,
                                        @Field("deviceId") String deviceId,
                                        @Field("model") String model,
                                        @Field("channel") String channel,
                                        @Field("versionName") String versionName,
                                        @Field("packageName") String packageName,
                                        @Field("remark") String remark,
                                        @Field("time") String time);

    /**
     * A POST with no fields and an empty body; only the token header says whose contact data is
     * asked for.
     */
    @POST("api/getContactInfo")
    Call<BaseResponse<ContactBean>> getContactInfo();

    // ---- VIP / payment / recharge ----

    @POST("api/vipVerifyInfo")
    Call<BaseResponse<VipVerifyBean>> vipVerifyInfo();

    /** data is a JSON object of packages keyed by string. */
    @POST("api/getVipPackageInfo")
    Call<BaseResponse<Map<String, VipPackageBean>>> getVipPackageInfo();

    /**
     * payType is a String and productId an int. The VIP pay-info calls below take an int orderId,
     * while getPayInfo and getWeChatPayInfo take a String one. Moving an id between the two
     * families therefore needs a conversion.
     */
    @FormUrlEncoded
    @POST("api/createOrder")
    Call<BaseResponse<VipOrderBean>> createOrder(@Field("payType") String payType,
                                                 @Field("productId") int productId);

    /**
     * Sends no version field, unlike its WeChat-pay twin below. The four fields are orderId,
     * userType, payType and device.
     */
    @FormUrlEncoded
    @POST("api/getVipAliPayInfo")
    Call<BaseResponse<AliPayInfoBean>> getVipAliPayInfo(@Field("orderId") int orderId,
                                                        @Field("userType") String userType,
                                                        @Field("payType") String payType,
                                                        @Field("device") String device);

    /**
     * Differs from getVipAliPayInfo by the extra platform and version fields.
     */
    @FormUrlEncoded
    @POST("api/getVipWxPayInfo")
    Call<BaseResponse<WxPayInfoBean>> getVipWxPayInfo(@Field("orderId") int orderId,
                                                      @Field("userType") String userType,
                                                      @Field("payType") String payType,
                                                      @Field("device") String device,
                                                      @Field("platform") String platform,
                                                      @Field("version") int version);

    /**
     * data is a JSON array, read into a List of history entries.
     */
    @POST("api/getVipOrderHistoryInfo")
    Call<BaseResponse<List<VipOrderHistoryBean>>> getVipOrderHistoryInfo();

    /**
     * Reads recharge options with no fields sent. It is the starting point of the recharge flow
     * that postRechargeOrder continues.
     */
    @POST("api/getRechargeInfo")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();

    /**
     * money and amount are both ints and sit in separate positions, so swapping them compiles. The
     * reply's RechargeOrderData is a different type from the VipOrderBean that createOrder
     * returns.
     */
    @FormUrlEncoded
    @POST("api/postRechargeOrder")
    Call<BaseResponse<RechargeOrderData>> postRechargeOrder(@Field("money") int money,
                                                            @Field("channel") String channel,
                                                            @Field("remark") String remark,
                                                            @Field("amount") int amount);

    /**
     * Takes a String orderId and sends device and version but no platform. That is the mirror of
     * getWeChatPayInfo, which sends platform and no device.
     */
    @FormUrlEncoded
    @POST("api/getPayInfo")
    Call<BaseResponse<AliPayBean>> getPayInfo(@Field("orderId") String orderId,
                                              @Field("userType") String userType,
                                              @Field("payType") String payType,
                                              @Field("device") String device,
                                              @Field("version") int version);

    /**
     * Sends platform and version but no device field; its reply is WXPayBean rather than
     * AliPayBean.
     */
    @FormUrlEncoded
    @POST("api/getWeChatPayInfo")
    Call<BaseResponse<WXPayBean>> getWeChatPayInfo(@Field("orderId") String orderId,
                                                   @Field("userType") String userType,
                                                   @Field("payType") String payType,
                                                   @Field("platform") String platform,
                                                   @Field("version") int version);

    /** filter: "all", "today", "week", "month" or "halfyear". */
    @FormUrlEncoded
    @POST("api/getRecharHistoryInfo")
    Call<BaseResponse<RecharHistoryBean>> getRecharHistoryInfo(@Field("page") int page,
                                                               @Field("size") int size,
                                                               @Field("filter") String filter);

    // ---- Cart / orders / coupons / refunds ----

    @POST("api/getShoppingCart")
    Call<BaseResponse<ShoppingCartBean>> getShoppingCart();

    /** Ids are comma-joined; either may be null. Replies with the remaining cart. */
    @FormUrlEncoded
    @POST("api/postCartDel")
    Call<BaseResponse<ShoppingCartBean>> postCartDel(@Field("chapterIds") String chapterIds,
                                                     @Field("packageIds") String packageIds);

    /**
     * Uses the same comma-joined chapterIds and packageIds as postCartDel, for example "3,7". A
     * null id list is omitted from the form. SubmitOrderBean is the reply, and remark is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("api/postSubmitOrder")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("chapterIds") String chapterIds,
                                                        @Field("packageIds") String packageIds,
                                                        @Field("remark") String remark);

    /**
     * Pages by the page int. type is an int code with no values set here.
     */
    @FormUrlEncoded
    @POST("api/getOrder")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Field("page") int page, @Field("type") int type);

    /**
     * orderId is a String here and in postDeleteOrder, but an int in postNewlyBuy.
     */
    @FormUrlEncoded
    @POST("api/postCancelOrder")
    Call<BaseResponse> postCancelOrder(@Field("orderId") String orderId);

    /**
     * Same single String orderId as postCancelOrder, on its own path; the reply declares no data.
     */
    @FormUrlEncoded
    @POST("api/postDeleteOrder")
    Call<BaseResponse> postDeleteOrder(@Field("orderId") String orderId);

    /**
     * Takes an int orderId, unlike the cancel and delete calls, so a String id must be parsed
     * first. Parsing non-numeric text throws before any request is built.
     */
    @FormUrlEncoded
    @POST("api/postNewlyBuy")
    Call<BaseResponse> postNewlyBuy(@Field("orderId") int orderId);

    /**
     * The key is "id" rather than "orderId", so the server reads this value under a different name
     * from postRefund's.
     */
    @FormUrlEncoded
    @POST("api/postCancelRefundOrder")
    Call<BaseResponse> postCancelRefundOrder(@Field("id") String id);

    /**
     * reason comes first and orderId second. Both are Strings, so reversing them compiles but
     * sends the reason as the order.
     */
    @FormUrlEncoded
    @POST("api/postRefund")
    Call<BaseResponse> postRefund(@Field("reason") String reason, @Field("orderId") String orderId);

    /**
     * Sends the one rid key and reads the reply as RefundDetailBean.
     */
    @FormUrlEncoded
    @POST("api/getRefundDetailData")
    Call<BaseResponse<RefundDetailBean>> getRefundDetailData(@Field("rid") String rid);

    /**
     * The token travels as a form field as well as in the header, so the caller must pass it. A
     * null token would simply be dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/getUsableCouponData")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Field("token") String token);

    /** Same path; also sends the order whose usable coupons are asked for. */
    @FormUrlEncoded
    @POST("api/getUsableCouponData")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Field("token") String token,
                                                         @Field("orderId") int orderId);

    /**
     * ticketId is a String here but an int in exchangeCourse, so the same ticket needs converting
     * between the two calls.
     */
    @FormUrlEncoded
    @POST("api/getUseCouponCouese")
    Call<BaseResponse<List<UseCouponCourseBean>>> getUseCouponCouese(@Field("token") String token,
                                                                    @Field("version") int version,
                                                                    @Field("ticketId") String ticketId);

    /**
     * Unlike getUseCouponCouese it sends no token field. The reply is a List of
     * UseCouponPackageBean.
     */
    @FormUrlEncoded
    @POST("api/getUseCouponPackage")
    Call<BaseResponse<List<UseCouponPackageBean>>> getUseCouponPackage(@Field("version") int version,
                                                                      @Field("ticketId") String ticketId);

    /**
     * Sends token and csrfToken as separate form fields besides the header. ticketId and courseId
     * are both ints, and swapping them compiles.
     */
    @FormUrlEncoded
    @POST("api/exchangeCourse")
    Call<BaseResponse> exchangeCourse(@Field("token") String token,
                                      @Field("ticketId") int ticketId,
                                      @Field("courseId") int courseId,
                                      @Field("csrfToken") String csrfToken);

    /**
     * Sends only the token field and reads the reply as UselessCouponBean.
     */
    @FormUrlEncoded
    @POST("api/getUselessCoupon")
    Call<BaseResponse<UselessCouponBean>> getUselessCoupon(@Field("token") String token);

    /**
     * couponIds travels as one String field, so several ids have to be joined into it by the
     * caller. Like exchangeCourse, it carries both token and csrfToken.
     */
    @FormUrlEncoded
    @POST("api/clearUselessCoupon")
    Call<BaseResponse> clearUselessCoupon(@Field("token") String token,
                                          @Field("couponIds") String couponIds,
                                          @Field("csrfToken") String csrfToken);

    // ---- Cash-back / sharing / lottery / misc ----

    @POST("api/getAppShareCode")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    /**
     * The phone and code pair that getCashBackQualification and getCashBack take uses a code
     * requested through this path.
     */
    @FormUrlEncoded
    @POST("api/sendMessageCaptcha")
    Call<BaseResponse> sendMessageCaptcha(@Field("phone") String phone);

    /** Error code 41000 means the user has no cash-back qualification yet. */
    @FormUrlEncoded
    @POST("api/getCashBackQualification")
    Call<BaseResponse> getCashBackQualification(@Field("phone") String phone, @Field("code") String code);

    /**
     * Has no fields, and the account comes from the token header.
     */
    @POST("api/getCashBackInfo")
    Call<BaseResponse<CashBackInfoBean>> getCashBackInfo();

    /**
     * Only the page number is sent; the page size is not a parameter here.
     */
    @FormUrlEncoded
    @POST("api/getCashBackListInfo")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Field("page") int page);

    /**
     * All five fields are Strings. money is text here but an int in postRechargeOrder, so the
     * caller formats it.
     */
    @FormUrlEncoded
    @POST("api/getCashBack")
    Call<BaseResponse> getCashBack(@Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("type") String type,
                                   @Field("account") String account,
                                   @Field("money") String money);

    /**
     * Two Strings, account then trueName; their order matters only to the Java call.
     */
    @FormUrlEncoded
    @POST("api/bindCashBackAccount")
    Call<BaseResponse> bindCashBackAccount(@Field("account") String account,
                                           @Field("trueName") String trueName);

    /**
     * vid is a String here, where getVideoQuestion and getExcersizeResult take an int vid.
     */
    @FormUrlEncoded
    @POST("api/getLotteryListData")
    Call<BaseResponse<LotteryListBean>> getLotteryListData(@Field("vid") String vid);

    /**
     * Takes the same String vid as getLotteryListData and replies with LotteryResultBean.
     */
    @FormUrlEncoded
    @POST("api/getLotteryResultData")
    Call<BaseResponse<LotteryResultBean>> getLotteryResultData(@Field("vid") String vid);

    /**
     * version is a String here, not an int. Retrofit turns an int into its decimal text anyway, so
     * passing "463" puts the same bytes on the wire as the int 463 does elsewhere.
     */
    @FormUrlEncoded
    @POST("api/getFindMoreAppData")
    Call<BaseResponse<FindMoreAppBean>> getFindMoreAppData(@Field("version") String version);

    /**
     * data is a List of the nested AdsData.DataBean, not of AdsData itself.
     */
    @POST("api/getAdsData")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    /**
     * Sends no fields; data is read as a List of OndemadVideoBean.
     */
    @POST("api/getOndemandVideoListData")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    /**
     * id and type are both ints, so reversing them compiles. An int field can't be null, so a
     * value such as 0 is always sent.
     */
    @FormUrlEncoded
    @POST("api/commitCommentLike")
    Call<BaseResponse> commitCommentLike(@Field("id") int id, @Field("type") int type);

    // ---- Learning / exercise / statistics ----

    @FormUrlEncoded
    @POST("api/getMyChapter")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Field("version") int version,
                                                   @Field("chapterId") int chapterId,
                                                   @Field("device") String device);

    /**
     * Pages through the history with the fixed client id and a page number; data is a List.
     */
    @FormUrlEncoded
    @POST("api/getVideoHistory")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Field("version") int version,
                                                               @Field("page") int page);

    /** Error code 40001 means there is no further question. */
    @FormUrlEncoded
    @POST("api/getVideoQuestion")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Field("vid") int vid,
                                                      @Field("qid") int qid,
                                                      @Field("type") int type);

    /**
     * qid and time are ints and answer is a String. The time field has no unit fixed here.
     */
    @FormUrlEncoded
    @POST("api/postSubmitAnswer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("qid") int qid,
                                                          @Field("answer") String answer,
                                                          @Field("time") int time);

    /**
     * Takes an int vid, where getQuestion takes a String one.
     */
    @FormUrlEncoded
    @POST("api/getExcersizeResult")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Field("vid") int vid);

    /**
     * Three int codes followed by one free-text desc. The ints are matched only by position, so
     * the order qid, type, source must be kept.
     */
    @FormUrlEncoded
    @POST("api/postExcerciseFeedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("qid") int qid,
                                             @Field("type") int type,
                                             @Field("source") int source,
                                             @Field("desc") String desc);

    /**
     * vid is a String. OnlineExcerciseData is also the reply of getMyQuestionList, so one parser
     * serves both.
     */
    @FormUrlEncoded
    @POST("api/getQuestion")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Field("vid") String vid);

    @POST("api/isChooseSubjectGrade")
    Call<BaseResponse<IsChooseSubjectGradeBean>> isChooseSubjectGrade();

    /**
     * A POST with no fields; the report belongs to the account named by the token header.
     */
    @POST("api/getAIPracticeReport")
    Call<BaseResponse<AIPracticeReportBean>> getAIPracticeReport();

    /**
     * This and the next three statistics calls share one parameter list, the client id and
     * timeRange. They differ only by path and reply type, so a wrong method still compiles and
     * then reads a mismatched reply.
     */
    @FormUrlEncoded
    @POST("api/getVideoLearnInfoData")
    Call<BaseResponse<VideoLearnInfoBean>> getVideoLearnInfoData(@Field("version") int version,
                                                                 @Field("timeRange") String timeRange);

    /**
     * Same parameters as getVideoLearnInfoData; its data is read as VideoWatchTimeBean.
     */
    @FormUrlEncoded
    @POST("api/getVideoWatchTimeData")
    Call<BaseResponse<VideoWatchTimeBean>> getVideoWatchTimeData(@Field("version") int version,
                                                                 @Field("timeRange") String timeRange);

    /**
     * Same parameters again; its data is read as ModuleQuestionInfoBean.
     */
    @FormUrlEncoded
    @POST("api/getModuleQuestionInfoData")
    Call<BaseResponse<ModuleQuestionInfoBean>> getModuleQuestionInfoData(@Field("version") int version,
                                                                         @Field("timeRange") String timeRange);

    /**
     * Same parameters again; its data is read as ModuleDoQuestionBean.
     */
    @FormUrlEncoded
    @POST("api/getModuleDoQuestionData")
    Call<BaseResponse<ModuleDoQuestionBean>> getModuleDoQuestionData(@Field("version") int version,
                                                                     @Field("timeRange") String timeRange);

    /**
     * Sends versionName as a String instead of the int version most calls use. data is a List of
     * grades.
     */
    @FormUrlEncoded
    @POST("api/getSelectionGrade")
    Call<BaseResponse<List<SelectionGradeBean>>> getSelectionGrade(@Field("versionName") String versionName);

    // used by NewHostFragment
    /** Home: the course modules (tabs) and the free courses. */
    @POST("api/getHomeData")
    Call<BaseResponse<HomeDataBean>> getHomeData();

    // used by MessageActivity
    /** Ads titles, unread order messages and all reminders. */
    @POST("api/getMessageData")
    Call<BaseResponse<MessageMainData>> getMessageData();

    // used by OrderMessageActivity
    /** Every order message, read or not. */
    @POST("api/getOrderMessage")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessage();

    // used by MessageActivity / OrderMessageActivity
    /** Marks messages read; ids are comma-joined. */
    @FormUrlEncoded
    @POST("api/postReadMessage")
    Call<BaseResponse> postReadMessage(@Field("ids") String ids);

    // used by MessageActivity / OrderMessageActivity
    /** Deletes messages; ids are comma-joined. */
    @FormUrlEncoded
    @POST("api/postDeleteMessage")
    Call<BaseResponse> postDeleteMessage(@Field("ids") String ids);

    // used by FeedbackActivity
    /** The user's own feedback entries, newest first. */
    @POST("api/getMyFeedback")
    Call<BaseResponse<List<FeedbackBean.SuggestBean>>> getMyFeedback();

    // used by SearchActivity
    /** Hot search words. */
    @POST("api/getHotSearch")
    Call<BaseResponse<List<String>>> getHotSearch();

    // used by SearchActivity
    /** Courses and videos whose title contains the keyword. */
    @FormUrlEncoded
    @POST("api/searchCourse")
    Call<BaseResponse<SearchResultBean>> searchCourse(@Field("keyword") String keyword);

    // used by VideoDetailActivity
    /** The course cid, or (cid empty) the course holding video vid. */
    @FormUrlEncoded
    @POST("api/getCourseDetail")
    Call<BaseResponse<CourseDetailBean>> getCourseDetail(@Field("cid") String cid, @Field("vid") String vid);

    // used by VideoDetailActivity
    @FormUrlEncoded
    @POST("api/getCourseComment")
    Call<BaseResponse<VideoCommentBeanNew>> getCourseComment(@Field("cid") String cid);

    // used by VideoDetailActivity
    @FormUrlEncoded
    @POST("api/postCourseComment")
    Call<BaseResponse> postCourseComment(@Field("cid") String cid, @Field("content") String content);

    // used by DiscussDetailActivity
    @FormUrlEncoded
    @POST("api/getCommentDetail")
    Call<BaseResponse<DiscussReplyBean>> getCommentDetail(@Field("commentId") int commentId);

    // used by DiscussDetailActivity
    /** toId: the reply answered, or 0 for the comment itself. */
    @FormUrlEncoded
    @POST("api/postCommentReply")
    Call<BaseResponse> postCommentReply(@Field("commentId") int commentId,
                                        @Field("toId") int toId,
                                        @Field("content") String content);

    // used by ExerciseSingleActivity
    @FormUrlEncoded
    @POST("api/getQuestionById")
    Call<BaseResponse<ExerciseBean.QuestionBean>> getQuestionById(@Field("qid") int qid);

    // used by QuestionBankSActivity
    @FormUrlEncoded
    @POST("api/getMyQuestionSubject")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getMyQuestionSubject(@Field("subject") int subject);

    // used by DoExerciseFragment (hosted by QuestionBankSActivity)
    /** mid 0 = every module of the subject; result 0 all, 1 right, 2 wrong; timeRange as arrTimePattern. */
    @FormUrlEncoded
    @POST("api/getMyQuestionList")
    Call<BaseResponse<OnlineExcerciseData>> getMyQuestionList(@Field("subject") int subject,
                                                              @Field("mid") int mid,
                                                              @Field("result") int result,
                                                              @Field("timeRange") String timeRange);

    // used by AISubjectChooseActivity
    @POST("api/getSubjectAndModule")
    Call<BaseResponse<SubjectAndModuleBean>> getSubjectAndModule();

    // used by AIPracticeMatchActivity
    /** Also makes mid the user's chosen AI-practice module. */
    @FormUrlEncoded
    @POST("api/getAIPracticeQuestion")
    Call<BaseResponse<List<ExerciseBean.QuestionBean>>> getAIPracticeQuestion(@Field("mid") String mid);

    // used by AIPracticeMatchActivity
    /** answers: "qid:option" pairs joined by commas, e.g. "12:A,13:C". */
    @FormUrlEncoded
    @POST("api/postAIPracticeAnswer")
    Call<BaseResponse<AIPracticeResultBean>> postAIPracticeAnswer(@Field("mid") String mid,
                                                                 @Field("answers") String answers);

    // used by ConfirmOrderActivity
    /** The order being confirmed: its items, total and the user's coin balance. */
    @FormUrlEncoded
    @POST("api/getOrderInfo")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo(@Field("orderId") String orderId);

    // used by ConfirmOrderActivity
    /** Pays an unpaid order with coins; couponId is optional. Error code 402 = not enough coins. */
    @FormUrlEncoded
    @POST("api/postPayOrder")
    Call<BaseResponse> postPayOrder(@Field("orderId") String orderId, @Field("couponId") String couponId);

    // used by PackageDetailActivity
    @FormUrlEncoded
    @POST("api/getPackageDetail")
    Call<BaseResponse<PackageDetailBean>> getPackageDetail(@Field("packageId") String packageId);

    // used by PackageDetailActivity and VideoDetailActivity
    /** Ids are comma-joined; either may be empty. Replies with the cart. */
    @FormUrlEncoded
    @POST("api/postAddCart")
    Call<BaseResponse<ShoppingCartBean>> postAddCart(@Field("chapterIds") String chapterIds,
                                                     @Field("packageIds") String packageIds);

    // used by VideoDetailActivity and VideoFullActivity (through PolyvPlayerControl)
    /** A stretch of watching: the position reached and the seconds played, both in seconds. */
    @FormUrlEncoded
    @POST("api/postVideoWatch")
    Call<BaseResponse> postVideoWatch(@Field("vid") String vid, @Field("position") int position,
                                      @Field("seconds") int seconds);

    // used by UserSettingActivity
    /** A new avatar: the picture's bytes in Base64. Replies with the profile, whose avatar is its address. */
    @FormUrlEncoded
    @POST("api/postUpdateAvatar")
    Call<BaseResponse<PersonalBean>> postUpdateAvatar(@Field("avatar") String avatar);

    // used by UserSettingActivity and WXEntryActivity
    /** Binds a third-party login (loginType qq_app, weibo_app or weixin_app) to the logged-in account. */
    @FormUrlEncoded
    @POST("api/bindCooperateAccount")
    Call<BaseResponse> bindCooperateAccount(@Field("loginType") String loginType, @Field("openId") String openId,
                                            @Field("accessToken") String accessToken);

    // used by SettingActivity
    /** The newest version of the app: its version name, notes and download address. */
    @POST("api/getAppVersion")
    Call<BaseResponse<AppVersionBean>> getAppVersion();

    // used by WXEntryActivity
    /** WeChat's sign-in: trades the code of a WeChat login for its openid and access_token. */
    @GET("sns/oauth2/access_token")
    Call<WxAccessTokenBean> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                             @Query("code") String code, @Query("grant_type") String grantType);
}
