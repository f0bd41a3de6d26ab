/*
 * Binds a flat list that mixes date headers (mediaType 3) and pictures. Each entry's mediaType is
 * its view type, so it picks the layout. Picks live in two places kept in step by onPick: each
 * bean's isSelect flag and the haveSelectedBean list. After a change, onPick redraws the whole
 * list and posts an event with no data, so receivers read the picks through getHaveSelectedBean.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Pictures of ImportImageRycView with their date headers. A tap on a picture selects or unselects
 * it (up to the maximum; with a maximum of 1 it replaces the earlier pick) and posts
 * SCANIMAGE_ONCLICK.
 */
public class ImportImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Equals the mediaType that ImagineBean uses for date headers.
     */
    private static final int TYPE_DATE = 3;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * A quarter of the screen width, used as the height of each picture cell so that cells in the
     * four-column grid come out about square. For example, a 1080 px wide screen gives 270 px.
     */
    private final int with;
    private ArrayList<ImagineBean> list = new ArrayList<>();
    private final ArrayList<ImagineBean> haveSelectedBean = new ArrayList<>();
    private int maxSelectedNum = 1;

    public ImportImageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        with = UIUtils.getScreenWidth(context) / 4;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
    }

    /**
     * The live list of picked pictures, in the order they were picked.
     */
    public ArrayList<ImagineBean> getHaveSelectedBean() {
        return haveSelectedBean;
    }

    public void setList(ArrayList<ImagineBean> list) {
        // Keeps the caller's list itself rather than a copy. A null list becomes an empty one so
        // that getItemCount and isDate can always index it.
        this.list = list == null ? new ArrayList<ImagineBean>() : list;
        notifyDataSetChanged();
    }

    public boolean isDate(int position) {
        return list.get(position).mediaType == TYPE_DATE;
    }

    @Override
    public int getItemViewType(int position) {
        // Any mediaType other than 3 falls through to the picture layout in onCreateViewHolder.
        return list.get(position).mediaType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) {
            return new DateHolder(mInflater.inflate(R.layout.item_import_date, parent, false));
        }
        return new ImageHolder(mInflater.inflate(R.layout.item_import_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImagineBean bean = list.get(position);
        // Date rows show only the day of bean.time, formatted as yyyy.MM.dd.
        if (holder instanceof DateHolder) {
            ((DateHolder) holder).date.setText(format.format(new Date(bean.time)));
            return;
        }
        ImageHolder imageHolder = (ImageHolder) holder;
        ViewGroup.LayoutParams layoutParams = imageHolder.image.getLayoutParams();
        layoutParams.height = with;
        imageHolder.image.setLayoutParams(layoutParams);
        GlideUtil.loadImage(mContext, bean.filePath, imageHolder.image);
        // Recycled holders keep their previous state, so the mark has to be set for both selected
        // and unselected beans on every bind.
        imageHolder.mark.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind so that it captures the bean now at this
        // position, not the one the holder showed before.
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick(bean);
            }
        });
    }

    /**
     * With a maximum of 3, two picks and a tap on a new picture, the picture is added. A tap on a
     * fourth picture once three are picked changes nothing and posts nothing. With a maximum of 1
     * or less, the tapped picture always replaces the earlier pick, so tapping the current pick
     * leaves it picked.
     */
    private void onPick(ImagineBean bean) {
        if (maxSelectedNum <= 1) {
            for (ImagineBean item : haveSelectedBean) {
                item.isSelect = false;
            }
            haveSelectedBean.clear();
            bean.isSelect = true;
            haveSelectedBean.add(bean);
        } else if (bean.isSelect) {
            bean.isSelect = false;
            haveSelectedBean.remove(bean);
        } else if (haveSelectedBean.size() < maxSelectedNum) {
            bean.isSelect = true;
            haveSelectedBean.add(bean);
        } else {
            return;
        }
        // Refreshes every row, because a single-pick swap also clears the mark of a picture at
        // another position.
        notifyDataSetChanged();
        EventBusUtils.post(new EventMessage<>(EventBusCode.SCANIMAGE_ONCLICK));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View mark;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.import_image_iv);
            mark = view.findViewById(R.id.import_image_mark);
        }
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        TextView date;

        DateHolder(View view) {
            super(view);
            // The date layout's root view must itself be the TextView, or this cast fails.
            date = (TextView) view;
        }
    }
}
