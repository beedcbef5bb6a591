/*
 * Shows the test functions as a two-column grid and turns a selection into a navigation event.
 * initView attaches IndexAdapter through a GridLayoutManager, and initData fills that adapter with
 * five IndexFunctionBean entries tagged 1 to 5. The adapter's callback receives an Int and, for 0
 * through 5, emits the matching FragmentState on the shared FragmentFlowUtil.fragmentFlowState.
 * The screen switch itself is done by whatever collects that flow.
 */
package com.elrerio.vending.fieldtest.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.elrerio.vending.fieldtest.adapter.IndexAdapter
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.bean.IndexFunctionBean
import com.elrerio.vending.fieldtest.databinding.FragmentIndexBinding
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexFragment : BaseFragment<FragmentIndexBinding>() {
    companion object{
        const val TAG = "IndexFragment"
    }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIndexBinding {
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container, not the inflater.
        return FragmentIndexBinding.inflate(inflater, container, false)
    }

    // Emits the fragment state that matches the selected function
    private var indexAdapter = IndexAdapter(){
        // Only the values 0 to 5 are handled, and any other value emits nothing.
        when(it){
            0->{
                // emit suspends, so each branch starts a coroutine on Dispatchers.IO in a new
                // scope that nothing here cancels when the fragment goes away.
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.IndexFragmentState())
                }
            }
            1->{
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.MotorFragmentState())
                }
            }
            2->{
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.EnergyFragmentState())
                }
            }
            3->{
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.WeightFragmentState())
                }
            }
            4->{
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.HardUpdateFragmentState())
                }
            }
            5->{
                CoroutineScope(Dispatchers.IO).launch {
                   FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.SolneTraFragmentState())
                }
            }
        }
    }
    override fun initView() {
        // The span count is 2, so the five entries from initData fill three rows and the last row
        // holds one item.
        binding.functionList.layoutManager = GridLayoutManager(requireContext(),2)
        binding.functionList.adapter = indexAdapter
    }

    override fun initData() {
        // Entries are added with tags 1 to 5 in that order, and no entry has tag 0.
        val list = ArrayList<IndexFunctionBean>()
        IndexFunctionBean().apply {
            tag = 1
            name = "电机测试"
            list.add(this)
        }

        IndexFunctionBean().apply {
            tag = 2
            name = "能源管理"
            list.add(this)
        }

        IndexFunctionBean().apply {
            tag = 3
            name = "重力测试"
            list.add(this)
        }

        IndexFunctionBean().apply {
            tag = 4
            name = "硬件升级"
            list.add(this)
        }

        IndexFunctionBean().apply {
            tag = 5
            name = "安诺机械臂"
            list.add(this)
        }
        // The whole list is passed in a single call after every entry has been added.
        indexAdapter.updateFunctionList(list)
    }
}
