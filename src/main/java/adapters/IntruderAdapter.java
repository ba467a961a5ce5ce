/*
 * Binds the list of IntruderItem records that the activity passed in to recycled grid cells.
 * onCreateViewHolder inflates one cell, and its holder looks up the image and date views once.
 * onBindViewHolder then fills that cell for a position and sets its tap handler. The adapter holds
 * the list by reference, so later changes to it appear once the adapter is notified.
 */
package adapters;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderDetailACtivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ShowIntrudersActivity;

import java.util.ArrayList;

import models.IntruderItem;

/**
 * The intruder grid: a thumbnail and the date of each saved photo. A tap opens the photo in
 * IntruderDetailACtivity with request 11, which ShowIntrudersActivity watches for deletions.
 */
public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.IntruderHolder> {
    public final ShowIntrudersActivity activity;
    /**
     * This is the list the activity passed in, not a copy, and its size is the item count.
     */
    public final ArrayList<IntruderItem> items;

    public IntruderAdapter(ShowIntrudersActivity activity, ArrayList<IntruderItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The number of photos.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public IntruderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent only
        // supplies layout params for the item layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.intruder_item, parent, false);
        return new IntruderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IntruderHolder holder, int position) {
        // item is final so the click listener captures this row's own path and date, even after
        // the holder is rebound to another position.
        final IntruderItem item = items.get(position);
        // A file that is not an image leaves the cell empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.path));
        // The file name doubles as the accessibility label of the thumbnail.
        holder.image.setContentDescription(item.name);
        holder.date.setText(item.date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, IntruderDetailACtivity.class);
                // The path and display date travel under the keys "path" and "dateOfFile", which
                // the detail screen has to read by the same names.
                intent.putExtra("path", item.path);
                intent.putExtra("dateOfFile", item.date);
                activity.startActivityForResult(intent, 11);
            }
        });
    }

    /**
     * Keeps the looked-up views so that binding a recycled cell skips findViewById.
     */
    public static class IntruderHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView date;

        public IntruderHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_intruder);
            date = itemView.findViewById(R.id.txt_intruder_date);
        }
    }
}
