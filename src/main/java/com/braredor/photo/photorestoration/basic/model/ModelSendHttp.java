/*
 * Sends each backend request through the InitLoader obtained with the Gson-configured Retrofit and
 * subscribes to the RxJava Observable it returns. Each emitted response is turned into one of the
 * three ModelNetGetInterface callbacks. Most calls receive a CodeMessage wrapper and pass on only
 * its data; LoginOut and senIdeaToNet receive a SendSuccessResult directly and pass that whole
 * object. A response code of exactly 200 selects success, any other code selects onNetCodeError,
 * and errors signalled by the Observable select failed. No observeOn is applied here, so callbacks
 * run on whatever thread the loader's Observable delivers on.
 */
package com.braredor.photo.photorestoration.basic.model;

import com.braredor.photo.photorestoration.Okhttp.RetrofitServiceManager;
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
import com.braredor.photo.photorestoration.basic.httpreqquest.InitLoader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Besides the constant tag it holds no fields, so it needs no setup and requests may be issued in
 * any order.
 */
public class ModelSendHttp implements ModelSendInterface {
    private static final String TAG = "ModelSendHttp";

    /**
     * Asks for membership status with no input besides the callback, and unwraps the IsVipModel
     * data from CodeMessage before passing it on.
     */
    @Override
    public void QueryIsVip(ModelNetGetInterface<IsVipModel> callback) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).CheckVip()
                .subscribe(new Consumer<CodeMessage<IsVipModel>>() {
                    @Override
                    public void accept(CodeMessage<IsVipModel> msg) throws Exception {
                        // Only the exact code 200 counts as success. For example, a message with
                        // code 200 calls success(data), while one with code 500 calls
                        // onNetCodeError(500, msg, data). Any other value, including other 2xx
                        // codes, is treated as an error.
                        if(msg.getCode()==200){
                            callback.success(msg.getData());
                        }else{
                            // The data field is forwarded unchanged even on error, so the callback
                            // can inspect whatever payload came with the code and message.
                            callback.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // RxJava's two-consumer subscribe sends here any error the Observable signals.
                    // It also routes here an exception thrown by the consumer above, so a failure
                    // inside callback.success or onNetCodeError can end in callback.failed as
                    // well.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.failed(throwable);
                    }
                });
    }

    /**
     * Forwards goodsId, payType and orderId to the loader in that order without checking them, so
     * null or empty values reach the request as given. The unwrapped PayH5Model goes to vipIntent.
     */
    @Override
    public void getPayH5(String goodsId,String payType,String orderId,ModelNetGetInterface<PayH5Model> vipIntent) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getPayH5(goodsId,payType,orderId)
                .subscribe(new Consumer<CodeMessage<PayH5Model>>() {
                               @Override
                               public void accept(CodeMessage<PayH5Model> msg) throws Exception {
                                   // Same 200-only rule as QueryIsVip: any other code goes to
                                   // onNetCodeError, even when a usable payload is present.
                                   if(msg.getCode()==200){
                                       vipIntent.success(msg.getData());
                                   }else{
                                       vipIntent.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   vipIntent.failed(throwable);
                               }
                           });
    }

    /**
     * Looks up a payment outcome by orderId. Each call subscribes once and nothing here retries,
     * so repeated checks until an order settles must be driven by the caller.
     */
    @Override
    public void getPayResult(String orderId, ModelNetGetInterface<PayResultModel> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getPayResult(orderId)
                .subscribe(new Consumer<CodeMessage<PayResultModel>>() {
                    @Override
                    public void accept(CodeMessage<PayResultModel> msg) throws Exception {
                        if(msg.getCode()==200){
                            ResultInterFace.success(msg.getData());
                        }else{
                            ResultInterFace.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * Passes the code string through untouched and delivers the unwrapped WxLogin data only after
     * the 200 check.
     */
    @Override
    public void WxLogin(String code, ModelNetGetInterface<WxLogin> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).WxLogin(code)
                .subscribe(new Consumer<CodeMessage<WxLogin>>() {
                    @Override
                    public void accept(CodeMessage<WxLogin> msg) throws Exception {
                        if(msg.getCode()==200){
                            ResultInterFace.success(msg.getData());
                        }else{
                            ResultInterFace.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * Sends the token to the check-login request and unwraps the CheckLogin data with the same
     * split into success, code error and failure.
     */
    @Override
    public void CheckLogin(String token, ModelNetGetInterface<CheckLogin> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).CheckLogin(token)
                .subscribe(new Consumer<CodeMessage<CheckLogin>>() {
                    @Override
                    public void accept(CodeMessage<CheckLogin> msg) throws Exception {
                        if(msg.getCode()==200){
                            ResultInterFace.success(msg.getData());
                        }else{
                            ResultInterFace.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * Unlike the CodeMessage calls, the loader's LoginOut response is itself a SendSuccessResult,
     * so its code and message are read directly from it.
     */
    @Override
    public void LoginOut(String token, ModelNetGetInterface<SendSuccessResult> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).LoginOut(token)
                .subscribe(new Consumer<SendSuccessResult>() {
                    @Override
                    public void accept(SendSuccessResult msg) throws Exception {
                        if(msg.getCode()==200){
                            // The whole response object is the success value, since there is no
                            // separate data field to unwrap.
                            ResultInterFace.success(msg);
                        }else{
                            // The same object also serves as the error payload, so the callback
                            // gets the code and message both as arguments and inside msg.
                            ResultInterFace.onNetCodeError(msg.getCode(),msg.getMsg(),msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * The CodeMessage data here is an ArrayList of VipPlan, delivered as one list rather than item
     * by item.
     */
    @Override
    public void getVipPlanList(ModelNetGetInterface<ArrayList<VipPlan>> PlanList) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getVipPlanList().subscribe(new Consumer<CodeMessage<ArrayList<VipPlan>>>() {
            @Override
            public void accept(CodeMessage<ArrayList<VipPlan>> msg) throws Exception {
                // Braces are omitted, so each branch is only the single callback statement beneath
                // it. Adding a line to either branch requires adding braces.
                if(msg.getCode()==200)
                    PlanList.success(msg.getData());
                else
                    PlanList.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                PlanList.failed(throwable);

            }
        });


    }

    /**
     * The parameter named SoftSetting hides the bean type's name for expressions in this method.
     * Inside the anonymous consumers, SoftSetting therefore refers to the callback, while the
     * generic type argument still resolves to the class.
     */
    @Override
    public void getSoftSetting(ModelNetGetInterface<SoftSetting> SoftSetting) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getSoftSetting()
                .subscribe(new Consumer<CodeMessage<SoftSetting>>() {
                    @Override
                    public void accept(CodeMessage<SoftSetting> msg) throws Exception {
                        if(msg.getCode()==200){
                            SoftSetting.success(msg.getData());
                        }else{
                            SoftSetting.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SoftSetting.failed(throwable);
                    }
                });
    }

    /**
     * Retrieves the privacy policy with no inputs and unwraps the PrivacyPolicy data from
     * CodeMessage before delivery.
     */
    @Override
    public void getPrivacyPolicy(ModelNetGetInterface<PrivacyPolicy> privacyPolicy) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getPrivacyPolicy()
                .subscribe(new Consumer<CodeMessage<PrivacyPolicy>>() {
                    @Override
                    public void accept(CodeMessage<PrivacyPolicy> msg) throws Exception {
                        if(msg.getCode()==200){
                            privacyPolicy.success(msg.getData());
                        }else{
                            privacyPolicy.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        privacyPolicy.failed(throwable);
                    }
                });
    }

    /**
     * Retrieves the agreement the same way. As in getVipPlanList, the branches below are single
     * statements without braces.
     */
    @Override
    public void getAgreeMent(ModelNetGetInterface<AgreeMent> agreeMent) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getAgreeMent().subscribe(new Consumer<CodeMessage<AgreeMent>>() {
            @Override
            public void accept(CodeMessage<AgreeMent> msg) throws Exception {
                if(msg.getCode()==200)
                    agreeMent.success(msg.getData());
                else
                    agreeMent.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                agreeMent.failed(throwable);

            }
        });

    }

    /**
     * Submits the feedback text and phone number as given. Like LoginOut, it receives a bare
     * SendSuccessResult whose own code decides the branch.
     */
    @Override
    public void senIdeaToNet(String ideaMessage, String phoneNum, ModelNetGetInterface<SendSuccessResult> sendResult) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).senIdeaToNet(ideaMessage,phoneNum)
                .subscribe(new Consumer<SendSuccessResult>() {
            @Override
            public void accept(SendSuccessResult msg) throws Exception {
                if(msg.getCode()==200){
                    sendResult.success(msg);
                }else{
                    sendResult.onNetCodeError(msg.getCode(),msg.getMsg(),msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                sendResult.failed(throwable);
            }
        });


    }

    /**
     * Requests update information. ApkUpdateBean reaches the callback only on code 200, and
     * whether to act on it is left to the callback.
     */
    @Override
    public void getApkUpdate(ModelNetGetInterface<ApkUpdateBean> apkModel) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).getApkUpdate()
                .subscribe(new Consumer<CodeMessage<ApkUpdateBean>>() {
                    @Override
                    public void accept(CodeMessage<ApkUpdateBean> msg) throws Exception {
                        if(msg.getCode()==200){
                            apkModel.success(msg.getData());
                        }else{
                            apkModel.onNetCodeError(msg.getCode(),msg.getMsg(),msg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apkModel.failed(throwable);
                    }
                });
    }
}
