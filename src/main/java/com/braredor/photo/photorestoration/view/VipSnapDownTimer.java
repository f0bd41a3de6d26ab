/*
 * Counts down a time shown as eight single-digit text views: hours, minutes, seconds and a
 * sub-second pair, each split into tens and units. setTime writes the starting digits. start
 * schedules a Timer task every 16 ms that sends a message, so countDown runs on the handler's
 * thread and edits the views there. countDown keeps its state only in the displayed text: it
 * subtracts one from the lowest digit and borrows upward as in subtraction by hand. When every
 * digit borrows, it stops the timer and zeroes the display. Text size, colour and optional digit
 * backgrounds come from XML attributes read once in the constructor.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;

import java.util.Timer;
import java.util.TimerTask;

public class VipSnapDownTimer extends LinearLayout {

    /**布局*/
    private ViewGroup layout_hour;
    private ViewGroup layout_min;
    private ViewGroup layout_sec;
    private ViewGroup layout_m_sec;

    /**
     * Each pair holds the tens and units digit of one field; countDown reads and rewrites their
     * text on every tick.
     */
    private TextView tv_hour_decade;//时间小时，十位
    private TextView tv_hour_unit;//时间小时，个位
    private TextView tv_min_decade;//时间分钟，十位
    private TextView tv_min_unit;//时间分钟，个位
    private TextView tv_sec_decade;//时间秒，十位
    private TextView tv_sec_unit;//时间秒，个位
    private TextView tv_m_sec_decade;//时间毫秒，十位
    private TextView tv_m_sec_unit;//时间毫秒，个位

    /**
     * Non-null only while counting; start and stop use it as the running flag.
     */
    private Timer timer;
    private Context context;
    /**
     * Only setTime writes these digit values. countDown works on the text views instead, so these
     * keep the last values that were set.
     */
    private int hour_decade;
    private int hour_unit;
    private int min_decade;
    private int min_unit;
    private int sec_decade;
    private int sec_unit;
    private int millisec_decade;
    private int millisec_unit;

    /**
     * A Handler built without a looper attaches to the constructing thread. The Timer thread only
     * sends a message, and the digit views are changed on this handler's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    public VipSnapDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View countdown = layoutInflater.inflate(R.layout.vip_view_countdown, this);

        layout_hour = (ViewGroup) countdown.findViewById(R.id.layout_hour);
        layout_min = (ViewGroup) countdown.findViewById(R.id.layout_min);
        layout_sec = (ViewGroup) countdown.findViewById(R.id.layout_sec);
        layout_m_sec = (ViewGroup) countdown.findViewById(R.id.layout_m_sec);

        tv_hour_decade = (TextView) countdown.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) countdown.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) countdown.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) countdown.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) countdown.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) countdown.findViewById(R.id.tv_sec_unit);
        tv_m_sec_decade = (TextView) countdown.findViewById(R.id.tv_m_sec_decade);
        tv_m_sec_unit = (TextView) countdown.findViewById(R.id.tv_m_sec_unit);

        // Attributes are read by position: index 0 is the background flag (default false), 1 is
        // the text colour (default white) and 2 is the text size (default 12).
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        int textSize = mTypedArray.getInteger(2, 12);
        boolean isShowNumberBg = mTypedArray.getBoolean(0, false);
        int textColor = mTypedArray.getColor(1, Color.WHITE);
        // recycle is safe here because every needed value has already been copied into locals.
        mTypedArray.recycle();

        // Digit backgrounds are set only when the XML flag is true; otherwise the layout's own
        // backgrounds stay.
        if (isShowNumberBg){
            layout_hour.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_hour_decade.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_hour_unit.setBackground(context.getResources().getDrawable(R.drawable.life_bg_right));

            layout_min.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_min_decade.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_min_unit.setBackground(context.getResources().getDrawable(R.drawable.life_bg_right));

            layout_sec.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_sec_decade.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_sec_unit.setBackground(context.getResources().getDrawable(R.drawable.life_bg_right));

            layout_m_sec.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_m_sec_decade.setBackground(context.getResources().getDrawable(R.drawable.life_bg_left));
            tv_m_sec_unit.setBackground(context.getResources().getDrawable(R.drawable.life_bg_right));
        }
        // The one-argument setTextSize takes the value in sp.
        tv_hour_decade.setTextSize(textSize);
        tv_hour_unit.setTextSize(textSize);
        tv_min_decade.setTextSize(textSize);
        tv_min_unit.setTextSize(textSize);
        tv_sec_decade.setTextSize(textSize);
        tv_sec_unit.setTextSize(textSize);
        tv_m_sec_decade.setTextSize(textSize);
        tv_m_sec_unit.setTextSize(textSize);

        tv_hour_decade.setTextColor(textColor);
        tv_hour_unit.setTextColor(textColor);
        tv_min_decade.setTextColor(textColor);
        tv_min_unit.setTextColor(textColor);
        tv_sec_decade.setTextColor(textColor);
        tv_sec_unit.setTextColor(textColor);
        tv_m_sec_decade.setTextColor(textColor);
        tv_m_sec_unit.setTextColor(textColor);

        // The colon views get only the size; their colour stays as the layout sets it.
        TextView colon_minute = (TextView) countdown.findViewById(R.id.colon_minute);
        colon_minute.setTextSize(textSize);
        TextView colon_hour = (TextView) countdown.findViewById(R.id.colon_hour);
        colon_hour.setTextSize(textSize);
    }

    public void start() {
        // The null check means a second start while running does not create another timer and
        // double the tick rate.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 16);
        }
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and the next start
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置时间
     */
    public void setTime(int hour, int min, int sec, int millisec) {
        // hour, min and sec must each lie in 0..59, or a RuntimeException is thrown; millisec has
        // no range check.
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        // Digits come from integer division: 47 gives tens 4 and units 47 − 40 = 7.
        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;

        min_decade = min / 10;
        min_unit = min - min_decade * 10;

        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;

        millisec_decade = millisec / 10;
        millisec_unit = millisec - millisec_decade * 10;

        tv_hour_decade.setText(hour_decade + "");
        tv_hour_unit.setText(hour_unit + "");
        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");
        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");
        tv_m_sec_decade.setText(millisec_decade + "");
        tv_m_sec_unit.setText(millisec_unit + "");
    }

    private void countDown() {
        // Each step runs only if the digit below it borrowed. Example: 00:01:00:00 becomes
        // 00:00:59:59, because the four lower digits borrow to 9, 5, 9 and 5, and the minute unit
        // goes from 1 to 0 without borrowing.
        boolean works = true;
        //个     毫秒    减1
        works = isCarry4Unit(tv_m_sec_unit);
        //十     毫秒    减1
        if (works) {
            works = isCarry4Decade(tv_m_sec_decade);
        }
        //个     秒    减1
        if (works) {
            works = isCarry4Unit(tv_sec_unit);
        }
        //十     秒    减1
        if (works) {
            works = isCarry4Decade(tv_sec_decade);
        }
        //个     分钟    减1
        if (works) {
            works = isCarry4Unit(tv_min_unit);
        }
        //十     分钟    减1
        if (works) {
            works = isCarry4Decade(tv_min_decade);
        }
        //个     小时    减1
        if (works) {
            works = isCarry4Unit(tv_hour_unit);
        }
        //十     小时    减1
        if (works) {
            works = isCarry4Decade(tv_hour_decade);
        }
        // -----------------------------------------剩余时间处理-----------------------------------
        // 如果 到计时结束 就停止计时器
        if (works) {
            stop();
            setTime(0, 0, 0, 0);
        }
    }

    /**
     * 处理十位上 减1
     */
    private boolean isCarry4Decade(TextView textView) {//返回是否继续
        // Digits are read back from the view text; Integer.valueOf throws if that text is not a
        // whole number.
        int num = Integer.valueOf(textView.getText().toString());
        num -= 1;
        if (num < 0) {//借位
            // A tens digit wraps from 0 to 5 because a field counts from 59 down to 00, and the
            // sub-second and hour tens follow the same rule.
            textView.setText(5 + "");//变成5
            return true;
        }
        textView.setText(num + "");
        return false;
    }

    /**
     * 处理个位上 减1
     */
    private boolean isCarry4Unit(TextView textView) {//返回是否继续
        int num = Integer.valueOf(textView.getText().toString());
        num -= 1;
        if (num < 0) {//借位
            // A units digit wraps from 0 to 9 and reports the borrow to the digit above.
            textView.setText(9 + "");//变成9
            return true;
        }
        textView.setText(num + "");
        return false;
    }

}
