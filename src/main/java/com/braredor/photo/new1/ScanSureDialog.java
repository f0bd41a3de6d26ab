/*
 * Shows a full-screen, non-dismissable progress dialog over a picture while up to three processing
 * stages run one after another. The constructor loads the picture, shows the dialog at once and
 * records which stages (is1, is2, is3) are selected. setFlagType starts a stage's runnable on the
 * application handler. Each runnable advances its own percentage on every tick and reposts itself
 * while the dialog is showing. A later stage waits until the previous stage's counter passes 99.
 * setDone speeds a stage up, cancelDialog lets the last stage dismiss the dialog, and the cancel
 * button reports to the OnItemClick listener.
 */
package com.braredor.photo.new1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

public class ScanSureDialog extends Dialog {

    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.main_lay)
    RelativeLayout mainLay;
    @BindView(R.id.scan_lay)
    LinearLayout scanLay;
    @BindView(R.id.baock_btn)
    ImageView baockBtn;
    @BindView(R.id.tv_basetitle_centerbartxt)
    TextView tvBasetitleCenterbartxt;
    @BindView(R.id.dsc1)
    TextView dsc1;
    @BindView(R.id.scan_view_title)
    RelativeLayout scanViewTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.txt_title2)
    AppCompatTextView txtTitle2;
    @BindView(R.id.txt_cancle)
    TextView txt_cancle;

    private Context activity = null;
    private LayoutInflater layoutInflater = null;


    public static ScanSureDialog sureDialog;
    private String path;
    private OnItemClick onItemClick;
    /**
     * Stage selectors: a stage waits for the stage before it only when that earlier stage is
     * selected.
     */
    private boolean is1, is2, is3;
    private int height;


    public ScanSureDialog(Context context, String path, boolean is1, boolean is2, boolean is3) {
        super(context);
        this.activity = context;
        this.path = path;
        this.is1 = is1;
        this.is2 = is2;
        this.is3 = is3;
        layoutInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // init ends with show(), so constructing the dialog also displays it; callers need no
        // separate show call.
        init();
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void initWindow() {
        // Window features must be requested before setContentView, which is why initWindow runs
        // ahead of inflating the layout in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        //获得Window对象
        Window window = getWindow();
        //设置padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent background together with screen-sized layout parameters lets the inflated
        // layout fill the whole screen without the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        //获得布局参数对象
        WindowManager.LayoutParams lp = window.getAttributes();
        //获得屏幕的宽度，这样设置背景铺满全屏
        lp.width = UIUtils.getScreenWidth(getContext());
        //获得屏幕高度，这样设置背景铺满全屏
        lp.height = UIUtils.getScreenHeight(getContext());
        //设置布局参数
        window.setAttributes(lp);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.layout_scan_view, null);
        setContentView(view);
        // Binding happens after setContentView because the binding looks up views by id in the
        // inflated tree.
        ButterKnife.bind(this, view);
        setCropView();
        show();
    }


    private void setCropView() {


        // Once Glide has shown the picture, the main layout is resized to the bitmap's pixel size;
        // not when the load failed.
        GlideUtil.loadImage(activity, path, image, new Runnable() {
            @Override
            public void run() {
                if (!(image.getDrawable() instanceof BitmapDrawable)) {
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                ViewGroup.LayoutParams layoutParams = mainLay.getLayoutParams();


                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                // Stores the bitmap's pixel height in a field; only this callback writes it.
                height = bitmap.getHeight();


                mainLay.setLayoutParams(layoutParams);
                mainLay.setVisibility(View.VISIBLE);
            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking everything done first makes later setDone calls ignored; the dialog
                // itself stays open until the listener or cancelDialog leads to a dismissal.
                isAllDone = true;
                if (onItemClick != null) {
                    onItemClick.cancle();
                }
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the superclass skips Dialog's own key handling for every
        // key.
        return false;
    }

    public void setFlagType(int i) {
        if (i == 1) {
            // Each stage starts 10 ms later on the shared application handler; values other than
            // 1, 2 or 3 start nothing.
            MyApplication.Companion.getMHandler().postDelayed(runnableType1, 10);
        }
        if (i == 2) {
            MyApplication.Companion.getMHandler().postDelayed(runnableType2, 10);
        }
        if (i == 3) {
            MyApplication.Companion.getMHandler().postDelayed(runnableType3, 10);
        }
    }


    /**
     * Switches a stage's tick delay from 250 ms to 10 ms; for example, at 40% the remaining 59
     * ticks then take about 0.59 s instead of about 14.75 s. Ignored once isAllDone is set.
     */
    public void setDone(int type) {
        if (!isAllDone) {
            if (type == 1) {
                isDone1 = true;
            }
            if (type == 2) {
                isDone2 = true;
            }
            if (type == 3) {
                isDone3 = true;
            }
        }
    }

    boolean isDone1, isDone2, isDone3;

    int index = 0;
    /**
     * Tick delay shared by all three runnables; whichever runs last sets it, so a stage marked
     * done can also speed up the next tick of another stage that runs at the same time.
     */
    int speed1 = 250;
    int flagType1 = 0, flagType2 = 0, flagType3 = 0;
    /**
     * When nonzero, stage 1 advances by 3 per tick instead of 1; only stage 1 reads it.
     */
    volatile int speed = 0;
    volatile boolean isAllDone;

    public boolean isAllDone() {
        return isAllDone;
    }

    public void setAllDone(boolean allDone) {
        isAllDone = allDone;
    }

    Runnable runnableType1 = new Runnable() {
        @Override
        public void run() {


            // With speed at 0 and no setDone, stage 1 climbs from 0 to 99 in 99 ticks of 250 ms,
            // roughly 24.75 s.
            if (speed != 0) {
                flagType1 = flagType1 + 3;
            } else {
                flagType1++;
            }

            dsc1.setVisibility(View.VISIBLE);
            if (isDone1) {
                speed1 = 10;
            } else {
                speed1 = 250;
            }
            if (flagType1 < 100) {
                dsc1.setText("照片修复中 " + flagType1 + "%");
                txtTitle2.setText("照片修复中");
                initView(1);
            } else if (!is2 && !is3) {
                if (isCancel) {
                    toDismiss();
                } else {
                    flagType1 = 99;
                }
            }
            // If a later stage is selected, flagType1 stays at 100 and this loop ends, which is
            // the signal runnableType2 waits for.
            if (flagType1 < 100 && isShowing())
                MyApplication.Companion.getMHandler().postDelayed(this, speed1);
        }
    };
    Runnable runnableType2 = new Runnable() {
        @Override
        public void run() {
            // While stage 1 is selected and unfinished, this stage reposts itself without
            // advancing, so its counter waits at 0.
            if (!is1 || flagType1 > 99) {
                flagType2++;
                dsc1.setVisibility(View.VISIBLE);
                if (isDone2) {
                    speed1 = 10;
                } else {
                    speed1 = 250;
                }
                if (flagType2 < 100) {
                    dsc1.setText("照片上色中" + flagType2 + "%");
                    txtTitle2.setText("照片上色中");
                    initView(2);
                } else if (!is3) {
                    if (isCancel) {
                        toDismiss();
                    } else {
                        flagType2 = 99;
                    }
                }
            }

            if (flagType2 < 100 && isShowing())
                MyApplication.Companion.getMHandler().postDelayed(this, speed1);
        }
    };
    Runnable runnableType3 = new Runnable() {
        @Override
        public void run() {
            // Waits only on stage 2; stage 1's progress is not checked here.
            if (!is2 || flagType2 > 99) {
                flagType3++;
                dsc1.setVisibility(View.VISIBLE);
                if (isDone3) {
                    speed1 = 10;
                } else {
                    speed1 = 250;
                }
                if (flagType3 < 100) {
                    dsc1.setText("照片去污中" + flagType3 + "%");
                    txtTitle2.setText("照片去污中");
                    initView(3);
                } else if (isCancel) {
                    toDismiss();
                } else {
                    flagType3 = 99;
                }
            }
            if (flagType3 < 100 && isShowing())
                MyApplication.Companion.getMHandler().postDelayed(this, speed1);
        }
    };

    int flag2 = 1;

    /**
     * Cycles flag2 through 1, 2, 3 every 300 ms while the dialog is showing; setFlagType does not
     * start it.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            if (flag2 == 1) {
                flag2 = 2;
            } else if (flag2 == 2) {
                flag2 = 3;
            } else if (flag2 == 3) {
                flag2 = 1;
            }

            if (isShowing())
                MyApplication.Companion.getMHandler().postDelayed(this, 300);
        }
    };


    private void initView(int i) {
    }


    /**
     * Checks isShowing first and ignores any exception from dismiss.
     */
    public void toDismiss() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {

        }
    }

    public interface OnItemClick {
        void cancle();
    }

    /**
     * Set only through cancelDialog; it lets a stage that reaches 100 dismiss the dialog instead
     * of holding at 99.
     */
    boolean isCancel = false;

    public void cancelDialog() {
        isCancel = true;
    }
}
