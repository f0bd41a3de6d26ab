/*
 * Shows purchase plans (FufeiCommonPlanBean.PlanData) as cards with name, slogan, price and an
 * optional description badge, styling the plan whose is_default is 1 as selected. Card size
 * depends on how many plans there are: with exactly three, layout_bottom's height becomes 1.3
 * times its measured width; with more, each card is a quarter of the screen wide; with fewer, it
 * is a fixed 120 by 160 dp. Tapping a card clears is_default on every plan, sets it on the tapped
 * one, reports the plan to onItemClick and redraws all rows. onItemClick.onShow is called with the
 * price view on every bind.
 */
package com.braredor.photo.photorestoration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter  extends RecyclerView.Adapter<VipAdapter.ViewHolder>  {
    private List<FufeiCommonPlanBean.PlanData> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Height-to-width ratio applied to layout_bottom only when exactly three plans are shown.
     */
    private float scale = 1.3f;
    private onItemClick onItemClick;

    public VipAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list, so the is_default changes made on tap are written into these same
     * plan objects.
     */
    public void setList(List<FufeiCommonPlanBean.PlanData> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick data) {
        onItemClick = data;
    }

    @NonNull
    @Override
    public VipAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.vip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipAdapter.ViewHolder holder, int position) {
        int itemView3Height = ScreenUtils.dip2px(mContext, 180);
        FufeiCommonPlanBean.PlanData data = list.get(position);
        holder.txt_price_title.setText(data.getName());
        holder.txt_price_content.setText(data.getSlogan());
        // The price is divided by 100 before formatting: a stored 1990 becomes 19.9, which is then
        // passed to UIUtils.format.
        holder.txt_price_money.setText(UIUtils.format(data.getPrice()/100d)+"");

        // An is_default of 1 gives the selected background and a black title; any other value
        // gives the unselected background and grey_666.
        Drawable d = data.is_default()==1? mContext.getResources().getDrawable(R.drawable.shape_older_activity_pay_select):
                mContext.getResources().getDrawable(R.drawable.shape_older_activity_pay_unselect);

        holder.layout_vip_state.setBackground(d);

        holder.txt_price_title.setTextColor(data.is_default()==1? mContext.getResources().getColor(R.color.black):
                mContext.getResources().getColor(R.color.grey_666));

        if (onItemClick!=null){
            // Called on every bind, so onShow can run many times for the same plan as rows are
            // recycled or refreshed.
            onItemClick.onShow(holder.txt_price_money);
        }

        // The badge is made visible and filled only when the description is non-empty.
        if (!UIUtils.isEmpty(data.getDescription())){
            holder.layout_left_cor.setVisibility(View.VISIBLE);
            holder.txt_left_cor.setText(data.getDescription());
        }

        if (list.size() == 3) {
            // The pre-draw listener waits until layout_bottom has been measured and removes itself
            // first so it runs once per registration; a measured width of 300 then gives a height
            // of (int) (300 * 1.3) = 390. Returning true lets the frame draw.
            holder.layout_bottom.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    holder.layout_bottom.getViewTreeObserver().removeOnPreDrawListener(this);
                    int w = ScreenUtils.dip2px(mContext, 120);
                    int w2 = holder.layout_bottom.getMeasuredWidth();
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.layout_bottom.getLayoutParams();
                    lp.height = (int) (w2 * scale);
                    holder.layout_bottom.setLayoutParams(lp);
                    return true;
                }
            });

        } else if (list.size() > 3) {


            // setTextSize with a plain number uses sp, so with more than three plans title and
            // price drop to 14sp.
            holder.txt_price_title.setTextSize(14);
            holder.txt_price_money.setTextSize(14);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.layout_bottom.getLayoutParams();
            // The outer width wraps its content so it follows the card size set in the pre-draw
            // step below.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.layout_bottom.setLayoutParams(lp);


            holder.layout_vip_state.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {
                    holder.layout_vip_state.getViewTreeObserver().removeOnPreDrawListener(this);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.layout_vip_state.getLayoutParams();
                    // The card is a quarter of the screen width and 1.5 times as tall: a
                    // 1080-pixel screen gives 270 by 405.
                    int w = (int) (ScreenUtils.getScreenWidth(mContext) / 4f);
                    int h = (int) (w * 1.5f);
                    lp.height = h;
                    lp.width = w;
                    holder.layout_vip_state.setLayoutParams(lp);
                    return true;
                }
            });


        } else {

            holder.layout_vip_state.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {
                    holder.layout_vip_state.getViewTreeObserver().removeOnPreDrawListener(this);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.layout_vip_state.getLayoutParams();
                    // With one or two plans, each card gets a fixed 120 dp width and 160 dp
                    // height.
                    int h = ScreenUtils.dip2px(mContext, 160);
                    int w = ScreenUtils.dip2px(mContext, 120);
                    lp.height = h;
                    lp.width = w;
                    holder.layout_vip_state.setLayoutParams(lp);
                    return true;
                }
            });


        }

        // A new listener on every bind carries this row's plan and position; it is also stored as
        // the view's tag.
        ContentOnClickListener listener = new ContentOnClickListener();
        holder.layout_bottom.setOnClickListener(listener);
        listener.setContentData(data,position);
        holder.layout_bottom.setTag(listener);
    }

    /**
     * Sets is_default to 0 on every plan; called before the tapped plan is set so at most one plan
     * stays selected.
     */
    private void unSelect(){
        if (!UIUtils.isEmpty(list)){
            for (int i=0;i<list.size();i++){
                list.get(i).set_default(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClick {
        void onClick(FufeiCommonPlanBean.PlanData plan,int position);

        void onShow(View view);
    }


    private class ContentOnClickListener implements View.OnClickListener {
        private FufeiCommonPlanBean.PlanData bean = null;
        private int position = 0;
        public void setContentData(FufeiCommonPlanBean.PlanData bean,int position){
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(null != bean){
                unSelect();
                // unSelect has just set this plan to 0, so this always sets it to 1; a tap selects
                // a plan and never deselects it.
                bean.set_default(bean.is_default()==0? 1:0);
                if (null != onItemClick)
                    onItemClick.onClick(bean,position);

                // A full refresh is needed because the previously selected card, wherever it is,
                // must also redraw as unselected.
                notifyDataSetChanged();
            }
        }
    }

     class ViewHolder extends RecyclerView.ViewHolder {
         private ViewGroup layout_bottom, layout_left_cor,layout_price;
         private TextView txt_price_title, txt_price_money, txt_left_cor,txt_price_content;
         private RelativeLayout layout_vip_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_bottom = (ViewGroup) itemView.findViewById(R.id.layout_bottom);
            txt_price_title = (TextView) itemView.findViewById(R.id.txt_price_title);
            txt_price_money = (TextView) itemView.findViewById(R.id.txt_price_money);
            txt_price_content = (TextView) itemView.findViewById(R.id.txt_price_content);
            layout_vip_state = (RelativeLayout) itemView.findViewById(R.id.layout_vip_state);
            txt_left_cor = (TextView) itemView.findViewById(R.id.txt_left_cor);
            layout_left_cor = (ViewGroup) itemView.findViewById(R.id.layout_left_cor);
            layout_price = (ViewGroup) itemView.findViewById(R.id.layout_price);
        }
    }


}
