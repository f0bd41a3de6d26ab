/*
 * Shows a full-screen transparent dialog that pages through a list of image paths in a BannerView
 * and is closed by its cancel button. The constructor inflates the layout, binds the views, hands
 * the paths to the banner and then shows the dialog itself.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.banner.BannerView;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.util.List;

public class LookDialog extends Dialog {

    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private LookListener listener;

    public interface LookListener {
        void onOk();
        void onCancel();

    }

    /**
     * The context must be a BaseActivity because it is cast here, and paths must be non-null
     * because init calls paths.size() on it.
     */
    public LookDialog(Context context, List<String> paths) {
        super(context);
        this.activity = (BaseActivity) context;
        this.listener = listener;
        this.paths = paths;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        // Runs before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close it, and onKeyDown keeps the back key from doing so, which
        // leaves the cancel button to close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        lp.width = UIUtils.getScreenWidth(getContext());
        lp.height = UIUtils.getScreenHeight(getContext());
        window.setAttributes(lp);
    }

    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.cancal_btn)
    View cancalBtn;
    private List<String> paths;
    private void init() {
        initWindow();
        View typeView = layoutInflater.inflate(R.layout.dialog_look, null);
        setContentView(typeView);
        ButterKnife.bind(this, typeView);
        // bannerView is null until ButterKnife.bind fills it, so the banner setup must follow the
        // bind call; style 2 is passed as given.
        bannerView.setBannerStyle(2);
        bannerView.setImages(paths);
        int size = paths.size();
         show();
    }

    /**
     * Reached through the binding's debouncing click listener, so rapid repeated taps on cancel
     * are collapsed.
     */
    @OnClick(R.id.cancal_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cancal_btn:
                dismiss();
                break;
        }
    }


    /**
     * Returning false leaves the back key untracked, so it does not close this dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
