/*
 * Runs each device and group request as a coroutine on a scope obtained from an optional
 * LifecycleOwner, and hands the work to a same-package top-level function imported under a "Block"
 * alias. Each overload without an owner forwards to its owner-taking twin with null, so both entry
 * points share one launch path. Every method returns at once, and results reach the caller only
 * through the nullable listener passed along. A few overloads assemble request parameters before
 * launching, while the rest pass their raw arguments straight to the block.
 */
package com.belvirex.service.device

import androidx.lifecycle.LifecycleOwner

import com.belvirex.service.device.getDeviceDetail as getDeviceDetailBlock
import com.belvirex.service.device.removeGroup as removeGroupBlock
import com.belvirex.service.device.fetchGroupList as getGroupListBlock
import com.belvirex.service.device.addGroup as addGroupBlock
import com.belvirex.service.device.modifyGroupName as modifyGroupNameBlock
import com.belvirex.service.device.fetchGroupDeviceInfo as getGroupDeviceInfoBlock
import com.belvirex.service.device.sortGroupList as sortGroupListBlock
import com.belvirex.service.device.removeDeviceFromGroup as removeDeviceFromGroupBlock
import com.belvirex.service.device.addDeviceToGroup as addDeviceToGroupBlock
import com.belvirex.service.device.modifyDeviceAliasName as modifyDeviceAliasNameBlock
import com.belvirex.service.device.queryDeviceAccessProgress as queryDeviceAccessProgressBlock
import com.belvirex.service.device.unbindDevice as unbindDeviceBlock
import com.belvirex.service.device.bindDevice as bindDeviceBlock
import com.belvirex.service.utils.getCoroutineScope
import com.belvirex.service.utils.HttpUtils

import kotlinx.coroutines.launch

/**
 * Holds no fields, so calls share no state here and may be issued in any order; each launch is
 * independent of the others.
 */
class DeviceInfoServiceImpl : IDeviceInfoService {

    override fun addDeviceToGroup(
        deviceUids: MutableList<String>,
        groupId: Int,
        resultListener: AddDevicesToGroupListener?
    ) {
        // Passing null as the owner makes the scope come from getCoroutineScope called on a null
        // receiver, so which scope runs the work is decided by that extension.
        addDeviceToGroup(null, deviceUids, groupId, resultListener)
    }

    override fun addGroup(
        groupName: String,
        resultListener: AddGroupResultListener?
    ) {
        addGroup(null, groupName, resultListener)
    }

    override fun bindDevice(
        bindParams: DeviceBindParams,
        resultListener: BingDeviceListener?
    ) {
        bindDevice(null, bindParams, resultListener)
    }

    override fun getDeviceDetail(
        deviceUid: String,
        resultListener: DeviceDetailResultListener?
    ) {
        getDeviceDetail(null, deviceUid, resultListener)
    }

    override fun getDeviceList(
        activityVerifyToken: Int?,
        pageSize: Int,
        nextStartRowKey: String?,
        resultListener: DeviceListResultListener?
    ) {
        // Parameter order is kept identical to the owner-taking overload, with only the leading
        // null added.
        getDeviceList(null, activityVerifyToken, pageSize, nextStartRowKey, resultListener)
    }

    override fun getGroupDeviceInfo(
        groupId: Int,
        getSize: Int,
        getStartFrom: String?,
        resultListener: GroupDeviceInfoResultListener?
    ) {
        getGroupDeviceInfo(null, groupId, getSize, getStartFrom, resultListener)
    }

    override fun getGroupList(
        resultListener: GetGroupResultListener?
    ) {
        getGroupList(null, resultListener)
    }

    override fun modifyDeviceAliasName(
        deviceUid: String,
        aliasName: String,
        listener: ModifyDeviceAliasNameListener?
    ) {
        modifyDeviceAliasName(null, deviceUid, aliasName, listener)
    }

    override fun modifyGroupName(
        newGroupName: String,
        groupId: Int,
        listener: ModifyGroupNameListener?
    ) {
        modifyGroupName(null, newGroupName, groupId, listener)
    }

    override fun removeDeviceFromGroup(
        deviceUids: MutableList<String>,
        groupId: Int,
        resultListener: RemoveDevicesFromGroupListener?
    ) {
        removeDeviceFromGroup(null, deviceUids, groupId, resultListener)
    }

    override fun removeGroup(
        id: Int,
        resultListener: RemoveGroupResultListener?
    ) {
        removeGroup(null, id, resultListener)
    }

    override fun sortGroupList(
        sortList: MutableList<GroupSortItem>,
        resultListener: SortGroupsResultListener?
    ) {
        sortGroupList(null, sortList, resultListener)
    }

    override fun unbindDevice(
        deviceUid: String,
        resultListener: UnbindDeviceListener?
    ) {
        // Like the other owner-less calls, this overload has no way to tie the work to a
        // lifecycle.
        unbindDevice(null, deviceUid, resultListener)
    }

    override fun getDeviceList(
        owner: LifecycleOwner?,
        activityVerifyToken: Int?,
        pageSize: Int,
        nextStartRowKey: String?,
        resultListener: DeviceListResultListener?
    ) {
        // The scope is resolved before launch; the coroutine lives as long as that scope allows,
        // not as long as this call.
        val scope = owner.getCoroutineScope()
        scope.launch {
            // fetchDeviceList takes nextStartRowKey before pageSize, the reverse of this method's
            // order; the String? and Int types keep a swap from compiling.
            fetchDeviceList(activityVerifyToken, nextStartRowKey, pageSize, resultListener)
        }
    }

