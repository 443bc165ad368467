/*
 * Binds the static MyConstant.bitmapIds array to card views for the coloring-book grid, loading
 * each picture with Picasso and overlaying a lock on entries 14 and up when the buy choice is 0.
 * Taps and long presses are forwarded by position to optional listeners that the activity
 * registers through setOnItemClickListener and setOnItemLongClickListener.
 */
package com.evlelor.colorandshapes.drawing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Context mContext;
    List<Integer> bitmapIdList;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public ImageAdapter(Context c) {
        mContext = c;
        if (SharedPreference.getPlayPass(mContext)) {
            // With a play pass, slot 4 is overwritten by the last picture in the shared static
            // array, and the change stays for every later reader of bitmapIds, not just this
            // adapter.
            MyConstant.bitmapIds[4] = MyConstant.bitmapIds[MyConstant.bitmapIds.length - 1];
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Card size comes from the screen width: at 1080 px the width is 540 - 27 = 513 and the
        // height is 513 * 3 / 2 = 769, a 2:3 card that fits two per row.
        int widthOfCard = MyConstant.widthInPixels / 2 - (MyConstant.widthInPixels / 40);
        int heightOfCard = widthOfCard * 3 / 2;

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_layout_view, null); // inflate the layout
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(widthOfCard, heightOfCard);
        // Left margin of width/80 (13 px at 1080) and a bottom gap of height/30 (25 px for a 769
        // px card).
        layoutParams.setMargins(MyConstant.widthInPixels / 80, 0, 0, heightOfCard / 30);
        convertView.setLayoutParams(layoutParams);
        return new ImageViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        // Mirrors the activity's check: with buy choice 0, positions 14 and above show the lock,
        // and the activity plays a refusal sound when they are tapped.
        if (SharedPreference.getBuyChoise(mContext) == 0) {
            if (position < 14) {
                holder.lock.setVisibility(View.INVISIBLE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        } else {
            holder.lock.setVisibility(View.INVISIBLE);
        }
        holder.imageViewInside.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.imageView.setBackgroundColor(Color.WHITE);
        // Picasso loads the drawable for this position into the inner image, while the outer frame
        // keeps its white background behind it.
        Picasso.get().load(MyConstant.bitmapIds[position]).into(holder.imageViewInside);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);


                // Uses the position captured at bind time; a new listener is set on each bind, so
                // recycled holders report their current position.
                onItemClick(position);

            }
        });

        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                onItemLongClick(position);

                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the array length, including slot 4 even when the constructor has
        // replaced it.
        return MyConstant.bitmapIds.length;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        FrameLayout imageView;
        ImageView imageViewInside, lock;

        public ImageViewHolder(View convertView) {
            super(convertView);
            imageView = (FrameLayout) convertView.findViewById(R.id.imageView);
            imageViewInside = (ImageView) convertView.findViewById(R.id.imageViewInside);
            lock = (ImageView) convertView.findViewById(R.id.lock);
        }
    }

    private void animateClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_in_low);
        v.startAnimation(animation);
    }

    //ONITEMCLICK
    public interface OnItemClickListener {
        void onItemClick(int selectedImage);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onItemClick(int selectedImage) {
        // Does nothing when no listener has been set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(selectedImage);
        }
    }

    //ONITEMLONGCLICK
    public interface OnItemLongClickListener {
        void onItemLongClick(int selectedImage);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void onItemLongClick(int selectedImage) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(selectedImage);
        }
    }
}
