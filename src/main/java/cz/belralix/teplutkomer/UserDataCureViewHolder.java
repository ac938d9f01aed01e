/*
 * Created by TemperaturesAdapter for view type 3 and bound again through bindView each time the
 * row is shown; the views are looked up once in the constructor. Edit rights come from the person
 * passed in at bind, the Intent with the cure id under "extra_id" goes to the adapter's listener,
 * and a tap on the note shows its text in a long Toast.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cz.belralix.teplutkomer.activity.CureAddActivity;
import cz.belralix.teplutkomer.db.Lek;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.PersonModel;

/**
 * Binds a cure row: date, time, title, note and the medication form's icon. Only CureModel rows
 * are bound.
 */
public class UserDataCureViewHolder extends UserDataViewHolder<UserDataItemModel> {

    private final LinearLayout mainLayout;
    private final TextView date, time, title, note;
    private final ImageView lek;

    UserDataCureViewHolder(View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.main_layout);

        date = itemView.findViewById(R.id.date);
        time = itemView.findViewById(R.id.time);
        title = itemView.findViewById(R.id.title);
        note = itemView.findViewById(R.id.note);
        lek = itemView.findViewById(R.id.lek);
    }

    @Override
    public void bindView(final UserDataItemModel row, PersonModel person, int temperatureTextColor, final TemperaturesAdapter.OnItemClicListener listener) {
        // A row of another type returns before anything is set, leaving the views as they were.
        if (!(row instanceof CureModel)) {
            return;
        }

        final CureModel item = (CureModel) row;
        final Context context = mainLayout.getContext();

        // is not possible for other not "my" user edit list
        if (person == null || !(person.isMy() || person.getFromWriteEnabled() == 1)) {
            // Clearing the listener stops a recycled row from keeping an edit action from an
            // earlier binding.
            mainLayout.setOnClickListener(null);
        } else {
            mainLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, CureAddActivity.class);
                intent.putExtra("extra_id", item.getId());
                listener.onItemClicked(intent);
            });
        }

        // Both fields come from the same timestamp: the clock part here, the day below.
        time.setText(Utils.formatTime(item.getTime()));
        date.setText(Utils.getDatum(context, item.getTime()));

        title.setText(item.getTitle());

        note.setText(item.getNote());
        note.setOnClickListener(v -> Toast.makeText(context, item.getNote(), Toast.LENGTH_LONG).show());

        // No medication form gives resource 0, which clears the icon of a recycled row.
        lek.setImageResource(Lek.getLek(item.getLek()).getDrawableResId());
    }
}
