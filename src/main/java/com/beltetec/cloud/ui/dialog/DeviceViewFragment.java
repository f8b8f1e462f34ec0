/*
 * Shows a bottom dialog for choosing one of four grid layouts (single, 4, 9 or 16 cells), two per
 * row. setCurrentId must be called before the view is built, since setListener turns it into the
 * adapter's preselected position only once. Confirm reads the adapter's current position, reports
 * the matching DeviceView to the host listener and dismisses. The close icon dismisses without
 * reporting anything.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DeviceViewAdapter;
import com.beltetec.cloud.data.model.DeviceView;

import java.util.ArrayList;
import java.util.List;

public class DeviceViewFragment extends BaseBottomDialogFragment {

    private DeviceViewAdapter deviceViewAdapter;

    private RecyclerView recyclerView;

    private Button confirm;

    /**
     * Ids 1 to 4 sit at positions 0 to 3; both the preselection and confirm rely on that match.
     */
    private List<DeviceView> deviceViews;

    private ImageView ivClose;

    private DialogButtonClickListener mListener;

    public DeviceViewAdapter getDeviceViewAdapter() {
        return deviceViewAdapter;
    }

    /**
     * One-based id of the layout now in use; it stays 0 if setCurrentId is never called.
     */
    private int currentId;

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_device_view;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.batch_list);
        ivClose = view.findViewById(R.id.iv_close);
        confirm = view.findViewById(R.id.confirm);
    }

    private void setListener() {
        deviceViews = new ArrayList<>();
        // Order matters: each id equals its list position plus one.
        deviceViews.add(new DeviceView(1, getString(R.string.home_single_grid), R.mipmap.ic_view_unselected_1));
        deviceViews.add(new DeviceView(2, getString(R.string.home_4_grid), R.mipmap.ic_view_unselected_4));
        deviceViews.add(new DeviceView(3, getString(R.string.home_9_grid), R.mipmap.ic_view_unselected_9));
        deviceViews.add(new DeviceView(4, getString(R.string.home_16_grid), R.mipmap.ic_view_unselected_16));

        // Two columns, so the four layouts form a 2 by 2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        deviceViewAdapter = new DeviceViewAdapter(getContext(), deviceViews);
        recyclerView.setAdapter(deviceViewAdapter);
        // Converts the one-based id into a position. For example, currentId 3 (9 cells) selects
        // position 2, and an unset 0 passes -1.
        deviceViewAdapter.setCurrentPosition(currentId - 1);


        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        confirm.setOnClickListener(v-> {
            // The adapter position indexes deviceViews directly. With nothing selected (-1),
            // confirm does nothing.
            int position = deviceViewAdapter.getCurrentPosition();
            if (position < 0) {
                return;
            }
            DeviceView deviceView = deviceViews.get(position);
            if (mListener != null) {
                mListener.itemOnClick(DeviceViewFragment.this, deviceView);
            }
            // The dialog is dismissed only after a valid selection has been reported.
            dismiss();
        });
    }


    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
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
     * A null manager is ignored; otherwise the dialog is shown under a fixed tag.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, "DeviceViewFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }

    public interface DialogButtonClickListener {
        void itemOnClick(DeviceViewFragment dialog, DeviceView deviceView);
    }
}
