/*
 * Shows a bottom dialog that lists the models given through setMobileCategories in a three-column
 * grid, lets the user check them, and hands the checked list to the listener when the random
 * button is pressed. setMobileCategories must be called before the view inflates, because
 * onInflated closes the dialog when the list is null. The adapter's item-click callback reruns
 * initView, so the random button's enabled state and the check-all box follow each change in the
 * selection. The check-all box either selects every item or clears them all, depending on the
 * current checked count.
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
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MobileCategoryViewAdapter;
import com.beltetec.cloud.data.model.MobileCategory;

import java.util.List;

/**
 *  App 移动应用分类
 * */
public class MobileCategoryDialogFragment extends BaseBottomDialogFragment {

    /**
     * Models shown in the grid; its size is the total that the check-all handler and initView
     * compare the checked count against.
     */
    private List<MobileCategory> mobileCategories;
    private RecyclerView recyclerView;
    private ImageView ivClose;
    private CheckBox cbCheckall;
    private Button btnRandom;

    /**
     * Created in setListener, so the getter below returns null until the view has been inflated.
     */
    private MobileCategoryViewAdapter mobileCategoryViewAdapter;

    private DialogButtonClickListener mListener;

    public interface DialogButtonClickListener {
        void itemOnClick(MobileCategoryDialogFragment dialog, List<MobileCategory> checkedList);
    }

    public MobileCategoryViewAdapter getMobileCategoryViewAdapter() {
        return mobileCategoryViewAdapter;
    }

    public void setMobileCategories(List<MobileCategory> categories) {
        this.mobileCategories = categories;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_mobile_category;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {
        // Recreated by the system without setMobileCategories, it has no models: it closes.
        if (mobileCategories == null) {
            dismiss();
            return;
        }
        findView(v);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.batch_list);
        ivClose = view.findViewById(R.id.iv_close);
        cbCheckall = view.findViewById(R.id.cb_checkall);
        btnRandom = view.findViewById(R.id.btn_random);
    }

    private void setListener() {
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mobileCategoryViewAdapter = new MobileCategoryViewAdapter(getContext(), mobileCategories);
        // Each tap on an item re-syncs the random button and the check-all box through initView.
        mobileCategoryViewAdapter.setmListener(new MobileCategoryViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick() {
                initView();
            }
        });
        recyclerView.setAdapter(mobileCategoryViewAdapter);

        ivClose.setOnClickListener(v -> dismiss());
        // Passes the adapter's checked list as it stands at click time; with no listener set the
        // click does nothing.
        btnRandom.setOnClickListener(v -> {
            if (mListener != null) {
                List<MobileCategory> list = mobileCategoryViewAdapter.getCheckedList();
                mListener.itemOnClick(MobileCategoryDialogFragment.this, list);
            }
        });
        cbCheckall.setOnClickListener(v -> {
            List<MobileCategory> list = mobileCategoryViewAdapter.getCheckedList();
            // 当无选中项或选中项少于提供的展示列表时，进行全选
            if (list == null || list.isEmpty() || list.size() < mobileCategories.size()) {
                mobileCategoryViewAdapter.checkedAll(true);
                cbCheckall.setChecked(true);
                btnRandom.setEnabled(true);
            } else {
                // Reached only when every category is checked, e.g. 5 of 5: clears them all and
                // disables the random button, since nothing is left selected.
                mobileCategoryViewAdapter.checkedAll(false);
                cbCheckall.setChecked(false);
                btnRandom.setEnabled(false);
            }
        });

        // Sets the starting button and box state from whatever the adapter already reports as
        // checked.
        initView();
    }

    /**
     * 显示初始展示
     * */
    private void initView() {
        // Does nothing until setListener has created the adapter.
        if(null != mobileCategoryViewAdapter) {
            List<MobileCategory> list = mobileCategoryViewAdapter.getCheckedList();
            // The random button is enabled only while at least one item is checked.
            if(list.isEmpty()) btnRandom.setEnabled(false);
            else btnRandom.setEnabled(true);
            // Ticks check-all once the checked count equals the category count, e.g. 6 of 6; this
            // line never unticks it.
            if(list.size() == mobileCategories.size()) cbCheckall.setChecked(true);
        }
    }

    /**
     * This override and the two below return the base class values unchanged.
     */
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
     * A null manager returns without showing; the tag names the dialog inside the manager.
     */
    public void show(FragmentManager fm) {
        if (null == fm) {
            return;
        }

        show(fm, "MobileCategoryDialogFragment");
    }

    /**
     * Listener for the random button; while it is null, the button does nothing.
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }
}
