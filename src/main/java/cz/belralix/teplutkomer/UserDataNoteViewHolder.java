/*
 * Fills one list row for a note entry, using the row model only when it is a TemperatureModel; its
 * time, relative date, note text and title go into the row's text views. Tapping the row builds an
 * Intent for NoteAddActivity that carries the entry id under "extra_id". That Intent goes to the
 * adapter's listener only when person.isMy() is true or getFromWriteEnabled() returns 1. Tapping
 * the note shows its full text in a long toast. Any other row type returns without changing a
 * view.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cz.belralix.teplutkomer.activity.NoteAddActivity;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

public class UserDataNoteViewHolder extends UserDataViewHolder<UserDataItemModel> {

    private final LinearLayout mainLayout;
    private final TextView date, time, note, title;

    UserDataNoteViewHolder(View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.main_layout);

        date = itemView.findViewById(R.id.date);
        time = itemView.findViewById(R.id.time);
        note = itemView.findViewById(R.id.note);
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindView(final UserDataItemModel row, PersonModel person, int temperatureTextColor, final TemperaturesAdapter.OnItemClicListener listener) {
        if (!(row instanceof TemperatureModel)) {
            return;
        }

        final TemperatureModel item = (TemperatureModel) row;
        final Context context = mainLayout.getContext();

        // is not possible for other not "my" user edit list
        if (person == null || !(person.isMy() || person.getFromWriteEnabled() == 1)) {
            // Holders are reused, so the listener must be cleared here. Otherwise a row bound
            // earlier for an editable person would stay clickable.
            mainLayout.setOnClickListener(null);
        } else {
            mainLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, NoteAddActivity.class);
                intent.putExtra("extra_id", item.getId());
                listener.onItemClicked(intent);
            });
        }

        time.setText(Utils.formatTime(item.getTime()));
        date.setText(Utils.getDatum(context, item.getTime()));

        note.setText(item.getNote());
        note.setOnClickListener(v -> Toast.makeText(context, item.getNote(), Toast.LENGTH_LONG).show());

        title.setText(item.getTitle());

    }
}
