/*
 * Bottom dialog that moves one instance into a group the user picks. The caller sets the instance,
 * and optionally a callback, before the view is inflated. onInflated fills the title, then
 * setListener builds the list, creates a fragment-scoped GroupViewModel, observes the group list
 * and the operation result, and starts the group load. Tapping a group opens a confirmation;
 * confirming sends the instance id to instanceAddGroup. Whatever operation result comes back
 * closes the dialog, shows a toast, and calls the listener only on success.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.GroupChangeViewAdapter;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChangeDialogFragment extends BaseBottomDialogFragment {

    private RecyclerView recyclerView;
    private GroupViewModel groupViewModel;
    private ImageView ivClose;
    /**
     * Starts empty in setListener and is replaced by the list from each group load.
     */
    private List<Group> groupList;

    private boolean mCancelable;
    /**
     * Optional; called only after a successful move, with this dialog as the argument.
     */
    private com.beltetec.cloud.ui.dialog.GroupChangeDialogFragment.DialogCallBackListener mListener;
    /**
     * 对话框的WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Read by findView for the title and by the confirm handler for its id.
     */
    private Instants.Instant instance;

    private GroupChangeViewAdapter groupViewAdapter;

    /**
     * Returns null until setListener has created the adapter.
     */
    public GroupChangeViewAdapter getGroupViewAdapter() {
        return groupViewAdapter;
    }

    /**
     * Must be called before the view is inflated; findView reads the instance name and code, and
     * without an instance the sheet closes.
     */
    public void setInstance(Instants.Instant instance) {
        this.instance = instance;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_group_filter;
    }

    @Override
    protected void onInflated(final View v, @Nullable final Bundle savedInstanceState) {
        // Recreated by the system without setInstance, it has no phone to move: it closes.
        if (instance == null) {
            dismiss();
            return;
        }
        findView(v);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.group_list);
        ivClose = view.findViewById(R.id.iv_close);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The user's name is preferred; otherwise the part of the code after its last dash is
        // used, e.g. "ab-cd-123" gives lastIndexOf 5 and substring(6) "123", and a code with no
        // dash gives -1 + 1 = 0, the whole code.
        tvTitle.setText("\"" + (!TextUtils.isEmpty(instance.getUserInstanceName()) ? instance.getUserInstanceName() :
                instance.getInstanceCode().substring(instance.getInstanceCode().lastIndexOf("-") + 1)) + "\"" + getString(R.string.common_change_group));
    }

    private void setListener() {
        // A one-column grid, so the groups form a single vertical list with 16dp spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16)));

        groupList = new ArrayList<>();
        // The adapter starts with the empty list; setItems swaps in the loaded groups.
        groupViewAdapter = new GroupChangeViewAdapter(getActivity(), groupList);
        groupViewAdapter.setOnItemClickListener(new GroupChangeViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Group group) {
                // A tap does not move the instance; it only opens the confirmation dialog.
                showDelGroupDialog(group);
            }
        });
        recyclerView.setAdapter(groupViewAdapter);

        ivClose.setOnClickListener(view -> dismiss());

        // Scoped to this fragment, so each dialog gets its own ViewModel and its own result
        // LiveData.
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(getActivity());

        // The group list observer uses the activity as its lifecycle owner, while the operation
        // observer below uses this fragment.
        groupViewModel.getGroupResult().observe(getActivity(), new Observer<GroupResult>() {
            @Override
            public void onChanged(@Nullable final GroupResult result) {
                if (result == null) {
                    return;
                }
                // Error and success are checked separately, so a result carrying both both toasts
                // and fills the list.
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    groupList = result.getSuccess().getGroups();
                    groupViewAdapter.setItems(groupList);
                }
            }
        });

        groupViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(@Nullable final ComOperationResult result) {
                // Dismisses on every change, even a null one, before the result is examined.
                dismiss();
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    if (mListener != null) {
                        mListener.callback(com.beltetec.cloud.ui.dialog.GroupChangeDialogFragment.this);
                    }
                }
            }
        });

        // Starts the group load; the list observer fills the adapter when the result arrives.
        groupViewModel.getGroup(false, "");
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(final WindowManager.LayoutParams params) {
        // Once set, the params are forced to bottom gravity and full width; otherwise the base
        // class supplies them.
        if (mLayoutParams != null) {
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            return mLayoutParams;
        }
        return super.getLayoutParams(params);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Returns the base class value unchanged.
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        // Returns the base class value unchanged.
        return super.getCancelable();
    }

    /**
     * Asks for confirmation before moving; only the positive button sends a request.
     */
    private void showDelGroupDialog(Group group) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(getString(R.string.common_confirm_change) + "\"" + group.getName() + "\"?")
                .setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // instanceAddGroup takes a list of ids; here it holds just this instance's id.
                List<Integer> instances = new ArrayList<>();
                instances.add(instance.getId());
                groupViewModel.instanceAddGroup(group.getId(), instances);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Lets the caller react, for example by refreshing, after a move succeeds.
     */
    public interface DialogCallBackListener {

        /**
         * 完成
         *
         * @param groupChangeDialogFragment
         */
        void callback(com.beltetec.cloud.ui.dialog.GroupChangeDialogFragment groupChangeDialogFragment);
    }

    public void setDialogCallBackListener(GroupChangeDialogFragment.DialogCallBackListener mListener) {
        this.mListener = mListener;
    }
}
