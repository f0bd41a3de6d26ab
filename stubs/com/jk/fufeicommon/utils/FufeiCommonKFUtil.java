// Stand-in for the maker's private pay library com.jk.fufeicommon: customer service (a toast here).
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.widget.Toast;

public class FufeiCommonKFUtil {
    public static void openCustom(Context ctx) {
        Toast.makeText(ctx, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
