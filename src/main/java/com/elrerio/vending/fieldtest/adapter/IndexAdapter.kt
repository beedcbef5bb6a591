/*
 * Shows a list of function buttons and reports the tag of the tapped entry through clickCallback.
 * updateFunctionList replaces the whole list and redraws every row, so callers pass the full list
 * each time.
 */
package com.elrerio.vending.fieldtest.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrerio.vending.fieldtest.bean.IndexFunctionBean
import com.elrerio.vending.fieldtest.databinding.ItemIndexFuncitonViewBinding

class IndexAdapter(val clickCallback : (Int) -> Unit) : RecyclerView.Adapter<IndexAdapter.IndexHolder>() {

    private val functionList = ArrayList<IndexFunctionBean>()

    fun updateFunctionList(list: List<IndexFunctionBean>){
        functionList.clear()
        functionList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        return IndexHolder(ItemIndexFuncitonViewBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return functionList.size
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        // The holder's current adapter position is used, and the click listener captures it, so a
        // tap reports the tag of the entry bound at that moment.
        val position = holder.adapterPosition
        holder.binding.functionButton.text = (functionList[position].name)

        holder.binding.functionButton.setOnClickListener {
            clickCallback(functionList[position].tag)
        }
    }


    inner class IndexHolder(val binding : ItemIndexFuncitonViewBinding) : RecyclerView.ViewHolder(binding.root)
}
