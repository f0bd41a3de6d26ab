// Stand-in for the maker's private pay library com.jk.fufeicommon: its request view model. Answers in-process:
// the config keeps the pay gate on, plans come unpaid from FufeiCommonDataUtil.
package com.jk.fufeicommon.livedata;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.List;

public class FufeiCommonHttpRequest extends ViewModel {
    private final MutableLiveData<String> configData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> checkLoginData = new MutableLiveData<>();
    private final MutableLiveData<List<FufeiCommonPlanBean.PlanData>> planListData = new MutableLiveData<>();
    private final MutableLiveData<FufeiCommonHttpErrorBean> errorEvent = new MutableLiveData<>();

    public MutableLiveData<String> getConfigData() {
        return configData;
    }

    public MutableLiveData<Boolean> getCheckLoginData() {
        return checkLoginData;
    }

    public MutableLiveData<List<FufeiCommonPlanBean.PlanData>> getPlanListData() {
        return planListData;
    }

    public MutableLiveData<FufeiCommonHttpErrorBean> getErrorEvent() {
        return errorEvent;
    }

    public void getConfig(Context ctx) {
        configData.postValue("{\"vip\":true,\"free\":false}");
    }

    /** True when a user is signed in. */
    public void checkLogin(Context ctx) {
        checkLoginData.postValue(!TextUtils.isEmpty(FufeiCommonDataUtil.getUserId(ctx)));
    }

    public void getPlanList(Context ctx) {
        planListData.postValue(FufeiCommonDataUtil.getPlanList(ctx));
    }
}
