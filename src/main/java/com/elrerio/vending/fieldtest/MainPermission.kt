/*
 * Reports which storage permissions the app still lacks. On Android 11 and later, it also opens
 * the all-files-access settings screen when that access is missing. checkPermission only reads
 * state, but checkStorageManagerPermission may start an activity, so its Context must be able to
 * launch one.
 */
package com.elrerio.vending.fieldtest

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat

class MainPermission {

    /**
     * 所需的全部权限
     */
    private val permissions =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )


    fun checkPermission(context:Context):Array<String>{
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
        val mPermissionList = ArrayList<String>()
        // The result keeps the order of the permissions array, and an empty result means every
        // listed permission is granted.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permission)
            }
        }
        return mPermissionList.toTypedArray()
    }

    /**
     * 判断是否有android 11.0 存储权限
     */
    fun checkStorageManagerPermission(context:Context):Boolean{
        var permissionFlag = false
        // Below Android 11 there is no all-files-access setting, so the check passes at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                // Opening settings grants nothing by itself, so the method still returns false
                // here; the user's choice is seen only on a later call.
                context.startActivity(intent)
            }else{
                permissionFlag = true
            }
        }else{   //小于11.0
            permissionFlag = true
        }

        return permissionFlag

    }
}
