/*
 * Builds the app's backend requests for payment, login, membership, settings, legal texts,
 * feedback and update checks. Each public method gathers shared query values (the soft code from
 * Api, the channel and the mn value from MyApplication) and passes them with the caller's
 * arguments to one method of the Retrofit-generated ISlideServer proxy. Every result goes through
 * the inherited observe and comes back as an RxJava Observable of CodeMessage or SendSuccessResult
 * for the caller to subscribe to. The request methods read the static proxy that getInstance sets,
 * so getInstance must run before any of them.
 */
package com.braredor.photo.photorestoration.basic.httpreqquest;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JkUtils;
import com.braredor.photo.photorestoration.Okhttp.Api;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.bean.AgreeMent;
import com.braredor.photo.photorestoration.basic.bean.ApkUpdateBean;
import com.braredor.photo.photorestoration.basic.bean.CheckLogin;
import com.braredor.photo.photorestoration.basic.bean.CodeMessage;
import com.braredor.photo.photorestoration.basic.bean.IsVipModel;
import com.braredor.photo.photorestoration.basic.bean.PayH5Model;
import com.braredor.photo.photorestoration.basic.bean.PayResultModel;
import com.braredor.photo.photorestoration.basic.bean.PrivacyPolicy;
import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult;
import com.braredor.photo.photorestoration.basic.bean.SoftSetting;
import com.braredor.photo.photorestoration.basic.bean.VipPlan;
import com.braredor.photo.photorestoration.basic.bean.WxLogin;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.MD5Util;
import com.braredor.photo.photorestoration.util.Tools;
import com.braredor.photo.photorestoration.wxapi.WxData;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Extends ObjectLoader so every request can reuse its observe wrapper.
 */
public class InitLoader extends ObjectLoader {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static InitLoader initLoader;
    /**
     * Built once from the first Retrofit handed to getInstance, then used by every request method.
     */
    private static ISlideServer iSlideServer;
    private final String TAG = "InitLoader";

