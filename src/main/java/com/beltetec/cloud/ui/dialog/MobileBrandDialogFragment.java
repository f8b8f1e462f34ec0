/*
 * Bottom dialog in which the user checks mobile brands in a three-column grid and hands the
 * checked ones to a listener with the random button. The caller supplies the brand list, and the
 * adapter holds the checked state. After each item tap, initView reads that state back to enable
 * the button and tick the check-all box. The check-all box switches between all checked and none
 * checked, depending on how many are checked when it is tapped.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MobileBrandViewAdapter;
import com.beltetec.cloud.data.model.MobileBrand;

import java.util.List;

public class MobileBrandDialogFragment extends BaseBottomDialogFragment {

    private RecyclerView recyclerView;
    private MobileBrandViewAdapter mobileBrandViewAdapter;
    private List<MobileBrand> mobileBrands;
    private ImageView ivClose;
    private CheckBox cbCheckall;
    private Button btnRandom;
    private DialogButtonClickListener mListener;

    public MobileBrandViewAdapter getMobileBrandViewAdapter() {
        return mobileBrandViewAdapter;
    }

    /**
     * Has to be set before the dialog is shown; the adapter and the size comparisons use this list
     * directly, and without it the dialog closes.
     */
    public void setMobileBrands(List<MobileBrand> mobileBrands) {
        this.mobileBrands = mobileBrands;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_mobile_brand;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Recreated by the system without setMobileBrands, it has no brands to show: it closes.
        if (mobileBrands == null) {
            dismiss();
            return;
        }
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.batch_list);
        ivClose = view.findViewById(R.id.iv_close);
        cbCheckall = view.findViewById(R.id.cb_checkall);
        btnRandom = view.findViewById(R.id.btn_random);
    }

    private void setListener() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mobileBrandViewAdapter = new MobileBrandViewAdapter(getContext(), mobileBrands);
        mobileBrandViewAdapter.setmListener(new MobileBrandViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick() {
                initView();
            }
        });
        recyclerView.setAdapter(mobileBrandViewAdapter);

        ivClose.setOnClickListener(v -> dismiss());
        // The button is disabled while nothing is checked, so the listener normally receives a
        // non-empty list. The dialog stays open after the call.
        btnRandom.setOnClickListener(v -> {
            List<MobileBrand> checkedList = mobileBrandViewAdapter.getCheckedList();
            if (mListener != null) mListener.itemOnClick(this, checkedList);
        });
        // The choice depends on the count, not on the box's own state: with 6 brands and 2
        // checked, 2 < 6 checks all; with all 6 checked it clears all and disables the button.
        // setChecked then replaces whatever the tap did to the box.
        cbCheckall.setOnClickListener((v) -> {
            List<MobileBrand> checkedList = mobileBrandViewAdapter.getCheckedList();
            if (checkedList == null || checkedList.isEmpty() || checkedList.size() < mobileBrands.size()) {
                mobileBrandViewAdapter.checkedAll(true);
                cbCheckall.setChecked(true);
                btnRandom.setEnabled(true);
            } else {
                mobileBrandViewAdapter.checkedAll(false);
                cbCheckall.setChecked(false);
                btnRandom.setEnabled(false);
            }
        });
        initView();
    }

    /**
     * Runs once at setup and after every item tap. The button follows whether anything is checked.
     * The box is only ticked here, never cleared, so unchecking one item after all were checked
     * leaves it ticked until the box itself is tapped.
     */
    private void initView() {
        if (this.mobileBrandViewAdapter != null) {
            List<MobileBrand> checkedList = this.mobileBrandViewAdapter.getCheckedList();
            if (checkedList.isEmpty()) {
                btnRandom.setEnabled(false);
            } else {
                btnRandom.setEnabled(true);
            }
            if (checkedList.size() == mobileBrands.size()) {
                cbCheckall.setChecked(true);
            }
        }
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams layoutParams) {
        return super.getLayoutParams(layoutParams);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return super.getCancelable();
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        show(fragmentManager, "MobileCategoryDialogFragment");
    }

    public interface DialogButtonClickListener {
        /**
         * checkedBrands is the list the adapter reports as checked at the moment of the tap.
         */
        void itemOnClick(MobileBrandDialogFragment fragment, List<MobileBrand> checkedBrands);
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }
}
