/*
 * Shows a list of strings, one text row per entry, and reports a tapped row's text through an
 * optional callback. Callers fill serialList directly, and the adapter never notifies changes
 * itself, so the list must be filled before the adapter is attached.
 */
package com.elrerio.vending.fieldtest.serial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elrerio.vending.fieldtest.databinding.ItemSerialBinding

class SerialAdapter : RecyclerView.Adapter<SerialAdapter.SerialHolder>() {

    inner class SerialHolder(var binding: ItemSerialBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * While this is null, taps do nothing because of the safe call in onBindViewHolder.
     */
    var serialCallBack : SerialOnClick? = null

    interface SerialOnClick {
        fun getSerialName(name: String)
    }


    var serialList: ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialHolder {
        val item = ItemSerialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SerialHolder(item)
    }

    override fun onBindViewHolder(holder: SerialHolder, position: Int) {
        val holderPosition = holder.adapterPosition
        holder.binding.serialName.text = serialList[holderPosition]
        holder.binding.serialName.setOnClickListener {
            // The label's current text is sent rather than the list entry, so the value reported
            // is what the row displays.
            serialCallBack?.getSerialName(holder.binding.serialName.text.toString())
        }
    }

    override fun getItemCount(): Int {
        return serialList.size
    }
}
