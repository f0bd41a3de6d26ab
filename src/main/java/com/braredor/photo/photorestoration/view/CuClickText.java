/*
 * A clickable text span drawn in the given color with no underline; a click opens
 * FufeiCommonXYWebViewActivity through launchActivity with the stored context and type.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;

public class CuClickText extends ClickableSpan {

    private int type;
    private Context context;
    int color;

    public CuClickText(Context context, int color,int type) {
        super();

        this.context = context;
        this.color = color;
        this.type = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //设置文字的颜色
        ds.setColor(color);
        //去掉下划线
        ds.setUnderlineText(false);

    }

    @Override
    public void onClick(View widget) {
        // type is passed on unchanged; this span does not check it.
        FufeiCommonXYWebViewActivity.Companion.launchActivity(context,type);

    }


}
