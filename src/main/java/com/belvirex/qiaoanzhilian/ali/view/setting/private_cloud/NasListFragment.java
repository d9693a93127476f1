/*
 * Shows the NAS (Samba) storage entries of one device in a list and hands the tapped entry, or a
 * request to leave, to the host activity. The device comes from the arguments set by newInstance
 * and is read in onAttach, so it is ready when onCreate starts the list request. Belvirex replies
 * go straight to nasStorageListResponse, and Ali replies are parsed by iPanelCallback on the UI
 * thread first. Both paths refill the one mList that the adapter built in initView displays.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListResp;
import com.belvirex.androidmysdk.setting.bean.samba.SambaListBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class NasListFragment extends Fragment {

    /**
     * Shared with the adapter by reference, so it is refilled in place rather than replaced.
     */
    private List<SambaListBean> mList = new ArrayList<>();
    private NasListAdapter mAdapter;
    public RecyclerView recycleview;
    private OnAddClickListener addClickListener;
    public NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    public TextView tx_title;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnAddClickListener; any other host fails this cast when
        // the fragment attaches.
        addClickListener = (OnAddClickListener) context;
        // The key must match the one written by newInstance.
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
        mSettingHelp = new SettingHelp(mDevice);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request starts before onCreateView has built the list and its adapter.
        getNasList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nas_list, container, false);
        tx_title = view.findViewById(R.id.title_tv);
        recycleview = view.findViewById(R.id.recycleview);

        view.findViewById(R.id.return_back).setOnClickListener(v -> {
            addClickListener.exitNasListFragment();
        });
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getNasList() {
        // Belvirex devices go through SettingHelp and Ali devices through IPCManager; only the Ali
        // path shows a loading dialog. A device on neither platform sends no request and the list
        // stays empty.
        if (mDevice.isPlatformBelvirex()) {
            mSettingHelp.getSambaServiceList(this::getSambaServiceListResponse);
        } else if (mDevice.isPlatformAli()) {
            LoadingDialog.show(getActivity(),LoadingConfig.create(getString(R.string.loading), true));
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasList(iPanelCallback);
        }
    }

    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object response) {
            // A reply that arrives after the fragment has left its activity is dropped, and the
            // loading dialog is not dismissed.
            final FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog shown in getNasList is hidden whether or not the call succeeded.
                    LoadingDialog.dismiss(activity);
                    if (success) {
                        if (response != null) {
                            try {
                                // Expects {"data":{"samba_list":...}}, where samba_list is a JSON
                                // string that Gson maps to GetSambaServiceListResp. A reply
                                // without samba_list leaves the list as it is. Any parse failure
                                // is printed and likewise changes nothing.
                                JSONObject jsonObject = JSON.parseObject(response.toString()).getJSONObject("data");
                                if (jsonObject.containsKey("samba_list")) {
                                    String samba_list_str = jsonObject.getString("samba_list");
                                    Gson gson = new Gson();
                                    GetSambaServiceListResp resp = gson.fromJson(samba_list_str, GetSambaServiceListResp.class);
                                    nasStorageListResponse(resp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    };

    private void initView() {
        tx_title.setText(R.string.nas_network_storage);
        // The adapter gets mList itself, so later clear and addAll calls on it, followed by
        // notifyDataSetChanged, redraw the rows.
        mAdapter = new NasListAdapter(getActivity(), mList);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new NasListAdapter.onItemClick() {
            @Override
            public void onClick(int position) {
                // The position indexes mList, the same list the adapter draws from.
                addClickListener.onAddNasClick(mList.get(position));
            }
        });
    }

    public void getSambaServiceListResponse(GetSambaServiceListResp resp) {
        nasStorageListResponse(resp);
    }

    private void nasStorageListResponse(GetSambaServiceListResp resp) {
        // Only status 0 is taken. Any other status, a null reply or a null samba_list keeps the
        // rows already shown.
        if (resp != null && resp.status == 0) {
            if(resp.getSamba_list() == null) return;
            mList.clear();
            mList.addAll(resp.getSamba_list());
            mAdapter.notifyDataSetChanged();
        }
    }

    /* 新建NasListFragment, 并附加数据 */
    public static NasListFragment newInstance(NewDeviceInfo deviceInfo) {
        NasListFragment fragment = new NasListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Implemented by the host activity; onAddNasClick gets the tapped entry, and
     * exitNasListFragment is called from the back control.
     */
    public interface OnAddClickListener {
        void onAddNasClick(SambaListBean sambaListBean);

        void exitNasListFragment();
    }
}
