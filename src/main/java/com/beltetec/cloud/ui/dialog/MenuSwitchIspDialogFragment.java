/*
 * Dialog that lists three fixed line options in a single-column list, built in code with numeric
 * ids and localized names. The entry whose id equals ispType is marked selected before the adapter
 * is created. A tap on any entry is passed to the DialogButtonClickListener together with this
 * fragment. setIspType must be called before the view is created, because it is read only at that
 * time.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MenuSwichIspViewAdapter;
import com.beltetec.cloud.data.model.IspLine;

import java.util.ArrayList;
import java.util.List;

public class MenuSwitchIspDialogFragment extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private MenuSwichIspViewAdapter menuSwichIspViewAdapter;
    private List<IspLine> ispLines;
    /**
     * The id of the line to preselect. A null value, or an id that is not 1, 2 or 4, leaves every
     * entry unselected, because getId().equals never matches it.
     */
    private Integer ispType;
    private DialogButtonClickListener mListener;

    public void setIspType(Integer ispType) {
        this.ispType = ispType;
    }

    public MenuSwichIspViewAdapter getMenuSwichIspViewAdapter() {
        return menuSwichIspViewAdapter;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_switch_isp;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.group_list);
    }

    private void setListener() {
        ispLines = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        ispLines.add(new IspLine(1, getString(R.string.menu_china_mobile)));
        ispLines.add(new IspLine(2, getString(R.string.menu_china_unicom)));
        ispLines.add(new IspLine(4, getString(R.string.menu_china_telecom)));

        for (IspLine line: ispLines) {
            if (line.getId().equals(this.ispType)) {
                line.setSelect(true);
            }
        }
        menuSwichIspViewAdapter = new MenuSwichIspViewAdapter(getContext(), ispLines);
        recyclerView.setAdapter(menuSwichIspViewAdapter);

        // This callback changes no selection and does not dismiss the dialog; the listener decides
        // whether to close it.
        menuSwichIspViewAdapter.setmListener(new MenuSwichIspViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(IspLine ispLine) {
                if (mListener != null) mListener.slItemOnClick(MenuSwitchIspDialogFragment.this, ispLine,true);
            }
        });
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

    /**
     * Shows the dialog under the tag "MenuGroupFragment", the same tag the group dialog uses; a
     * null manager is ignored.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        show(fragmentManager, "MenuGroupFragment");
    }

    public interface DialogButtonClickListener {
        /**
         * This dialog always passes true as the third argument.
         */
        void slItemOnClick(MenuSwitchIspDialogFragment fragment, IspLine ispLine, boolean ignore);
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }
}
