/*
 * Backs a grid of attached pictures and videos that ends with an "add" cell until the limit is
 * reached. Each entry is a map with path, media type, upload status and progress, read as strings
 * when a cell is bound. Upload status picks the overlay: a play icon for a video in status "0", a
 * loading icon with a percentage in status "1", and a retry icon in status "2". Delete buttons
 * remove entries from the shared list, report them to a listener and refresh the grid, but only
 * while no entry is uploading.
 */
package com.tencent.aisee.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.aisee.R;
import com.tencent.aisee.proguard.ToastUtils;
import com.tencent.aisee.proguard.ImageLoader;

import sdk.tools.log.core.api.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAddImagesAdapter extends BaseAdapter {

    public static final String TAG = GridViewAddImagesAdapter.class.getSimpleName();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Each map is read through the keys "path", "mediaType", "uploadstatus" and "progress",
     * converted to strings.
     */
    public List<Map<String, Object>> datas;
    public OnDeleteActionListener onDeleteActionListener;

    /**
     * Cap on entries; once the list holds this many, the add cell is dropped.
     */
    public int maxImages = 9;


    /**
     * Receives the position and map of an entry after it has been removed from the list.
     */
    public interface OnDeleteActionListener {
        void onDelete(int position, Map<String, Object> item);
    }

    public GridViewAddImagesAdapter(List<Map<String, Object>> datas, Context context) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        // One cell per entry plus the add cell, unless the list is full. With maxImages 9, three
        // entries give 4 cells and nine entries give 9; a null list gives just the add cell.
        int count = 1;
        if (datas != null) {
            count = count + datas.size();
        }
        if (datas != null && datas.size() >= maxImages) {
            count = datas.size();
        }
        return count;
    }

    @Override
    public Map<String, Object> getItem(int position) {
        // The add cell's position lies past the list, so it gets an empty map instead of an entry.
        if (datas.size() > 0 && position < datas.size())
            return datas.get(position);//这里返回需要的数据
        else
            return new HashMap<String, Object>();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    public static class MediaItemViewHolder {
        public ImageView picView;
        public ImageView deleteButton;
        public View      maskView;
        public ImageView statusIcon;
        public TextView  progressText;

        public MediaItemViewHolder(View v) {
            picView = v.findViewById(R.id.iv_add_pic);
            deleteButton = v.findViewById(R.id.iv_delete);
            maskView = v.findViewById(R.id.v_mask);
            statusIcon = v.findViewById(R.id.iv_status);
            progressText = v.findViewById(R.id.progress_status);
        }
    }

    public int getMaxImages() {
        return maxImages;
    }

    /**
     * Only statuses "0" and "2" count as settled; any other value, such as "1", marks an entry as
     * uploading and stops the scan at once.
     */
    public boolean checkMediaUploading(){
        int i, size = datas.size();
        for (i = 0; i < size; i++) {
            String uploadStatus = datas.get(i).get("uploadstatus").toString();
            if(!(uploadStatus.equals("0") || uploadStatus.equals("2"))){
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MediaItemViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_add_pic, parent, false);
            holder = new MediaItemViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (MediaItemViewHolder) convertView.getTag();
        }
        // A map without one of the four keys makes toString throw here; the exception is printed
        // and the cell is returned bound only as far as it got.
        try {
            if (datas != null && position < datas.size()) {
                File pic = new File(datas.get(position).get("path").toString());
                String mediaType = datas.get(position).get("mediaType").toString();
                String uploadStatus = datas.get(position).get("uploadstatus").toString();
                String progress = datas.get(position).get("progress").toString();

                ImageLoader.load(context, pic, holder.picView);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.maskView.setVisibility(View.GONE);

                switch (uploadStatus) {
                    case "0": {
                        holder.progressText.setVisibility(View.GONE);
                        if (mediaType.equals("video")) {
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            holder.statusIcon.setImageResource(R.mipmap.icon_dv_video_play);
                        } else {
                            holder.statusIcon.setVisibility(View.GONE);
                        }

                    }
                    break;
                    case "1": {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.mipmap.ic_aisee_img_loading);
                        holder.progressText.setVisibility(View.VISIBLE);
                        holder.progressText.setText(progress + "%");

                    }
                    break;
                    case "2": {
                        holder.progressText.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.mipmap.ic_aisee_retry);
                    }
                    break;
                }

                // The click handler keeps the position from bind time, and the list can shrink
                // before a click arrives, so the position is checked again against the current
                // size. Deleting is refused while any entry is uploading. The entry is removed
                // before the listener hears of it, and the grid is refreshed last so the following
                // cells shift down.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkMediaUploading()){
                            ToastUtils.show(context,"请等待其他文件上传完毕");
                            return;
                        }
                        LogUtil.d(TAG, "itemDelete position is " + position);
                        if (position >= datas.size()) {
                            LogUtil.e(TAG, "position is " + position + " overdue,data size is " + datas.size());
                            return;
                        }
                        Map<String, Object> map = datas.get(position);
                        datas.remove(position);

                        if (onDeleteActionListener != null) {
                            onDeleteActionListener.onDelete(position, map);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Positions past the list bind the add cell, which shows the add image and hides
                // the delete button, status icon and progress text that a recycled data cell may
                // carry.
                ImageLoader.load(context, R.mipmap.img_add, holder.picView);
                holder.picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.deleteButton.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Replaces the backing list with the given one before refreshing, so later deletes act on the
     * new list.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> obj) {
        this.datas = obj;
        notifyDataSetChanged();
    }


    public void setOnDeleteActionListener(OnDeleteActionListener onDeleteActionListener) {
        this.onDeleteActionListener = onDeleteActionListener;
    }

    /**
     * Does not refresh the grid; getCount uses the new cap at the next redraw.
     */
    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

}
