/*
 * Entry screen that gates the app on storage access. It asks for all-files access and requests any
 * missing runtime permissions. It opens MainActivity only once those are granted, and it finishes
 * itself either way. The request code links the request made in initView to the answer in
 * onRequestPermissionsResult.
 */
package com.elrerio.vending.fieldtest

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.util.Log
import androidx.core.app.ActivityCompat
import com.elrerio.vending.fieldtest.base.BaseActivity
import com.elrerio.vending.fieldtest.databinding.ActivityMainBinding

class PermissionActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        private const val TAG: String = "PermissionActivity"
    }

    /**
     * 权限请求码
     */
    private val permissionRequestNum = 1

    override fun initView() {
        // The Boolean result is not read; this call matters only for the settings screen it may
        // open.
        MainPermission().checkStorageManagerPermission(this)
        val checkPermissionArray = MainPermission().checkPermission(this)
        if(checkPermissionArray.isNotEmpty()){
                        Log.i(TAG, "需要申请权限 ")
            for(str in checkPermissionArray){
                println(str)
            }
            // The answer arrives later in onRequestPermissionsResult with this same request code.
            ActivityCompat.requestPermissions(this, checkPermissionArray, permissionRequestNum)
        }else{
            startActivity(Intent(this,MainActivity::class.java))
            this.finish()
        }
    }



    override fun initData() {
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestNum) {
            var permissionResult = true
            // A single denied entry fails the whole request, while an empty grantResults array, as
            // when the request is cancelled, leaves permissionResult true.
            for (grantResult in grantResults) {
                if (grantResult != PERMISSION_GRANTED) permissionResult = false
            }
            if (permissionResult) {
                Log.i(TAG, "权限同意")
                startActivity(Intent(this,MainActivity::class.java))
                this.finish()
            } else {
                Log.i(TAG, "权限拒绝")
                // On denial the activity closes without opening MainActivity.
                this.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