    /**
     * The two null checks are separate, so the instance and the proxy are created independently.
     * Once the proxy exists, the retrofit argument of later calls is not used, and passing a
     * different Retrofit has no effect.
     */
    public static InitLoader getInstance(Retrofit retrofit) {
        if (initLoader == null) {
            initLoader = new InitLoader();
        }
        if (iSlideServer == null) {
            iSlideServer = retrofit.create(ISlideServer.class);
        }
        return initLoader;
    }
    //获取支付地址
    public Observable<CodeMessage<PayH5Model>> getPayH5(String vipPlanId, String gencyCode,String clientId) {
        // Sends the plan id, agency code and client id along with soft, mn and channel. The
        // imeiMd5 query is assembled below from three device identifiers.
        String APP_SOFT = Api.APP_SOFT;
        String Channel = MyApplication.Companion.getChannel();
        String deviceId = MyApplication.Companion.getMn();
        // Only the IMEI reported by Umeng's DeviceConfig is hashed here. The OAID and MAC appended
        // next stay in plain form.
        String imeiMd5 = MD5Util.md5(DeviceConfig.getImeiNew(MyApplication.Companion.getMyApplication()));
        String oa = MoveActionClick.getInstance().getOAID(MyApplication.Companion.getMyApplication());
        String ma = JkUtils.getUpperMac(MyApplication.Companion.getMyApplication());
        // The query value now reads like "<imei hash>,oaid:<oaid>,mac:<mac>", so imeiMd5 carries
        // more than a hash.
        imeiMd5=imeiMd5+",oaid:"+oa+",mac:"+ma;
        // The log hashes the combined string again, so the logged value differs from the imeiMd5
        // that is sent.
        LogUtil.d("打印支付参数："+MD5Util.md5(imeiMd5));
        // Arguments follow getVipH5Pay's order: soft, planId, mn, channel, agency, clientId,
        // imeiMd5.
        return observe(iSlideServer.getVipH5Pay(APP_SOFT, vipPlanId, deviceId, Channel, gencyCode,clientId,imeiMd5));
    }
    public Observable<CodeMessage<PayResultModel>> getPayResult(String orderId) {
        String APP_SOFT = Api.APP_SOFT;
        String Channel = MyApplication.Companion.getChannel();
        String deviceId = MyApplication.Companion.getMn();
        // Only the order id and the soft code go into the check-order request.
        return observe(iSlideServer.getPayResult(orderId, APP_SOFT));
    }
    public Observable<CodeMessage<WxLogin>> WxLogin(String code) {
        String APP_SOFT = Api.APP_SOFT;
        String deviceId = MyApplication.Companion.getMn();
        // Sends the authorization code with the WeChat app id from WxData, soft and mn, to
        // exchange it for login data.
        return observe(iSlideServer.WxLogin(WxData.WEIXIN_APP_ID, code, APP_SOFT, deviceId));
    }
    public Observable<CodeMessage<CheckLogin>> CheckLogin(String jwt) {
        String APP_SOFT = Api.APP_SOFT;
        String deviceId = MyApplication.Companion.getMn();
        // Sends the stored jwt with soft and mn to fetch the logged-in user's details.
        return observe(iSlideServer.CheckLogin(APP_SOFT, deviceId, jwt));
    }
    public Observable<SendSuccessResult> LoginOut(String jwt) {
        String APP_SOFT = Api.APP_SOFT;
        String deviceId = MyApplication.Companion.getMn();
        // Logout is a GET carrying the same soft, mn and jwt as CheckLogin. It answers with a
        // plain SendSuccessResult rather than a CodeMessage.
        return observe(iSlideServer.LoginOut(APP_SOFT, deviceId, jwt));
    }
    public Observable<CodeMessage<IsVipModel>> CheckVip() {
        String APP_SOFT = Api.APP_SOFT;
        String deviceId = MyApplication.Companion.getMn();
        // Phone number and order id are sent as empty strings, so the membership lookup rests on
        // soft and mn alone.
        return observe(iSlideServer.CheckVip("", "", APP_SOFT, deviceId));
    }

    public Observable<CodeMessage<ArrayList<VipPlan>>> getVipPlanList() {
        String APP_SOFT = Api.APP_SOFT;
        // The uninst query receives the fixed string "0", not the mn device value, whatever the
        // local name says.
        String deviceId = "0";
        return observe(iSlideServer.getVipPlanList(APP_SOFT, deviceId));
    }

    public Observable<CodeMessage<SoftSetting>> getSoftSetting() {
        String APP_SOFT = Api.APP_SOFT;
        String channel = MyApplication.Companion.getChannel();
        // The version name comes from Tools for the running application and fills the appver query
        // next to soft and channel.
        String appver = Tools.Companion.getInstence().getVersionName(MyApplication.Companion.getMyApplication());
        return observe(iSlideServer.getSoftSetting(APP_SOFT, channel,appver));
    }

    public Observable<CodeMessage<PrivacyPolicy>> getPrivacyPolicy() {
        String APP_SOFT = Api.APP_SOFT;
        String channel = MyApplication.Companion.getChannel();
        // Keyed only by soft and channel; no device value is sent.
        return observe(iSlideServer.getPrivacyPolicy(APP_SOFT, channel));
    }

    public Observable<CodeMessage<AgreeMent>> getAgreeMent() {
        String APP_SOFT = Api.APP_SOFT;
        String channel = MyApplication.Companion.getChannel();
        // Same soft and channel pair as the privacy policy request, aimed at the agreement
        // endpoint.
        return observe(iSlideServer.getAgreeMent(APP_SOFT, channel));
    }

    public Observable<SendSuccessResult> senIdeaToNet(String suggest, String contact) {
        String APP_SOFT = Api.APP_SOFT;
        String Channel = MyApplication.Companion.getChannel();
        String deviceId = MyApplication.Companion.getMn();
        // suggest fills the content query and contact fills phoneNo. Arguments follow
        // senIdeaToNet's order: mn, soft, channel, content, phoneNo.
        return observe(iSlideServer.senIdeaToNet(deviceId, APP_SOFT, Channel, suggest, contact));
    }