    override fun getDeviceDetail(
        owner: LifecycleOwner?,
        deviceUid: String,
        resultListener: DeviceDetailResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        // Params are built on the calling thread before the coroutine starts, seeded with
        // deviceUid through createBaseParams.
        val params = HttpUtils.createBaseParams(deviceUid)
        scope.launch {
            // The alias lets this call reach the top-level function rather than this class's own
            // getDeviceDetail overload of the same name, which would otherwise resolve here.
            getDeviceDetailBlock(resultListener, params)
        }
    }



    override fun removeGroup(
        owner: LifecycleOwner?,
        id: Int,
        resultListener: RemoveGroupResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // The group id goes to the block unchanged; no params map is built for this request.
            removeGroupBlock(resultListener, id)
        }
    }

    override fun getGroupList(
        owner: LifecycleOwner?,
        resultListener: GetGroupResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            getGroupListBlock(resultListener)
        }
    }

    override fun addGroup(
        owner: LifecycleOwner?,
        groupName: String,
        resultListener: AddGroupResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            addGroupBlock(groupName, resultListener)
        }
    }

    override fun modifyGroupName(
        owner: LifecycleOwner?,
        newGroupName: String,
        groupId: Int,
        listener: ModifyGroupNameListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // The block takes groupId before newGroupName, the reverse of this method's
            // parameters.
            modifyGroupNameBlock(groupId, newGroupName, listener)
        }
    }

    override fun getGroupDeviceInfo(
        owner: LifecycleOwner?,
        groupId: Int,
        getSize: Int,
        getStartFrom: String?,
        resultListener: GroupDeviceInfoResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        // Unlike getDeviceDetail, the base params here are created without an argument, and the
        // paging fields are added to the map afterwards.
        val params = HttpUtils.createBaseParams()
        val pageInfo = PageInfo()
        // For getSize 20 and getStartFrom null, the map gains page with pageSize 20 and
        // nextStartRowKey null, meaning no start key, plus groupingId set to groupId.
        pageInfo.nextStartRowKey = getStartFrom
        pageInfo.pageSize = getSize
        params["page"] = pageInfo
        params["groupingId"] = groupId
        // All map edits finish before launch, so the coroutine never sees a map that is still
        // being filled.
        scope.launch {
            getGroupDeviceInfoBlock(resultListener, params)
        }
    }

    override fun sortGroupList(
        owner: LifecycleOwner?,
        sortList: MutableList<GroupSortItem>,
        resultListener: SortGroupsResultListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // sortList is passed as the same mutable list the caller holds, so changing it before
            // the coroutine runs could change what is sent.
            sortGroupListBlock(sortList, resultListener)
        }
    }


    override fun removeDeviceFromGroup(
        owner: LifecycleOwner?,
        deviceUids: MutableList<String>,
        groupId: Int,
        resultListener: RemoveDevicesFromGroupListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // deviceUids is likewise handed over as the caller's mutable list with no copy made
            // here.
            removeDeviceFromGroupBlock(deviceUids, groupId, resultListener)
        }
    }

    override fun addDeviceToGroup(
        owner: LifecycleOwner?,
        deviceUids: MutableList<String>,
        groupId: Int,
        resultListener: AddDevicesToGroupListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            addDeviceToGroupBlock(deviceUids, groupId, resultListener)
        }
    }

    override fun modifyDeviceAliasName(
        owner: LifecycleOwner?,
        deviceUid: String,
        aliasName: String,
        listener: ModifyDeviceAliasNameListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            modifyDeviceAliasNameBlock(deviceUid, aliasName, listener)
        }
    }

    /**
     * This overload also passes bindCert; the one below it omits that argument, and neither has an
     * owner-less form.
     */
    override fun queryDeviceAccessProgress(
        owner: LifecycleOwner?,
        uid: String,
        id2: String,
        bindCert: String,
        resultListener: QueryProgressListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            queryDeviceAccessProgressBlock(uid, id2, bindCert, resultListener)
        }
    }

    override fun unbindDevice(
        owner: LifecycleOwner?,
        deviceUid: String,
        resultListener: UnbindDeviceListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // The unbind request carries only deviceUid; any confirmation happens through the
            // listener.
            unbindDeviceBlock(deviceUid, resultListener)
        }
    }

    override fun bindDevice(
        owner: LifecycleOwner?,
        bindParams: DeviceBindParams,
        resultListener: BingDeviceListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // bindParams is passed as the caller's object, so later changes to it may affect the
            // request.
            bindDeviceBlock(bindParams, resultListener)
        }
    }

    override fun queryDeviceAccessProgress(
        owner: LifecycleOwner?,
        uid: String,
        id2: String,
        resultListener: QueryProgressListener?
    ) {
        val scope = owner.getCoroutineScope()
        scope.launch {
            // Same query as the bindCert overload above, but without that argument.
            queryDeviceAccessProgressBlock(uid, id2, resultListener)
        }
    }
}
