/*
 * Checks app start under Robolectric. With permissions granted, the main grid lists five functions
 * in order. With a permission refused, the launcher finishes.
 */
package com.elrerio.vending.fieldtest

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherWithPermissionsShowsTheGridOfFiveFunctions() {
        val main = AppHarness.startApp()
        val grid = main.findViewById<RecyclerView>(R.id.function_list)
        // The labels must appear in exactly this order.
        assertEquals(listOf("电机测试", "能源管理", "重力测试", "硬件升级", "安诺机械臂"), AppHarness.listed(grid))
    }

    @Test
    fun refusedPermissionClosesTheLauncher() {
        AppHarness.phone()
        val launcher = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val request = shadowOf(launcher).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in request.requestedPermissions)
        // The results are 0 (granted) and -1 (denied), so a single refusal among the answers is
        // enough to finish the launcher.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, -1))
        assertTrue(launcher.isFinishing)
    }
}
