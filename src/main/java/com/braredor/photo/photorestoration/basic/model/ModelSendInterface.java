/*
 * Declares the asynchronous backend requests of the model layer. Each method takes its inputs plus
 * a ModelNetGetInterface callback typed to its response bean, and returns nothing because results
 * arrive only through that callback.
 */
package com.braredor.photo.photorestoration.basic.model;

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

import java.util.ArrayList;

public interface ModelSendInterface {
    /**
     * ModelSendHttp implements every method here: it routes code 200 to success, other codes to
     * onNetCodeError, and errors from the request to failed.
     */
    void QueryIsVip(ModelNetGetInterface<IsVipModel> callback);

    void getPayH5(String goodsId,String payType,String orderId, ModelNetGetInterface<PayH5Model> vipIntent);

    void getPayResult(String orderId,ModelNetGetInterface<PayResultModel> ResultInterFace);

    void WxLogin(String code,ModelNetGetInterface<WxLogin> ResultInterFace);

    void CheckLogin(String token, ModelNetGetInterface<CheckLogin> ResultInterFace);

    /**
     * LoginOut and senIdeaToNet deliver the whole SendSuccessResult rather than an unwrapped data
     * field.
     */
    void LoginOut(String token, ModelNetGetInterface<SendSuccessResult> ResultInterFace);

    /**
     * The list type is fixed to ArrayList, so implementations must supply that concrete class.
     */
    void getVipPlanList(ModelNetGetInterface<ArrayList<VipPlan>> planList);

    void getSoftSetting(ModelNetGetInterface<SoftSetting> softSetting);

    void getPrivacyPolicy(ModelNetGetInterface<PrivacyPolicy> privacyPolicy);

    void getAgreeMent(ModelNetGetInterface<AgreeMent> agreeMent);

    void senIdeaToNet(String ideaMessage,String phoneNum,ModelNetGetInterface<SendSuccessResult> sendResult);

    void getApkUpdate(ModelNetGetInterface<ApkUpdateBean> apkModel);
}
