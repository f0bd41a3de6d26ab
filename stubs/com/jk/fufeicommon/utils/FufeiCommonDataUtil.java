// Stand-in for the maker's private pay library com.jk.fufeicommon: the signed-in user and pay settings.
// The user lives in SharedPreferences "fufeicommon_user"; the stand-in itself never makes anyone VIP.
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

import java.util.ArrayList;
import java.util.List;

public class FufeiCommonDataUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE);
    }

    /** Signs in a user that is not VIP. */
    public static void saveUser(Context ctx, String id, String name) {
        prefs(ctx).edit().putString("user_id", id).putString("user_name", name).putString("user_avatar", "")
                .putInt("vip_type", 0).putString("vip_name", "").putString("vip_end_date", "").apply();
    }

    public static void clearUser(Context ctx) {
        prefs(ctx).edit().remove("user_id").remove("user_name").remove("user_avatar")
                .remove("vip_type").remove("vip_name").remove("vip_end_date").apply();
    }

    public static String getUserId(Context ctx) {
        return prefs(ctx).getString("user_id", "");
    }

    public static String getUserName(Context ctx) {
        return prefs(ctx).getString("user_name", "");
    }

    public static String getUserAvatar(Context ctx) {
        return prefs(ctx).getString("user_avatar", "");
    }

    public static int getUserVipType(Context ctx) {
        return prefs(ctx).getInt("vip_type", 0);
    }

    public static String getUserVipTypeName(Context ctx) {
        return prefs(ctx).getString("vip_name", "");
    }

    public static String getUserVIPEndDate(Context ctx) {
        return prefs(ctx).getString("vip_end_date", "");
    }

    public static boolean getUserIsRenew(Context ctx) {
        return false;
    }

    /** Chosen pay agency: "0" WeChat, "1" Alipay. */
    public static String getPayagency(Context ctx) {
        return "0";
    }

    /** Pay agencies offered. */
    public static String getPayagency2(Context ctx) {
        return "0,1";
    }

    /** The time-limited offer on the main screen is on. */
    public static boolean getTimeLimitIndexPay(Context ctx) {
        return true;
    }

    /** Start of the time-limited offer: the first time it is asked for. */
    public static long getTimeLimitStartTime(Context ctx) {
        SharedPreferences sp = prefs(ctx);
        long start = sp.getLong("time_limit_start", 0);
        if (start == 0) {
            start = System.currentTimeMillis();
            sp.edit().putLong("time_limit_start", start).apply();
        }
        return start;
    }

    public static long getTimeLimitDuration(Context ctx) {
        return DAY;
    }

    public static long getIndexPayTimeLimitDuration(Context ctx) {
        return DAY;
    }

    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context ctx) {
        List<FufeiCommonPlanBean.PlanData> list = new ArrayList<>();
        list.add(new FufeiCommonPlanBean.PlanData("月度会员", "按月开通", 2800, 5800, 1, 0, 0));
        list.add(new FufeiCommonPlanBean.PlanData("年度会员", "超值推荐", 9800, 19800, 12, 0, 1));
        list.add(new FufeiCommonPlanBean.PlanData("永久会员", "一次开通", 19800, 39800, 0, 0, 0));
        return list;
    }

    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context ctx, boolean limit) {
        return getPlanList(ctx);
    }
}