    public Observable<CodeMessage<ApkUpdateBean>> getApkUpdate() {
        String APP_SOFT = Api.APP_SOFT;
        String channel = MyApplication.Companion.getChannel();
        String packageName = MyApplication.Companion.getMyApplication().getPackageName();
        String mn = MyApplication.Companion.getMn();
        // The package name fills the applicationId query, alongside mn and soft.
        return observe(iSlideServer.getApkUpdate(mn,APP_SOFT,packageName));
    }

    public interface ISlideServer {
        /**
         * Update check keyed by the mn value, the soft code and the application id.
         */
        @POST("api/soft/apk-update")
        Observable<CodeMessage<ApkUpdateBean>> getApkUpdate(@Query("mn") String uuid,
                                                            @Query("soft") String appsoft,
                                                            @Query("applicationId") String applicationId);

        /**
         * 用户反馈信息
         */
        @POST("api/soft/feedback")
        Observable<SendSuccessResult> senIdeaToNet(@Query("mn") String mn,
                                                   @Query("soft") String soft,
                                                   @Query("channel") String channel,
                                                   @Query("content") String content,
                                                   @Query("phoneNo") String phoneNo);

        //获取用户协议
        @POST("api/soft/agreement")
        Observable<CodeMessage<AgreeMent>> getAgreeMent(@Query("soft") String soft,
                                                        @Query("channel") String channel);

        //获取隐私政策
        @POST("api/soft/privacy-policy")
        Observable<CodeMessage<PrivacyPolicy>> getPrivacyPolicy(@Query("soft") String soft,
                                                                @Query("channel") String channel);

        //获取软件设置
        @POST("api/soft/settings")
        Observable<CodeMessage<SoftSetting>> getSoftSetting(@Query("soft") String soft,
                                                            @Query("channel") String channel,
                                                            @Query("appver") String appver);

        //获取vip套餐
        @POST("api/plan/list")
        Observable<CodeMessage<ArrayList<VipPlan>>> getVipPlanList(@Query("soft") String soft, @Query("uninst") String uninst);
        //获取支付地址
        @POST("api/pay/h5")
        Observable<CodeMessage<PayH5Model>> getVipH5Pay(@Query("soft") String soft,
                                                        @Query("planId") String planId,
                                                        @Query("mn") String mn,
                                                        @Query("channel") String channel,
                                                        @Query("agency") String agency,
                                                        @Query("clientId") String clientId,
                                                        @Query("imeiMd5") String imeiMd5);
        //检测支付结果
        @POST("api/pay/check-order")
        Observable<CodeMessage<PayResultModel>> getPayResult(@Query("orderId") String orderId,
                                                        @Query("soft") String soft);


        //检查会员状态
        @POST("api/key/checkkey")
        Observable<CodeMessage<IsVipModel>> CheckVip(@Query("phoneNo") String phoneNo//手机号
                , @Query("orderId") String orderId//订单号
                , @Query("soft") String soft//软件
                , @Query("mn") String mn);//手机串号
        //获取登录用户信息
        @POST("api/client/info")
        Observable<CodeMessage<CheckLogin>> CheckLogin(@Query("soft") String soft
                , @Query("mn") String mn
                , @Query("jwt") String jwt);

        //登出
        @GET("api/client/logout")
        Observable<SendSuccessResult> LoginOut(@Query("soft") String soft
                , @Query("mn") String mn
                , @Query("jwt") String jwt);
    //微信登录
    @GET("api/oauth/login/weixin")
    Observable<CodeMessage<WxLogin>> WxLogin(@Query("appId") String appId//软件appId
            ,@Query("code") String code//微信授权码
            ,@Query("soft") String soft
            ,@Query("mn") String mn);//手机串号
    }
}
