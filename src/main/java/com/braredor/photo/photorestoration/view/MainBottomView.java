/*
 * A three-tab bottom bar (home, example, me) whose TextViews are bound by ButterKnife after the
 * layout is inflated into this view. A tap restyles all three tabs through ChangeTextView and then
 * reports the tab index to the BottomListener: 0 for home, 1 for example, 2 for me. ChangeDoc does
 * the same for tab 1 from code. A listener must be set before any tap or ChangeDoc call, because
 * it is called without a null check.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;

public class MainBottomView extends SimpleLinearLayout {
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.me)
    TextView me;
    @BindView(R.id.example)
    TextView example;
    private BottomListener listener;

    public MainBottomView(Context context) {
        super(context);
    }

    public MainBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inflating with this view as the root attaches the layout before bind runs, so
        // ButterKnife can find home, me and example among the children.
        contentView = inflate(mContext, R.layout.layout_main_bottom, this);
        ButterKnife.bind(this);
    }

    public void setListerner(BottomListener listerner) {
        this.listener = listerner;
    }

    public interface BottomListener {
        void onType(int type);
    }

    @OnClick({R.id.home, R.id.me,R.id.example})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.home:
                ChangeTextView(0);
                listener.onType(0);
                break;
            case R.id.example:
                ChangeTextView(1);
                listener.onType(1);
                break;
            case R.id.me:
                ChangeTextView(2);
                listener.onType(2);
                break;
        }
    }

    public void ChangeDoc() {
        ChangeTextView(1);
        listener.onType(1);
    }

    /**
     * Each tab gets its selected icon and color_333 only when its index equals type; otherwise it
     * gets the plain icon and color_666. For example, type 2 selects me and resets home and
     * example, and any value outside 0 to 2 leaves all three unselected.
     */
    public void ChangeTextView(int type) {
        int drawable = 0;
        if (type == 0) {
            drawable = R.mipmap.shouye1;
        } else {
            drawable = R.mipmap.shouye;
        }
        // The icon goes above the text, sized to its intrinsic bounds.
        home.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawable), null, null);
        home.setTextColor(type == 0 ? mContext.getResources().getColor(R.color.color_333) : mContext.getResources().getColor(R.color.color_666));

        if (type == 1) {
            drawable = R.mipmap.home_vip1;
        } else {
            drawable = R.mipmap.home_vip;
        }
        example.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawable), null, null);
        example.setTextColor(type == 1 ? mContext.getResources().getColor(R.color.color_333) : mContext.getResources().getColor(R.color.color_666));

        if (type == 2) {
            drawable = R.mipmap.wode1;
        } else {
            drawable = R.mipmap.wode;
        }
        me.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawable), null, null);
        me.setTextColor(type == 2 ? mContext.getResources().getColor(R.color.color_333) : mContext.getResources().getColor(R.color.color_666));

    }


}
