/*
 * Binds installable apps to checkable rows that show the name, the formatted APK size and a
 * remotely loaded icon, and caps how many apps can be selected at once. Taps on the row and on the
 * checkbox both go to selectItem. selectItem flips the app's own select flag and undoes the flip
 * with a toast when more than five apps would be selected. Otherwise it updates isShowOpt, tells
 * the listener and rebinds every row. Selection is stored on the App objects, so the checkboxes
 * only mirror those flags on each bind.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.App;
import com.beltetec.cloud.databinding.ChooseAppItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.ArrayList;
import java.util.List;

public class ChooseAppViewAdapter extends RecyclerView.Adapter<ChooseAppViewAdapter.ViewHolder> {

    /**
     * The constructor overwrites this empty list with its argument, so a null argument leaves the
     * field null.
     */
    private List<App> apps = new ArrayList<>();
    private Context mContext;
    /**
     * True when no app is selected; selectItem sets it to false once any app is selected.
     */
    boolean isShowOpt = true;

    public List<App> getApps() {
        return apps;
    }

    public ChooseAppViewAdapter(Context mContext, List<App> apps) {
        this.mContext = mContext;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ChooseAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItem = apps.get(position);
        holder.tvAppName.setText(holder.mItem.getAppName());
        holder.tvAppSize.setText(FileSizeFormatter.format(holder.mItem.getApkSize()));
        // ic_default_sl is passed to the loader as the fallback drawable for the icon URL.
        ImageLoader.get().loadImage(holder.ivAppIcon,holder.mItem.getIcon(), ResUtils.getDrawable(mContext, R.mipmap.ic_default_sl), DiskCacheStrategyEnum.AUTOMATIC);
        // Shows the stored flag. setChecked does not fire the click listeners, so binding never
        // changes the selection.
        holder.cbAapCheck.setChecked(holder.mItem.isSelect());
        // The position argument is passed but never used by selectItem.
        holder.llGpItem.setOnClickListener(v -> selectItem(holder.mItem, position));
        holder.cbAapCheck.setOnClickListener(v -> selectItem(holder.mItem, position));

    }

    /**
     * The toggle is applied first so the count includes it. If that makes six, a toast shows, the
     * item is set back to unselected and the rows are refreshed, but the listener does not run.
     */
    private void selectItem(App item, Integer position){
        item.setSelect(!item.isSelect());
        // Counts across the whole current list after the toggle. Deselecting only lowers the
        // count, so only a new selection can reach this branch. Example: with five apps selected,
        // ticking a sixth makes the count 6.
        if(getApps().stream().filter(App::isSelect).count()>5){
            XToastUtils.toast(mContext.getString(R.string.app_cloud_max_install_app_num), Toast.LENGTH_SHORT);
            item.setSelect(false);
            // A checkbox tap has already ticked the box on screen. This rebind resets the box to
            // the rolled-back flag.
            notifyDataSetChanged();
            return;
        }
        isShowOpt = true;
        // Stops at the first selected app. When no app is selected, isShowOpt stays true.
        for (App app : apps) {
            if(app.isSelect()){
                isShowOpt = false;
                break;
            }
        }
        if(listener != null) {
            listener.onItemClick(item);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<App> data){
        // Replaces the list by reference, so getApps and the size cap then work on the new list.
        this.apps = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvAppName;
        public final TextView tvAppSize;
        public final RadiusImageView ivAppIcon;
        public final CheckBox cbAapCheck;
        public final RelativeLayout llGpItem;
        public App mItem;

        public ViewHolder( ChooseAppItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppSize = binding.tvAppSize;
            cbAapCheck = binding.cbAapCheck;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvAppName.getText() + "'";
        }
    }

    public interface OnItemClickListener{
        void onItemClick(App app);
    }

    /**
     * Receives the app after its flag has flipped, whether the tap selected it or deselected it.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
