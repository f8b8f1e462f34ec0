/*
 * Binds authorization records to selectable rows and reports each tap to an optional listener.
 * Each row shows the instance name, which falls back to the code suffix, plus the phone, bind and
 * expiry times and a spec area. The spec area holds a loaded icon, a text placeholder with the
 * spec name, or nothing. A tap on the row or its checkbox goes through selectItem, which flips the
 * record's own select flag, recomputes isShowOpt from the whole list, calls the listener and then
 * rebinds every row. Selection lives on the record objects, not in the adapter, so each rebind
 * redraws the checkboxes from those flags.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.databinding.AuthorizedManagerItemBinding;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.Date;
import java.util.List;

public class AuthorizedManagerViewAdapter extends RecyclerView.Adapter<AuthorizedManagerViewAdapter.ViewHolder> {

    private List<AccreditList.Accredit> accreditList;
    private Context ctx;
    boolean isShowOpt = true;

    public List<AccreditList.Accredit> getAccreditList() {
        return accreditList;
    }

    public AuthorizedManagerViewAdapter(Context ctx, List<AccreditList.Accredit> accreditList) {
        this.ctx = ctx;
        this.accreditList = accreditList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AuthorizedManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = accreditList.get(position);
        // Like the history adapter, an empty or null instance code gives an empty string.
        // The text after the last "-" is kept, e.g. "ab-cd-1234" gives "1234".
        String str = TextUtils.isEmpty(holder.mItem.getInstanceCode()) ? "" : holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-")+1);
        // The name the user set wins. When it is empty or null, the code suffix appears twice, as
        // the name and as the code.
        String instanceName = TextUtils.isEmpty(holder.mItem.getUserInstanceName())?str:holder.mItem.getUserInstanceName();
        holder.tvInstanceName.setText(instanceName);
        holder.tvInstanceCode.setText(str);
        holder.tvPhone.setText(holder.mItem.getPhone());
        holder.tvBindTime.setText(DateUtils.date2String(new Date(holder.mItem.getBindTime()), DateUtils.yyyyMMddHHmmss.get()));
        holder.tvExpireTime.setText(DateUtils.date2String(new Date(holder.mItem.getExpireTime()), DateUtils.yyyyMMddHHmmss.get()));
        // There are three cases. An icon URL shows the image and hides the placeholder, a spec
        // name without an icon shows that name as text, and neither hides both. Both views get
        // their visibility set every time because holders are reused and would otherwise keep the
        // previous row's state.
        if(!TextUtils.isEmpty(holder.mItem.getSpecIcon())){
            holder.svSpecIcon.setVisibility(View.VISIBLE);
            holder.tvSpecPlaceholder.setVisibility(View.GONE);
            // The ic_device_v10 drawable is passed to the loader as the fallback image, together
            // with the library's automatic disk cache strategy.
            ImageLoader.get().loadImage(holder.svSpecIcon, holder.mItem.getSpecIcon(), ResUtils.getDrawable(ctx, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        } else {
            String specName = holder.mItem.getSpecName();
            if(TextUtils.isEmpty(specName)){
                holder.svSpecIcon.setVisibility(View.GONE);
                holder.tvSpecPlaceholder.setVisibility(View.GONE);
            }else {
                holder.svSpecIcon.setVisibility(View.GONE);
                holder.tvSpecPlaceholder.setVisibility(View.VISIBLE);
                holder.tvSpecPlaceholder.setText(specName);
            }
        }

        // setChecked does not fire the click listeners below, so binding never toggles the
        // selection.
        holder.cbChecked.setChecked(holder.mItem.isSelect());
        // The row and the checkbox both lead to the same toggle. The lambdas read holder.mItem at
        // tap time, so a reused holder acts on the record it was last bound to.
        holder.llAuthItem.setOnClickListener(view -> selectItem(holder.mItem));
        // A checkbox tap ticks the box itself before selectItem flips the record. The full rebind
        // then sets the box from the record's flag, which keeps the two in step.
        holder.cbChecked.setOnClickListener(v -> selectItem(holder.mItem));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAuthItem;
        public final TextView tvInstanceName;
        public final TextView tvPhone;
        public final TextView tvBindTime;
        public final TextView tvExpireTime;
        public final TextView tvInstanceCode;
        public final ShapeableImageView svSpecIcon;
        public final TextView tvSpecPlaceholder;
        public final CheckBox cbChecked;
        public AccreditList.Accredit mItem;

        public ViewHolder(AuthorizedManagerItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvInstanceName = binding.tvInstanceName;
            tvPhone = binding.tvPhone;
            tvBindTime = binding.tvBindTime;
            tvExpireTime = binding.tvExpireTime;
            tvInstanceCode = binding.tvInstanceCode;
            svSpecIcon = binding.svSpecIcon;
            tvSpecPlaceholder = binding.tvSpecPlaceholder;
            cbChecked = binding.cbChecked;
        }


        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceName.getText() + "'";
        }
    }

    /**
     * Flips the record's flag and sets isShowOpt to true only when no record in the list is
     * selected. It then hands the tapped record to the listener and rebinds every row. Example:
     * with A and B unselected, tapping A selects it and isShowOpt becomes false. Tapping A again
     * leaves nothing selected, and isShowOpt returns to true.
     */
    private void selectItem(AccreditList.Accredit item){
        item.setSelect(!item.isSelect());
        isShowOpt = true;
        for (AccreditList.Accredit accredit : accreditList) {
            if(accredit.isSelect()){
                isShowOpt = false;
                break;
            }
        }
        if(listener != null){
            listener.onItemClick(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference. The checkboxes then show whatever select flags the new
     * records carry.
     */
    public void setItems(List<AccreditList.Accredit> data){
        this.accreditList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accreditList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AccreditList.Accredit item);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
