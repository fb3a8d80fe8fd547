/*
 * Lets the user choose which storage volume video downloads go to. initView builds the list of
 * volumes from the video SDK's mount info, shown through StorageAdapter. The external SD card
 * comes first when one is reported, and internal storage is always added last. A tap creates a
 * psmt/VideoDownload folder on the chosen volume, points the SDK's download directory at it and
 * moves the adapter's highlight to that volume. onResume and onPause report the page's start and
 * end to analytics.
 */
package com.valrira.psmt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.bean.StorageBean;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.StorageAdapter;

import util.PrefUtils;

public class SetDownloadPathActivity extends BaseActivity {

    public List<StorageBean> storageList;//存储设备相关信息
    public StorageAdapter storageAdapter;//存储设备管理适配器
    public ListView listViewStorage;//存储设备的ListView
    public TopBar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepath;
    }

    @Override
    public void initListener() {

        listViewStorage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击存储设备设置为下载路径
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes storageList, which holds one or two entries.
                String path = storageList.get(position).getStoragePath();

                PolyvSDKClient polyvSDKClient = PolyvSDKClient.getInstance();
                // 设置自定义的下载文件夹目录
                File customDir = new File(path + "/psmt/VideoDownload");
                if (!customDir.exists()) {
                    // mkdirs also creates any missing parent folders, such as psmt.
                    customDir.mkdirs();
                }
                polyvSDKClient.setDownloadDir(customDir);
                storageAdapter.setSelectedPath(path);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        storageList = new ArrayList<StorageBean>();

        PolyvDevMountInfo polyvDevMountInfo = PolyvDevMountInfo.getInstance();
        // TextUtils.isEmpty is true for both null and empty, so either result means no SD card and
        // that entry is skipped.
        if (!TextUtils.isEmpty(polyvDevMountInfo.getExternalSDCardPath())) {//判断是否存在外部SD卡
            StorageBean storage = new StorageBean();
            storage.setStorageName("SD卡");
            storage.setStoragePath(polyvDevMountInfo.getExternalSDCardPath());
            storage.setTotalSize(polyvDevMountInfo.getSDCardTotalSpace());
            storage.setAvaSize(polyvDevMountInfo.getSDCardAvailSpace());
            storageList.add(storage);
        }
        // Internal storage is always listed, so the list is never empty.
        StorageBean storage = new StorageBean();
        storage.setStorageName("内部存储");
        storage.setStoragePath(polyvDevMountInfo.getInternalSDCardPath());
        storage.setTotalSize(PolyvDevMountInfo.getTotalInternalMemorySize());
        storage.setAvaSize(PolyvDevMountInfo.getAvailableInternalMemorySize());
        storageList.add(storage);

        // The adapter gets the path saved under DOWNLOAD_PATH, or "none" when nothing is saved.
        storageAdapter = new StorageAdapter(this,storageList,(String)PrefUtils.get(context,"DOWNLOAD_PATH","none"));
        listViewStorage.setAdapter(storageAdapter);

    }

    @Override
    public void onPause() {
        // onResume and onPause must use the same page name so the analytics start and end calls
        // pair up.
        MobclickAgent.onPageEnd("设置下载路径页面"); // 统计页面
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("设置下载路径页面"); // 统计页面
        super.onResume();
    }
}
