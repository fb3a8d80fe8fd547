/*
 * Shows downloading and downloaded videos in one RecyclerView, choosing a row layout from each
 * item's flag. Binding an in-progress row fetches its downloader and attaches progress and start
 * listeners that hold the list and the row only weakly. Download callbacks can therefore update
 * the row while it still exists. Those callbacks save percent and finished state through the
 * shared DownloadInfoManager. A successful download changes the item's flag to 3 and rebinds it as
 * a finished row. Click listeners on each row start or pause a download, delete it, or open the
 * player after a deadline check.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.bean.VideoDownloadInfo;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import base.BaseRecyclerAdapter;
import download.DownloadInfoManager;
import util.DateFormatter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RvDownloadListAdapter extends BaseRecyclerAdapter<VideoDownloadInfo, RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance shares it: each constructor overwrites it, and
     * getDownloadManager() returns the manager stored by the latest adapter built.
     */
    public static DownloadInfoManager downloadManager;           //下载信息管理器
    public RecyclerView recyclerView;      //下载列表的RecyclerView,监听中以弱引用持有

    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> videoInfoList, RecyclerView recyclerView) {
        super(context, videoInfoList);
        this.recyclerView = recyclerView;
        downloadManager = DownloadInfoManager.getInstance(context);   //初始化下载管理器
    }

    @Override
    public int getItemViewType(int position) {
        // The flag doubles as the view type: 0 and 2 are headers, 1 is downloading, and anything
        // else is treated as finished.
        return dataList.get(position).getFlag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; a non-empty one comes from notifyItemChanged
        // with a payload, as DownloadProgressListener sends.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {//只刷新进度条
            // Only the first payload is read and it must be an Integer. 4 is the progress-only
            // refresh and assumes the row is a flag-1 DownloadingHolder; any other value leaves
            // the row unchanged.
            int flag = (int) payloads.get(0);
            if (flag == 4) {
                DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
                //设置下载百分比
                downloadingHolder.tvRate.setText(dataList.get(position).getPercent() + "%");
                //设置进度条
                downloadingHolder.progressDownload.setProgress(dataList.get(position).getPercent());
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.adapter_downloading_head, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_list_downloading, parent, false);
            return new DownloadingHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.adapter_download_finish_head, parent, false);
            return new HeaderHolder(view);
        } else {
            // Any view type other than 0, 1 and 2 gets a finished-row holder, though
            // onBindViewHolder fills it only for flag 3.
            View view = inflater.inflate(R.layout.item_list_download_finish, parent, false);
            return new DownloadFinishHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int flag = getItemViewType(position);
        final VideoDownloadInfo videoInfo = dataList.get(position);
        // Only flags 1 and 3 get data; header rows (0 and 2) keep their inflated layouts as they
        // are. A downloading row's downloader is looked up by vid and bitrate, the same key every
        // click listener uses.
        if (flag == 1) {
            //取出PolyvDownloader对象，该对象中包含了下载信息的很多属性
            final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoInfo.getVid(), videoInfo.getBitrate());

            DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
            //设置标题
            downloadingHolder.tvTitle.setText(videoInfo.getTitle());
            //设置时长
            String duration = videoInfo.getDuration();
            // The duration is stored as text and must parse as a float; a null or non-numeric
            // value throws here. The cast drops the fraction, so "125.8" becomes 125 before
            // DateFormatter formats it.
            Float floatTime = Float.parseFloat(duration);
            int intTime = (int) (float) floatTime;
            String formatTime = DateFormatter.formatTime(intTime);
            downloadingHolder.tvTime.setText("时长：" + formatTime);
            //设置大小
            String formatSize = Formatter.formatFileSize(context, videoInfo.getFilesize());
            downloadingHolder.tvSize.setText("大小：" + formatSize);
            //设置下载百分比
            downloadingHolder.tvRate.setText(videoInfo.getPercent() + "%");
            //设置题目数量
            downloadingHolder.tvQNum.setText(videoInfo.getQ_num() + "题");
            //设置进度条
            downloadingHolder.progressDownload.setProgress(videoInfo.getPercent());
            //设置下载按钮
            if (downloader.isDownloading()) {
                // The label doubles as the toggle state that ToggleDownloadClickListener reads
                // back, so it must be exactly one of the two string resources.
                downloadingHolder.btnDownload.setText(context.getString(R.string.pause));
            } else {
                downloadingHolder.btnDownload.setText(context.getString(R.string.start));
            }
            //下载监听
            downloadingHolder.btnDownload.setOnClickListener(new ToggleDownloadClickListener(videoInfo));
            //刷新ui 进度条
            downloadingHolder.bindListeners(position, downloader, videoInfo);
            //删除监听
            downloadingHolder.iconDelete.setOnClickListener(new DeleteDownloadingClickListener(videoInfo));
        } else if (flag == 3) {
            DownloadFinishHolder downloadFinishHolder = (DownloadFinishHolder) holder;
            //设置标题
            downloadFinishHolder.tvTitle.setText(videoInfo.getTitle());
            //设置时长
            String duration = videoInfo.getDuration();
            // Same float-to-int truncation as the downloading branch.
            Float floatTime = Float.parseFloat(duration);
            int intTime = (int) (float) floatTime;
            String formatTime = DateFormatter.formatTime(intTime);
            downloadFinishHolder.tvTime.setText("时长：" + formatTime);
            //设置大小
            String formatSize = Formatter.formatFileSize(context, videoInfo.getFilesize());
            downloadFinishHolder.tvSize.setText("大小：" + formatSize);
            //设置题目数量
            downloadFinishHolder.tvQNum.setText(videoInfo.getQ_num() + "题");
            //删除监听
            downloadFinishHolder.iconDelete.setOnClickListener(new DeleteFinishedClickListener(videoInfo));
            //点击播放
            downloadFinishHolder.btnPlay.setOnClickListener(new PlayClickListener(videoInfo));
        }
    }

    //Header的ViewHolder
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    //正在下载的Holder
    public class DownloadingHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvRate;
        public ProgressBar progressDownload;
        public Button btnDownload;
        public IconTextView iconDelete;
        public TextView tvTime;
        public TextView tvQNum;
        public TextView tvSize;

        public DownloadingHolder(View view) {
            super(view);
            // ButterKnife.bind runs RvDownloadListAdapter$DownloadingHolder_ViewBinding's
            // constructor, which fills the public fields above.
            ButterKnife.bind(this, view);
        }


        /**
         * 给下载器设置进度监听和开始监听
         *
         * @param videoInfo 下载信息
         */
        public void bindListeners(int position, PolyvDownloader downloader, VideoDownloadInfo videoInfo) {
            //设置进度监听
            downloader.setPolyvDownloadProressListener(new DownloadProgressListener(position, getRecyclerView(RvDownloadListAdapter.this), DownloadingHolder.this, videoInfo));
            //设置开始事件的监听
            downloader.setPolyvDownloadStartListener(new DownloadStartListener(getRecyclerView(RvDownloadListAdapter.this), DownloadingHolder.this));
        }
    }

    //已下载的Holder
    public class DownloadFinishHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvQNum;
        public TextView tvSize;
        public RelativeLayout layoutPlay;
        public IconTextView iconDelete;
        public Button btnPlay;

        public DownloadFinishHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 下载开关按钮的监听
     */
    public class ToggleDownloadClickListener implements View.OnClickListener {
        public VideoDownloadInfo videoInfo;

        public ToggleDownloadClickListener(VideoDownloadInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            // The downloader is looked up again at click time by vid and bitrate rather than kept
            // from bind.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoInfo.getVid(), videoInfo.getBitrate());
            // The button's label is the state: the start label means idle, so the click relabels
            // to pause and starts. The pause label means running, so it relabels to start and
            // stops. A label equal to neither resource string makes the click do nothing.
            if (btn.getText().equals(context.getString(R.string.start))) {
                btn.setText(context.getString(R.string.pause));
                //开始下载
                downloader.start(context);
            } else if (btn.getText().equals(context.getString(R.string.pause))) {
                btn.setText(context.getString(R.string.start));
                //停止下载
                downloader.stop();
            }
        }
    }

    //删除正在下载的视频
    public class DeleteDownloadingClickListener implements View.OnClickListener {
        public VideoDownloadInfo videoInfo;

        public DeleteDownloadingClickListener(VideoDownloadInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onClick(View view) {
            //删除视频
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoInfo.getVid(), videoInfo.getBitrate());
            downloader.deleteVideo();
            //删除下载记录
            getDownloadManager().deleteDownloading(videoInfo);
            // remove(Object) drops the first element equal to this item, whatever position the row
            // was bound at.
            dataList.remove(videoInfo);
            // A full refresh rebinds every row, so the rows after the removed one and the section
            // headers are redrawn at their new positions.
            notifyDataSetChanged();
        }
    }

    //myHolder的回调接口实现
    public class DownloadProgressListener implements IPolyvDownloaderProgressListener {
        /**
         * The list and row are held weakly so a downloader keeping this listener does not keep
         * them alive. videoInfo is held strongly because progress is saved even after the views
         * are gone.
         */
        public WeakReference<RecyclerView> recyclerViewRef;

        public VideoDownloadInfo videoInfo;
        public WeakReference<DownloadingHolder> holderRef;
        public int position;

        public DownloadProgressListener(int position, RecyclerView recyclerView, DownloadingHolder myHolder, VideoDownloadInfo videoInfo) {
            this.recyclerViewRef = new WeakReference<>(recyclerView);
            this.holderRef = new WeakReference<>(myHolder);
            this.videoInfo = videoInfo;
            this.position = position;
        }

        /**
         * Only tests that neither reference has been cleared; a recycled holder can pass while
         * showing another item.
         */
        public final boolean isViewAlive() {
            return recyclerViewRef.get() != null && holderRef.get() != null;
        }


        /**
         * Percent is whole and truncated: current 750 of total 2000 gives 75000 / 2000 = 37. It is
         * stored on the item and saved before any view check, so progress is kept with no list on
         * screen. A total of 0 makes the long division throw ArithmeticException.
         */
        @Override
        public void onDownload(long current, long total) {
            //计算下载百分比
            int progress = (int) (current * 100 / total);
            //设置bean的百分比
            videoInfo.setPercent(progress);
            //保存下载进度
            getDownloadManager().updatePercent(videoInfo.getVid(), videoInfo.getBitrate(), progress);
            // Past this check the bar is set directly on the held holder. A payload-4 notify then
            // makes the partial bind rewrite percent and bar for whichever row shows this item
            // now.
            if (isViewAlive()) {
                //进度条更新百分比
                holderRef.get().progressDownload.setProgress(progress);
                // The row's position now: rows before it may have been deleted or moved since bind.
                notifyItemChanged(dataList.indexOf(videoInfo), 4);
            }
        }

        //下载完成后移到列表末尾并刷新全部元素
        @Override
        public void onDownloadSuccess() {
            // Percent 100 and the finished state (flag 3, markFinished, saveFinished) are always
            // saved. The move to the finished group of the list happens only while the view is
            // alive.
            videoInfo.setPercent(100);
            getDownloadManager().updatePercent(videoInfo.getVid(), videoInfo.getBitrate(), 100);
            videoInfo.setFlag(3);
            getDownloadManager().markFinished(videoInfo.getVid());             //更新下载状态
            getDownloadManager().saveFinished(videoInfo);
            if (isViewAlive()) {

                // The flag was set to 3 above, so at its new place the item's row is created and
                // bound as a finished row.
                dataList.remove(videoInfo);
                dataList.add(videoInfo);

                notifyDataSetChanged();
            }
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            // Only the button label changes on failure; the stored percent and record keep their
            // last values.
            if (isViewAlive()) {
                holderRef.get().btnDownload.setText("开始");
            }
        }
    }

    //myHolder的回调接口实现
    public class DownloadStartListener implements IPolyvDownloaderStartListener {
        /**
         * Same weak holding and alive check as DownloadProgressListener; onStart only relabels the
         * button.
         */
        public WeakReference<RecyclerView> recyclerViewRef;
        public WeakReference<DownloadingHolder> holderRef;

        public DownloadStartListener(RecyclerView recyclerView, DownloadingHolder myHolder) {
            this.recyclerViewRef = new WeakReference<>(recyclerView);
            this.holderRef = new WeakReference<>(myHolder);
        }

        public final boolean isViewAlive() {
            return recyclerViewRef.get() != null && holderRef.get() != null;
        }

        @Override
        public void onStart() {
            if (isViewAlive()) {
                holderRef.get().btnDownload.setText("暂停");
            }
        }
    }


    //删除已下载的视频,主线程中删除列表元素然后刷新全部元素（已下载数量显示变化）
    public class DeleteFinishedClickListener implements View.OnClickListener {
        public VideoDownloadInfo videoInfo;

        public DeleteFinishedClickListener(VideoDownloadInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onClick(View view) {
            //删除视频
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoInfo.getVid(), videoInfo.getBitrate());
            // Same steps as deleting an in-progress row, except the stored record is removed
            // through deleteFinished.
            downloader.deleteVideo();
            //删除下载记录
            getDownloadManager().deleteFinished(videoInfo);
            dataList.remove(videoInfo);
            notifyDataSetChanged();
        }
    }


    //播放视频对应的监听
    public class PlayClickListener implements View.OnClickListener {
        public VideoDownloadInfo videoInfo;


        public PlayClickListener(VideoDownloadInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onClick(View v) {
            // Three outcomes: a null or empty deadline plays at once, and any other deadline is
            // compared with the current time so the video plays only while the deadline lies
            // ahead.
            if (videoInfo.getDeadline() != null) {
                if (videoInfo.getDeadline().equals("")) {
                    // This branch is the only one that also sets canShowDanmu to false; all three
                    // pass the vid under the key "pl_id".
                    Bundle bundle = new Bundle();
                    String videoId = videoInfo.getVid();
                    String videoName = videoInfo.getTitle();
                    bundle.putString("title", videoName);
                    bundle.putString("pl_id", videoId);
                    bundle.putBoolean("isFromLocal", true);
                    bundle.putBoolean("canShare", false);
                    bundle.putBoolean("canSelectBitrate", false);
                    bundle.putBoolean("canShowDanmu", false);
                    //跳转到播放界面
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // The current time is formatted to whole seconds and parsed back. Both sides
                    // of the comparison therefore go through the same Date(String) parsing.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    //获取当前时间
                    String time = formatter.format(new Date());
                    //将有效期中的-替换成/,并与当前时间对比
                    String deadline = videoInfo.getDeadline().replaceAll("-", "/");
                    // The deprecated Date(String) constructor parses the slash form; a deadline it
                    // cannot parse throws IllegalArgumentException.
                    Date deadlinetime = new Date(deadline);
                    Date currentime = new Date(time);
                    long diff = deadlinetime.getTime() - currentime.getTime();
                    // A deadline equal to the current second counts as expired; only a positive
                    // millisecond difference plays.
                    if (diff > 0) {
                        //没过期，跳转到播放界面
                        Bundle bundle = new Bundle();
                        String videoId = videoInfo.getVid();
                        String videoName = videoInfo.getTitle();
                        bundle.putString("title", videoName);
                        bundle.putString("pl_id", videoId);
                        bundle.putBoolean("isFromLocal", true);
                        bundle.putBoolean("canShare", false);
                        bundle.putBoolean("canSelectBitrate", false);
                        Intent intent = new Intent(context, VideoFullActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        //过期，提示
                        Toast.makeText(context, "您此课程已过期，请购买后重新下载", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                //没有时间的可以播放
                Bundle bundle = new Bundle();
                String videoId = videoInfo.getVid();
                String videoName = videoInfo.getTitle();
                bundle.putString("title", videoName);
                bundle.putString("pl_id", videoId);
                bundle.putBoolean("isFromLocal", true);
                bundle.putBoolean("canShare", false);
                bundle.putBoolean("canSelectBitrate", false);
                Intent intent = new Intent(context, VideoFullActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public static DownloadInfoManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Lets DownloadingHolder.bindListeners hand the list to the listeners, which wrap it in
     * WeakReferences.
     */
    public static RecyclerView getRecyclerView(RvDownloadListAdapter adapter) {
        return adapter.recyclerView;
    }
}
