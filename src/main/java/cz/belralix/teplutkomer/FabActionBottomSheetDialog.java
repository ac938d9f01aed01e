/*
 * Shows a bottom sheet of actions, each row an icon and a title, and runs the tapped row's
 * callback before dismissing the sheet. The list comes in through setFabActionItems and is read
 * only when show() builds the view, so items should be set before showing. show() inflates the
 * layout, wires a RecyclerView to the inner adapter and view holder, attaches the tap listener and
 * then calls the base show().
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class FabActionBottomSheetDialog extends BottomSheetDialog {

    private final Context context;
    /**
     * Starts empty so show() works when no items were set; passing null to the setter keeps the
     * current list.
     */
    private ArrayList<FabActionItem> fabActionItems;

    public FabActionBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        this.fabActionItems = new ArrayList<>();
    }

    public void setFabActionItems(ArrayList<FabActionItem> fabActionItems) {
        if (fabActionItems != null)
            this.fabActionItems = fabActionItems;
    }

    @Override
    public void show() {
        // A fresh view and adapter are built on every show(), picking up whatever list is current.
        final View view = getLayoutInflater().inflate(R.layout.fab_action_bottom_sheet, null);

        final FabActionAdapter fabActionAdapter = new FabActionAdapter();
        fabActionAdapter.setItems(this.fabActionItems);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(fabActionAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FabActionItem fabActionItem = fabActionAdapter.getItem(position);
                // The item's callback runs first, then cancel() dismisses the sheet; long presses
                // do nothing.
                fabActionItem.getFabActionOnClickListener().onFabActionClicked();
                cancel();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The content view must be set before super.show() so the sheet opens with this view.
        setContentView(view);
        super.show();
    }

    ///////////////////////////
    // RECYCLER VIEW ADAPTER //
    ///////////////////////////

    private class FabActionAdapter extends RecyclerView.Adapter<FabActionViewHolder> {

        ArrayList<FabActionItem> items = new ArrayList<>();

        @NonNull
        @Override
        public FabActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fab_action_bottom_sheet_item, parent, false);
            return new FabActionViewHolder(v);
        }

        public FabActionItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public void onBindViewHolder(@NonNull FabActionViewHolder holder, int position) {
            holder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(ArrayList<FabActionItem> fabActionItems) {
            // Keeps the caller's list object itself rather than a copy.
            this.items = fabActionItems;
            notifyDataSetChanged();
        }
    }

    private class FabActionViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        FabActionViewHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.icon = itemView.findViewById(R.id.icon);
        }

        /**
         * Title and icon are resource ids, which the views resolve.
         */
        void bindView(FabActionItem fabActionItem) {
            this.title.setText(fabActionItem.getTitleRes());
            this.icon.setImageResource(fabActionItem.getIconRes());
        }
    }

    /**
     * Implemented by callers to act when their row is tapped.
     */
    public interface FabActionOnClickListener {
        void onFabActionClicked();
    }
}
