/*
 * Shows three rows of tips, each an image with a caption, inside a SimpleLinearLayout. The parent
 * constructor calls initViews, which inflates layout_home_scroll_notice into this view and looks
 * up the three ImageViews and three TextViews. setNoticeIv1 then fills all six with one of three
 * fixed sets of drawables and texts, chosen by position.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;

public class SelectNoticeView extends SimpleLinearLayout {
    TextView tv1;
    TextView tv2;
    TextView tv3;

    ImageView iv1;
    ImageView iv2;
    ImageView iv3;

    public SelectNoticeView(Context context) {
        super(context);
    }

    public SelectNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflating with this as root attaches the layout to this view and returns this view
        // itself, so contentView is the layout's parent here, not a child.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_home_scroll_notice, this);
        iv1 = contentView.findViewById(R.id.q_iv1);
        iv2 = contentView.findViewById(R.id.q_iv2);
        iv3 = contentView.findViewById(R.id.q_iv3);
        tv1 = contentView.findViewById(R.id.q_tv1);
        tv2 = contentView.findViewById(R.id.q_tv2);
        tv3 = contentView.findViewById(R.id.q_tv3);
    }

    public void setNoticeIv1(int position) {
        // Position 0 and any position not matched below (for example 1 or 3) get the qa set.
        // Position 4 gets qb and position 2 gets qc.
        if(position==0){
            iv1.setImageResource(R.drawable.qa_1);
            iv2.setImageResource(R.drawable.qa_2);
            iv3.setImageResource(R.drawable.qa_3);
            tv1.setText("五官完整但模糊");
            tv2.setText("照片避免多人");
            tv3.setText("照片避免反光");
        } else if(position==4){
            iv1.setImageResource(R.drawable.qb_1);
            iv2.setImageResource(R.drawable.qb_2);
            iv3.setImageResource(R.drawable.qb_3);
            tv1.setText("避免框选面部");
            tv2.setText("适用小面积无痕修复");
            tv3.setText("照片避免反光");
        } else if(position==2){
            iv1.setImageResource(R.drawable.qc_1);
            iv2.setImageResource(R.drawable.qc_2);
            iv3.setImageResource(R.drawable.qc_3);
            tv1.setText("选择正脸自拍");
            tv2.setText("仅支持一人动漫化");
            tv3.setText("尽量为半身自拍");
        }else{
            iv1.setImageResource(R.drawable.qa_1);
            iv2.setImageResource(R.drawable.qa_2);
            iv3.setImageResource(R.drawable.qa_3);
            tv1.setText("五官完整但模糊");
            tv2.setText("照片避免多人");
            tv3.setText("照片避免反光");
        }
    }
}
