/*
 * Shows a horizontal list of photos, each row with an image and two buttons, and reports which
 * photo was tapped and how. The photo list is copied once in the constructor and never changes
 * afterwards, so positions stay stable for the adapter's lifetime. Each bind loads the photo
 * through Glide and attaches three click handlers. A tap on the image, the in button or the out
 * button stores the position and forwards it to the matching listener method.
 */
package com.zalverio.gst.photomovieviewer.photomovie.sample;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverio.gst.photomovieviewer.R;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.GLMovieSegment;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoViewHolder> {
    /**
     * Copy of the caller's list, filled only in the constructor, so later changes to that list are
     * not seen here and getItemCount stays fixed.
     */
    private final List<String> photos = new ArrayList<>();
    private final List<GLMovieSegment> segments = new ArrayList<>();
    private HorizontalPhotoAdapterListener mListener;
    /**
     * Holds the last tapped position, whichever of the three handlers ran; it starts at 0 before
     * any tap.
     */
    private int mCurrentIndexPhoto = 0;

    /**
     * A null or empty list gives an adapter with zero rows. A null listener is allowed, and then
     * taps only update the stored index.
     */
    public HorizontalPhotoAdapter(List<String> photoList, HorizontalPhotoAdapterListener listener) {
        if (photoList != null && !photoList.isEmpty()) {
            photos.addAll(photoList);
        }

        mListener = listener;
    }


    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private Button mBtnEffectIn;
        private Button mBtnEffectOut;
        private ImageView mIvPhoto;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            mBtnEffectIn = itemView.findViewById(R.id.btnEffectIn);
            mBtnEffectOut = itemView.findViewById(R.id.btnEffectOut);
            mIvPhoto = itemView.findViewById(R.id.ivPhoto);
        }

        public void onBindViewHolder(int position) {
            String photo = photos.get(position);
            // For a null or empty path, the pending Glide request and the drawable are cleared, so
            // a recycled holder does not keep showing the previous row's photo.
            if (!TextUtils.isEmpty(photo)) {
                Glide.with(mIvPhoto.getContext()).load(photo).into(mIvPhoto);
            } else {
                Glide.with(mIvPhoto.getContext()).clear(mIvPhoto);
                mIvPhoto.setImageDrawable(null);
            }

            // Each handler captures the position being bound, and a rebind replaces it. Since the
            // list never changes, the captured position still points at the same photo.
            mBtnEffectIn.setOnClickListener(v -> setEffectIn(position));
            mBtnEffectOut.setOnClickListener(v -> setEffectOut(position));
            mIvPhoto.setOnClickListener(v -> setEffectShowing(position));
        }

    }

    /**
     * Reached from a tap on the photo itself, as opposed to the two effect buttons.
     */
    private void setEffectShowing(int position) {
        mCurrentIndexPhoto = position;
        if (mListener != null) {
            mListener.onSelectShowingEffect(position);
        }
    }

    private void setEffectIn(int position) {
        mCurrentIndexPhoto = position;
        if (mListener != null) {
            mListener.onSelectInEffect(position);
        }
    }

    private void setEffectOut(int position) {
        mCurrentIndexPhoto = position;
        if (mListener != null) {
            mListener.onSelectOutEffect(position);
        }
    }

    public interface HorizontalPhotoAdapterListener {
        void onSelectShowingEffect(int position);

        void onSelectInEffect(int position);

        void onSelectOutEffect(int position);
    }
}
