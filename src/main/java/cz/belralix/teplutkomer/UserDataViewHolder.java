/*
 * Base RecyclerView holder whose subclasses implement bindView to fill their row from a model of
 * type T, a person, a text colour and a click listener.
 */
package cz.belralix.teplutkomer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.model.PersonModel;

public abstract class UserDataViewHolder<T> extends RecyclerView.ViewHolder {

    UserDataViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(T row, PersonModel person, int temperatureTextColor, TemperaturesAdapter.OnItemClicListener listener);
}
