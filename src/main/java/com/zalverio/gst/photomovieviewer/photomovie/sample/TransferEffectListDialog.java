/*
 * Dialog listing four transfer effects: fade in, fade out, an ending Gaussian blur and a window
 * segment. A tap on a title sends that row's segment to the listener and then closes the dialog.
 * The listener can be given to the show overload; if not, onAttach looks for it on the parent
 * fragment and then on the host context, and only when it is still null. The effect list and its
 * segments are created inside the adapter, which onViewCreated builds anew each time the view is
 * made.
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
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.EndGaussianBlurSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeInSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeOutSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.WindowSegment;

import java.util.ArrayList;
import java.util.List;

public class TransferEffectListDialog extends DialogFragment {
    /**
     * Used as the fragment tag when the show overload adds the dialog.
     */
    public static final String TAG = "TransferEffectListDialo";
    private RecyclerView mRecycleView;
    private TransferEffectListDialogListener mListener;

    /**
     * Sets an empty arguments bundle; no arguments are read anywhere in this class.
     */
    public static TransferEffectListDialog newInstance() {
        Bundle args = new Bundle();
        TransferEffectListDialog dialog = new TransferEffectListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public TransferEffectListDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Skipped when show already supplied a listener. Otherwise a parent fragment that
        // implements the interface is preferred over the activity context.
        if (mListener == null) {
            if (getParentFragment() instanceof TransferEffectListDialogListener) {
                mListener = (TransferEffectListDialogListener) getParentFragment();
            } else if (context instanceof TransferEffectListDialogListener) {
                mListener = (TransferEffectListDialogListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because a root is passed, inflate attaches the layout to container when container is
        // non-null.
        return inflater.inflate(R.layout.dialog_effect_list, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView = view.findViewById(R.id.recycleView);
        // The adapter, and with it every listed segment, is recreated on each view creation, so
        // segments from an earlier view are not reused.
        EffectAdapter adapter = new EffectAdapter();
        mRecycleView.setAdapter(adapter);
    }

    /**
     * This overload sets the listener directly. Otherwise it is taken from the parent fragment or
     * activity when either implements the interface; if neither does it stays null, so taps
     * neither report a segment nor dismiss.
     */
    public void show(FragmentManager fragmentManager, TransferEffectListDialogListener listener) {
        mListener = listener;
        show(fragmentManager, TransferEffectListDialog.TAG);
    }

    class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
        private final List<Effect> effects = new ArrayList<>();

        public EffectAdapter() {
            // The segments are created once per adapter. Repeated taps on a row therefore deliver
            // the same instance each time rather than a copy.
            effects.add(new Effect(new FadeInSegment( 2000), "Fade in"));
            effects.add(new Effect(new FadeOutSegment( 2000), "Fade Out"));
            effects.add(new Effect(new EndGaussianBlurSegment(2000), "GaussianBlur"));
            // Unlike the three entries above, this one takes no 2000 argument and is built only
            // from the five values shown.
            effects.add(new Effect(new WindowSegment(2.1f, 1f, 2.1f, -1, -1.1f), "WindowSegment"));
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
                // The handler is replaced on each bind and captures the Effect for this position
                // at bind time.
                mTitle.setOnClickListener(v -> {
                    // The dialog is dismissed only after the listener is called. With no listener,
                    // a tap does nothing at all.
                    if (mListener != null) {
                        mListener.onEffectSelected(effect.mMovieSegment);
                        dismiss();
                    }
                });
            }
        }

    }

    /**
     * Holds the row title together with the segment that a tap reports.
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
     * Receives the selected segment; the dialog closes right after this call returns.
     */
    public interface TransferEffectListDialogListener {
        void onEffectSelected(MovieSegment segment);
    }
}
