/*
 * Shows two child fragments, for online and offline bound devices, in one container and switches
 * between them with two tab labels, making the selected one bold. Each child is added once under
 * the tag "online" or "offline" and is later only hidden or shown, so it keeps its state. The lazy
 * properties look these tags up first, so instances restored after recreation are reused. The
 * offline list is shown first, and wifiChange passes on to it only while it is added and visible.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisBoundedDevicesBinding

class BoundedDevicesFragment : Fragment() {
    private lateinit var binding: com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisBoundedDevicesBinding

    /**
     * The tag lookup runs only when the fragment has a host; otherwise a new instance is made.
     * Because the property is lazy, the first access fixes which instance is used from then on.
     */
    private val onlineFragment: BoundedOnlineDevicesFragment by lazy {
        (if (host != null) childFragmentManager.findFragmentByTag("online") as? BoundedOnlineDevicesFragment else null)
            ?: BoundedOnlineDevicesFragment()
    }

    private val offlineFragment: BoundedOfflineDevicesFragment by lazy {
        (if (host != null) childFragmentManager.findFragmentByTag("offline") as? BoundedOfflineDevicesFragment else null)
            ?: BoundedOfflineDevicesFragment()
    }
    private fun switchFragment(offline : Boolean) {
        // 切换到指定的Fragment
        if (offline){
            childFragmentManager.beginTransaction().apply {
                // Hiding instead of removing keeps the other child's view and state, and add runs
                // only on first use, so each tag is registered once.
                if (onlineFragment.isAdded) {
                    hide(onlineFragment)
                }
                if (offlineFragment.isAdded) {
                    show(offlineFragment)
                }else{
                    add(R.id.fl_container,offlineFragment,"offline")
                }
            }.commit()
        }else{
            childFragmentManager.beginTransaction().apply {
                if (offlineFragment.isAdded) {
                    hide(offlineFragment)
                }
                if (onlineFragment.isAdded) {
                    show(onlineFragment)
                }else{
                    add(R.id.fl_container,onlineFragment,"online")
                }
            }.commit()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentDiagnosisBoundedDevicesBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOffline.setOnClickListener(View.OnClickListener {
            // selectedOnline is a binding variable the layout reads, and the bold typeface marks
            // the active tab.
            binding.selectedOnline = false
            binding.tvOffline.typeface = Typeface.DEFAULT_BOLD
            binding.tvOnline.typeface = Typeface.DEFAULT
            switchFragment(true)
        })
        binding.tvOnline.setOnClickListener(View.OnClickListener {
            binding.selectedOnline = true
            binding.tvOnline.typeface = Typeface.DEFAULT_BOLD
            binding.tvOffline.typeface = Typeface.DEFAULT
            switchFragment(false)
        })
        //初始显示为不在线的
        switchFragment(true)
    }
    //wifi 改变
    fun wifiChange(){
        // isVisible is false while the fragment is hidden, so a Wi-Fi change reaches the offline
        // list only when it is the one on screen.
        if (offlineFragment.isAdded && offlineFragment.isVisible){
            offlineFragment.wifiChange()
        }
    }
}
