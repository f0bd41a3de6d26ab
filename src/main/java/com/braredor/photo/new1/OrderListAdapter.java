/*
 * Shows a list of orders in a RecyclerView, one inflated row per OrderItemBean. Each row shows the
 * photo count, a price and a status label. It also shows a set of action buttons that depends on
 * the order's status code. Buttons either open a detail or payment activity with the bean passed
 * as the "data" extra, or report back through an optional OkListener. The adapter's list is shared
 * with callers through setList and getList.
 */
package com.braredor.photo.new1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.OrderItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setList replaces this reference with the caller's list rather than copying it. After that,
     * clear and addItem change the caller's list too.
     */
    private List<OrderItemBean> OrderItemBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext = null;
    /**
     * Shows at most two decimals and drops trailing zeros; for example, 19.9 prints as "19.9" and
     * 20.0 as "20".
     */
    private DecimalFormat format = new DecimalFormat("####.##");
    private OkListener listener;

    public void setList(List<OrderItemBean> list) {
        OrderItemBeans = list;
        notifyDataSetChanged();
    }

    public void setListener(OkListener listener) {
        this.listener = listener;
    }

    /**
     * 70dp converted to pixels in the constructor; it is the height unit for a row's clickBtn.
     */
    private int with;

    public OrderListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        with = UIUtils.dp2px(context, 70);
    }

    public void clear() {
        this.OrderItemBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * The new bean is last, so its index is size minus one.
     */
    public void addItem(OrderItemBean bean) {
        this.OrderItemBeans.add(bean);
        notifyItemInserted(OrderItemBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.order_list_item, parent, false);
        return new HolderScanView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HolderScanView.
        final OrderItemBean bean = OrderItemBeans.get(position);
        initScanView((HolderScanView) holder, bean, position);
    }

    private void initScanView(HolderScanView holder, final OrderItemBean bean, int position) {
        if (bean == null) {
            return;
        }
        List<String> strings = bean.data.photoUrls;
        // Status maps to a bottom-bar flag: 0 gives 1, 20, 22 and 23 give 2, 30 gives 3, and any
        // other code gives 4. Within flag 2, 20 and 22 share one label and 23 has its own.
        if (bean.status == 0) {
            setBottomView(holder, 1, bean.status);
            holder.payBtn.setText("立即支付");
            holder.stateTv.setText("待支付");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_e61c1c));
        } else if (bean.status == 20 || bean.status == 22 || bean.status == 23) {
            setBottomView(holder, 2, bean.status);
            if (bean.status == 22 || bean.status == 20) {
                holder.stateTv.setText("修复中");
                holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_e61c1c));
            } else {
                holder.stateTv.setText("待验收");
                holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_e61c1c));
            }
        } else if (bean.status == 30) {
            setBottomView(holder, 3, bean.status);
            holder.stateTv.setText("已完成");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.color_666));
        } else {
            setBottomView(holder, 4, bean.status);
            // setBottomView shows payBtn for flag 4, and this line then hides it again, so
            // cancelled-style rows end with no pay button.
            holder.payBtn.setVisibility(View.GONE);
            holder.stateTv.setText("已取消");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }
        int size = strings.size();
        holder.picNum.setText("共" + size + "张");
        // amount is divided by 100 before formatting; for example, 2550 shows as "25.5".
        holder.priceTv.setText("" + format.format(bean.amount / 100.0));
        holder.scanView.setRecycleList(strings);

        ViewGroup.LayoutParams layoutParams = holder.clickBtn.getLayoutParams();
        // Rows with more than five photos get a double-height clickBtn. For example, 6 photos give
        // with*2, which is 140dp in pixels, while 5 photos give 70dp.
        if (size > 5) {
            layoutParams.height = with * 2;
        } else {
            layoutParams.height = with;
        }
        holder.clickBtn.setLayoutParams(layoutParams);
        // Listeners are set again on every bind so that each one captures this row's current bean;
        // recycled holders would otherwise act on an earlier order.
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(bean);
                }
            }
        });
        holder.reslutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderState3Activity.class);
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
        holder.customBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter to have been built with an Activity as its
                // context.
                FufeiCommonKFUtil.openCustom((Activity) mContext);
            }
        });
        holder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
        holder.yanshouBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onYanshou(bean);
                }
            }
        });
        // The row click picks the detail screen by the same status codes used for display. Any
        // status other than 0, 20, 22, 23 or 30 opens nothing.
        holder.clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.status == 0) {
                    Intent intent = new Intent(mContext, OrderState1Activity.class);
                    intent.putExtra("data", bean);
                    mContext.startActivity(intent);
                } else if (bean.status == 20 || bean.status == 22 || bean.status == 23) {
                    if (bean.status == 22 || bean.status == 20) {
                        Intent intent = new Intent(mContext, OrderState2Activity.class);
                        intent.putExtra("data", bean);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderState3Activity.class);
                        intent.putExtra("data", bean);
                        mContext.startActivity(intent);
                    }
                } else if (bean.status == 30) {
                    Intent intent = new Intent(mContext, OrderState4Activity.class);
                    intent.putExtra("data", bean);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * falg is the flag chosen in initScanView. reslutBtn and yanshouBtn depend only on status
     * being 23, while the other buttons and bottomLay depend on the flag.
     */
    private void setBottomView(HolderScanView holder, int falg, int status) {
        holder.customBtn.setVisibility(falg == 2 ? View.VISIBLE : View.GONE);
        holder.reslutBtn.setVisibility(status == 23 ? View.VISIBLE : View.GONE);
        holder.yanshouBtn.setVisibility(status == 23 ? View.VISIBLE : View.GONE);
        holder.cancelBtn.setVisibility(falg == 1 ? View.VISIBLE : View.GONE);
        holder.payBtn.setVisibility(falg == 1 || falg == 4 ? View.VISIBLE : View.GONE);
        // The whole bottom bar is hidden only for flag 3, which is status 30.
        holder.bottomLay.setVisibility(falg == 3 ? View.GONE : View.VISIBLE);
    }

    public void notifyDataItemCount() {
        // The adapter overrides no payload-aware bind, so RecyclerView's default passes these
        // changes to the full onBindViewHolder for every row.
        this.notifyItemRangeChanged(0, this.getItemCount(), "payload");
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<OrderItemBean> getList() {
        return this.OrderItemBeans;
    }

    @Override
    public int getItemCount() {
        return OrderItemBeans.size();
    }

    /**
     * ButterKnife fills these fields through OrderListAdapter$HolderScanView_ViewBinding when the
     * holder is constructed.
     */
    class HolderScanView extends RecyclerView.ViewHolder {
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.scan_view)
        OrderItemView scanView;
        @BindView(R.id.pic_num)
        TextView picNum;
        @BindView(R.id.jeji_price_tv)
        TextView priceTv;
        @BindView(R.id.bottom_lay)
        LinearLayout bottomLay;
        @BindView(R.id.custom_btn)
        TextView customBtn;
        @BindView(R.id.reslut_btn)
        TextView reslutBtn;
        @BindView(R.id.yanshou_btn)
        TextView yanshouBtn;
        @BindView(R.id.cancel_btn)
        TextView cancelBtn;
        @BindView(R.id.pay_btn)
        TextView payBtn;
        @BindView(R.id.click_btn)
        View clickBtn;

        public HolderScanView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder on its row view so that code holding only the view can reach it.
            itemView.setTag(this);
        }
    }

    /**
     * Both callbacks receive the bean captured when the row was bound.
     */
    public interface OkListener {
        void onCancel(OrderItemBean bean);

        void onYanshou(OrderItemBean bean);
    }
}
