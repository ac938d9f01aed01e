package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.model.PersonModel;

import java.util.ArrayList;

/**
 * Rows of a person's temperatures, notes and cures, each on its own layout by item type. A tap on
 * a row the person may edit hands the edit Intent to the listener.
 */
public class TemperaturesAdapter extends RecyclerView.Adapter<UserDataViewHolder<UserDataItemModel>> {

    public interface OnItemClicListener {
        void onItemClicked(Intent intent);
    }

    private final ArrayList<UserDataItemModel> items = new ArrayList<>();
    private final OnItemClicListener listener;
    /**
     * The theme's primary text colour, used for readings that are not highlighted.
     */
    private final int temperatureTextColor;
    private PersonModel person;

    public TemperaturesAdapter(Context context, OnItemClicListener listener) {
        this.listener = listener;

        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        temperatureTextColor = array.getColor(0, Color.BLACK);
        array.recycle();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 temperature, 2 note, 3 cure
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public UserDataViewHolder<UserDataItemModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                return new UserDataNoteViewHolder(inflater.inflate(R.layout.adapter_list_note_item, parent, false));
            case 3:
                return new UserDataCureViewHolder(inflater.inflate(R.layout.adapter_list_medication_item, parent, false));
            default:
                return new UserDataTemperatureViewHolder(inflater.inflate(R.layout.adapter_list_temperature_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull UserDataViewHolder<UserDataItemModel> holder, int position) {
        holder.bindView(items.get(position), person, temperatureTextColor, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the items, so the caller may clear or reuse its list afterwards. The person decides
     * whether the rows open their edit screen.
     */
    public void setItems(PersonModel person, ArrayList<UserDataItemModel> items) {
        this.person = person;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
