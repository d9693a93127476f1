/*
 * Backs a RecyclerView with one item layout and a mutable list of T, so subclasses only fill each
 * holder in bindData2ViewHolder. List changes go through the dataList setter or the add methods,
 * and each of these refreshes the whole list. Row clicks look up the item at click time and then
 * call onItemClickListener.
 */
package com.belvirex.lib_common_ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用适配器。（单元类型的列表）
 */
abstract class CommonAdapter<T>(
    @LayoutRes val itemLayoutRes: Int
) : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * The JVM names keep the property accessors from clashing with the explicit getDataList and
     * setDataList functions below.
     */
    @get:JvmName("dataListValue") @set:JvmName("dataListAssign")
    var dataList: MutableList<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    @set:JvmName("onItemClickListenerAssign")
    var onItemClickListener: ((position: Int, item: T, adapter: CommonAdapter<T>) -> Unit)? =
        null

    fun addData(data: T) {
        // add returns a non-null Boolean, so run only executes when the list is null, and it
        // assigns through the property setter, which itself notifies.
        dataList?.add(data) ?: run {
            setDataList(mutableListOf(data))
        }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addDataList(list: List<T>) {
        if (dataList == null) setDataList(ArrayList())

        dataList?.addAll(list)
        notifyDataSetChanged()
    }

    fun getDataList() = dataList

    fun setOnItemClickListener(listener: ((position: Int, item: T, adapter: CommonAdapter<T>) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun getItemCount() = dataList?.size ?: 0

    abstract fun bindData2ViewHolder(item: T, position: Int, holder: CommonViewHolder)

    fun setDataList(dataList: MutableList<T>?) {
        this.dataList = dataList
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Skips binding when the list is null or the stored element is null.
        val item = dataList?.get(position) ?: return
        bindData2ViewHolder(item, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        val holder = CommonViewHolder(view)
        view.setOnClickListener {
            // Reads the position when the click happens, because holders are recycled across rows.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = dataList?.get(pos) ?: return@setOnClickListener
            this.onItemClickListener?.invoke(pos, item, this)
        }

        return holder
    }
}
