/*
 * Builds the recovery scan's filter bar in code as four horizontally scrolling rows: picture kind,
 * file age, file size, and two checkboxes. Each row keeps its choice in a field. A tap on an entry
 * or a checkbox change calls report, which turns the fields into a time window and a size range
 * and passes them, with the two flags, to the ChoiceListener. initSec1View must be called to give
 * the kind row its entries; until then that row is empty.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Filter bar of the recovery scan: the kind of picture (first row, set by initSec1View from the
 * scanned source), the age of the file, its size, and two switches that hide small pictures and
 * pictures from "/ad/" folders. Every change reports the whole choice to the listener.
 */
public class ChoiceView extends LinearLayout {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] TIME_NAMES = {"全部时间", "一周内", "一月内", "一年内"};
    /**
     * Lookback spans in milliseconds, parallel to TIME_NAMES. Index 0 is never read, because
     * report treats it as having no lower bound.
     */
    private static final long[] TIME_SPANS = {0, 7 * DAY, 30 * DAY, 365 * DAY};
    private static final String[] SIZE_NAMES = {"全部大小", "100K以下", "100K-1M", "1M以上"};
    /**
     * SIZE_FROM and SIZE_TO are parallel to SIZE_NAMES and give the bounds in bytes; for example,
     * index 2 gives 102400 to 1048576. -1 and Long.MAX_VALUE stand for no bound on that side.
     */
    private static final long[] SIZE_FROM = {-1, -1, 100 * 1024, 1024 * 1024};
    private static final long[] SIZE_TO = {Long.MAX_VALUE, 100 * 1024, 1024 * 1024, Long.MAX_VALUE};

    private final LinearLayout typeRow;
    /**
     * Indices into the rows' name arrays; all start at 0, the first entry of each row.
     */
    private int type, timeIndex, sizeIndex;
    /**
     * The two checkbox states, passed to the listener unchanged.
     */
    private boolean isTu, isAD;
    private ChoiceListener listener;

    public ChoiceView(Context context) {
        this(context, null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Kept as a field so initSec1View can clear it and fill it later; it has no entries until
        // then.
        typeRow = addRow();
        fillRow(addRow(), TIME_NAMES, 0, new OnPick() {
            @Override
            public void onPick(int index) {
                timeIndex = index;
            }
        });
        fillRow(addRow(), SIZE_NAMES, 0, new OnPick() {
            @Override
            public void onPick(int index) {
                sizeIndex = index;
            }
        });
        LinearLayout switches = addRow();
        switches.addView(checkBox("过滤小图", new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTu = isChecked;
                report();
            }
        }));
        switches.addView(checkBox("过滤广告图", new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAD = isChecked;
                report();
            }
        }));
    }

    /**
     * Without a listener, every change is still stored in the fields but not reported.
     */
    public void setListerner(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the first row with the kinds the scan of this source tells apart (ImageBean.item_type
     * values, 0 = all).
     */
    public void initSec1View(String name) {
        String[] names;
        // TextUtils.equals accepts null, so a null or unknown name falls through to the single
        // entry.
        if (TextUtils.equals(name, "手机")) {
            names = new String[]{"全部", "相机", "截屏", "其他"};
        } else if (TextUtils.equals(name, "微信")) {
            names = new String[]{"全部", "聊天图片", "朋友圈", "收藏", "表情", "其他"};
        } else if (TextUtils.equals(name, "QQ")) {
            names = new String[]{"全部", "聊天图片", "头像", "资料", "其他"};
        } else {
            names = new String[]{"全部"};
        }
        // type is reset here without calling report, so the listener only hears of the new kind on
        // the next change.
        type = 0;
        typeRow.removeAllViews();
        fillRow(typeRow, names, 0, new OnPick() {
            @Override
            public void onPick(int index) {
                type = index;
            }
        });
    }

    private void report() {
        if (listener == null) {
            return;
        }
        long endTime = Long.MAX_VALUE;
        // The time filter looks back from the moment of the report. Index 1 gives now minus
        // 604800000 ms (7 days); index 0 gives Long.MIN_VALUE, meaning no lower bound. The upper
        // bound is always Long.MAX_VALUE.
        long startTime = timeIndex == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - TIME_SPANS[timeIndex];
        listener.onChoice(type, startTime, endTime, SIZE_FROM[sizeIndex], SIZE_TO[sizeIndex], isTu, isAD);
    }

    private LinearLayout addRow() {
        // Each row sits in its own horizontal scroll view, so a long row scrolls instead of
        // wrapping; the scroll bar is hidden.
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(row);
        addView(scrollView);
        return row;
    }

    private void fillRow(final LinearLayout row, String[] names, int selected, final OnPick onPick) {
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(names[i]);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colours change first, then onPick updates the field, then report runs,
                    // so the listener sees the new index.
                    markSelected(row, index);
                    onPick.onPick(index);
                    report();
                }
            });
            row.addView(item);
        }
        // Marks the initially selected entry; every caller in this class passes 0.
        markSelected(row, selected);
    }

    private void markSelected(LinearLayout row, int index) {
        // The cast holds because fillRow adds only TextViews to a row.
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(i == index ? Color.rgb(112, 82, 50) : Color.GRAY);
        }
    }

    private CheckBox checkBox(String text, CompoundButton.OnCheckedChangeListener onChange) {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setText(text);
        checkBox.setOnCheckedChangeListener(onChange);
        return checkBox;
    }

    /**
     * Lets each row write its own field while fillRow stays shared by all three rows.
     */
    private interface OnPick {
        void onPick(int index);
    }

    public interface ChoiceListener {
        void onChoice(int type, long startTime, long endTime, long startLen, long endLen, boolean isTu, boolean isAD);
    }
}
