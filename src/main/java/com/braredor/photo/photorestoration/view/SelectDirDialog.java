/*
 * Builds a borderless dialog pinned to the top of the screen that lists ImageBean entries,
 * together with index_name, in a DirRecyclerView. The constructor stores its arguments and then
 * calls init, which sets up the window, inflates dialog_select_dir, binds views with ButterKnife,
 * fills the list and shows the dialog. So a new instance is already visible when the constructor
 * returns. Tapping the top_v view dismisses it.
 */
package com.braredor.photo.photorestoration.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.ScanDirdapter;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;

import java.util.List;

public class SelectDirDialog extends Dialog {

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
        private List<ImageBean> list;
    private String index_name;
    @BindView(R.id.scan_view)
    DirRecyclerView scanView;

    public SelectDirDialog(Context context,String index_name,List<ImageBean> list) {
        super(context);
        activity = context;
        this.index_name=index_name;
        this.list=list;
        layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * This must run before setContentView in init, because Android rejects requestWindowFeature
     * once content has been added.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();


        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent); // transparent background
        window.setGravity(Gravity.TOP);
        window.setDimAmount(0.0f);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to the full screen width reported by UIUtils.
        lp.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(lp);
    }
    /**
     * scanView is set only by ButterKnife.bind in init, which the constructor has already run, so
     * this works on any constructed instance.
     */
    public void setListener(ScanDirdapter.Listener listener){
         scanView.adapter.setListener(listener);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_select_dir, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        scanView.setRecycleList(index_name,list);
        show();
    }

    @OnClick(R.id.top_v)
    public void onViewClicked() {
        dismiss();
    }
}
