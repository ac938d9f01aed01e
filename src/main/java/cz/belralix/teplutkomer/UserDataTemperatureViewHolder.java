/*
 * Fills one list row for a temperature entry from a TemperatureModel: time, relative date, the
 * temperature value, two icons chosen from the entry's srazeni codes, and the note. Rows of any
 * other type return without touching a view. A row tap builds an Intent for TemperatureAddActivity
 * with the entry id under "extra_id". It hands that Intent to the adapter's listener only when
 * person.isMy() is true or getFromWriteEnabled() returns 1. Otherwise the tap listener is cleared,
 * so a recycled holder does not keep an earlier one.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cz.belralix.teplutkomer.activity.TemperatureAddActivity;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.SrazeniModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

public class UserDataTemperatureViewHolder extends UserDataViewHolder<UserDataItemModel> {
    /**
     * Readings strictly above this value switch the text to R.color.temp_limit. For example, 37.9
     * keeps the caller's colour, while 38.0 turns to temp_limit.
     */
    private static final double TEMP_LIMIT = 37.9;

    private final LinearLayout mainLayout;
    private final TextView temperature, date, time, note;
    private final ImageView srazeniMedikaci;
    private final ImageView srazeniFyzikalni;
    private final LinearLayout srazeniLayout;

    UserDataTemperatureViewHolder(View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.main_layout);

        temperature = itemView.findViewById(R.id.temperature);
        date = itemView.findViewById(R.id.date);
        time = itemView.findViewById(R.id.time);
        note = itemView.findViewById(R.id.note);

        srazeniMedikaci = itemView.findViewById(R.id.srazeni_medikaci);
        srazeniFyzikalni = itemView.findViewById(R.id.srazeni_fyzikalni);
        srazeniLayout = itemView.findViewById(R.id.srazeni_layout);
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
            mainLayout.setOnClickListener(null);
        } else {
            mainLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, TemperatureAddActivity.class);
                intent.putExtra("extra_id", item.getId());
                listener.onItemClicked(intent);
            });
        }

        time.setText(Utils.formatTime(item.getTime()));
        date.setText(Utils.getDatum(context, item.getTime()));

        // more than limit
        int temperatureColor = temperatureTextColor;
        if (item.getTemperature() > TEMP_LIMIT) {
            temperatureColor = ContextCompat.getColor(context, R.color.temp_limit);
        }
        temperature.setTextColor(temperatureColor);

        // A positive reading is shown formatted, with the icons row visible. A zero or negative
        // reading counts as not measured. With an empty title, the R.string.grades_nemereno text
        // is shown along with the icons. With a non-empty title, the icons row is hidden and the
        // temperature text is left as it was.
        if (item.getTemperature() > 0) {
            srazeniLayout.setVisibility(View.VISIBLE);
            temperature.setText(Utils.formatTemperature(context, item.getTemperature()));
        } else {
            if (item.getTitle().equals("")) {
                srazeniLayout.setVisibility(View.VISIBLE);
                temperature.setText(R.string.grades_nemereno);
            } else {
                srazeniLayout.setVisibility(View.GONE);
            }
        }


        // The stored codes are looked up through Srazeni, and the local names shadow the ImageView
        // fields, hence the this. prefix. A tap shows the model's fullInfo text as a short toast,
        // and shows nothing when that text is empty.
        final SrazeniModel srazeniMedikaci = Srazeni.getSrazeniMedikaci(item.getSrazeniMedikaci());
        this.srazeniMedikaci.setImageResource(srazeniMedikaci.getDrawableResId());
        this.srazeniMedikaci.setOnClickListener(v -> {
            String info = srazeniMedikaci.fullInfo(v.getContext());
            if (!info.equals("")) {
                Toast.makeText(v.getContext(), info, Toast.LENGTH_SHORT).show();
            }
        });

        final SrazeniModel srazeniFyzikalni = Srazeni.getSrazeniFyzikalni(item.getSrazeniFyzikalni());
        this.srazeniFyzikalni.setImageResource(srazeniFyzikalni.getDrawableResId());
        this.srazeniFyzikalni.setOnClickListener(v -> {
            String info = srazeniFyzikalni.fullInfo(v.getContext());
            if (!info.equals("")) {
                Toast.makeText(v.getContext(), info, Toast.LENGTH_SHORT).show();
            }
        });

        note.setText(item.getNote());
        note.setOnClickListener(v -> Toast.makeText(context, item.getNote(), Toast.LENGTH_LONG).show());
    }
}
