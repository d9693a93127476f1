/*
 * Binds a mixed list to a RecyclerView by data class. Each register call appends a layout, a class
 * and a binder at the same index of three parallel lists, and that index is used as the view type.
 * getItemViewType picks the first registered class the item is an instance of. onCreateViewHolder
 * inflates the layout at that index, and onBindViewHolder hands the item and the holder to the
 * binder at the holder's view type. updateData swaps the whole list and redraws every row, and
 * each holder caches the views it looks up by id.
 */
package com.belvirex.lib_common_ui.view.recycler;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.recycler.inject.IViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 按数据类型注册条目布局和绑定代码的轻量适配器：register(布局, 类型, 绑定)，attachTo 挂到列表上，updateData 换数据。
 * 条目类型按注册顺序找第一个 isInstance 的类型；没注册的类型会抛 IllegalStateException。
 */
public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {
    /**
     * types, layouts and injectors always have the same length and are read with the same index;
     * register is the only place that adds to them.
     */
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector<?>> injectors = new ArrayList<>();
    /**
     * Never null, because updateData replaces a null argument with an empty list, so getItemCount
     * and get never dereference null.
     */
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /**
     * Registration order decides the match, because getItemViewType stops at the first class the
     * item is an instance of. For example, registering Object first sends every item to that
     * layout and makes later registrations unreachable.
     */
    public <T> SlimAdapter register(int layoutRes, Class<T> type, SlimInjector<T> injector) {
        types.add(type);
        layouts.add(layoutRes);
        injectors.add(injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        // A layout manager already set on the list is kept; only a list without one gets a default
        // vertical LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public SlimAdapter updateData(List<?> data) {
        // The caller's list is held as given, not copied, so later changes to it reach the rows
        // only after another updateData or notify call.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
        return this;
    }

    public List<?> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Linear scan in registration order. An item of an unregistered class, or a null item
        // (isInstance(null) is false), ends in the exception below.
        Object item = data.get(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no layout registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    @NonNull
    @Override
    public SlimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the index returned by getItemViewType, so it selects the layout registered
        // together with the matching class.
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new SlimViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull SlimViewHolder holder, int position) {
        // The unchecked cast holds because the view type index chose this injector for an item of
        // its own registered class, so onInject receives the T it was registered for.
        SlimInjector<Object> injector = (SlimInjector<Object>) injectors.get(holder.getItemViewType());
        injector.onInject(data.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SlimViewHolder extends RecyclerView.ViewHolder implements IViewInjector<SlimViewHolder> {
        /**
         * Caches view lookups by id for this holder, which RecyclerView reuses across items of the
         * same type, so a found view is searched for in the item view only once.
         */
        private final SparseArray<View> views = new SparseArray<>();

        SlimViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends View> T findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                // A miss is stored as null, and SparseArray.get cannot tell it from an absent key,
                // so a missing id is searched again on every call.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        @Override
        public int getItemPosition() {
            // Can be RecyclerView.NO_POSITION when the holder has no current adapter position, for
            // example while an update is pending.
            return getBindingAdapterPosition();
        }

        @Override
        public View itemView() {
            return itemView;
        }
    }
}
