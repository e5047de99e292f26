/*
 * Dialog that lists two fixed showing effects, fit-center scale and transfer, and hands the tapped
 * one's segment to a listener before closing. The listener comes from the show overload when that
 * is used; otherwise onAttach takes it from the parent fragment first and then from the host
 * context. Because onAttach only fills a null listener, a listener passed to show is kept. The
 * list is rebuilt in onViewCreated, so each new view gets fresh segment objects.
 */
package com.zalverio.gst.photomovieviewer.photomovie.sample;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.gst.photomovieviewer.R;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.TransferSegment;

import java.util.ArrayList;
import java.util.List;

public class ShowingEffectListDialog extends DialogFragment {
    /**
     * Passed as the fragment tag by the show overload below.
     */
    public static final String TAG = "TransferEffectListDialo";
    private RecyclerView mRecycleView;
    private ShowingEffectListDialogListener mListener;

    /**
     * The arguments bundle is empty, and nothing in this class reads arguments.
     */
    public static ShowingEffectListDialog newInstance() {
        Bundle args = new Bundle();
        ShowingEffectListDialog dialog = new ShowingEffectListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ShowingEffectListDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check keeps a listener already set through show. The parent fragment is tried
        // before the host context, so a listening fragment wins over its activity.
        if (mListener == null) {
            if (getParentFragment() instanceof ShowingEffectListDialogListener) {
                mListener = (ShowingEffectListDialogListener) getParentFragment();
            } else if (context instanceof ShowingEffectListDialogListener) {
                mListener = (ShowingEffectListDialogListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container whenever container is
        // non-null.
        return inflater.inflate(R.layout.dialog_effect_list, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView = view.findViewById(R.id.recycleView);
        // A new adapter is made each time the view is created, which also builds new segment
        // instances.
        EffectAdapter adapter = new EffectAdapter();
        mRecycleView.setAdapter(adapter);
    }

    /**
     * This overload sets the listener. Otherwise it is taken from the host when that implements
     * the listener; if neither applies it stays null, and taps then do nothing, not even dismiss.
     */
    public void show(FragmentManager fragmentManager, ShowingEffectListDialogListener listener) {
        mListener = listener;
        show(fragmentManager, ShowingEffectListDialog.TAG);
    }

    class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
        private final List<Effect> effects = new ArrayList<>();

        public EffectAdapter() {
            // Each segment is built once per adapter. Every tap on the same row passes that same
            // instance, so a receiver that keeps it shares one object across selections.
            effects.add(new Effect(new FitCenterScaleSegment(2000, 0.8f, 1.1f), "FitCenter Scale"));
            effects.add(new Effect(new TransferSegment(2000, 0, 0, 0, 0), "Transfer"));
        }


        @NonNull
        @Override
        public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_transfer, parent, false);
            return new EffectViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
            holder.onBindViewHolder(position);
        }

        @Override
        public int getItemCount() {
            return effects.size();
        }

        class EffectViewHolder extends RecyclerView.ViewHolder {
            private TextView mTitle;

            public EffectViewHolder(@NonNull View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.title);
            }

            public void onBindViewHolder(int position) {
                Effect effect = effects.get(position);
                mTitle.setText(effect.mTitle);
                // dismiss sits inside the null check, so without a listener the dialog stays open
                // after a tap.
                mTitle.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onEffectSelected(effect.mMovieSegment);
                        dismiss();
                    }
                });
            }
        }

    }

    /**
     * Pairs a display title with the segment reported when that title is tapped.
     */
    private class Effect {
        private final String mTitle;
        private final MovieSegment mMovieSegment;

        private Effect(MovieSegment movieSegment, String title) {
            mMovieSegment = movieSegment;
            mTitle = title;
        }
    }

    /**
     * Implemented by a parent fragment or activity, or passed directly to show, to receive the
     * chosen segment.
     */
    public interface ShowingEffectListDialogListener {
        void onEffectSelected(MovieSegment segment);
    }
}
