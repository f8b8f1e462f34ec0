/*
 * Shows a dialog that lists the tenants passed to setGroups in a single-column list. The left
 * action reports to the listener, and the right action passes the adapter's current tenant to it.
 * setGroups must be called before inflation, because setListener hands the list to the adapter at
 * that point. Neither action dismisses the dialog; only the close icon does, so the listener
 * decides what happens next.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.SelectTenantViewAdapter;
import com.beltetec.cloud.data.model.Tenant;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择租户
 * */
public class SelectTenantFragment extends BaseDialogFragment {

    /**
     * Starts empty, so if setGroups is never called the list shows no rows.
     */
    private List<Tenant> groups = new ArrayList<>();
    private TextView mLeft, mRight;
    private RecyclerView recyclerView;
    private ImageView ivClose;

    private SelectTenantViewAdapter groupViewAdapter;

    private DialogButtonClickListener mListener;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mCancelable;

    public interface DialogButtonClickListener {
        void leftOnClick(SelectTenantFragment dialog);

        void rightOnClick(SelectTenantFragment dialog, Tenant tenant);
    }

    /**
     * Returns null until setListener has created the adapter.
     */
    public SelectTenantViewAdapter getGroupViewAdapter() {
        return groupViewAdapter;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_select_tenant;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {
        findView(v);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.group_list);
        ivClose = view.findViewById(R.id.iv_close);
        mLeft = view.findViewById(R.id.tv_left);
        mRight = view.findViewById(R.id.tv_right);
    }

    public void setGroups(List<Tenant> groups) {
        this.groups = groups;
    }

    private void setListener() {
        // A single column makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        groupViewAdapter = new SelectTenantViewAdapter(getContext(), groups);
        recyclerView.setAdapter(groupViewAdapter);
        mLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leftOnClick(SelectTenantFragment.this);
            }
        });
        mRight.setOnClickListener(v -> {
            // Read from the adapter at click time and passed on without checks.
            Tenant group = groupViewAdapter.getCurrentGroup();
            if (mListener != null) {
                mListener.rightOnClick(SelectTenantFragment.this, group);
            }
        });
        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        // When mLayoutParams is set, it is forced to full width and bottom gravity before it is
        // returned.
        if (null != mLayoutParams) {
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            return mLayoutParams;
        }
        return super.getLayoutParams(params);
    }

    /**
     * This override and the next return the base class values unchanged.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return super.getCancelable();
    }

    /**
     * A null manager returns without showing the dialog.
     */
    public void show(FragmentManager fm) {
        if (null == fm) {
            return;
        }

        show(fm, "SelectTenantFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }
}
