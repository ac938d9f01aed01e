/*
 * Binds each ReminderModel into a row from one layout, working out its upcoming alerts with
 * calculateNextAlarms on every bind and formatting each alert through the Utils date and time
 * helpers. The screen fills the list with setItems, passing the person whose rights decide whether
 * rows react to taps, and empties it with clearItems. The edit Intent carries the reminder id
 * under "extra_id" and goes to the same callback type the temperature list uses, so the screen
 * starts the edit activity itself. A link on repeating reminders lists all their upcoming alerts
 * in a dialog.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.activity.ReminderAddActivity;
import cz.belralix.teplutkomer.db.Lek;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a person's reminders with their next alert and end. A tap on a row the person may edit
 * hands the edit Intent to the listener.
 */
public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.ViewHolder> {

    private final ArrayList<ReminderModel> items = new ArrayList<>();
    /**
     * The callback receives a ready Intent instead of this adapter starting the activity, so the
     * screen chooses how to launch it.
     */
    private final TemperaturesAdapter.OnItemClicListener listener;
    /**
     * Null until setItems is called; while null, every row is bound without a click listener.
     */
    private PersonModel person;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        ImageView icon;
        TextView title;
        TextView note;
        TextView nextAlert;
        TextView endAlert;
        TextView showAlertsList;

        ViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.main_layout);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            note = view.findViewById(R.id.note);
            nextAlert = view.findViewById(R.id.next_alert);
            endAlert = view.findViewById(R.id.end_alert);
            showAlertsList = view.findViewById(R.id.show_alerts_list);
        }
    }

    public RemindersAdapter(TemperaturesAdapter.OnItemClicListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_reminder_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ReminderModel item = items.get(position);
        final Context context = holder.itemView.getContext();

        if (item.isMedicationReminder()) {
            // A medication reminder shows the icon of its medication form and its own title, while
            // a temperature reminder always shows the same icon and a fixed title.
            holder.icon.setImageResource(Lek.getLek(item.getLek()).getDrawableResId());
            holder.title.setText(item.getTitle());
        } else {
            holder.icon.setImageResource(R.drawable.ic_teplota_reminder);
            holder.title.setText(R.string.reminder_temperature_reminder);
        }
        holder.note.setText(item.getNote());

        // Alerts still to come, oldest first
        final List<Long> alarms = item.calculateNextAlarms();
        // The first entry is the nearest alert; an empty list, such as a reminder whose alerts
        // have all passed, hides the line.
        if (alarms.size() > 0) {
            holder.nextAlert.setText(context.getString(R.string.reminder_list_item_next_alert, formatAlarm(context, alarms.get(0))));
            holder.nextAlert.setVisibility(View.VISIBLE);
        } else {
            holder.nextAlert.setVisibility(View.GONE);
        }

        // A one-time reminder has no end other than its single alert.
        if (item.isOneTimeReminder()) {
            holder.endAlert.setVisibility(View.GONE);
            holder.showAlertsList.setVisibility(View.GONE);
        } else {
            holder.endAlert.setText(context.getString(R.string.reminder_list_item_end_alert, formatAlarm(context, item.getTimeTo())));
            holder.endAlert.setVisibility(View.VISIBLE);
            // The link appears only when there is something to list, and its listener captures
            // this bind's alarm list, so the dialog shows the alerts computed at this bind.
            holder.showAlertsList.setVisibility(alarms.size() > 0 ? View.VISIBLE : View.GONE);
            holder.showAlertsList.setOnClickListener(v -> showAlerts(context, alarms));
        }

        // is not possible for other not "my" user edit list
        if (person == null || !(person.isMy() || person.getFromWriteEnabled() == 1)) {
            // Setting null matters because holders are recycled: a row that was editable for an
            // earlier person would otherwise keep its old listener after setItems switched to a
            // person without write rights.
            holder.mainLayout.setOnClickListener(null);
        } else {
            holder.mainLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReminderAddActivity.class);
                intent.putExtra("extra_id", item.getId());
                listener.onItemClicked(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the items. The person decides whether the rows open their edit screen.
     */
    public void setItems(PersonModel person, ArrayList<ReminderModel> items) {
        this.person = person;
        this.items.clear();
        this.items.addAll(items);
        // Every row is bound again, so the next alerts are recalculated at this moment.
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    private static String formatAlarm(Context context, long time) {
        // Joins the date text from getDatum and the clock time from formatTime with a space.
        return Utils.getDatum(context, time) + " " + Utils.formatTime(time);
    }

    private static void showAlerts(Context context, List<Long> alarms) {
        String[] texts = new String[alarms.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = formatAlarm(context, alarms.get(i));
        }

        // The entries are only displayed, with no item click handler, and the close button just
        // dismisses the dialog.
        new AlertDialog.Builder(context)
            .setTitle(R.string.reminder_list_item_show_next_alerts)
            .setItems(texts, null)
            .setPositiveButton(R.string.btn_close, null)
            .show();
    }
}
