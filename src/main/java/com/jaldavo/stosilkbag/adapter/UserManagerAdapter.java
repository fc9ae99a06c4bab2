/*
 * Lists login accounts in a RecyclerView, followed by one extra row that starts adding an account.
 * The row count is the account count plus one. getItemViewType sends positions below the account
 * count to account rows and the last position to the add row, and onBindViewHolder uses the same
 * split. Account rows show a short name, company code and user name, plus either a delete button
 * in edit mode or a marker for the logged-in account. Taps on rows go to the item click listener,
 * and taps on the add row and delete buttons go to the action listener.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.utils.manager.UserManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class UserManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LoginBean> users;
    private View.OnClickListener itemClickListener;
    /**
     * Captured once at construction, so a later change of logged-in user is not seen by this
     * adapter.
     */
    private LoginBean currentUser;
    private OnUserActionListener listener;

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_ADD = 1;

    /**
     * Switches account rows between showing the delete button and showing the current-user marker.
     */
    private boolean editMode = false;

    public UserManagerAdapter(Context context, List<LoginBean> users, View.OnClickListener itemClickListener, OnUserActionListener listener) {
        this.context = context;
        this.users = users;
        this.itemClickListener = itemClickListener;
        this.currentUser = STOApplication.getLoginBean();
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_manager, parent, false);
            holder = new AddItemViewHolde(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_user_btm, parent, false);
            holder = new AddUserHolde(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This matches getItemViewType. With a null list the only position is 0, the add row;
        // otherwise position equals size only for the trailing add row.
        if (users == null || position == users.size()) {
            ((AddUserHolde) holder).addUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            final LoginBean user = users.get(position);
            if (user != null) {
                if (holder instanceof AddItemViewHolde) {
                    // Any exception while walking the nested login response or setting views is
                    // printed, and the rest of this row is left unset.
                    try {
                        AddItemViewHolde holde = ((AddItemViewHolde) holder);
                        String realName = user.getLoginResp().getEmployee().getRealName();
                        if (TextUtils.isEmpty(realName)) {
                            holde.shortName.setText("");
                        } else {
                            // The short name is the last two characters, or the whole name if it
                            // has one character. For a name of length 5, substring(3, 5) keeps
                            // characters 3 and 4.
                            if (realName.length() == 1) {
                                holde.shortName.setText(realName);
                            } else {
                                holde.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                            }
                        }
                        String companyCode = user.getLoginResp().getEmployee().getCompanyCode();
                        String userName = user.getLoginResp().getEmployee().getUserName();
                        holde.name.setText(TextUtils.isEmpty(companyCode) ? "" : companyCode);
                        holde.department.setText(TextUtils.isEmpty(userName) ? "" : userName);
                        if (editMode) {
                            holde.currUserIcon.setVisibility(View.GONE);
                            holde.deleteBtn.setVisibility(View.VISIBLE);
                            // The tag carries the account, so the shared deleteClickListener knows
                            // which one to report.
                            holde.deleteBtn.setTag(user);
                            holde.deleteBtn.setOnClickListener(deleteClickListener);
                            // The current account's button is made INVISIBLE, not GONE, so it
                            // still takes up its space in the row.
                            if (UserManager.getInstance().isCurrentUser(user)) {
                                holde.deleteBtn.setVisibility(View.INVISIBLE);
                            } else {
                                holde.deleteBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holde.deleteBtn.setVisibility(View.GONE);
                            // Outside edit mode, the marker is set by comparing employee ids with
                            // the account captured at construction rather than by asking
                            // UserManager.
                            if (currentUser.getLoginResp().getEmployee().getId().equals(user.getLoginResp().getEmployee().getId())) {
                                holde.currUserIcon.setVisibility(View.VISIBLE);
                            } else {
                                holde.currUserIcon.setVisibility(View.GONE);
                            }
                        }
                        // Like the delete button, the row carries its account as a tag for
                        // itemClickListener.
                        holder.itemView.setTag(user);
                        holder.itemView.setOnClickListener(itemClickListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * One listener is shared by all delete buttons. It reads the account from the tag set during
     * binding and forwards it to the action listener if one is set.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginBean bean = (LoginBean) v.getTag();
            if (listener != null) {
                listener.onDeleteClick(bean);
            }
        }
    };

    @Override
    public int getItemCount() {
        // Always one more than the account count for the add row; a null list yields just that
        // row.
        return users == null ? 1 : users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three accounts, positions 0 to 2 are account rows and position 3 is the add row.
        if (users != null && position < users.size()) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_ADD;
        }
    }

    class AddItemViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.deleteBtn)
        ImageView deleteBtn;
        @BindView(R.id.currUserIcon)
        ImageView currUserIcon;

        public AddItemViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddUserHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.addUserLayout)
        AutoLinearLayout addUserLayout;

        public AddUserHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * This only stores the flag, so visible rows change only after the adapter is notified and
     * rebinds them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Receives taps on the add row and on an account's delete button.
     */
    public interface OnUserActionListener {
        void onAddClick();
        void onDeleteClick(LoginBean loginBean);
    }
}
