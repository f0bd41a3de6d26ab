/*
 * Shows the user's orders in a pull-to-refresh list split across five tabs, and lets the user
 * cancel or accept an order after a confirmation dialog. Each refresh clears five lists, fetches
 * the whole order list once through ApiService, and sorts every item into the lists by its status.
 * The tab picked in setTitleView is kept in currentType, so a refresh redraws the same tab. Cancel
 * and accept calls show the host activity's loading dialog and trigger another refresh on success.
 * A flag on the application object lets other screens ask for a refresh when this fragment
 * resumes.
 */
package com.braredor.photo.new1;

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

public class OrderFragment extends BaseFragment {
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.title_l)
    LinearLayout titleL;
    @BindView(R.id.scan_view)
    OrderListView scanView;
    @BindView(R.id.null_tv)
    TextView nullTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    /**
     * Host captured in onAttach and used for dialogs, the loading indicator and starting
     * activities.
     */
    private MainActivity activity;
    /**
     * Per-tab order lists: beans1 holds every order from the last fetch and beans2 to beans5 are
     * status subsets of it. All five are cleared when a fetch starts, before its response arrives,
     * so switching tabs while loading shows empty lists.
     */
    private List<OrderItemBean> beans1 = new ArrayList<>();
    private List<OrderItemBean> beans2 = new ArrayList<>();
    private List<OrderItemBean> beans3 = new ArrayList<>();
    private List<OrderItemBean> beans4 = new ArrayList<>();
    private List<OrderItemBean> beans5 = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the fragment is attached to a MainActivity.
        activity = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_new_order, null);
        // Binding has to happen before init(), because init dereferences swipeLayout and scanView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // getOrderList is reached only through this listener, so every load, including the first
        // one started by autoRefresh below, shows the refresh header.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList();
            }
        });
        swipeLayout.autoRefresh();
        // Only pull-down refresh is used; the whole list arrives in one response, with no paging.
        swipeLayout.setEnableLoadMore(false);

        // Both adapter actions go through a confirmation dialog first, and only its OK button
        // sends the network call with bean.id.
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

    /**
     * Sends acceptance of order id; OiBean is only passed on to YanResultActivity. A server code
     * of 200 counts as success, anything else shows the server's msg, or a fixed text when msg is
     * empty, and the loading dialog is dismissed on every path.
     */
    private void getYanshou(String id, OrderItemBean OiBean) {
        activity.showLoadingDialog("load...");
        ApiService.getYanshou(id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                JsonBean jsonBean = JsonUtil.parseJsonToBean(result, JsonBean.class);
                if (jsonBean != null && jsonBean.code == 200) {
                    // Raising the flag makes onResume refresh once more when the user comes back
                    // from the result screen.
                    MyApplication.Companion.setOrderRefrsh(true);
                    Intent intent = new Intent(activity, YanResultActivity.class);
                    intent.putExtra("data", OiBean);
                    startActivity(intent);
                    swipeLayout.autoRefresh();
                } else {
                    String msg = "验收失败";
                    if (jsonBean != null && !TextUtils.isEmpty(jsonBean.msg)) {
                        msg = jsonBean.msg;
                    }
                    ToastUtil.toast(msg);

                }
                activity.dismissDialog();
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                activity.dismissDialog();
                ToastUtil.toast("网络状态不好");

            }
        });
    }

    /**
     * Same request and response handling as getYanshou, but success only refreshes the list and
     * shows a toast.
     */
    private void getCancelOrder(String id) {
        activity.showLoadingDialog("取消订单中...");
        ApiService.getCancelOrder(id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                JsonBean jsonBean = JsonUtil.parseJsonToBean(result, JsonBean.class);
                if (jsonBean != null && jsonBean.code == 200) {
                    swipeLayout.autoRefresh();
                    ToastUtil.toast("订单取消成功");
                } else {
                    String msg = "取消失败";
                    if (jsonBean != null && !TextUtils.isEmpty(jsonBean.msg)) {
                        msg = jsonBean.msg;
                    }
                    ToastUtil.toast(msg);

                }
                activity.dismissDialog();
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                activity.dismissDialog();
                ToastUtil.toast("网络状态不好");

            }
        });

    }

    /**
     * Selected tab, 1 to 5, matching layout1 to layout5; any other value falls into the tab 5
     * branch. Starts at 1, the all-orders tab.
     */
    int currentType = 1;

    /**
     * Reloads every tab from one server response, then redraws only the tab in currentType; tabs
     * picked later read the cached lists without a new request.
     */
    private void getOrderList() {
        beans1.clear();
        beans2.clear();
        beans3.clear();
        beans4.clear();
        beans5.clear();

        ApiService.getOrderList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                OrderListBean orderListBean = JsonUtil.parseJsonToBean(result, OrderListBean.class);
                if (orderListBean != null && orderListBean.code == 200 && orderListBean.data != null) {
                    beans1.addAll(orderListBean.data.data);
                    // Status routing: 0 goes to beans2, 20, 22 and 23 go to beans3, 30 goes to
                    // beans4, and any other value, such as 10, goes to beans5. Every order is also
                    // in beans1, so it shows under two tabs.
                    for (OrderItemBean bean : orderListBean.data.data) {
                        if (bean.status == 0) {
                            beans2.add(bean);
                        } else if (bean.status == 20 || bean.status == 22 || bean.status == 23) {
                            beans3.add(bean);
                            // A status 20, 22 or 23 order with at least one result photo triggers
                            // the acceptance prompt, but yanshou lets through only the first such
                            // order, because isYan is set once and nothing shown resets it.
                            if (bean != null && bean.data != null && bean.data.resultPhotoUrls.size() > 0) {
                                yanshou(bean);
                            }
                        } else if (bean.status == 30) {
                            beans4.add(bean);
                        } else {
                            beans5.add(bean);
                        }
                    }
                    // Same choice as setTitleView, minus the header styling; the empty hint is
                    // shown only when the chosen list has no items.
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
                    // The response was unusable, so the empty hint is shown and the list view is
                    // not given a new list.
                    nullTv.setVisibility(View.VISIBLE);
                }
                // finishRefresh runs on both success and failure paths so the refresh header never
                // stays spinning.
                swipeLayout.finishRefresh();
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                if (nullTv != null)
                    nullTv.setVisibility(View.VISIBLE);
                swipeLayout.finishRefresh();

            }
        });
    }

    /**
     * One-shot guard for the acceptance prompt raised from getOrderList.
     */
    boolean isYan = false;

    /**
     * Opens a YanDialog at most once; its OK button opens OrderState3Activity with the chosen
     * order.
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
        // The flag is consumed here: it is cleared right after the refresh starts, so one request
        // gives exactly one reload.
        if (MyApplication.Companion.isOrderRefrsh()) {
            swipeLayout.autoRefresh();
            MyApplication.Companion.setOrderRefrsh(false);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Maps each tab row's view id to its tab number, 1 to 5.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5})
    public void onViewClicked(View view) {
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
     * Records the tab and swaps in its cached list without a network call, then restyles the five
     * headers. For example, type 3 makes tv3 dark at 16sp with line3 visible, and leaves the other
     * four grey at 14sp with their lines INVISIBLE, which still takes up space, so the header does
     * not shift.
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
        tv1.setTextColor(type == 1 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line1.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv1.setTextSize(type == 1 ? 16 : 14);

        tv2.setTextColor(type == 2 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line2.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tv2.setTextSize(type == 2 ? 16 : 14);

        tv3.setTextColor(type == 3 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line3.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        tv3.setTextSize(type == 3 ? 16 : 14);
        tv4.setTextColor(type == 4 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line4.setVisibility(type == 4 ? View.VISIBLE : View.INVISIBLE);
        tv4.setTextSize(type == 4 ? 16 : 14);

        tv5.setTextColor(type == 5 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line5.setVisibility(type == 5 ? View.VISIBLE : View.INVISIBLE);
        tv5.setTextSize(type == 5 ? 16 : 14);

    }
}
