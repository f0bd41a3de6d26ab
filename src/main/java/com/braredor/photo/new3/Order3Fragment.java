/*
 * Shows the user's orders in five tabs fed by one list request, and lets the user cancel an order
 * or confirm its acceptance. getOrderList clears five lists, fetches all orders, puts each into
 * the first list plus one status list, then shows whichever list currentType selects. Tab clicks
 * change currentType through setTitleView and show an already-built list without a new request.
 * Cancel and acceptance actions come from the adapter listener set in init; each is confirmed in a
 * dialog, sent through ApiService, and followed by a reload. A refresh flag in MyApplication is
 * set after acceptance and cleared in onResume, which forces one more reload when the fragment
 * resumes.
 */
package com.braredor.photo.new3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.utils.JsonUtil;
import com.braredor.photo.new1.OrderListAdapter;
import com.braredor.photo.new1.OrderListView;
import com.braredor.photo.new1.OrderState3Activity;
import com.braredor.photo.new1.YanResultActivity;
import com.braredor.photo.new1.YanshouDialog;
import com.braredor.photo.new1.deleteDialog;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.bean.JsonBean;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.bean.OrderListBean;
import com.braredor.photo.photorestoration.dialog.YanDialog;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Order3Fragment extends BaseFragment {


    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.scan_view)
    OrderListView scanView;
    @BindView(R.id.scan_swipe)
    SmartRefreshLayout swipeLayout;
    /**
     * Host activity captured in onAttach; used to show and dismiss the loading dialog, to build
     * the dialogs and to start activities.
     */
    private Main3Activity activity;
    @BindView(R.id.title_l)
    LinearLayout titleL;
    @BindView(R.id.null_tv)
    TextView nullTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be Main3Activity; any other host throws ClassCastException
        // here.
        activity = (Main3Activity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, null);
        // Binding fills the @BindView fields and hooks the @OnClick handler, so init must run
        // after it because it uses swipeLayout and scanView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The listener is set before autoRefresh so that the automatic refresh runs getOrderList
        // on first display.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList();
            }
        });
        swipeLayout.autoRefresh();
        // Load-more is off because one getOrderList call returns every order, so only
        // pull-to-refresh reloads.
        swipeLayout.setEnableLoadMore(false);
        // Each adapter callback only opens a confirmation dialog; the request fires from the
        // dialog's OK callback, using the id of the row that was tapped.
        scanView.adapter.setListener(new OrderListAdapter.OkListener() {
            @Override
            public void onCancel(OrderItemBean bean) {
                new deleteDialog(activity, "确定取消", "确定要取消该订单吗？", new deleteDialog.deleteListener() {
                    @Override
                    public void onOK() {
                        getCancelOrder(bean.id);
                    }
                });
            }

            @Override
            public void onYanshou(OrderItemBean bean) {
                new YanshouDialog(activity, new YanshouDialog.YanListener() {
                    @Override
                    public void onOK() {
                        getYanshou(bean.id, bean);
                    }
                });

            }
        });
    }

    //去验收
    private void getYanshou(String id, OrderItemBean bean) {
        // The loading dialog is dismissed by both callbacks below, on success and on failure.
        activity.showLoadingDialog("load...");
        ApiService.getYanshou(id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int id) {
                JsonBean jsonBean = JsonUtil.parseJsonToBean(result, JsonBean.class);
                // Success needs a parsed body with code 200; a null parse takes the else branch
                // and shows the server message, or the default failure text when that message is
                // empty.
                if (jsonBean != null && jsonBean.code == 200) {
                    // Set so that onResume reloads once more when the user comes back from the
                    // result screen, in addition to the reload started below.
                    MyApplication.Companion.setOrderRefrsh(true);
                    Intent intent = new Intent(activity, YanResultActivity.class);
                    // The whole order bean is passed as the "data" extra, so OrderItemBean must be
                    // a type that putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("data", bean);
                    startActivity(intent);
                    swipeLayout.autoRefresh();
                } else {
                    ToastUtil.toast(jsonBean != null && !TextUtils.isEmpty(jsonBean.msg) ? jsonBean.msg : "验收失败");
                }
                activity.dismissDialog();

            }

            @Override
            public void onFailure(String msg, int id) {
                activity.dismissDialog();
                ToastUtil.toast("网络状态不好");
            }
        });
    }

    //取消订单
    private void getCancelOrder(String id) {
        activity.showLoadingDialog("取消订单中...");
        ApiService.getCancelOrder(id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int id) {
                JsonBean jsonBean = JsonUtil.parseJsonToBean(result, JsonBean.class);
                // Same response handling as getYanshou: code 200 reloads the list, and anything
                // else shows the server message or a default text.
                if (jsonBean != null && jsonBean.code == 200) {
                    swipeLayout.autoRefresh();
                    ToastUtil.toast("订单取消成功");
                } else {
                    ToastUtil.toast(jsonBean != null && !TextUtils.isEmpty(jsonBean.msg) ? jsonBean.msg : "取消失败");
                }
                activity.dismissDialog();

            }

            @Override
            public void onFailure(String msg, int id) {
                activity.dismissDialog();
                ToastUtil.toast("网络状态不好");
            }
        });
    }


    /**
     * These are the tab lists, rebuilt on each getOrderList. beans1 holds every order, and beans2
     * to beans5 split the orders by status. setTitleView and the list callback pick one of them by
     * currentType.
     */
    private List<OrderItemBean> beans1 = new ArrayList<>();
    private List<OrderItemBean> beans2 = new ArrayList<>();
    private List<OrderItemBean> beans3 = new ArrayList<>();
    private List<OrderItemBean> beans4 = new ArrayList<>();
    private List<OrderItemBean> beans5 = new ArrayList<>();

    private void getOrderList() {
        // The lists are cleared before the request starts, so a failed or non-200 response leaves
        // all five lists empty.
        beans1.clear();
        beans2.clear();
        beans3.clear();
        beans4.clear();
        beans5.clear();
        ApiService.getOrderList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int id) {
                OrderListBean jsonBean = JsonUtil.parseJsonToBean(result, OrderListBean.class);
                if (jsonBean != null && jsonBean.code == 200 && jsonBean.data != null) {
                    // Every order goes into beans1, and each also lands in exactly one of beans2
                    // to beans5, so the size of beans1 equals the sum of the other four.
                    beans1.addAll(jsonBean.data.data);
                    // sort the orders into the tab lists by status
                    for (OrderItemBean bean : jsonBean.data.data) {
                        // Status routing: 0 goes to beans2; 20, 22 or 23 go to beans3; 30 goes to
                        // beans4; any other value, such as 10, goes to beans5.
                        if (bean.status == 0) {
                            beans2.add(bean);
                        } else {
                            if (bean.status == 20 || bean.status == 22 || bean.status == 23) {
                                beans3.add(bean);
                                // An order in a beans3 status that already has result photos
                                // triggers the acceptance prompt; yanshou shows that prompt at
                                // most once per fragment instance.
                                if (bean != null && bean.data != null && bean.data.resultPhotoUrls.size() > 0) {
                                    yanshou(bean);
                                }
                            } else {
                                if (bean.status == 30) {
                                    beans4.add(bean);
                                } else {
                                    beans5.add(bean);
                                }
                            }
                        }
                    }

                    // Shows the list for the selected tab without restyling the headers; any
                    // currentType outside 1 to 4 shows beans5.
                    if (currentType == 1) {
                        scanView.setRecycleList(beans1);
                        nullTv.setVisibility(beans1.size() > 0 ? View.GONE : View.VISIBLE);
                    } else if (currentType == 2) {
                        scanView.setRecycleList(beans2);
                        nullTv.setVisibility(beans2.size() > 0 ? View.GONE : View.VISIBLE);
                    } else if (currentType == 3) {
                        scanView.setRecycleList(beans3);
                        nullTv.setVisibility(beans3.size() > 0 ? View.GONE : View.VISIBLE);
                    } else if (currentType == 4) {
                        scanView.setRecycleList(beans4);
                        nullTv.setVisibility(beans4.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        scanView.setRecycleList(beans5);
                        nullTv.setVisibility(beans5.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // A null parse, a non-200 code or missing data shows the empty-state text; the
                    // cleared lists are not handed to scanView on this path.
                    nullTv.setVisibility(View.VISIBLE);
                }
                // finishRefresh runs on every path, on success and on failure, so the refresh
                // spinner always stops.
                swipeLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg, int id) {
                if (nullTv != null) {
                    nullTv.setVisibility(View.VISIBLE);
                }
                swipeLayout.finishRefresh();
            }
        });
    }


    /**
     * Showing or hiding the fragment triggers no reload; reloads come from pull-to-refresh, from
     * the two actions above and from onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    /**
     * Guard for yanshou: it is set to true on the first prompt, and nothing in this class resets
     * it, so later qualifying orders and later refreshes show no prompt.
     */
    boolean isYan = false;

    /**
     * Opens YanDialog for the given order; confirming it opens OrderState3Activity with the bean
     * as the "data" extra.
     */
    private void yanshou(OrderItemBean bean) {
        if (!isYan) {
            isYan = true;
            new YanDialog(activity, new YanDialog.PayListener() {
                @Override
                public void onOk() {
                    Intent intent = new Intent(activity, OrderState3Activity.class);
                    intent.putExtra("data", bean);
                    activity.startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag set after a successful acceptance: the list refreshes once, then the
        // flag is cleared so that later resumes do not reload.
        if (MyApplication.Companion.isOrderRefrsh()) {
            swipeLayout.autoRefresh();
            MyApplication.Companion.setOrderRefrsh(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5})
    public void onViewClicked(View view) {
        // Maps each tab header to its index, 1 to 5, for setTitleView; the ids are the same five
        // listed in @OnClick.
        switch (view.getId()) {
            case R.id.layout1:
                setTitleView(1);
                break;
            case R.id.layout2:
                setTitleView(2);
                break;
            case R.id.layout3:
                setTitleView(3);
                break;
            case R.id.layout4:
                setTitleView(4);
                break;
            case R.id.layout5:
                setTitleView(5);
                break;
        }
    }

    /**
     * Selected tab, from 1 to 5. It starts at 1 so the first load shows all orders, and
     * getOrderList reads it to choose which list to show.
     */
    int currentType = 1;

    /**
     * Switches to a tab using the lists built by the last getOrderList without a new request, then
     * restyles the five headers.
     */
    private void setTitleView(int type) {
        currentType = type;
        if (type == 1) {
            scanView.setRecycleList(beans1);
            nullTv.setVisibility(beans1.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (type == 2) {
            scanView.setRecycleList(beans2);
            nullTv.setVisibility(beans2.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (type == 3) {
            scanView.setRecycleList(beans3);
            nullTv.setVisibility(beans3.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (type == 4) {
            scanView.setRecycleList(beans4);
            nullTv.setVisibility(beans4.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            scanView.setRecycleList(beans5);
            nullTv.setVisibility(beans5.size() > 0 ? View.GONE : View.VISIBLE);
        }

        //第一个


        tv1.setTextColor(type == 1 ? getResources().getColor(R.color.color_333)
                : getResources().getColor(R.color.greyhints_999999));
        // The selected tab gets dark text, a visible underline and text size 16, while the others
        // get grey text, a hidden underline and size 14. For example, type 3 highlights only tv3
        // and line3. INVISIBLE rather than GONE keeps each underline's space, so the header row
        // does not shift.
        line1.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv1.setTextSize(type == 1 ? 16 : 14);

        //第二个
        tv2.setTextColor(type == 2 ? getResources().getColor(R.color.color_333)
                : getResources().getColor(R.color.greyhints_999999));
        line2.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tv2.setTextSize(type == 2 ? 16 : 14);

        //第三个
        tv3.setTextColor(type == 3 ? getResources().getColor(R.color.color_333)
                : getResources().getColor(R.color.greyhints_999999));
        line3.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        tv3.setTextSize(type == 3 ? 16 : 14);

        //第4个
        tv4.setTextColor(type == 4 ? getResources().getColor(R.color.color_333)
                : getResources().getColor(R.color.greyhints_999999));
        line4.setVisibility(type == 4 ? View.VISIBLE : View.INVISIBLE);
        tv4.setTextSize(type == 4 ? 16 : 14);

        //第五
        tv5.setTextColor(type == 5 ? getResources().getColor(R.color.color_333)
                : getResources().getColor(R.color.greyhints_999999));
        line5.setVisibility(type == 5 ? View.VISIBLE : View.INVISIBLE);
        tv5.setTextSize(type == 5 ? 16 : 14);
    }


}
