/*
 * Serves a RecyclerView whose rows use different layouts. Subclasses map each item to a view type,
 * map each view type to a layout, and bind items per type. The value from getItemViewType is what
 * onCreateViewHolder receives, so getLayoutIdByType must accept every value the subclass returns.
 */
package com.belvirex.lib_common_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 多类型的通用适配器。
 */
abstract class MultiTypeCommonAdapter<T> : RecyclerView.Adapter<CommonViewHolder>() {
    private var dataList: MutableList<T>? = null
    var onItemClickListener: ((position: Int, item: T, adapter: MultiTypeCommonAdapter<T>) -> Unit)? = null

    fun addData(data: T) {
        // When the list is null a new one is made through setDataList, which refreshes everything
        // before the insertion notice below.
        dataList?.add(data) ?: run {
            setDataList(mutableListOf<T>(data))
        }
        // The appended item is always last, e.g. a size of 5 gives index 4.
        val lastPos = (dataList?.size ?: 0) - 1
        if (lastPos >= 0)
            notifyItemInserted(lastPos)
    }

    fun getDataList() = dataList

    override fun getItemCount() = dataList?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val item = dataList?.get(position) ?: return 0
        return getItemViewType(item, position)
    }

    abstract fun getItemViewType(item: T, position: Int): Int

    abstract fun bindData2ViewHolder(item: T, viewType: Int, position: Int, holder: CommonViewHolder)

    abstract fun getLayoutIdByType(viewType: Int): Int

    fun setDataList(dataList: MutableList<T>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val item = dataList?.get(position) ?: return
        // The type is recomputed from the item rather than read from the holder.
        bindData2ViewHolder(item, getItemViewType(item, position), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            getLayoutIdByType(viewType),
            parent, false
        )

        val holder = CommonViewHolder(view)
        view.setOnClickListener {
            val pos = holder.adapterPosition
            // Bounds are checked because setDataList can replace the list between layout and
            // click.
            if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < (dataList?.size ?: 0)) {
                val item = dataList?.get(pos) ?: return@setOnClickListener
                this.onItemClickListener?.invoke(pos, item, this)
            }
        }

        return holder
    }
}
