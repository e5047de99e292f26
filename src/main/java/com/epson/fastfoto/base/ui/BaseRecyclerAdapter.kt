/*
 * Provides a ListAdapter base that inflates each row with data binding, routes row clicks to
 * onItemClick and sets each item on a fixed binding variable. Subclasses pick the layout per view
 * type and can hook in once per holder through bindFirstTime and on every bind through bindView.
 * Each bind also replays a fade-in animation on the row.
 */
package com.epson.fastfoto.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import java.util.concurrent.Executors

/**
 * All adapters share one single-thread executor, so list diffs run one at a time off the main
 * thread.
 */
abstract class BaseRecyclerAdapter<Item, ViewBinding : ViewDataBinding>(
    callBack: DiffUtil.ItemCallback<Item> =
            object : DiffUtil.ItemCallback<Item>() {
                /**
                 * Items count as the same entry when their hash codes match, so distinct items
                 * with equal hashes are treated as one row; subclasses can pass their own
                 * callback.
                 */
                override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                        oldItem.hashCode() == newItem.hashCode()

                /**
                 * Content equality uses equals, so for data classes any changed property causes a
                 * rebind.
                 */
                override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                        oldItem == newItem
            },
    open val onItemClick: ((Item, View, Int) -> Unit)? = null
) : ListAdapter<Item, BaseViewHolder<ViewBinding>>(
    AsyncDifferConfig.Builder(callBack).setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
) {
    private companion object {
        /**
         * It is held in the companion, so one thread serves every adapter instance and subclass.
         */
        val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding> {
        val holder = BaseViewHolder<ViewBinding>(
            DataBindingUtil.inflate<ViewBinding>(
                LayoutInflater.from(
                    parent.context
                ), getLayoutRes(viewType), parent, false
            ) as ViewBinding
        )

        // The position is read at click time rather than captured at creation, because holders are
        // reused for other rows; NO_POSITION is ignored.
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(getItem(position), view, position)
            }
        }
        // This runs once per new holder, before any item is bound, for setup that does not depend
        // on the item.
        bindFirstTime(holder.binding)
        return holder
    }

    @LayoutRes
    protected abstract fun getLayoutRes(viewType: Int): Int

    override fun onBindViewHolder(holder: BaseViewHolder<ViewBinding>, position: Int) {
        // getOrNull gives null for an out-of-range position instead of throwing; the null is still
        // set on the binding, but bindView is skipped.
        val item = currentList.getOrNull(position)
        // Binding variable id 1 receives the item of this row
        holder.binding.setVariable(1, item)
        if (item != null) {
            bindView(holder.binding, item, position)
        }
        // Forces the binding to update now, so the row holds its data before it is drawn and
        // animated.
        holder.binding.executePendingBindings()
        // The animation runs on every bind, including rebinds after diffs and when scrolling back
        // into view.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.context, R.anim.fade_in))
    }

    protected open fun bindFirstTime(binding: ViewBinding) {

    }

    // This empty hook is called with a non-null item on each bind.
    protected open fun bindView(binding: ViewBinding, item: Item, position: Int) {

    }
}
