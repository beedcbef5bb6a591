/*
 * Single-selection list of category buttons. The selected row is drawn with white text on an
 * orange-bordered background, and the others with orange text on a plain border. A tap moves the
 * selection, redraws only the old and new rows, and passes the new index to payTypeItemClick.
 * getType turns the zero-based selected index into a one-based type number.
 */
package com.elrerio.vending.fieldtest.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrerio.vending.fieldtest.R
import com.elrerio.vending.fieldtest.bean.MikeBean
import com.elrerio.vending.fieldtest.databinding.ItemSolneTraMikeBinding
import com.elrerio.vending.fieldtest.util.ViewUtil

class SolneTraClassAdapter : RecyclerView.Adapter<SolneTraClassAdapter.SolneTraHolder>() {

    var payTypeItemClick: IClickItemClick? = null

    /***
     * 此类0:1 1:2 以此类推
     */
    private var newPosition: Int = 0
    /**
     * Holds the previous selection only long enough to redraw that row after a tap.
     */
    private var oldPosition: Int = 0

    /***
     * 集合中的分类都是从0开始
     */
    var mikeList = ArrayList<MikeBean>()

    interface IClickItemClick {
        fun onClick(position: Int)
    }

    /**
     * Example: with the third row selected, newPosition is 2, so getType returns 3.
     */
    fun getType() = newPosition + 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolneTraHolder {
        val view = ItemSolneTraMikeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SolneTraHolder(view)
    }

    override fun onBindViewHolder(
        holder: SolneTraHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val pos = holder.adapterPosition
        // An empty payload list means a full bind. A non-empty one only restyles the row for the
        // current selection and leaves its text and listener as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, pos)
        } else {
            if (holder.adapterPosition == newPosition) {
                holder.itemBinding.mikeTeaClass.setTextColor(Color.WHITE)
                holder.itemBinding.mikeTeaClass.setBackground(ViewUtil.getDrawable(R.drawable.pay_button_bg_orgage_border))
            } else {
                holder.itemBinding.mikeTeaClass.setTextColor(ViewUtil.getColor(R.color.orange_f3))
                holder.itemBinding.mikeTeaClass.setBackground(ViewUtil.getDrawable(R.drawable.pay_button_bg_border))
            }
        }
    }

    override fun getItemCount(): Int {
        return mikeList.size
    }


    override fun onBindViewHolder(holder: SolneTraHolder, position: Int) {
        val position = holder.adapterPosition
        val mikeBean = mikeList[position]

        // Row 0 starts out selected, since newPosition begins at 0.
        if (position == newPosition) {
            holder.itemBinding.mikeTeaClass.setTextColor(Color.WHITE)
            holder.itemBinding.mikeTeaClass.setBackground(ViewUtil.getDrawable(R.drawable.pay_button_bg_orgage_border))
        } else {
            holder.itemBinding.mikeTeaClass.setTextColor(ViewUtil.getColor(R.color.orange_f3))
            holder.itemBinding.mikeTeaClass.setBackground(ViewUtil.getDrawable(R.drawable.pay_button_bg_border))
        }

        holder.itemBinding.mikeTeaClass.setOnClickListener {
            oldPosition = newPosition

            newPosition = position
            // Both rows are redrawn so the old one loses the highlight and the new one gains it;
            // tapping the already selected row redraws that row twice.
            notifyItemChanged(oldPosition)
            notifyItemChanged(newPosition)

            // The listener receives the zero-based index, not getType's one-based value.
            payTypeItemClick?.onClick(newPosition)
        }

        holder.itemBinding.mikeTeaClass.setText(mikeBean.mikeName)
    }

    inner class SolneTraHolder(val itemBinding: ItemSolneTraMikeBinding) : RecyclerView.ViewHolder(itemBinding.root)


}
