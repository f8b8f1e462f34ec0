/*
 * Lists saved clipboard entries from the local database in a dialog and reports taps to the host
 * through DialogButtonClickListener. onCreate obtains the Clipboard DBService first, because
 * onInflated calls setListener, which queries all rows ordered by the time column and gives them
 * to MenuClipboardViewAdapter. Deleting a row removes it from the database and reloads the whole
 * list. Selecting a row or tapping the add button is left to the listener.
 */
package com.beltetec.cloud.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MenuClipboardViewAdapter;
import com.beltetec.cloud.data.model.Clipboard;
import com.xuexiang.xormlite.CheersuDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 剪贴板菜单弹窗
 */
public class MenuClipboardFragment extends BaseDialogFragment {
    private RecyclerView recyclerView;
    private MenuClipboardViewAdapter menuClipboardViewAdapter;
    private DialogButtonClickListener mListener;
    /**
     * Holds the last list given to the adapter and is replaced by each database query.
     */
    private List<Clipboard> clipboards;
    private LinearLayout llAddClipboard;

    //数据库操作类
    private DBService<Clipboard> clipboardDBService;

    public MenuClipboardViewAdapter getMenuClipboardViewAdapter() {
        return menuClipboardViewAdapter;
    }

    /**
     * Before the view exists only the field changes, and setListener later overwrites it with the
     * query result. After that, the list is pushed into the adapter through addItems.
     */
    public void setClipboards(List<Clipboard> clipboards) {
        this.clipboards = clipboards;
        if (menuClipboardViewAdapter != null) {
            menuClipboardViewAdapter.addItems(clipboards);
        }
    }

    @Override
    protected int getDialogLayoutResId() {

        // Landscape gets the separate _h layout; findView looks up clipboard_list and
        // ll_add_clipboard in whichever layout is chosen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.fragment_dialog_clipboard_list_h;
        } else {
            return R.layout.fragment_dialog_clipboard_list;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //获取数据库操作类
        clipboardDBService = CheersuDataBaseRepository.getInstance().getDataBase(Clipboard.class);
    }

    @Override
    protected void onInflated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.clipboard_list);
        llAddClipboard = view.findViewById(R.id.ll_add_clipboard);
    }

    private void setListener() {
        clipboards = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        try {
            // On SQLException the error is only printed and clipboards stays the empty list
            // created above, so the adapter starts with no rows.
            clipboards = clipboardDBService.queryAllOrderBy("time", false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        menuClipboardViewAdapter = new MenuClipboardViewAdapter(getContext(), clipboards);
        recyclerView.setAdapter(menuClipboardViewAdapter);

        menuClipboardViewAdapter.setmListener(new MenuClipboardViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(Clipboard clipboard) {
                if (mListener != null) {
                    // Selection always reports isSync as true.
                    mListener.itemClick(MenuClipboardFragment.this, clipboard, true);
                }
            }

            @Override
            public void deleteOnClick(Clipboard clipboard) {
                // Deletes by id, then re-queries so the adapter matches the database; a failure
                // here is rethrown as an unchecked exception.
                try {
                    clipboardDBService.deleteById(clipboard.getId());
                    clipboards = clipboardDBService.queryAllOrderBy("time", false);
                    menuClipboardViewAdapter.addItems(clipboards);
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        llAddClipboard.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.addClipboardClick(MenuClipboardFragment.this);
            }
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


    public void show(FragmentManager fragmentManager) {
        // A null manager makes the call do nothing.
        if (fragmentManager == null) {
            return;
        }
        this.show(fragmentManager, "MenuGroupFragment");
    }


    /**
     * Clicks made while no listener is set are ignored; deletion does not depend on the listener.
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;

    }

    public interface DialogButtonClickListener {
        void itemClick(MenuClipboardFragment dialog, Clipboard clipboard, boolean isSync);

        void addClipboardClick(MenuClipboardFragment dialog);
    }

}
