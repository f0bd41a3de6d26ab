/*
 * Connects view callbacks to ModelSendHttp requests, and also offers an MD5 hex helper and a file
 * downloader. Each listener constructor builds a fresh ModelSendHttp and stores its one listener
 * in a matching field, so the other listener fields stay null. Each request method wraps that
 * listener in a ModelNetGetInterface adapter that passes success, failed and onNetCodeError
 * straight through. A caller must only invoke the request method that matches the listener it was
 * constructed with. Some requests read the saved jwt or clientId from Storage at call time before
 * sending.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import android.text.TextUtils;

import com.braredor.photo.photorestoration.Okhttp.DownloadUtil;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.bean.AgreeMent;
import com.braredor.photo.photorestoration.basic.bean.ApkUpdateBean;
import com.braredor.photo.photorestoration.basic.bean.CheckLogin;
import com.braredor.photo.photorestoration.basic.bean.IsVipModel;
import com.braredor.photo.photorestoration.basic.bean.PayH5Model;
import com.braredor.photo.photorestoration.basic.bean.PayResultModel;
import com.braredor.photo.photorestoration.basic.bean.PrivacyPolicy;
import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult;
import com.braredor.photo.photorestoration.basic.bean.SoftSetting;
import com.braredor.photo.photorestoration.basic.bean.VipPlan;
import com.braredor.photo.photorestoration.basic.bean.WxLogin;
import com.braredor.photo.photorestoration.basic.model.ModelNetGetInterface;
import com.braredor.photo.photorestoration.basic.model.ModelSendHttp;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.Tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class HttpPersenter {
    /**
     * Every constructor except the no-argument one creates this, and every request method uses it;
     * md5 and DownloadFile never touch it.
     */
    private ModelSendHttp modelSendHttp;
    /**
     * Each listener constructor sets exactly one listener field, and the others stay null for the
     * life of the instance.
     */
    private ICheckVipInterface checkVip;
    IGetPayResult iGetPayResult;
    ICheckLogin iCheckLogin;
    ILoginOut iLoginOut;
    IWxLogin iWxLogin;
    private IPayH5Interface iVipIntent;
    private IVipPlanInterface iVipPlanList;
    private IGetSoftSettingInterface iSoftSetting;
    private IGetPrivacyPolicy iGetPrivacyPolicy;
    private IGetAgreement iGetAgreement;
    private ISendIdeaToNet iSendIdeaToNet;
    private IGetApkUpdateUrl iGetApkUpdateUrl;

    /**
     * Builds neither a model nor a listener, so on such an instance only DownloadFile, plus the
     * static md5, has what it needs.
     */
    public HttpPersenter() {

    }

    /**
     * Pairs a fresh model with the listener for CheckVip; each constructor below does the same for
     * its own request method.
     */
    public HttpPersenter(ICheckVipInterface checkVip) {
        modelSendHttp = new ModelSendHttp();
        this.checkVip = checkVip;
    }

    public HttpPersenter(IGetPayResult iGetPayResult) {
        modelSendHttp = new ModelSendHttp();
        this.iGetPayResult = iGetPayResult;
    }

    public HttpPersenter(ICheckLogin iCheckLogin) {
        modelSendHttp = new ModelSendHttp();
        this.iCheckLogin = iCheckLogin;
    }

    public HttpPersenter(ILoginOut iLoginOut) {
        modelSendHttp = new ModelSendHttp();
        this.iLoginOut = iLoginOut;
    }

    public HttpPersenter(IWxLogin iWxLogin) {
        modelSendHttp = new ModelSendHttp();
        this.iWxLogin = iWxLogin;
    }

    public HttpPersenter(IPayH5Interface iVipIntent) {
        modelSendHttp = new ModelSendHttp();
        this.iVipIntent = iVipIntent;
    }

    public HttpPersenter(IVipPlanInterface iVipPlanList) {
        modelSendHttp = new ModelSendHttp();
        this.iVipPlanList = iVipPlanList;
    }


    public HttpPersenter(IGetSoftSettingInterface iSoftSetting) {
        modelSendHttp = new ModelSendHttp();
        this.iSoftSetting = iSoftSetting;
    }

    public HttpPersenter(IGetPrivacyPolicy iGetPrivacyPolicy) {
        modelSendHttp = new ModelSendHttp();
        this.iGetPrivacyPolicy = iGetPrivacyPolicy;
    }

    public HttpPersenter(IGetAgreement iGetAgreement) {
        modelSendHttp = new ModelSendHttp();
        this.iGetAgreement = iGetAgreement;
    }

    public HttpPersenter(ISendIdeaToNet iSendIdeaToNet) {
        modelSendHttp = new ModelSendHttp();
        this.iSendIdeaToNet = iSendIdeaToNet;
    }

    public HttpPersenter(IGetApkUpdateUrl iGetApkUpdateUrl) {
        modelSendHttp = new ModelSendHttp();
        this.iGetApkUpdateUrl = iGetApkUpdateUrl;
    }


    /**
     * Queries membership status and forwards the model's three outcomes to checkVip unchanged;
     * needs the ICheckVipInterface constructor.
     */
    public void CheckVip() {
        modelSendHttp.QueryIsVip(new ModelNetGetInterface<IsVipModel>() {
            @Override
            public void success(IsVipModel data) {
                checkVip.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                checkVip.failed(msg);
            }

            // The model also hands back parsed data on a code error, but the view contract takes
            // only the code and message, so the data is dropped here and in every other adapter in
            // this class.
            @Override
            public void onNetCodeError(int code, String msg, IsVipModel data) {
                checkVip.onNetCodeError(code, msg);
            }
        });
    }


    /**
     * Looks up the result of one order by its ID; needs the IGetPayResult constructor.
     */
    public void getPayResult(String orderID) {
        modelSendHttp.getPayResult(orderID, new ModelNetGetInterface<PayResultModel>() {
            @Override
            public void success(PayResultModel data) {
                iGetPayResult.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iGetPayResult.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, PayResultModel data) {
                iGetPayResult.onNetCodeError(code, msg);
            }
        });
    }


    /**
     * Passes the given code to the model's WxLogin request; needs the IWxLogin constructor.
     */
    public void WxLogin(String CODE) {
        modelSendHttp.WxLogin(CODE, new ModelNetGetInterface<WxLogin>() {
            @Override
            public void success(WxLogin data) {
                iWxLogin.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iWxLogin.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, WxLogin data) {
                iWxLogin.onNetCodeError(code, msg);
            }
        });
    }

    /**
     * Reads the stored jwt on each call and sends it as is. Unlike LoginOut, there is no empty
     * check here, so whatever Storage returns goes to the server, and the outcome comes back
     * through iCheckLogin.
     */
    public void CheckLogin() {
        String JWT = Storage.getString(MyApplication.Companion.getMyApplication(), "jwt");
        modelSendHttp.CheckLogin(JWT, new ModelNetGetInterface<CheckLogin>() {
            @Override
            public void success(CheckLogin data) {
                iCheckLogin.success(data);
            }

            @Override
            public void failed(Throwable msg) {

                iCheckLogin.failed(msg);

            }

            @Override
            public void onNetCodeError(int code, String msg, CheckLogin data) {
                iCheckLogin.onNetCodeError(code, msg);
            }
        });
    }

    public void LoginOut() {
        String JWT = Storage.getString(MyApplication.Companion.getMyApplication(), "jwt");
        // Returns without any network call when no jwt is stored. The listener gets code -1 and a
        // prompt to log in, through the same onNetCodeError path a server error uses, so a view
        // needs only one error handler.
        if (TextUtils.isEmpty(JWT)) {
            iLoginOut.onNetCodeError(-1, "请登录后重试");
        } else {
            modelSendHttp.LoginOut(JWT, new ModelNetGetInterface<SendSuccessResult>() {
                @Override
                public void success(SendSuccessResult data) {

                    iLoginOut.success(data);
                }

                @Override
                public void failed(Throwable msg) {


                    iLoginOut.failed(msg);

                }

                @Override
                public void onNetCodeError(int code, String msg, SendSuccessResult data) {


                    iLoginOut.onNetCodeError(code, msg);

                }


            });
        }
    }


    /**
     * Reads clientId from Storage on each call and sends it with the plan type and pay type; needs
     * the IPayH5Interface constructor.
     */
    public void getPayH5(String vipType, String payType) {
        String clientId = Storage.getString(MyApplication.Companion.getMyApplication(), "clientId");
        modelSendHttp.getPayH5(vipType, payType, clientId, new ModelNetGetInterface<PayH5Model>() {
            @Override
            public void success(PayH5Model data) {
                iVipIntent.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iVipIntent.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, PayH5Model data) {
                iVipIntent.onNetCodeError(code, msg);
            }
        });
    }

    /**
     * Fetches the plan list as an ArrayList; needs the IVipPlanInterface constructor.
     */
    public void getVipPlan() {
        modelSendHttp.getVipPlanList(new ModelNetGetInterface<ArrayList<VipPlan>>() {
            @Override
            public void success(ArrayList<VipPlan> data) {
                iVipPlanList.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iVipPlanList.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, ArrayList<VipPlan> data) {
                iVipPlanList.onNetCodeError(code, msg);
            }
        });


    }

    /**
     * Fetches the app settings; needs the IGetSoftSettingInterface constructor.
     */
    public void getSoftSetting() {
        modelSendHttp.getSoftSetting(new ModelNetGetInterface<SoftSetting>() {
            @Override
            public void success(SoftSetting data) {
                iSoftSetting.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iSoftSetting.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, SoftSetting data) {
                iSoftSetting.onNetCodeError(code, msg);
            }
        });

    }

    /**
     * Fetches the privacy policy; needs the IGetPrivacyPolicy constructor.
     */
    public void getPrivacypolicy() {

        modelSendHttp.getPrivacyPolicy(new ModelNetGetInterface<PrivacyPolicy>() {

            @Override
            public void success(PrivacyPolicy data) {
                iGetPrivacyPolicy.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iGetPrivacyPolicy.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, PrivacyPolicy data) {
                iGetPrivacyPolicy.onNetCodeError(code, msg);
            }
        });
    }

    /**
     * Fetches the agreement text; needs the IGetAgreement constructor.
     */
    public void getAgreement() {

        modelSendHttp.getAgreeMent(new ModelNetGetInterface<AgreeMent>() {
            @Override
            public void success(AgreeMent data) {
                iGetAgreement.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iGetAgreement.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, AgreeMent data) {
                iGetAgreement.onNetCodeError(code, msg);
            }
        });
    }

    /**
     * Sends the feedback text and phone number in one request, and the result arrives on
     * iSendIdeaToNet; needs the ISendIdeaToNet constructor.
     */
    public void sendIdeaToNet(String ideaText, String phone) {
        modelSendHttp.senIdeaToNet(ideaText, phone, new ModelNetGetInterface<SendSuccessResult>() {
            @Override
            public void success(SendSuccessResult data) {
                iSendIdeaToNet.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iSendIdeaToNet.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, SendSuccessResult data) {
                iSendIdeaToNet.onNetCodeError(code, msg);
            }
        });
    }

    /**
     * Fetches the update info; needs the IGetApkUpdateUrl constructor.
     */
    public void getApkUpdateUrl() {

        modelSendHttp.getApkUpdate(new ModelNetGetInterface<ApkUpdateBean>() {
            @Override
            public void success(ApkUpdateBean data) {
                iGetApkUpdateUrl.success(data);
            }

            @Override
            public void failed(Throwable msg) {
                iGetApkUpdateUrl.failed(msg);
            }

            @Override
            public void onNetCodeError(int code, String msg, ApkUpdateBean data) {
                iGetApkUpdateUrl.onNetCodeError(code, msg);
            }
        });
    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. It
     * returns "" for null or empty input, and also if the MD5 algorithm cannot be obtained.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            // Each of the 16 digest bytes becomes two hex digits, giving 32 characters. Masking
            // with 0xff keeps signed bytes positive: byte -1 becomes 255 and prints "ff" rather
            // than "ffffffff". Byte 10 prints "a" and is padded to "0a", so every byte takes
            // exactly two characters.
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Downloads url into the root text-file directory under fileName. Progress, success and
     * failure are posted through MyApplication's shared handler, so the listener runs on that
     * handler's thread and not in the download callbacks. A null listener is allowed, because each
     * posted runnable checks it.
     */
    public void DownloadFile(String url, String fileName, IDownLoadListener iDownLoadListener){
        String filePath=FileUtil.getRootFilePathTxt();
        DownloadUtil.get().download(url, filePath, fileName, new DownloadUtil.OnDownloadListener() {
            // Holds the last progress value posted. It starts at 0, so a first report of 0 is
            // never passed on.
            int current=0;
            @Override
            public void onDownloadSuccess() {
                // Applies mode 755 to filePath, the directory given to the download, before the
                // listener is told of success.
                Tools.Companion.getInstence().chmod("755",filePath);
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (iDownLoadListener!=null){
                            // Success carries no data, and the argument is always the empty
                            // string.
                            iDownLoadListener.onSuccess("");
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Posts only when the value changes. Reports of 5, 5, 6 give two callbacks, 5 and
                // 6, so the handler queue is not filled with repeats.
                if (current!=progress){
                    current=progress;
                    MyApplication.Companion.getMHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (iDownLoadListener!=null){
                                iDownLoadListener.onLoading(progress);
                            }
                        }
                    });
                }

            }

            @Override
            public void onDownloadFailed() {

                // Failure is posted the same way, and no cause is passed on to the listener.
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (iDownLoadListener!=null){
                            iDownLoadListener.onFailure();
                        }
                    }
                });
            }
        });
    }
}
