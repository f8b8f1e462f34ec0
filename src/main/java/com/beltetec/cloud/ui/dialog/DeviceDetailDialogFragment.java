/*
 * Shows a bottom dialog that lists a supplied list of Instants.Instant entries in a single-column
 * RecyclerView through DeviceDetailViewAdapter, with a close icon. setInstantList must be called
 * before the dialog is shown, because onInflated binds that list once and dismisses the dialog
 * when it is null.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DeviceDetailViewAdapter;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Instants;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class DeviceDetailDialogFragment extends BaseBottomDialogFragment {



    /**
     * Created in setListener, so getDetailViewAdapter returns null until the view exists.
     */
    private DeviceDetailViewAdapter detailViewAdapter;

    private RecyclerView recyclerView;
    private ImageView ivClose;
    private List<Instants.Instant> instantList;

    private DialogCallBackListener mListener;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mCancelable;

    /**
     * The list is stored by reference and handed to the adapter as it is when the view is built.
     */
    public void setInstantList(List<Instants.Instant> instantList) {
        this.instantList = instantList;
    }

    public DeviceDetailViewAdapter getDetailViewAdapter() {
        return detailViewAdapter;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_device_detail;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Recreated by the system without setInstantList, it has no phones to list: it closes.
        if (instantList == null) {
            dismiss();
            return;
        }
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.group_list);
        ivClose = view.findViewById(R.id.iv_close);
    }

    private void setListener() {
        // A single column gives a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Equal 16 dp spacing on both axes, converted to pixels, for the one-span grid.
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(getContext(), 16f), DensityUtils.dp2px(getContext(), 16f)));

        // Built with the hosting activity as its context.
        detailViewAdapter = new DeviceDetailViewAdapter(getActivity(), instantList);
        recyclerView.setAdapter(detailViewAdapter);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        // When mLayoutParams is set, its gravity and width are overwritten to bottom and full
        // width, and it is returned in place of the params argument; otherwise the base class
        // decides.
        if (mLayoutParams != null) {
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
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

    public void setDialogCallBackListener(DialogCallBackListener listener) {
        this.mListener = listener;
    }

    public interface DialogCallBackListener {
        void callback(DeviceDetailDialogFragment dialog);

    }


}
