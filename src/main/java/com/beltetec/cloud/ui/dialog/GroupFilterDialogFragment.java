/*
 * Top dialog listing groups to filter by, with rows to add a group or open group management. The
 * caller passes the group list and the selected id through the setters before showing, because
 * findView builds the adapter from them at inflate time. Item taps and the add row are only
 * reported to the listener, which gets this dialog and decides whether to close it. The manage row
 * handles itself: it starts GroupManagerActivity and dismisses.
 */
package com.beltetec.cloud.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.GroupFilterViewAdapter;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.ui.group.GroupManagerActivity;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class GroupFilterDialogFragment extends BaseTopDialogFragment {

    private RecyclerView recyclerView;
    private GroupFilterViewAdapter myRecycleViewAdapter;
    private RelativeLayout rlFilterGroupAdd;
    private RelativeLayout rlFilterGroupManager;

    /**
     * Passed to the adapter when the view is inflated; a later setter call does not reach the
     * adapter.
     */
    private List<Group> groupList;
    /**
     * Passed to the adapter with the list, so it must also be set before inflation.
     */
    private String selectGroupId;

    private boolean mCancelable;
    private com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment.DialogButtonClickListener mListener;
    /**
     * 对话框的WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams mLayoutParams;

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setSelectGroupId(String selectGroupId) {
        this.selectGroupId = selectGroupId;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_group_filter;
    }

    @Override
    protected void onInflated(final View v, @Nullable final Bundle savedInstanceState) {
        findView(v);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rlFilterGroupAdd = view.findViewById(R.id.rl_filter_group_add);
        rlFilterGroupManager = view.findViewById(R.id.rl_filter_group_manager);


        // A one-column grid gives a single vertical list with 4dp spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(getContext(), 4), DensityUtils.dp2px(getContext(), 4)));

        myRecycleViewAdapter = new GroupFilterViewAdapter(getContext(), groupList, selectGroupId);
        myRecycleViewAdapter.setOnItemClickListener(new GroupFilterViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Group group) {
                // The dialog stays open; the listener receives it and may dismiss it.
                if (mListener != null) {
                    mListener.itemOnClick(com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment.this, group);
                }
            }
        });
        recyclerView.setAdapter(myRecycleViewAdapter);
    }

    private void setListener() {
        rlFilterGroupAdd.setOnClickListener(view -> {
            if (mListener != null) {
                // "add-group" is the only action string this dialog sends; the listener matches on
                // it.
                mListener.actionOnClick(com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment.this, "add-group");
            }
        });

        rlFilterGroupManager.setOnClickListener(view -> {
            // Handled here without the listener: the manager screen opens and the dialog then
            // closes.
            Intent intent = new Intent(getActivity(), GroupManagerActivity.class);

            startActivity(intent);
            dismiss();
        });
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(final WindowManager.LayoutParams params) {
        // Without stored params the base class supplies the layout.
        if (mLayoutParams != null) {
            return mLayoutParams;
        }
        return super.getLayoutParams(params);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return super.getCancelable();
    }

    /**
     * Implemented by the host to handle the add row and group taps; a null listener means those
     * taps do nothing.
     */
    public interface DialogButtonClickListener {
        /**
         * 按钮被点击
         *
         * @param groupFilterDialogFragment 继承自DialogFragment的基类对话框
         * @param action                    点击的按钮的操作命令
         */
        void actionOnClick(com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment groupFilterDialogFragment, String action);

        /**
         * list被点击
         *
         * @param groupFilterDialogFragment 继承自DialogFragment的基类对话框
         * @param group                     点击的分组对象
         */
        void itemOnClick(com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment groupFilterDialogFragment, Group group);

    }

    /**
     * Optional; without it the add row and list taps do nothing.
     */
    public void setDialogButtonListener(GroupFilterDialogFragment.DialogButtonClickListener mListener) {
        this.mListener = mListener;
    }
}
