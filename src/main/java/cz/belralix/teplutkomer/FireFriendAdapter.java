/*
 * Shows the signed-in user's sharing links with friends as RecyclerView rows, and carries out each
 * row's actions against Firebase. Each bound row takes one of three forms. A share the user made
 * that is still a pending invite can only be deleted. A confirmed share the user made has a
 * write-permission switch. A share received from someone else has a sync switch. Deleting,
 * toggling and renaming start asynchronous FirebaseFriends or FirebaseInvites calls. Their
 * completion listeners then change the stored list and notify the adapter, or show a toast on
 * failure.
 */
package cz.belralix.teplutkomer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.db.FirebaseFriends;
import cz.belralix.teplutkomer.db.FirebaseInvites;
import cz.belralix.teplutkomer.db.FirebaseUsers;
import cz.belralix.teplutkomer.model.FireFriendModel;
import cz.belralix.teplutkomer.model.FireUserModel;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public abstract class FireFriendAdapter extends RecyclerView.Adapter<FireFriendAdapter.ViewHolder> {

    /**
     * Stored as passed in, not copied. add, clear and removeItem change this same list, and
     * setItems swaps the reference.
     */
    private ArrayList<FireFriendModel> list;
    private final Context context;
    private final Activity activity;
    /**
     * Read once, when the adapter is built. If no one is signed in, onBindViewHolder binds nothing
     * beyond the default picture.
     */
    private final FirebaseUser user;

    /**
     * Caches the views of one friends_item row so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView typeText;
        ImageView userImage;
        SwitchCompat enableSync;
        SwitchCompat enableWrite;
        ImageButton delete;
        LinearLayout mainLayout;
        LinearLayout enableSyncLayout;
        LinearLayout enableWriteLayout;
        TextView enableSyncText;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            typeText = view.findViewById(R.id.type_text);
            userImage = view.findViewById(R.id.user_image);
            enableSync = view.findViewById(R.id.enable_sync);
            enableWrite = view.findViewById(R.id.enable_write);
            delete = view.findViewById(R.id.delete);
            mainLayout = view.findViewById(R.id.main_layout);
            enableSyncLayout = view.findViewById(R.id.enable_sync_layout);
            enableWriteLayout = view.findViewById(R.id.enable_write_layout);
            enableSyncText = view.findViewById(R.id.enable_sync_text);
        }
    }

    /**
     * The activity serves as both the context and the activity. editFriend needs the activity to
     * find the content view.
     */
    protected FireFriendAdapter(Activity ctx, ArrayList<FireFriendModel> list) {
        this.context = ctx;
        this.activity = ctx;
        this.list = list;
        this.user = FirebaseAuth.getInstance().getCurrentUser();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.friends_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FireFriendModel model = list.get(position);

        // Set before any early return, so a recycled holder never shows the previous row's picture
        // while the real one loads.
        holder.userImage.setImageResource(R.drawable.default_user);

        // A null model or no signed-in user leaves the rest of the row unbound.
        if (model == null || user == null) {
            return;
        }

        // Shared by both branches below. It loads the first returned user's image with a circular
        // crop.
        FirebaseUsers.OnReadListener userListener = new FirebaseUsers.OnReadListener() {
            @Override
            public void onSuccess(ArrayList<FireUserModel> list) {
                // A holder recycled for another row meanwhile keeps its new friend's picture.
                if (list.size() > 0 && holder.getAdapterPosition() == position) {
                    Glide
                        .with(context)
                        .load(list.get(0).getImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userImage);
                }
            }

            @Override
            public void onError(String error) {
            }
        };

        // The current user is the sharer here, so the row shows the friend's name and controls
        // what the friend may do.
        if (model.getSharesUID().equals(user.getUid())) {
            holder.name.setText(model.getFriendsName());

            // An empty friends UID marks an invite no one has accepted yet. It is removed through
            // FirebaseInvites by its key, and it has no write switch.
            if (model.getFriendsUID().equals("")) {
                String string = context.getString(R.string.login_friend_type_shared_to_not_confirmed, model.getSharesName());
                holder.typeText.setText(string);
                holder.enableWriteLayout.setVisibility(View.GONE);
                // The position is read when the button is clicked, not when the row was bound.
                holder.delete.setOnClickListener(view -> deleteInvite(model.getKey(), holder.getAdapterPosition()));
            } else {
                String string = context.getString(R.string.login_friend_type_shared_to, model.getSharesName());
                holder.typeText.setText(string);
                // Loads the friend's picture, which applies only once a friend UID exists.
                FirebaseUsers.read(model.getFriendsUID(), userListener);

                holder.enableWriteLayout.setVisibility(View.VISIBLE);
                // a recycled holder still carries the listener of its previous item
                holder.enableWrite.setOnCheckedChangeListener(null);
                holder.enableWrite.setChecked(model.getWriteEnabled() == 1);
                // The model is changed before the write is sent. On failure the value is flipped
                // back, so the model matches the stored state again.
                holder.enableWrite.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    model.setWriteEnabled((isChecked) ? 1 : 0);

                    FirebaseFriends.OnCompleteListener listener = new FirebaseFriends.OnCompleteListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(String error) {
                            model.setWriteEnabled((isChecked) ? 0 : 1);
                            // redraws the row, so the switch shows the stored value again
                            notifyItemChanged(holder.getAdapterPosition());
                            showFirebaseError(error);
                        }
                    };

                    FirebaseFriends.updateWriteEnabled(model, listener);
                });

                holder.delete.setOnClickListener(view -> deleteFriend(model, holder.getAdapterPosition()));
            }

            // The sync switch belongs only to shares received from others.
            holder.enableSyncLayout.setVisibility(View.GONE);
        } else {
            // The sharer's write flag picks the access text. For example, writeEnabled 1 gives the
            // write string and 0 gives the read string. The chosen text is inserted into the type
            // line with the sharer's name.
            int resId = (model.getWriteEnabled() == 1) ?
                R.string.login_frined_enable_synchronize_write : R.string.login_frined_enable_synchronize_read;
            String syncText = context.getString(resId);

            holder.name.setText(model.getSharesName());
            String string = context.getString(R.string.login_friend_type_shared_from,
                model.getSharesName(), syncText);
            holder.typeText.setText(string);
            // Loads the sharer's picture.
            FirebaseUsers.read(model.getSharesUID(), userListener);

            holder.enableSyncLayout.setVisibility(View.VISIBLE);
            holder.enableSyncText.setText(context.getString(R.string.login_frined_enable_synchronize));
            // a recycled holder still carries the listener of its previous item
            holder.enableSync.setOnCheckedChangeListener(null);
            holder.enableSync.setChecked(model.getFriendsSynchro() == 1);
            // Unlike the write switch, this one changes the model's sync value only after the
            // update succeeds.
            holder.enableSync.setOnCheckedChangeListener((buttonView, isChecked) -> {
                FirebaseFriends.OnCompleteListener listener = new FirebaseFriends.OnCompleteListener() {
                    @Override
                    public void onSuccess() {
                        model.setFriendsSynchro((isChecked ? 1 : 0));
                    }

                    @Override
                    public void onError(String error) {
                        showFirebaseError(error);
                    }
                };

                FirebaseFriends.updateSynchro(model, listener);
            });

            holder.enableWriteLayout.setVisibility(View.GONE);
            holder.delete.setOnClickListener(view -> deleteFriend(model, holder.getAdapterPosition()));
        }

        // Tapping anywhere on the row opens the rename dialog for this item.
        holder.mainLayout.setOnClickListener(view -> editFriend(model, holder.getAdapterPosition()));
    }

    /**
     * Item ids are simply the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(ArrayList<FireFriendModel> items) {
        this.list = items;
        notifyDataSetChanged();
    }

    /**
     * The delete runs only after the user confirms with Yes. On success the row is removed at the
     * position captured when delete was clicked. "No" just closes the dialog.
     */
    private void deleteFriend(FireFriendModel item, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(context.getString(R.string.friends_delete_friend));

        builder.setPositiveButton(R.string.btn_yes, (dialog, which) -> {
            FirebaseFriends.OnCompleteListener completeListener = new FirebaseFriends.OnCompleteListener() {
                @Override
                public void onSuccess() {
                    removeItem(position);
                }

                @Override
                public void onError(String error) {
                    showFirebaseError(error);
                }
            };

            FirebaseFriends.delete(item, completeListener);
        });

        builder.setNegativeButton(R.string.btn_no, null);

        builder.show();
    }

    /**
     * A pending invite is deleted at once, without a confirmation dialog.
     */
    private void deleteInvite(String key, final int position) {
        FirebaseInvites.OnCompleteListener completeListener = new FirebaseInvites.OnCompleteListener() {
            @Override
            public void onSuccess() {
                removeItem(position);
            }

            @Override
            public void onError(String error) {
                showFirebaseError(error);
            }
        };

        FirebaseInvites.delete(key, completeListener);
    }

    /**
     * Edits whichever name this user sees for the row. The sharer edits the friend's name, and the
     * recipient edits the sharer's name.
     */
    private void editFriend(final FireFriendModel item, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The first child of the content view is the parent used only to resolve the layout
        // parameters. The view is not attached to it.
        ViewGroup mainParent = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) mainParent.getChildAt(0);

        View view = LayoutInflater.from(context)
            .inflate(R.layout.text_input_edit_friend, parent, false);

        final EditText input = view.findViewById(R.id.input);

        if (item.getSharesUID().equals(user.getUid())) {
            input.setText(item.getFriendsName());
        } else {
            input.setText(item.getSharesName());
        }
        // Places the cursor after the current name.
        input.setSelection(input.getText().toString().length());

        builder.setTitle(R.string.name).setView(view)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // A failed save puts the names back.
                final String friendsName = item.getFriendsName(), sharesName = item.getSharesName();
                FirebaseInvites.OnCompleteListener inviteListener = new FirebaseInvites.OnCompleteListener() {
                    @Override
                    public void onSuccess() {
                        setItem(position, item);
                    }

                    // Only the friend's name can have changed on the invite path, so only it is
                    // restored.
                    @Override
                    public void onError(String error) {
                        item.setFriendsName(friendsName);
                        showFirebaseError(error);
                    }
                };

                FirebaseFriends.OnCompleteListener friendListener = new FirebaseFriends.OnCompleteListener() {
                    @Override
                    public void onSuccess() {
                        setItem(position, item);
                    }

                    @Override
                    public void onError(String error) {
                        item.setFriendsName(friendsName);
                        item.setSharesName(sharesName);
                        showFirebaseError(error);
                    }
                };

                if (item.getSharesUID().equals(user.getUid())) {
                    // The item is changed in place before the write, so on success setItem only
                    // redraws the row, and on failure the old names return.
                    item.setFriendsName(input.getText().toString());
                    // A pending invite is stored under invites, so the new name is written there
                    // by the invite key.
                    if (item.getFriendsUID().equals("")) {
                        FirebaseInvites.update(item.getKey(), item.getFriendsName(), inviteListener);
                    } else {
                        FirebaseFriends.update(item, friendListener);
                    }
                } else {
                    item.setSharesName(input.getText().toString());
                    FirebaseFriends.update(item, friendListener);
                }

                // The writes are asynchronous. The dialog closes at once, and their results arrive
                // later through the listeners.
                dialog.dismiss();
            })
            .setNegativeButton(android.R.string.cancel, null);

        Dialog dialog = builder.create();
        // The window may be null. When it exists, the keyboard opens with the dialog so typing can
        // start right away.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.show();
    }

    /**
     * Appends the item and announces the insert at the last index.
     */
    public void add(FireFriendModel item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Two items match when both their friend UID and their sharer UID are equal. Keys and names
     * are ignored.
     */
    public boolean contains(FireFriendModel item) {
        for (FireFriendModel list_item : list) {
            if (
                item.getFriendsUID().equals(list_item.getFriendsUID()) &&
                item.getSharesUID().equals(list_item.getSharesUID())
                ) {
                return true;
            }
        }
        return false;
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must still be a valid index into the list when the Firebase call completes.
     */
    private void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the entry and redraws that one row.
     */
    private void setItem(int position, FireFriendModel newFriend) {
        list.set(position, newFriend);
        notifyItemChanged(position);
    }

    /**
     * Shows the Firebase error text inside the firebase_error message as a long toast.
     */
    private void showFirebaseError(String error) {
        Toast.makeText(context, context.getString(R.string.firebase_error, error), Toast.LENGTH_LONG).show();
    }
}
